package app.cursor;

/**
 * An adapter that a CursorFilter filters: CursorAdapter2 and the suggestions adapter built on it.
 */
public interface CursorFilterClient {
}

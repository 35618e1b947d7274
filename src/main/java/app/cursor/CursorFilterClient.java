package app.cursor;

/**
 * An adapter that a CursorFilter filters: CursorAdapter and the suggestions adapter built on it.
 */
public interface CursorFilterClient {
}

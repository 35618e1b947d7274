package app.brush.db;

/** Receives the value a BrushWriter's dispatcher delivers. */
public interface BrushInfoCallback {
    void accept(Object value);
}

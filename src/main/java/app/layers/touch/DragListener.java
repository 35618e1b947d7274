package app.layers.touch;

/**
 * The layer list's adapter as the drag callback sees it: onMove and clearView cast it back to
 * the adapter to move its rows and commit the layer move.
 */
public interface DragListener {
}

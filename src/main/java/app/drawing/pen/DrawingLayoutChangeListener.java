package app.drawing.pen;

/**
 * Told when the pen setting view's layout changes. The implementer holds the activity.
 */
public interface DrawingLayoutChangeListener {
}

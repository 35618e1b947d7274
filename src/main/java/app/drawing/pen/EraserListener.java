package app.drawing.pen;

/**
 * Receiver of eraser changes made in the pen setting view. The implementer holds the drawing
 * activity and is cast back to reach it.
 */
public interface EraserListener {
}

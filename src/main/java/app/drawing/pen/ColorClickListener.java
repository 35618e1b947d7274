package app.drawing.pen;

/**
 * Receiver of taps on a colour button. The pen setting view keeps none.
 */
public interface ColorClickListener {
}

package app.drawing.pen;

/**
 * Receiver of the eyedropper's state. The drawing activity's touch listener implements it and is
 * cast back to reach the activity.
 */
public interface ColorSpoidListener {
}

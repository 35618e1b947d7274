package app.drawing.pen;

/**
 * Receiver of the pen setting view's pen button clicks. The drawing activity's touch listener
 * implements it and is cast back to reach the activity.
 */
public interface ActivityRef {
}

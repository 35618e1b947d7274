package app.drawing.pen;

/**
 * Told of each tap in the pen setting view. The implementer is cast back to its class, which
 * plays the tapped button's animation.
 */
public interface PopupDismisser {
}

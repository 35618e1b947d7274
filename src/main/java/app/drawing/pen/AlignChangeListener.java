package app.drawing.pen;

/**
 * Told when the user docks the pen or colour panel on another side. The implementer is cast back
 * to reach the activity, which lays its tools out again.
 */
public interface AlignChangeListener {
}

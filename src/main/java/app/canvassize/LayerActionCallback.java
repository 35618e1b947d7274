package app.canvassize;

/**
 * Receiver of the layer action dialog's picks. The dialog's click and seek listeners cast it to
 * the layer list's callback to reach the list and its presenter.
 */
public interface LayerActionCallback {
}

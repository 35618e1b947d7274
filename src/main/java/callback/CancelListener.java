package callback;

/**
 * Told when the user backs out of a dialog.
 */
public interface CancelListener {
    void onCancel();
}

package callback;

/**
 * Told whether the user agreed in a dialog (onConfirm) or backed out (onCancel).
 */
public interface ConfirmationListener extends CancelListener {
    void onConfirm();
}

package dialog;

/**
 * Told when a dialog it listens to is dismissed.
 */
public interface DialogResultListener {
    void onDismiss();
}

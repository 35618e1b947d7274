package listener;

/**
 * The answer to an error dialog: a retry (positive) with the dialog's request code, or a close.
 */
public interface RefreshCallback {
    void onPositiveClick(int requestCode);

    void onNegativeClick();
}

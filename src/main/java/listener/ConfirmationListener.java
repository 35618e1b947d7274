package listener;

/**
 * Told that the user confirmed a dialog about one item, with that item's id.
 */
public interface ConfirmationListener {
    void onConfirm(String id);
}

package callbacks;

/**
 * Told the id of a draft once it has been deleted.
 */
public interface DeleteListener {
    void onDeleteConfirmed(String draftId);
}

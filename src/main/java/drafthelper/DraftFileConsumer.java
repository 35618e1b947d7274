package drafthelper;

import app.database.DraftManager;

import com.talriren.pen.model.DraftItem;

import java.util.function.Consumer;

/**
 * Deletes the draft it is handed (kind 1: the auto-saved draft the user chose not to continue),
 * its row and its files.
 */
public final class DraftFileConsumer implements Consumer<DraftItem> {
    public final Object owner;
    public final int kind;

    public DraftFileConsumer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(DraftItem draft) {
        DraftManager.deleteDraft(draft);
    }
}

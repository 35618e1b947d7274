package r2;

import android.content.DialogInterface;
import android.content.Intent;

import com.talriren.pen.ui.draft.DraftDetailActivity;

import listener.DialogListener;

/**
 * Dialog answers. Kind 1 is the draft screen's save-as-SPP dialog: Save
 * opens the system picker for the file to write, and the activity copies the draft there when the
 * picker returns.
 */
public final class SaveDraftFileListener implements DialogListener {
    public final Object target;
    public final int kind;

    public SaveDraftFileListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChoiceSelected(int which) {
        if (which != DialogInterface.BUTTON_POSITIVE) {
            return;
        }
        DraftDetailActivity activity = (DraftDetailActivity) this.target;
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/octet-stream");
        intent.putExtra(Intent.EXTRA_TITLE, "draft.spp");
        activity.startActivityForResult(intent, DraftDetailActivity.REQUEST_CODE_FOR_SAVE_FILE);
    }

    @Override
    public final void onCancel() {
    }
}

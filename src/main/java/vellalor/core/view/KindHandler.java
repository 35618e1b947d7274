package vellalor.core.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import app.util.Utils2;

import com.norsalix.pen.sketch.draw.winset.floatingbutton.FloatingActionButtonBehavior;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;
import com.talriren.pen.ui.draft.DraftDetailActivity;
import com.talriren.pen.ui.draft.DraftDetailFragment;
import com.talriren.pen.winset.WinsetDialogFragment;

import save.DraftSaveRequest;

/**
 * Main-looper handlers, by kind. 3: a draft save's results (what 0 the note saved, 1 it failed,
 * 2 the thumbnail saved, 3 it failed); once note and thumbnail are both written the draft is
 * recorded and the listener's success call (onError, with the save mode) follows, a failure goes
 * to its onResult. 4: a draft page's date and time taps (what 1); every fifth tap offers to save
 * the draft as a file, asking for storage first when it isn't held. 5: the floating button comes back to full size a second after a scroll stops.
 */
public final class KindHandler extends Handler {
    public final Object target;
    public final int kind;

    public KindHandler(Object target, Looper looper, int kind) {
        super(looper);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (kind) {
            case 3: {
                DraftSaveRequest request = (DraftSaveRequest) target;
                if (msg.what == 1 || msg.what == 3) {
                    request.pending = false;
                    if (request.listener != null) {
                        request.listener.onResult(msg.what);
                    }
                    return;
                }
                request.state |= msg.what == 0 ? 1 : 2;
                if (request.state == 3) {
                    request.state = 0;
                    request.pending = false;
                    request.copyItem(request.draftItem);
                    if (request.listener != null) {
                        request.listener.onError(request.mode);
                    }
                }
                return;
            }
            case 4: {
                DraftDetailFragment fragment = (DraftDetailFragment) target;
                FragmentActivity activity = fragment.getActivity();
                if (msg.what != 1 || !(activity instanceof DraftDetailActivity) || ++fragment.selectedIndex < 5) {
                    return;
                }
                fragment.selectedIndex = 0;
                // 5018 is the activity's storage request for saving a file; its results reopen the dialog.
                if (Utils2.hasStoragePermission(activity)) {
                    ((DraftDetailActivity) activity).showSaveDialog();
                } else if (Utils2.isStoragePermissionFirstRun()) {
                    Utils2.requestStoragePermissionFirstRun(activity, 5018);
                } else if (Utils2.checkOrRequestStoragePermission(activity, 5018)) {
                    WinsetDialogFragment.showFragment(activity, StoragePermissionDialog.newInstance(5018));
                }
                return;
            }
            case 5: {
                FloatingActionButtonBehavior behavior = (FloatingActionButtonBehavior) target;
                if (msg.what == 1 && behavior.fab != null) {
                    behavior.fab.extend();
                }
                return;
            }
            default:
        }
    }
}

/*
 * Runs one of four activity-side actions against the activity passed to accept, chosen by
 * actionType: opening the draft list, showing a palm-rejection or pen tip popup, raising a
 * cover-screen alert, or saving the brush state. The constructor fixes the action, payload and
 * flag, so one instance always performs the same action. The two-argument constructor always
 * selects action 2 with an AtomicBoolean payload. Payload and argument are cast without checks, so
 * a payload whose type does not match actionType fails with a ClassCastException.
 */
package app.drawing.actions;

import android.app.Activity;
import android.content.Intent;

import app.brush.actions.BrushCallback;
import app.brush.db.BrushWriter;
import app.prefs.PreferenceStores;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.PalmRejectionDialogFragment;
import com.talriren.pen.ui.common.dialog.SubScreenAlertDialogFragment;
import com.talriren.pen.ui.draft.DraftListActivity;
import com.talriren.pen.ui.drawing.activity.propainting.common.ActivityAction;
import com.talriren.pen.ui.drawing.activity.propainting.common.DialogClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingDialogHelper;
import com.talriren.pen.ui.drawing.activity.propainting.common.PaintToolbarHelper;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

public final class ActivityActionConsumer implements Consumer {
    /**
     * Selects the branch in accept: 0, 1 or 2, and any other value falls to the brush-save
     * default.
     */
    public final int actionType;
    /**
     * Its type must match actionType: an Intent for 0, a PaintToolbarHelper for 1, an
     * AtomicBoolean for 2, and a DrawingDialogHelper otherwise.
     */
    public final Object payload;
    /**
     * Its meaning differs by branch: for 0 it forces draft_scope to 1, for 1 it goes to both popup
     * checks, for 2 it gates the cover-display check, and otherwise it is forwarded to the save
     * callback.
     */
    public final boolean flag;

    public ActivityActionConsumer(int actionType, Object payload, boolean flag) {
        this.actionType = actionType;
        this.payload = payload;
        this.flag = flag;
    }

    public ActivityActionConsumer(boolean flag, AtomicBoolean payload) {
        this.actionType = 2;
        this.flag = flag;
        this.payload = payload;
    }

    @Override
    public void accept(Object t) {
        boolean flag = this.flag;
        Object obj = this.payload;
        switch (this.actionType) {
            case 0: {
                Intent intent = (Intent) obj;
                BaseActivity activity = (BaseActivity) t;
                Intent draftListIntent = new Intent(activity, DraftListActivity.class);
                draftListIntent.putExtra("keyDraftListEntryType", Enums.EntryType.SPEN_ACTIVITY);
                // Challenge context is carried over only on an exact action match, so an incoming
                // intent with no action opens the draft list without challenge extras.
                if ("android.scommunity.intent.action.POST_CHALLENGE".equals(intent.getAction())) {
                    draftListIntent.setAction("android.scommunity.intent.action.POST_CHALLENGE");
                    draftListIntent.putExtra("challenge_id", intent.getStringExtra("challenge_id"));
                    draftListIntent.putExtra("challenge_title", intent.getStringExtra("challenge_title"));
                    draftListIntent.putExtra("draft_scope", 1);
                }
                // draft_scope can be set here and in the challenge branch above; putExtra
                // overwrites, so the extra ends up 1 either way.
                if (flag) {
                    draftListIntent.putExtra("draft_scope", 1);
                }
                activity.launchActivityForResult(draftListIntent, 6002, false);
                return;
            }
            case 1: {
                PaintToolbarHelper helper = (PaintToolbarHelper) obj;
                Activity activity2 = (Activity) t;
                // The palm-rejection popup takes precedence, and the tip is checked only when it
                // is not shown, so each call shows at most one of the two.
                if (ViewUtils.shouldShowPalmRejectionPopup(activity2, flag)) {
                    PalmRejectionDialogFragment dialog = new PalmRejectionDialogFragment();
                    dialog.listener = new DialogClickListener(helper, 0);
                    // The dialog is stored on the helper before ActivityAction(helper, 0) runs, so
                    // that action sees it.
                    helper.dialog = dialog;
                    helper.findActivity().ifPresent(new ActivityAction(helper, 0));
                } else if (ViewUtils.shouldShowSpenTip(activity2, flag)) {
                    helper.findActivity().ifPresent(new ActivityAction(helper, 2));
                }
                return;
            }
            case 2: {
                AtomicBoolean atomicBoolean = (AtomicBoolean) obj;
                Activity activity3 = (Activity) t;
                // When flag is false or the activity is not on the cover display, the holder is
                // reset to false. When the preference is false, the holder is left unchanged.
                if (flag && ViewUtils.isCoverDisplay(activity3.getResources().getConfiguration())) {
                    // The preference reads as true when it has never been written.
                    if (PreferenceStores.settingPreferences.getBoolean("IS_SUB_DISPLAY_POPUP_NEEDED", true)) {
                        WinsetDialogFragment.showFragment((BaseActivity) activity3, new SubScreenAlertDialogFragment());
                        atomicBoolean.set(true);
                    }
                } else {
                    atomicBoolean.set(false);
                }
                return;
            }
            default: {
                DrawingDialogHelper helper2 = (DrawingDialogHelper) obj;
                BaseActivity activity4 = (BaseActivity) t;
                ((BrushWriter) ((ProDrawingPresenter) helper2.presenter).getHistoryModel().map(new com.privivik.android.sdk.scs.ai.asr.DispatchFunction(26)).orElse(new BrushWriter(new BrushCallback(4)))).save(new com.google.android.exoplayer2.trackselection.CallbackDispatcher(helper2, activity4, flag, 2));
                return;
            }
        }
    }
}

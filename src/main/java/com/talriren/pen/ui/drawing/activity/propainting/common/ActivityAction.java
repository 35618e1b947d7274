/*
 * Runs one of several toolbar UI actions on an activity passed in through Optional.ifPresent, and
 * the kind code fixed at construction picks the action, which works on the shared
 * PaintToolbarHelper owner. Kinds 0 and 1 show the owner's palm rejection dialog and its canvas
 * selection dialog. Kind 2 decides whether the Spen tip is due and then dispatches a new kind 3
 * action, and any other kind builds and shows that tip. The owner's dialog fields must be set
 * before kinds 0 and 1 run, because they are passed on as they are.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.util.function.Consumer;

import contract.LayerListPresenter;
import app.prefs.PreferenceStores;
import androidx.fragment.app.FragmentActivity;

/**
 * Consumer of the current activity for the tips and dialogs of {@link PaintToolbarHelper}.
 */
public final class ActivityAction implements Consumer {
    public final int kind;
    public final PaintToolbarHelper owner;

    public ActivityAction(PaintToolbarHelper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        boolean isTipVisible;
        LayerListPresenter layerListPresenter;
        switch (kind) {
            case 0:
                Activity activity = (Activity) obj;
                WinsetDialogFragment.showFragment((FragmentActivity) activity, owner.dialog);
                int defaultZero = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
                // The flag is written right after the palm rejection dialog is shown, so it
                // records that the popup has appeared at least once.
                PreferenceStores.settingPreferences.putBoolean("drawing_palm_rejection_popup_shown", true);
                break;
            case 1:
                WinsetDialogFragment.showFragment((FragmentActivity) ((Activity) obj),
                        owner.canvasSelectDialog);
                break;
            case 2:
                layerListPresenter = owner.presenter;
                // Redo availability counts as false when the owner has no presenter, and the value
                // goes to shouldShowSpenTip as its second argument.
                isTipVisible = layerListPresenter != null
                        && ((ProDrawingPresenter) layerListPresenter).canRedo();
                if (DrawingViewUtils.shouldShowSpenTip((Activity) obj, isTipVisible)) {
                    // A fresh kind 3 action shows the tip on the owner's current activity, found
                    // again through its weak reference, and nothing happens if that activity is
                    // gone.
                    owner.findActivity()
                            .ifPresent(new ActivityAction(owner, 3));
                }
                break;
            default:
                // Kind 3 and any unlisted kind land here, with the tip positioned and shown by
                // showSpenTip.
                PaintToolbarHelper.showSpenTip(owner, (Activity) obj);
                break;
        }
    }
}

/*
 * Drives the colour panel of the drawing screen. It hides the panel and popup after consulting the
 * presenter's history state, applies a colour to the panel's colour chip, scales the bottom
 * preview view in and out, and pushes the model colour into the popup. The activity is held
 * weakly. The preview view is reached through previewHolder, which AnimatorStateListener also
 * reads to show or hide it around scale animations. ColorModel.getInstance() supplies the current
 * colour throughout.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingEventConsumer;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPanel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPopup;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import app.drawing.actions.DraftIntentHelper;
import app.drawing.actions.ProDrawingCommandConsumer;
import contract.BrushViewHost;
import contract.LayerListPresenter;
import app.databinding.ColorPanelLayoutBinding;
import app.databinding.DrawingActivityBinding;
import binding.IncludedLayouts;
import app.prefs.PreferenceStores;
import app.util.Utils2;

import java.lang.ref.WeakReference;

public final class ColorPanelController
implements BrushViewHost {
    /**
     * Weak, so this controller does not keep the activity alive; get() returns null once the
     * activity has been collected.
     */
    public final WeakReference activityRef;
    public final LayerListPresenter presenter;
    public final ColorPanel colorPanel;
    public final ColorPopup colorPopup;
    /**
     * Wraps the bottom layout, colour ring and colour icon from the activity binding; its view is
     * the one scaled, shown and hidden.
     */
    public final IncludedLayouts previewHolder;

    public ColorPanelController(BaseActivity baseActivity, ProDrawingPresenter proDrawingPresenter, DrawingActivityBinding drawingActivityBinding) {
        this.activityRef = new WeakReference(baseActivity);
        this.presenter = proDrawingPresenter;
        this.colorPanel = drawingActivityBinding.colorPanel;
        this.colorPopup = drawingActivityBinding.colorPopup;
        this.previewHolder = new IncludedLayouts(10, 0);
        ((IncludedLayouts)this.previewHolder).view = drawingActivityBinding.bottomLayout;
        ((IncludedLayouts)this.previewHolder).colorRing = drawingActivityBinding.colorRing;
        ((IncludedLayouts)this.previewHolder).colorIcon = drawingActivityBinding.colorIcon;
    }

    /**
     * Static, and the order is fixed: presenter state first, then the popup, then the draft
     * command on the activity.
     */
    public static void hidePanel(ColorPanelController colorPanelController) {
        if (colorPanelController.presenter != null) {
            ProDrawingPresenter proDrawingPresenter = (ProDrawingPresenter)colorPanelController.presenter;
            proDrawingPresenter.hasPendingChanges();
            // While history is loading, the presenter's activity gets event 3; otherwise an active
            // eyedropper hides the header.
            boolean bl = proDrawingPresenter.historyModel != null && proDrawingPresenter.historyModel.isLoading ? true : false;
            if (!bl) {
                boolean bl2 = proDrawingPresenter.historyModel != null && proDrawingPresenter.historyModel.isEyedropperActive();
                if (bl2) {
                    proDrawingPresenter.setHeaderVisible(false);
                }
            } else {
                proDrawingPresenter.getActivity().ifPresent(new DrawingEventConsumer(proDrawingPresenter, 3));
            }
        }
        // 0 is View.VISIBLE; a popup that is already invisible or gone is left untouched.
        if (colorPanelController.colorPopup.getVisibility() == 0) {
            colorPanelController.colorPopup.setVisibility(View.INVISIBLE);
        }
        // The weak reference is read here, so a cleared one yields a helper built on null.
        DraftIntentHelper draftIntentHelper = new DraftIntentHelper((BaseActivity)colorPanelController.activityRef.get());
        draftIntentHelper.getActivity().ifPresent(new ProDrawingCommandConsumer(draftIntentHelper, 0, 1));
    }

    /**
     * n is the colour to show on the chip, and it can be replaced by a remembered one before use.
     */
    public final void applySelectedColor(int n) {
        ColorModel colorSettingsModel = ColorModel.getInstance();
        // Stores the model's current colour as the selected colour, not n.
        PreferenceStores.preferences.putInt(colorSettingsModel.color, "key_color_settings_selected_color");
        ColorModel.getInstance();
        // When isBrushRememberColor is false, the value stored under KEY_REMEMBERED_COLOR replaces
        // n, with n as the default if that key is absent.
        if (!DrawingViewUtils.isBrushRememberColor()) {
            n = PreferenceStores.preferences.getInt("KEY_REMEMBERED_COLOR", n);
        }
        ColorPanelLayoutBinding colorSettingsBaseBinding2 = this.colorPanel.binding;
        // The panel binding must be inflated before this call; otherwise an uninitialized error is
        // thrown.
        if (colorSettingsBaseBinding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        raltatia.jvm.internal.r_2.Q(n, colorSettingsBaseBinding2.colorChip);
    }

    /**
     * Scales previewHolder.view from f to f2 on both axes. n is the visibility handed to
     * AnimatorStateListener kind 0, so View.VISIBLE shows the view at the start and View.INVISIBLE
     * hides it at the end.
     */
    public final void animateScale(float f, float f2, int n) {
        IncludedLayouts previewHolder = this.previewHolder;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat((View)previewHolder.view, View.SCALE_X, f, f2);
        ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat((View)previewHolder.view, View.SCALE_Y, f, f2);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes run together, so the view keeps its aspect ratio while it grows or shrinks.
        animatorSet.playTogether(new Animator[]{objectAnimator, objectAnimator2});
        animatorSet.addListener(new AnimatorStateListener(this, n, 0));
        animatorSet.setDuration(350);
        // The second control point's y of 1.05 lets the curve pass above 1, which gives a slight
        // overshoot before settling at f2.
        animatorSet.setInterpolator(new PathInterpolator(0.17f, 0.89f, 0.32f, 1.05f));
        animatorSet.start();
    }

    public final void commitColor() {
        // Only an empty history pushes the model colour into the popup; otherwise the call does
        // nothing.
        if (((ProDrawingPresenter)this.presenter).isHistoryEmpty()) {
            int n = ColorModel.getInstance().color;
            this.colorPopup.onColorSelected(n);
        }
    }
}

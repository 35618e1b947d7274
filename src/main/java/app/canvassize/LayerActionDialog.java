/*
 * Shows a per-layer action sheet in a dialog and keeps its controls in step with the layer flags
 * held in its public fields. The caller sets layerIndex, layerCount, opacity and the boolean
 * flags; createBuilder then inflates the layout into binding, wires each control to a
 * LayerActionClickListener with its own kind number or to the seek-bar listener, and calls
 * refreshLayerControls to apply the flags. refreshLayerControls can run again after the fields
 * change to restyle the same views, and it calls updateDropShadowButton and updateMaskButton,
 * which share styleButton. onCreateDialog keeps the built dialog in the inherited dialog field,
 * sets its background and sizes it through resizeWindow to a share of the screen width.
 */
package app.canvassize;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import compat.ColorUtils;
import app.databinding.LayerActionDialogBinding;
import app.prefs.PreferenceStores;
import app.util.Utils2;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.dialog.DialogKeyListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import vellalor.picker3.widget.m_2;

public final class LayerActionDialog extends WinsetDialogFragment {
    public static final int ZERO_VALUE = 0;
    /**
     * Number of layers, shown as the second number in the subtitle.
     */
    public int layerCount;
    /**
     * Zero-based position of the layer; the subtitle shows it plus one, so index 0 of 3 layers
     * reads as 1 and 3.
     */
    public int layerIndex;
    /**
     * Null until createBuilder inflates the layout; every method here that reads this field checks
     * for null first and throws through throwUninitialized, so none of them may run before
     * createBuilder.
     */
    public LayerActionDialogBinding binding;
    /**
     * Each can-flag enables its action in refreshLayerControls only while locked is false:
     * canTransform the first layout, canFlipVertical the second, canFlipHorizontal
     * sliderActionLayoutAlt, canRotate sliderActionLayout, canImport the gallery and camera
     * buttons.
     */
    public boolean canFlipHorizontal;
    public boolean canFlipVertical;
    public boolean canImport;
    public boolean canRotate;
    public boolean canTransform;
    /**
     * When false, refreshLayerControls hides the middle panel and skips styling the gallery and
     * camera buttons.
     */
    public boolean hasGalleryAndCamera;
    /**
     * Picks the visibility button's icon and description, and also gates the opacity slider and
     * progressActionLayout.
     */
    public boolean layerVisible;
    /**
     * Locking disables all eight action layouts, the slider, and the effect, mask and import
     * buttons, and swaps the lock button's icon and description.
     */
    public boolean locked;
    /**
     * Gives the mask button its selected style, but only while the layer is unlocked.
     */
    public boolean maskEnabled;
    /**
     * Layer opacity as a number shown with a percent sign; it seeds both the slider position and
     * the label text.
     */
    public int opacity;
    /**
     * Gives the effect button its selected style, but only while the layer is unlocked.
     */
    public boolean shadowEnabled;
    public LayerActionCallback listener;


    // Applies the enabled, selected or disabled look to an effect/import button.
    public static void styleButton(final boolean enabled, final boolean selected, final LinearLayout root,
                                   final ImageView icon, final TextView labelView) {
        // Enabled buttons are fully opaque; the selected look takes priority over the plain
        // enabled one and returns early.
        if (enabled) {
            root.setEnabled(true);
            root.setAlpha(1.0f);

            if (selected) {
                root.setBackgroundResource(R.drawable.layer_action_dialog_effect_import_button_bg_selected);
                // Colors are resolved against the application context, so this static method needs
                // no dialog or activity of its own.
                Context context = PenUpApp.instance.getApplicationContext();
                icon.setColorFilter(ColorUtils.getColor(context, R.color.layer_action_dialog_effect_import_action_button_name_selected_color), PorterDuff.Mode.SRC_IN);
                labelView.setTextAppearance(R.style.TextAppearance_LayerActionDialogEffectImportButtonNameSelected);
                return;
            }
            // Enabled but not selected: plain enabled background and the normal name style.
            root.setBackgroundResource(R.drawable.layer_action_dialog_effect_import_button_bg_enabled);
            Context context2 = PenUpApp.instance.getApplicationContext();
            int i2 = R.color.layer_action_dialog_button_color;
            // With light bars enabled the icon takes the dark variant of the button color.
            if (DrawingViewUtils.isLightBarsEnabled()) {
                i2 = R.color.layer_action_dialog_button_color_dark;
            }
            icon.setColorFilter(ColorUtils.getColor(context2, i2), PorterDuff.Mode.SRC_IN);
            labelView.setTextAppearance(R.style.TextAppearance_LayerActionDialogEffectImportButtonName);
            return;
        }
        // Disabled: the button stops taking clicks and drops to 40% opacity; only the tint is
        // reapplied, so background and text appearance stay as the last call set them.
        root.setEnabled(false);
        root.setAlpha(0.4f);
        Context context3 = PenUpApp.instance.getApplicationContext();
        int i3 = R.color.layer_action_dialog_button_color;
        if (DrawingViewUtils.isLightBarsEnabled()) {
            i3 = R.color.layer_action_dialog_button_color_dark;
        }
        icon.setColorFilter(ColorUtils.getColor(context3, i3), PorterDuff.Mode.SRC_IN);
    }


    /**
     * Restyles the mask button from locked and maskEnabled; it reads binding and so needs
     * createBuilder to have run.
     */
    public final void updateMaskButton() {
        boolean enabled = !locked;
        boolean mask = maskEnabled;
        LayerActionDialogBinding binding2 = binding;
        if (binding2 == null) {
            // A null binding ends the method with an exception: throwUninitialized gets the field
            // name, and the throw null after it throws even if that call returns.
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LinearLayout layerMaskButton = binding2.layerMaskButton;
        Utils2.requireNotNullMessage(layerMaskButton, "layerMaskButton");
        LayerActionDialogBinding binding3 = binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        ImageView layerMaskButtonIcon = binding3.layerMaskButtonIcon;
        Utils2.requireNotNullMessage(layerMaskButtonIcon, "layerMaskButtonIcon");
        LayerActionDialogBinding binding4 = binding;
        if (binding4 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        TextView layerMaskButtonText = binding4.layerMaskButtonText;
        Utils2.requireNotNullMessage(layerMaskButtonText, "layerMaskButtonText");
        styleButton(enabled, mask, layerMaskButton, layerMaskButtonIcon, layerMaskButtonText);
        LayerActionDialogBinding binding5 = binding;
        if (binding5 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The icon image is set after styling; the ImageView keeps the color filter styleButton
        // applied.
        binding5.layerMaskButtonIcon.setImageResource(R.drawable.layer_mask);
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        // The dialog is cast to AlertDialog and stored in the inherited dialog field before
        // resizing, because resizeWindow reads that field and returns early while it is null.
        AlertDialog alertDialog = (AlertDialog) super.onCreateDialog(bundle);
        this.dialog = alertDialog;
        alertDialog.setOnKeyListener(new DialogKeyListener(this, 6));
        // Background and width are only set when the dialog has a window.
        if (this.dialog.getWindow() != null) {
            Window window = this.dialog.getWindow();
            Utils2.checkNotNull(window);
            window.setBackgroundDrawableResource(R.drawable.bg_layer_action_dialog_visible);
            resizeWindow();
        }
        AlertDialog alertDialog2 = (AlertDialog) this.dialog;
        Utils2.requireNotNullMessage(alertDialog2, "mAlertDialog");
        return alertDialog2;
    }

    /**
     * Sets only the window width and does nothing without an activity, a dialog or a window.
     */
    public final void resizeWindow() {
        if (getActivity() == null || this.dialog == null || this.dialog.getWindow() == null) {
            return;
        }
        Window window = this.dialog.getWindow();
        Utils2.checkNotNull(window);
        // The returned view is not kept; the call has the window create its decor view if it has
        // none yet.
        window.getDecorView();
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window2 = this.dialog.getWindow();
        Utils2.checkNotNull(window2);
        // Copying the current attributes first means only the width changes; height and placement
        // stay as they were.
        layoutParams.copyFrom(window2.getAttributes());
        Context activity = getActivity();
        // Width stays 0 unless an activity is present.
        int width = 0;
        if (activity != null) {
            int screenWidthDp = DrawingViewUtils.getScreenWidthDp(activity);
            int screenWidthPx = DrawingViewUtils.getScreenWidthPx(activity);
            // The wider the screen, the smaller the share of it the dialog takes, minus the side margins.
            if (screenWidthDp >= 1920) {
                width = (int) (screenWidthPx * 0.25f) - (activity.getResources().getDimensionPixelSize(R.dimen.layer_action_dialog_margin_side_over_480_dp) * 2);
            } else if (screenWidthDp >= 986) {
                // Example: a 2000 px wide screen measuring 1000 dp falls in this band, so width =
                // (int)(2000 × 0.35) − 2 × margin = 700 − 2 × margin; with a 24 px margin that is
                // 652 px.
                width = (int) (screenWidthPx * 0.35f) - (activity.getResources().getDimensionPixelSize(R.dimen.layer_action_dialog_margin_side_over_480_dp) * 2);
            } else if (screenWidthDp >= 673) {
                width = (int) (screenWidthPx * 0.55f) - (activity.getResources().getDimensionPixelSize(R.dimen.layer_action_dialog_margin_side_over_480_dp) * 2);
            } else {
                if (screenWidthDp >= 480) {
                    width = (int) (screenWidthPx * 0.63f) - (activity.getResources().getDimensionPixelSize(R.dimen.layer_action_dialog_margin_side_over_480_dp) * 2);
                } else {
                    // Below 480 dp the full width is used, minus twice the other side-margin
                    // dimension.
                    width = screenWidthPx - (activity.getResources().getDimensionPixelSize(R.dimen.layer_action_dialog_margin_side) * 2);
                }

            }
        }
        // The computed width replaces the width in the copied attributes before they go back to
        // the window.
        layoutParams.width = width;
        Window window3 = this.dialog.getWindow();
        Utils2.checkNotNull(window3);
        window3.setAttributes(layoutParams);
    }


    /**
     * Restores nothing from the bundle; the views get their state from the fields in
     * createBuilder.
     */
    @Override
    public final void prepareDialog(Bundle bundle) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        // Builds the content view and its listeners; binding is assigned here, so every other
        // method that touches the views depends on this having run.
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.layer_action_dialog, null, false);
        Utils2.requireNotNullMessage(inflate, "inflate(...)");
        LayerActionDialogBinding binding2 = (LayerActionDialogBinding) inflate;
        binding = binding2;
        // The subtitle gets a one-based layer number: layerIndex 0 with layerCount 3 passes 1 and
        // 3 to the format string.
        binding2.extraSubtitle.setText(getString(R.string.layer_action_popup_name, Integer.valueOf(layerIndex + 1), Integer.valueOf(layerCount)));
        LayerActionDialogBinding binding3 = binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The label text is built from opacity and the pattern %d%%, a decimal number followed by
        // a literal percent sign.
        String format = m_2.o(new Object[]{Integer.valueOf(opacity)}, 1, "%d%%", "format(...)");
        binding3.progressLabel.setText(format);
        LayerActionDialogBinding binding4 = binding;
        if (binding4 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Each control gets its own LayerActionClickListener, told apart by the kind number passed
        // with this fragment; the visibility button uses 13 and the lock button 12.
        LayerActionClickListener showHideListener = new LayerActionClickListener(this, 13);
        binding4.moreButton.setOnClickListener(showHideListener);
        LayerActionDialogBinding binding5 = binding;
        if (binding5 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LayerActionClickListener lockUnlockListener = new LayerActionClickListener(this, 12);
        binding5.closeButton.setOnClickListener(lockUnlockListener);
        LayerActionDialogBinding binding6 = binding;
        if (binding6 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The slider is moved to the opacity before its change listener is attached, so this first
        // setProgress reports to no listener.
        binding6.progressSlider.setProgress(opacity);
        LayerActionDialogBinding binding7 = binding;
        if (binding7 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        BrushSettingsTouchListener opacitySeekListener = new BrushSettingsTouchListener(this);
        binding7.progressSlider.setOnSeekBarChangeListener(opacitySeekListener);
        LayerActionDialogBinding binding8 = binding;
        if (binding8 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The action layouts take kinds 1 to 8 in the order first, second, sliderActionLayoutAlt,
        // sliderActionLayout, third, progress, fifth and fourth.
        LayerActionClickListener transformListener = new LayerActionClickListener(this, 1);
        binding8.firstActionLayout.setOnClickListener(transformListener);
        LayerActionDialogBinding binding9 = binding;
        if (binding9 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LayerActionClickListener flipVerticalListener = new LayerActionClickListener(this, 2);
        binding9.secondActionLayout.setOnClickListener(flipVerticalListener);
        LayerActionDialogBinding binding10 = binding;
        if (binding10 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LayerActionClickListener flipHorizontalListener = new LayerActionClickListener(this, 3);
        binding10.sliderActionLayoutAlt.setOnClickListener(flipHorizontalListener);
        LayerActionDialogBinding binding11 = binding;
        if (binding11 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LayerActionClickListener rotateListener = new LayerActionClickListener(this, 4);
        binding11.sliderActionLayout.setOnClickListener(rotateListener);
        LayerActionDialogBinding binding12 = binding;
        if (binding12 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LayerActionClickListener clearListener = new LayerActionClickListener(this, 5);
        binding12.thirdActionLayout.setOnClickListener(clearListener);
        LayerActionDialogBinding binding13 = binding;
        if (binding13 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LayerActionClickListener duplicateListener = new LayerActionClickListener(this, 6);
        binding13.progressActionLayout.setOnClickListener(duplicateListener);
        LayerActionDialogBinding binding14 = binding;
        if (binding14 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LayerActionClickListener maskListener = new LayerActionClickListener(this, 7);
        binding14.fifthActionLayout.setOnClickListener(maskListener);
        LayerActionDialogBinding binding15 = binding;
        if (binding15 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LayerActionClickListener topMenuListener = new LayerActionClickListener(this, 8);
        binding15.fourthActionLayout.setOnClickListener(topMenuListener);
        LayerActionDialogBinding binding16 = binding;
        if (binding16 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The effect button uses kind 10 and the mask button kind 0.
        LayerActionClickListener effectListener = new LayerActionClickListener(this, 10);
        binding16.dropShadowButton.setOnClickListener(effectListener);
        LayerActionDialogBinding binding17 = binding;
        if (binding17 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LayerActionClickListener galleryListener = new LayerActionClickListener(this, 0);
        binding17.layerMaskButton.setOnClickListener(galleryListener);
        LayerActionDialogBinding binding18 = binding;
        if (binding18 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Kind 11 opens the gallery and kind 9 the camera, each for the button that shows it.
        LayerActionClickListener cameraListener = new LayerActionClickListener(this, 11);
        binding18.galleryButton.setOnClickListener(cameraListener);
        LayerActionDialogBinding binding19 = binding;
        if (binding19 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingViewUtils.clearAccessibilityDelegate(binding19.galleryButtonText);
        LayerActionDialogBinding binding20 = binding;
        if (binding20 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LayerActionClickListener importListener = new LayerActionClickListener(this, 9);
        binding20.cameraButton.setOnClickListener(importListener);
        LayerActionDialogBinding binding21 = binding;
        if (binding21 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingViewUtils.clearAccessibilityDelegate(binding21.cameraButtonText);
        LayerActionDialogBinding binding22 = binding;
        if (binding22 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Each badge reads a settings flag that defaults to true, so it shows until false is
        // stored under its key.
        binding22.fifthActionLayout.setNewBadgeVisibility(PreferenceStores.settingPreferences.getBoolean("KEY_IS_NEW_BADGE_IN_LAYER_ACTION_DIALOG_FLIP_VERTICAL", true));
        LayerActionDialogBinding binding23 = binding;
        if (binding23 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding23.fourthActionLayout.setNewBadgeVisibility(PreferenceStores.settingPreferences.getBoolean("KEY_IS_NEW_BADGE_IN_LAYER_ACTION_DIALOG_FLIP_HORIZONTAL", true));
        // Applies the current flags to the freshly bound views before the root view is handed to
        // the builder.
        refreshLayerControls();
        LayerActionDialogBinding binding24 = binding;
        if (binding24 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The root view becomes the dialog content, with a close button as the negative action.
        builder.setView(binding24.getRoot()).setNegativeButton(R.string.dialog_close, new com.facebook.login.DialogClickListener(this, 13));
        return builder;
    }

    /**
     * Re-applies the flag fields to the bound views and can be called again after they change, as
     * long as createBuilder has run.
     */
    public final void refreshLayerControls() {
        LayerActionDialogBinding binding2 = binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // While the layer is visible the button shows the show icon with the hide description, and
        // the reverse while hidden.
        binding2.moreButton.setContentDescription(layerVisible ? getResources().getString(R.string.layer_button_image_hide) : getResources().getString(R.string.layer_button_image_show));
        LayerActionDialogBinding binding3 = binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding3.moreButton.setImageResource(layerVisible ? R.drawable.show_layer_in_dialog : R.drawable.hide_layer_in_dialog);
        // Light bars tint the button dark; otherwise any earlier tint is cleared, which matters
        // when this runs again after the bar mode changes.
        if (DrawingViewUtils.isLightBarsEnabled()) {
            LayerActionDialogBinding binding4 = binding;
            if (binding4 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding4.moreButton.setColorFilter(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.layer_action_dialog_button_color_dark), PorterDuff.Mode.SRC_IN);
        } else {
            LayerActionDialogBinding binding5 = binding;
            if (binding5 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding5.moreButton.clearColorFilter();
        }
        LayerActionDialogBinding binding6 = binding;
        if (binding6 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Locked shows the lock icon with the unlock description, unlocked the reverse.
        binding6.closeButton.setContentDescription(locked ? getResources().getString(R.string.drawing_tts_for_unlock) : getResources().getString(R.string.drawing_tts_for_lock));
        LayerActionDialogBinding binding7 = binding;
        if (binding7 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding7.closeButton.setImageResource(locked ? R.drawable.lock_layer_in_dialog : R.drawable.unlock_layer_in_dialog);
        if (DrawingViewUtils.isLightBarsEnabled()) {
            LayerActionDialogBinding binding8 = binding;
            if (binding8 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding8.closeButton.setColorFilter(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.layer_action_dialog_button_color_dark), PorterDuff.Mode.SRC_IN);
        } else {
            LayerActionDialogBinding binding9 = binding;
            if (binding9 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding9.closeButton.clearColorFilter();
        }
        LayerActionDialogBinding binding10 = binding;
        if (binding10 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Opacity can only be changed on a visible, unlocked layer.
        binding10.progressSlider.setEnabled(layerVisible && !locked);
        LayerActionDialogBinding binding11 = binding;
        if (binding11 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Transform, both flips and rotate each also need their own capability flag.
        binding11.firstActionLayout.setButtonEnabled(canTransform && !locked);
        LayerActionDialogBinding binding12 = binding;
        if (binding12 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding12.secondActionLayout.setButtonEnabled(canFlipVertical && !locked);
        LayerActionDialogBinding binding13 = binding;
        if (binding13 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding13.sliderActionLayoutAlt.setButtonEnabled(canFlipHorizontal && !locked);
        LayerActionDialogBinding binding14 = binding;
        if (binding14 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding14.sliderActionLayout.setButtonEnabled(canRotate && !locked);
        LayerActionDialogBinding binding15 = binding;
        if (binding15 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The third, fifth and fourth layouts depend only on the lock; progressActionLayout also
        // needs the layer to be visible.
        binding15.thirdActionLayout.setButtonEnabled(!locked);
        LayerActionDialogBinding binding16 = binding;
        if (binding16 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding16.progressActionLayout.setButtonEnabled(!locked && layerVisible);
        LayerActionDialogBinding binding17 = binding;
        if (binding17 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding17.fifthActionLayout.setButtonEnabled(!locked);
        LayerActionDialogBinding binding18 = binding;
        if (binding18 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding18.fourthActionLayout.setButtonEnabled(!locked);
        // Effect and mask buttons are restyled through styleButton with the same lock rule.
        updateDropShadowButton();
        updateMaskButton();
        // Without gallery and camera the middle panel is set to GONE (8) and the import buttons
        // are not styled at all.
        if (!hasGalleryAndCamera) {
            LayerActionDialogBinding binding19 = binding;
            if (binding19 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding19.middlePanel.setVisibility(8);
            return;
        }
        // Import buttons are never shown selected. Example: locked false with canImport true gives
        // the enabled look; canImport false gives the 40% disabled look.
        boolean enabled = !locked && canImport;
        LayerActionDialogBinding binding20 = binding;
        if (binding20 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LinearLayout galleryButton = binding20.galleryButton;
        Utils2.requireNotNullMessage(galleryButton, "galleryButton");
        LayerActionDialogBinding binding21 = binding;
        if (binding21 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        ImageView galleryButtonIcon = binding21.galleryButtonIcon;
        Utils2.requireNotNullMessage(galleryButtonIcon, "galleryButtonIcon");
        LayerActionDialogBinding binding22 = binding;
        if (binding22 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        TextView galleryButtonText = binding22.galleryButtonText;
        Utils2.requireNotNullMessage(galleryButtonText, "galleryButtonText");
        styleButton(enabled, false, galleryButton, galleryButtonIcon, galleryButtonText);
        LayerActionDialogBinding binding23 = binding;
        if (binding23 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The icon image is set after styling, so the tint styleButton applied stays on it.
        binding23.galleryButtonIcon.setImageResource(R.drawable.gallery);
        boolean enabled2 = !locked && canImport;
        LayerActionDialogBinding binding24 = binding;
        if (binding24 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LinearLayout cameraButton = binding24.cameraButton;
        Utils2.requireNotNullMessage(cameraButton, "cameraButton");
        LayerActionDialogBinding binding25 = binding;
        if (binding25 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        ImageView cameraButtonIcon = binding25.cameraButtonIcon;
        Utils2.requireNotNullMessage(cameraButtonIcon, "cameraButtonIcon");
        LayerActionDialogBinding binding26 = binding;
        if (binding26 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        TextView cameraButtonText = binding26.cameraButtonText;
        Utils2.requireNotNullMessage(cameraButtonText, "cameraButtonText");
        styleButton(enabled2, false, cameraButton, cameraButtonIcon, cameraButtonText);
        LayerActionDialogBinding binding27 = binding;
        if (binding27 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding27.cameraButtonIcon.setImageResource(R.drawable.camera);
    }

    /**
     * Restyles the effect button from locked and shadowEnabled the same way updateMaskButton does,
     * then sets the effect icon.
     */
    public final void updateDropShadowButton() {
        boolean enabled = !locked;
        boolean shadow = shadowEnabled;
        LayerActionDialogBinding binding2 = binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        LinearLayout dropShadowButton = binding2.dropShadowButton;
        Utils2.requireNotNullMessage(dropShadowButton, "dropShadowButton");
        LayerActionDialogBinding binding3 = binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        ImageView contentIcon = binding3.dropShadowButtonIcon;
        Utils2.requireNotNullMessage(contentIcon, "dropShadowButtonIcon");
        LayerActionDialogBinding binding4 = binding;
        if (binding4 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        TextView contentText = binding4.dropShadowButtonText;
        Utils2.requireNotNullMessage(contentText, "dropShadowButtonText");
        styleButton(enabled, shadow, dropShadowButton, contentIcon, contentText);
        LayerActionDialogBinding binding5 = binding;
        if (binding5 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding5.dropShadowButtonIcon.setImageResource(R.drawable.effect);
    }
}

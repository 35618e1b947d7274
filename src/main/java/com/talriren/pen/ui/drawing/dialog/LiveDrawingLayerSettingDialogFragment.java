/*
 * Shows a settings dialog for one live-drawing layer. It has a title naming either the user's
 * artwork or the original layer, an opacity seek bar with a percentage label, and a button that
 * reflects whether the layer is visible. createBuilder inflates the bound layout and seeds it from
 * layerType, layerVisible and opacityPercent, so these must be set before the dialog is built.
 * onCreateDialog then styles the window and sizes it to the screen through updateDialogWidth.
 */
package com.talriren.pen.ui.drawing.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.dialog.DialogKeyListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.clicks.ClickDispatcher;
import app.databinding.SeekBarBaseBinding;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import compat.ColorUtils;

public class LiveDrawingLayerSettingDialogFragment extends WinsetDialogFragment {

    public static final int DEFAULT_INDEX = 0;

    public LayerSettingCallback adapter;
    /**
     * Assigned in createBuilder; updateVisibilityButton reads its views, so it cannot run before
     * that.
     */
    public SeekBarBaseBinding binding;

    public enum LayerType {
        MY_ARTWORK, ORIGINAL
    }

    /**
     * Chooses the title string in createBuilder.
     */
    public LayerType layerType = LayerType.MY_ARTWORK;
    /**
     * Drives the visibility button's icon and description, and whether the seek bar is enabled.
     */
    public boolean layerVisible = true;
    /**
     * Shown as the label text and applied directly as seek bar progress, so it is read on the seek
     * bar's own scale; 50 by default.
     */
    public int opacityPercent = 50;

    @Override
    public final Dialog onCreateDialog(final Bundle savedInstanceState) {
        dialog = (AlertDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogKeyListener(this, 7));
        // The background and width are set only when the dialog has a window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_layer_action_dialog_visible);
            updateDialogWidth();
        }
        return dialog;
    }

    @Override
    public final void prepareDialog(final Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        final WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());

        binding = (SeekBarBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.live_drawing_layer_setting_dialog, null, false);

        binding.titleText
                .setText(getString(layerType == LayerType.MY_ARTWORK ? R.string.live_drawing_layer_my_artwork : R.string.live_drawing_layer_original));
        // %d%% prints the number followed by a literal percent sign, so 50 becomes 50%.
        binding.valueText
                .setText(String.format("%d%%", opacityPercent));
        // This button is the layer visibility control whose icon, description and tint
        // updateVisibilityButton sets.
        binding.closeButton
                .setOnClickListener(new ClickDispatcher(this, 3));
        binding.seekBar
                .setProgress(opacityPercent);
        binding.seekBar
                .setOnSeekBarChangeListener(new LayerSettingSeekBarListener(this));

        // Called after binding is assigned, because it reads binding's views.
        updateVisibilityButton();

        builder.setView(binding.c)
                .setNegativeButton(R.string.dialog_close, new com.facebook.login.DialogClickListener(this, 14));

        return builder;
    }

    public final void updateDialogWidth() {
        if (getActivity() == null) {
            return;
        }

        // The width cannot be applied without a created dialog window.
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }

        dialog.getWindow().getDecorView();
        final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // Copying the current attributes means only the width changes when they are set back.
        params.copyFrom(dialog.getWindow().getAttributes());

        final Context activity = getActivity();
        int width;
        if (activity == null) {
            width = 0;
        } else {
            int widthDp = DrawingViewUtils.getScreenWidthDp(activity);
            int widthPx = DrawingViewUtils.getScreenWidthPx(activity);
            // Thresholds are checked from widest down and the first match wins: 1920 dp and up
            // gets 25% of the pixel width, 986 dp and up 35%, 673 dp and up 55%, under 480 dp the
            // full width, and 480 to 672 dp 63%. Each is reduced by two side margins. For example,
            // 800 dp over 1600 px gives (int)(1600 × 0.55) = 880 px, minus twice the wide margin.
            if (widthDp >= 1920) {
                width = (int) (widthPx * 0.25F) - activity.getResources()
                        .getDimensionPixelSize(R.dimen.layer_action_dialog_margin_side_over_480_dp) * 2;
            } else if (widthDp >= 986) {
                width = (int) (widthPx * 0.35F) - activity.getResources()
                        .getDimensionPixelSize(R.dimen.layer_action_dialog_margin_side_over_480_dp) * 2;
            } else if (widthDp >= 673) {
                width = (int) (widthPx * 0.55F) - activity.getResources()
                        .getDimensionPixelSize(R.dimen.layer_action_dialog_margin_side_over_480_dp) * 2;
            } else if (widthDp < 480) {
                // Below 480 dp, the layer_action_dialog_margin_side dimension is used instead of
                // the over-480 one.
                width = widthPx - activity.getResources()
                        .getDimensionPixelSize(R.dimen.layer_action_dialog_margin_side) * 2;
            } else {
                width = (int) (widthPx * 0.63F) - activity.getResources()
                        .getDimensionPixelSize(R.dimen.layer_action_dialog_margin_side_over_480_dp) * 2;
            }
        }
        params.width = width;

        dialog.getWindow().setAttributes(params);
    }

    public final void updateVisibilityButton() {
        // Uses the hide string while the layer is visible and the show string while it is hidden.
        binding.closeButton.setContentDescription(layerVisible
                ? getResources().getString(R.string.layer_button_image_hide)
                : getResources().getString(R.string.layer_button_image_show));
        binding.closeButton.setImageResource(layerVisible
                ? R.drawable.show_layer_in_dialog
                : R.drawable.hide_layer_in_dialog);
        // The tint is applied only in light-bars mode; otherwise it is cleared and the drawable's
        // own colors show.
        if (DrawingViewUtils.isLightBarsEnabled()) {
            binding.closeButton.setColorFilter(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(),
                    R.color.layer_action_dialog_button_color_dark),
                    PorterDuff.Mode.SRC_IN);
        } else {
            binding.closeButton.clearColorFilter();
        }
        // The seek bar is disabled while the layer is hidden, so opacity can be dragged only on a
        // visible layer.
        binding.seekBar.setEnabled(layerVisible);
    }
}

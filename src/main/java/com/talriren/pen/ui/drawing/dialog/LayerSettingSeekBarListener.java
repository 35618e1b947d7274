/*
 * Relays opacity slider events from the layer setting dialog to its adapter, and changes how the
 * dialog looks while the slider is in use. c stores each new value in the fragment, shows it as a
 * percentage and sends it with a false flag. d fades the content and close button out, stops
 * dimming and swaps in a transparent background. b undoes all of that and sends the stored value
 * again with a true flag. All three read and write state on the one fragment passed to the
 * constructor.
 */
package com.talriren.pen.ui.drawing.dialog;

import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.basicpainting.LayerOpacityListener;

import vellalor.appcompat.widget.SeslSeekBar;
import vellalor.appcompat.widget.SeslSeekBarChangeListener;

public final class LayerSettingSeekBarListener implements SeslSeekBarChangeListener {
    public final LiveDrawingLayerSettingDialogFragment fragment;

    public LayerSettingSeekBarListener(LiveDrawingLayerSettingDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void b(SeslSeekBar seekBar) {
        int defaultPeriodSize = LiveDrawingLayerSettingDialogFragment.DEFAULT_INDEX;
        LiveDrawingLayerSettingDialogFragment fragment = this.fragment;
        // Window changes are skipped while there is no dialog or window, but the opacity below is
        // still sent.
        if (fragment.dialog != null && fragment.dialog.getWindow() != null) {
            fragment.binding.contentLayout.setAlpha(1.0f);
            // The close button is optional; when present it is re-enabled and its parent container
            // shown again.
            if (fragment.binding.closeButton != null) {
                fragment.binding.closeButton.setEnabled(true);
                ((View)fragment.binding.closeButton.getParent()).setAlpha(1.0f);
            }
            // Flag value 2 is WindowManager.LayoutParams.FLAG_DIM_BEHIND, so adding it brings back
            // the dimming behind the dialog.
            fragment.dialog.getWindow().addFlags(2);
            fragment.dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_layer_action_dialog_visible);
            fragment.updateDialogWidth();
        }

        if (fragment.adapter != null) {
            LayerSettingCallback adapter = fragment.adapter;
            LiveDrawingLayerSettingDialogFragment.LayerType layerType = fragment.layerType;
            // This is the last value stored by c, so b sends the same number again, this time with
            // true.
            int opacityPercent = fragment.opacityPercent;
            ((LayerOpacityListener)adapter).setLayerOpacity(opacityPercent, layerType, true);
        }
    }

    @Override
    public final void c(SeslSeekBar seekBar, int opacity, boolean fromUser) {
       LiveDrawingLayerSettingDialogFragment fragment = this.fragment;
        // Stored so that b can send the final value without reading the seek bar.
        fragment.opacityPercent = opacity;
        // For example, an opacity of 45 is shown as "45%".
        fragment.binding.valueText.setText(String.format("%d%%", new Object[]{Integer.valueOf(opacity)}));
        // Sends false here, while b later sends true with the same stored value.
        if (fragment.adapter != null) {
            LayerSettingCallback adapter = fragment.adapter;
            LiveDrawingLayerSettingDialogFragment.LayerType layerType = fragment.layerType;
            ((LayerOpacityListener)adapter).setLayerOpacity(opacity, layerType, false);
        }
    }

    @Override
    public final void d(SeslSeekBar seekBar) {
        int defaultPeriodSize = LiveDrawingLayerSettingDialogFragment.DEFAULT_INDEX;
        LiveDrawingLayerSettingDialogFragment fragment = this.fragment;
        if (fragment.dialog != null && fragment.dialog.getWindow() != null) {
            // Alpha 0 hides the content but keeps its place in the layout.
            fragment.binding.contentLayout.setAlpha(0.0f);
            if (fragment.binding.closeButton != null) {
                fragment.binding.closeButton.setEnabled(false);
                ((View)fragment.binding.closeButton.getParent()).setAlpha(0.0f);
            }
            // Unlike b, d sends no opacity to the adapter; it only changes the dialog's look.
            fragment.dialog.getWindow().clearFlags(2);
            fragment.dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_layer_action_dialog_transparent);
            fragment.updateDialogWidth();
        }
    }
}

/*
 * Drives the brush-size seek bar of a ToolSelectionHandler's quick settings panel, in the same way
 * as the opacity bar but with the right detail view. Touch start fetches a scale factor from the
 * history model, builds a preview brush from the default attributes and shows the view; user drags
 * redraw the size preview with that brush and scale; touch end hides the view and sends the chosen
 * size level for the current tool through the presenter. brushScale and brushInfo carry state from
 * touch start to the later callbacks.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import brush.BrushStateConsumer;

import android.view.View;
import android.widget.SeekBar;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.talriren.pen.controller.DispatchConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.PaintingInfoCollector;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import contract.LayerListPresenter;
import app.databinding.QuickSettingsBindingBase;
import app.util.Utils2;

import java.util.concurrent.atomic.AtomicReference;

public final class BrushSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Starts at 1.0, so previews drawn before any touch start use an unscaled size.
     */
    public float brushScale;
    /**
     * Null until a touch start with a presenter; progress changes before that pass null to
     * updateSizePreview.
     */
    public SpenSettingBrushAttributeInfo brushInfo;
    public final ToolSelectionHandler owner;

    public BrushSizeSeekListener(ToolSelectionHandler owner) {
        this.owner = owner;
        brushScale = 1.0f;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Utils2.checkNotNullParameter(seekBar, "seekBar");
        if (fromUser) {
            QuickSettingsBindingBase binding = owner.binding;
            if (binding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding.rightDetailView.updateSizePreview(progress, brushInfo, brushScale);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Utils2.checkNotNullParameter(seekBar, "seekBar");
        ToolSelectionHandler panel = owner;
        LayerListPresenter presenter = panel.presenter;
        // With no presenter, the detail view is never shown and both fields keep their earlier
        // values.
        if (presenter == null) return;
        ProDrawingPresenter pro = (ProDrawingPresenter) presenter;
        pro.hasPendingChanges();
        // The collector may replace the 1.0 in scaleRef; if the history model is absent it never
        // runs and brushScale becomes 1.0.
        AtomicReference<Float> scaleRef = new AtomicReference<>(1.0f);
        pro.getHistoryModel().ifPresent(new PaintingInfoCollector(scaleRef, 1));
        brushScale = scaleRef.get();
        QuickSettingsBindingBase binding = panel.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        ProDrawingConstants$TOOL_TYPE toolType = panel.toolType;
        binding.rightDetailView.setBrushMode(toolType);
        SpenSettingBrushAttributeInfo defaultBrushAttributes = pro.getDefaultBrushAttributes();
        String translatedToolName = panel.getTranslatedToolName(defaultBrushAttributes != null ? defaultBrushAttributes.name : null);
        QuickSettingsBindingBase binding2 = panel.binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding2.rightDetailView.setPenName(translatedToolName);
        brushInfo = new SpenSettingBrushAttributeInfo(pro.getDefaultBrushAttributes());
        QuickSettingsBindingBase binding3 = panel.binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Previewing the current progress here makes the view correct before the first drag.
        binding3.rightDetailView.updateSizePreview(seekBar.getProgress(), brushInfo, brushScale);
        QuickSettingsBindingBase binding5 = panel.binding;
        if (binding5 != null) {
            binding5.rightDetailView.setVisibility(View.VISIBLE);
        } else {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Utils2.checkNotNullParameter(seekBar, "seekBar");
        ToolSelectionHandler panel = owner;
        QuickSettingsBindingBase binding = panel.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The view is hidden before the presenter check, so it closes even without a presenter,
        // unlike the opacity bar, which returns first.
        binding.rightDetailView.setVisibility(View.GONE);
        LayerListPresenter presenter = panel.presenter;
        if (presenter == null) return;
        ProDrawingPresenter pro = (ProDrawingPresenter) presenter;
        ProDrawingConstants$TOOL_TYPE toolType = panel.toolType;
        SpenSettingBrushInfo brushInfo = pro.getBrushInfo(toolType);
        SpenSettingBrushInfo info = new SpenSettingBrushInfo(brushInfo);
        // Only sizeLevel differs from the current brush info; the result is sent once per drag, at
        // release, followed by the brush-panel update when that panel is present.
        info.sizeLevel = seekBar.getProgress();
        pro.getHistoryModel().ifPresent(
                new DispatchConsumer(6, info, panel.toolType));
        pro.getBrushPanel().ifPresent(new BrushStateConsumer(false, 7));
    }
}

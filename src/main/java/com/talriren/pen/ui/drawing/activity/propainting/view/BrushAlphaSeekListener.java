/*
 * Drives the brush-opacity seek bar of a ToolSelectionHandler's quick settings panel. Touch start
 * builds a preview brush from the presenter's default attributes and shows the left detail view;
 * user drags redraw the alpha preview from that brush; touch end hides the view and sends the new
 * alpha level for the current tool through the presenter's history model and brush panel.
 * brushInfo carries the preview brush from touch start to the progress callbacks, so touch start
 * is expected before drags.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import brush.BrushStateConsumer;

import android.view.View;
import android.widget.SeekBar;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.talriren.pen.controller.DispatchConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import contract.LayerListPresenter;
import app.databinding.QuickSettingsBindingBase;
import app.util.Utils2;

public final class BrushAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Null until onStartTrackingTouch runs with a presenter set; until then, user progress changes
     * pass null to updateAlphaPreview.
     */
    public SpenSettingBrushAttributeInfo brushInfo;
    public final ToolSelectionHandler owner;

    public BrushAlphaSeekListener(ToolSelectionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Utils2.checkNotNullParameter(seekBar, "seekBar");
        // Programmatic changes (fromUser false) leave the preview alone.
        if (z) {
            QuickSettingsBindingBase binding = owner.binding;
            if (binding == null) {
                // A missing binding is an error reported through throwUninitialized; the throw
                // null after it keeps the branch from falling through.
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding.leftDetailView.updateAlphaPreview(i, this.brushInfo);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Utils2.checkNotNullParameter(seekBar, "seekBar");
        ToolSelectionHandler panel = owner;
        LayerListPresenter presenter = panel.presenter;
        // Without a presenter nothing is shown, and brushInfo keeps its earlier value.
        if (presenter == null) return;
        ProDrawingPresenter pro = (ProDrawingPresenter) presenter;
        pro.hasPendingChanges();
        SpenSettingBrushAttributeInfo defaultBrushAttributes = pro.getDefaultBrushAttributes();
        // A null attribute set passes a null name to getTranslatedToolName.
        String translatedToolName = panel.getTranslatedToolName(defaultBrushAttributes != null ? defaultBrushAttributes.name : null);
        QuickSettingsBindingBase binding = panel.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.leftDetailView.setPenName(translatedToolName);
        QuickSettingsBindingBase binding2 = panel.binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding2.leftDetailView.setBrushMode(panel.toolType);
        // maxSize is raised to 100 only on this preview object, which setScaleBitmap and every
        // later alpha preview draw from.
        brushInfo = new SpenSettingBrushAttributeInfo(pro.getDefaultBrushAttributes());
        SpenSettingBrushAttributeInfo.PenProperty penProperty = brushInfo.penProperty;
        if (penProperty != null) penProperty.maxSize = 100.0f;
        QuickSettingsBindingBase binding3 = panel.binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding3.leftDetailView.setScaleBitmap(brushInfo);
        QuickSettingsBindingBase binding5 = panel.binding;
        if (binding5 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Drawing the current value here makes the preview correct before the first drag.
        binding5.leftDetailView.updateAlphaPreview(seekBar.getProgress(), brushInfo);
        QuickSettingsBindingBase binding6 = panel.binding;
        if (binding6 != null) {
            binding6.leftDetailView.setVisibility(View.VISIBLE);
        } else {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Utils2.checkNotNullParameter(seekBar, "seekBar");
        ToolSelectionHandler panel = owner;
        LayerListPresenter presenter = panel.presenter;
        if (presenter == null) return;
        QuickSettingsBindingBase binding = panel.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.leftDetailView.setVisibility(View.GONE);
        ProDrawingConstants$TOOL_TYPE toolType = panel.toolType;
        ProDrawingPresenter pro = (ProDrawingPresenter) presenter;
        // The new settings come from the presenter's current brush info for the active tool with
        // only colorAlphaLevel replaced by the final progress, so a drag sends one update at
        // release rather than one per step.
        SpenSettingBrushInfo brushInfo = pro.getBrushInfo(toolType);
        SpenSettingBrushInfo info = new SpenSettingBrushInfo(brushInfo);
        info.colorAlphaLevel = seekBar.getProgress();
        pro.getHistoryModel().ifPresent(
                new DispatchConsumer(6, info, panel.toolType));
        // Runs after the history dispatch, and only when the brush panel is present.
        pro.getBrushPanel().ifPresent(new BrushStateConsumer(false, 7));
    }
}

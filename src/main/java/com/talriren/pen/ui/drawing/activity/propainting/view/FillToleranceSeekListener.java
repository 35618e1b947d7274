/*
 * Drives the flood-fill tolerance seek bar. Each user drag step updates the centre detail view
 * and, when fill colour settings are available from the history model, sends a new tolerance and
 * the current brush colour through the drawing activity. Touch start and stop only show and hide
 * the detail view.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.View;
import android.widget.SeekBar;

import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.SpenSettingFillColorInfo;
import com.talriren.pen.controller.DispatchConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import contract.LayerListPresenter;
import app.databinding.QuickSettingsBindingBase;
import app.util.Utils2;

public final class FillToleranceSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ToolSelectionHandler owner;

    public FillToleranceSeekListener(ToolSelectionHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Utils2.checkNotNullParameter(seekBar, "seekBar");
        ToolSelectionHandler panel = owner;
        LayerListPresenter presenter = panel.presenter;
        // Programmatic changes and a missing presenter are ignored, so the value label changes
        // only when the user drags.
        if (presenter == null || !fromUser) return;
        QuickSettingsBindingBase binding = panel.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.centerDetailView.setValue(progress);
        ProDrawingConstants$TOOL_TYPE toolType = panel.toolType;
        ProDrawingPresenter pro = (ProDrawingPresenter) presenter;
        SpenSettingBrushInfo brushInfo = pro.getBrushInfo(toolType);
        SpenSettingBrushInfo info = new SpenSettingBrushInfo(brushInfo);
        // If the history model is absent or the mapping yields nothing, colorInfo is null and no
        // setting is sent.
        SpenSettingFillColorInfo colorInfo = (SpenSettingFillColorInfo)
                pro.getHistoryModel().map(new com.privivik.android.sdk.scs.ai.asr.DispatchFunction(15)).orElse(null);
        if (colorInfo != null) {
            // Progress is scaled by 2.5 and truncated: 40 gives 100, 37 gives 92.
            colorInfo.floodFillTolerance = (int) (progress * 2.5d);
            // The fill takes the colour of the active tool's current brush.
            colorInfo.fillColor = info.color;
            ProDrawingPresenter pro3 = (ProDrawingPresenter) panel.presenter;
            pro3.getActivity().ifPresent(new DispatchConsumer(5, pro3, colorInfo));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        Utils2.checkNotNullParameter(seekBar, "seekBar");
        ToolSelectionHandler panel = owner;
        // The detail view is shown even without a presenter.
        if (panel.presenter != null) {
            ((ProDrawingPresenter) panel.presenter).hasPendingChanges();
        }
        QuickSettingsBindingBase binding = panel.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.centerDetailView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Utils2.checkNotNullParameter(seekBar, "seekBar");
        QuickSettingsBindingBase binding = owner.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Release only hides the view; the settings were already applied during the drag.
        binding.centerDetailView.setVisibility(View.GONE);
    }
}

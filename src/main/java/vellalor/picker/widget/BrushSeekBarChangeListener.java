package vellalor.picker.widget;

import android.widget.SeekBar;

import app.brush.settings2.BrushSettingSeekBarView;

/**
 * kind 1: the brush setting seek bar's listener. A move by the user marks the view changed and
 * sets its value (progress counts from minValue), which updates the texts and tells its listener.
 */
public final class BrushSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    public final Object target;
    public final int kind;

    public BrushSeekBarChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        BrushSettingSeekBarView view = (BrushSettingSeekBarView) target;
        view.changed = true;
        BrushSettingSeekBarView.writeValue(view, progress + view.minValue);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}

package com.privivik.android.sdk.pen.setting.common;

import android.view.KeyEvent;
import android.view.View;

import app.brush.holder.BrushPreviewHolder;

/**
 * Key listeners of the brush lists. Kind 1: Enter or the centre key on a category row clicks the
 * row, as a tap on it does.
 */
public final class KeyClickListener implements View.OnKeyListener {
    public final Object target;
    public final int kind;

    public KeyClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER && keyCode != KeyEvent.KEYCODE_DPAD_CENTER) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            ((BrushPreviewHolder) this.target).rippleView.performClick();
        }
        return true;
    }
}

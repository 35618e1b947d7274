package com.privivik.android.sdk.pen.setting.colorpalette;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * The screens' touch listeners that keep no target, in one class. Kind 2 swallows every touch (the
 * profile editor's signature is only shown there; it is edited on its own screen). Kinds 3 (the
 * drawing comment's tool bar) and 4 (colour chips) keep the views around from taking over a touch
 * that started on the view, and let the view handle it.
 */
public final class PaletteTouchListener implements View.OnTouchListener {
    public final int kind;

    public PaletteTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.kind == 2) {
            return true;
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                parent.requestDisallowInterceptTouchEvent(true);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                parent.requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }
}

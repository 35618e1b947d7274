package com.privivik.android.sdk.pen.setting.colorspoid;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hover listeners of the drawing screens that keep no target. Kinds 2 (the sub menu) and 3 (the
 * shown sketch preview) take the hover, so the canvas under them shows no pen pointer; kind 4 (the
 * hidden preview) lets it through.
 */
public final class HoverListener implements View.OnHoverListener {
    public final int kind;

    public HoverListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onHover(View view, MotionEvent event) {
        return this.kind != 4;
    }
}

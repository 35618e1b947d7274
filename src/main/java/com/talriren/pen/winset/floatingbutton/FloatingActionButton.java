/*
 * Draws its own background: each color setter resolves a color resource through the context and
 * rebuilds the whole background. A color that has not been set yet is still 0, which is
 * transparent, until its setter is called. shrink and extend animate the scale to 0 or 1 from the
 * current value, and each cancels any running animation first.
 */
package com.talriren.pen.winset.floatingbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * Round action button drawn in colorNormal, colorPressed while pressed, with a ripple in
 * colorRipple. shrink scales it away while the content scrolls and extend brings it back.
 */
public class FloatingActionButton extends AppCompatImageButton {
    public int colorNormal;
    public int colorPressed;
    public int colorRipple;

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setColorNormalResId(int colorRes) {
        this.colorNormal = getContext().getColor(colorRes);
        updateBackground();
    }

    public final void setColorPressedResId(int colorRes) {
        this.colorPressed = getContext().getColor(colorRes);
        updateBackground();
    }

    public final void setColorRippleResId(int colorRes) {
        this.colorRipple = getContext().getColor(colorRes);
        updateBackground();
    }

    public final void setTintToIcon(int color) {
        setImageTintList(ColorStateList.valueOf(color));
    }

    public final void updateBackground() {
        ShapeDrawable circle = new ShapeDrawable(new OvalShape());
        // A state list uses the first entry that matches, so pressed takes colorPressed; the empty
        // set matches every state and has to come last.
        circle.setTintList(new ColorStateList(new int[][]{{android.R.attr.state_pressed}, {}},
                new int[]{this.colorPressed, this.colorNormal}));
        // With a null mask the ripple is clipped to its content layer, which here is the oval.
        setBackground(new RippleDrawable(ColorStateList.valueOf(this.colorRipple), circle, null));
    }

    public final void shrink() {
        animate().cancel();
        animate().scaleX(0f).scaleY(0f).start();
    }

    public final void extend() {
        animate().cancel();
        animate().scaleX(1f).scaleY(1f).start();
    }
}

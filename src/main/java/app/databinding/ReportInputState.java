/*
 * Holds twelve view references that a subclass constructor passes in, and passes the root view and
 * binding component on to ViewDataBinding. It declares no pending-state or rebind logic of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The save-as-image screen: the crop area, its ratio and file format choices and the rotate and
 * flip buttons.
 */
public abstract class ReportInputState extends vellalor.databinding.ViewDataBinding {

    /**
     * Each field is assigned once in the constructor, exactly as passed; no null check is made.
     */
    public final ImageView rotateRightButton;
    public final ImageView rotateLeftButton;
    public final RelativeLayout contentLayout;
    public final TextView ratioFree;
    public final TextView formatJpg;
    public final TextView formatPng;
    public final TextView ratio1To1;
    public final TextView ratio3To2;
    public final TextView ratio9To16;
    public final TextView ratio4To5;
    public final ImageView flipHorizontalButton;
    public final ImageView flipVerticalButton;

    /**
     * Arguments follow the field declaration order, not any slot order. Several arguments share a
     * type (seven TextViews, four ImageViews), so swapping two of them still compiles and silently
     * binds the wrong view.
     */
    public ReportInputState(Object bindingComponent, View root, ImageView rotateRightButton, ImageView rotateLeftButton,
            RelativeLayout contentLayout, TextView ratioFree, TextView formatJpg, TextView formatPng, TextView ratio1To1,
            TextView ratio3To2, TextView ratio9To16, TextView ratio4To5, ImageView flipHorizontalButton,
            ImageView flipVerticalButton) {
        super(bindingComponent, root, 0);
        this.rotateRightButton = rotateRightButton;
        this.rotateLeftButton = rotateLeftButton;
        this.contentLayout = contentLayout;
        this.ratioFree = ratioFree;
        this.formatJpg = formatJpg;
        this.formatPng = formatPng;
        this.ratio1To1 = ratio1To1;
        this.ratio3To2 = ratio3To2;
        this.ratio9To16 = ratio9To16;
        this.ratio4To5 = ratio4To5;
        this.flipHorizontalButton = flipHorizontalButton;
        this.flipVerticalButton = flipVerticalButton;
    }
}

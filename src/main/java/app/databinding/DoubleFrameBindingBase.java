/*
 * Keeps two FrameLayout references, firstFrame and secondFrame, fixed at construction in argument
 * order. obj and view go to ViewDataBinding with 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class DoubleFrameBindingBase extends ViewDataBinding {
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;

    public DoubleFrameBindingBase(Object obj, View view, FrameLayout firstFrameLayout, FrameLayout secondFrameLayout) {
        super(obj, view, 0);
        this.firstFrame = firstFrameLayout;
        this.secondFrame = secondFrameLayout;
    }
}

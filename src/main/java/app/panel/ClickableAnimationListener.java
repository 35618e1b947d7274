/*
 * Animation listener that blocks clicks on one view while an animation runs: the start callback
 * makes the view unclickable and the end callback makes it clickable again. In mode 0 the start
 * also reveals the brush panel's list. Other modes only switch clickability, and repeats do
 * nothing.
 */
package app.panel;

import android.view.View;
import android.view.animation.Animation;

import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;

public final class ClickableAnimationListener implements Animation.AnimationListener {
    public final int mode;
    public final BrushPanelLayout layout;
    public final View view;

    public ClickableAnimationListener(BrushPanelLayout layout, View view, int mode) {
        this.mode = mode;
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        int i = this.mode;
        View view = this.view;
        switch (i) {
            case 0:
                BrushPanelLayout layout = this.layout;
                // In mode 0 the start also shows the brush list and hides the collapsed header.
                // INVISIBLE keeps its layout space.
                layout.binding.recyclerView.setVisibility(View.VISIBLE);
                layout.binding.topFrame.setVisibility(View.INVISIBLE);
                // Clickability stays off from here until onAnimationEnd sets it back, so the view
                // ignores taps for the whole run.
                view.setClickable(false);
                return;
            default:
                view.setClickable(false);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        int i = this.mode;
        View view = this.view;
        switch (i) {
            case 0:
                // Both modes restore clickability the same way.
                view.setClickable(true);
                return;
            default:
                view.setClickable(true);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

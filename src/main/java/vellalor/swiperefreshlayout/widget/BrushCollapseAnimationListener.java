package vellalor.swiperefreshlayout.widget;

import android.view.View;
import android.view.animation.Animation;

import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;

/**
 * kind 1: a brush item's collapse animation. When it ends and the panel is still collapsed, the
 * list gives way to the collapsed header, as updateLayout lays out a collapsed panel.
 */
public final class BrushCollapseAnimationListener implements Animation.AnimationListener {
    public final Object target;
    public final int kind;

    public BrushCollapseAnimationListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        BrushPanelLayout panel = (BrushPanelLayout) target;
        if (!panel.expanded) {
            panel.binding.recyclerView.setVisibility(View.GONE);
            panel.binding.topFrame.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}

/*
 * Frame layout that animates its own showing and hiding, and reports every touch it receives to
 * the per-context panel manager before normal dispatch. The show and hide animations are loaded
 * from resources at construction and stay null if the context is null; in that case show and hide
 * only change visibility.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.privivik.pen.R;

public abstract class ArtworkCache extends FrameLayout {
    public Animation showAnimation;
    public Animation hideAnimation;

    /**
     * Any running animation is cancelled first so two animations never run on the view at once.
     */
    public final void hide() {
        Animation current = this.getAnimation();
        if (current != null) {
            current.cancel();
        }

        if (this.hideAnimation != null) {
            this.startAnimation(this.hideAnimation);
        }

        this.setVisibility(View.GONE);
    }

    public final void show() {
        Animation current = this.getAnimation();
        if (current != null) {
            current.cancel();
        }

        // Visibility is set before the animation starts so the show animation plays on a visible
        // view.
        this.setVisibility(View.VISIBLE);
        if (this.showAnimation != null) {
            this.startAnimation(this.showAnimation);
        }
    }

    public ArtworkCache(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context != null) {
            this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.drawing_panel_animation_show);
            this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.drawing_panel_animation_hide);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // With check set to true, the manager raises this panel only when the touch lands on one
        // of its visible handles and not on a front panel's handle. The event then goes on to the
        // children as usual.
        PanelManager.getInstance(getContext()).dispatchTouch(event, this, true);
        return super.dispatchTouchEvent(event);
    }
}

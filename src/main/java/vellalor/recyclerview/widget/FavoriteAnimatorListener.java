package vellalor.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.talriren.pen.ui.artwork.ArtworkItemLayout;

/** The favourite animation of an artwork item: the animation view hides again when it ends. */
public final class FavoriteAnimatorListener extends AnimatorListenerAdapter {
    public final ArtworkItemLayout a;

    public FavoriteAnimatorListener(ArtworkItemLayout layout) {
        this.a = layout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (a.viewHolder != null && a.viewHolder.animationView != null) {
            a.viewHolder.animationView.setVisibility(View.GONE);
        }
    }
}

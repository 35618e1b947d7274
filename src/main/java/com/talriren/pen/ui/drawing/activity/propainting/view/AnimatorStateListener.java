/*
 * Keeps the views and flags of three screens in step with an Animator, and kind picks the screen:
 * 0 for a ColorPanelController's preview view, 1 for a FeedGridFragment, and any other value for a
 * HomeRecyclerFragment. value is a View visibility constant. When it is View.VISIBLE (0), the view
 * is shown as the animation starts. At the end, the fragment kinds apply value, while kind 0 uses
 * it only to hide. The fragment flags are raised on start and lowered on end or cancel, so they
 * are true only while the animation runs.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.animation.Animator;
import android.view.View;

import com.talriren.pen.ui.feed.FeedGridFragment;
import com.talriren.pen.ui.home.HomeRecyclerFragment;

public final class AnimatorStateListener implements Animator.AnimatorListener {
    /**
     * Selects the target type and the branch. The constructor takes it as its last argument, after
     * value.
     */
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The arguments are (target, visibility, kind) and are stored in that swapped order;
     * ColorPanelController.animateScale passes (this, n, 0).
     */
    public AnimatorStateListener(Object target, int view, int n2) {
        this.kind = n2;
        this.target = target;
        this.value = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            default: {
                // Showing first makes a group that ends up visible appear for the whole animation.
                // A hiding run, with value not 0, leaves the group as it is until the end.
                if (this.value == 0) {
                    HomeRecyclerFragment homeRecyclerFragment = (HomeRecyclerFragment)this.target;
                    homeRecyclerFragment.binding.hiddenGroup.setVisibility(View.VISIBLE);
                    if (homeRecyclerFragment.hasShortcuts) {
                        homeRecyclerFragment.binding.countText.setVisibility(View.GONE);
                    }
                }
                ((HomeRecyclerFragment)this.target).initialized = true;
                break;
            }
            case 1: {
                if (this.value == 0) {
                    ((FeedGridFragment)this.target).binding.textGroup.setVisibility(View.VISIBLE);
                }
                ((FeedGridFragment)this.target).loadPending = true;
                break;
            }
            case 0: {
                if (this.value == 0) {
                    ((View)((ColorPanelController)this.target).previewHolder.view).setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            default: {
                HomeRecyclerFragment homeRecyclerFragment = (HomeRecyclerFragment)this.target;
                // Applies the requested visibility, so a run with View.GONE or View.INVISIBLE
                // hides the group only once it has finished.
                homeRecyclerFragment.binding.hiddenGroup.setVisibility(this.value);
                if (homeRecyclerFragment.hasShortcuts) {
                    homeRecyclerFragment.hideShortcutViews();
                }
                homeRecyclerFragment.initialized = false;
                break;
            }
            case 1: {
                FeedGridFragment feedGridFragment = (FeedGridFragment)this.target;
                feedGridFragment.binding.textGroup.setVisibility(this.value);
                feedGridFragment.loadPending = false;
                break;
            }
            case 0: {
                // Only View.INVISIBLE (4) hides the preview; any other value, such as the 0 of a
                // scale-up, leaves it shown.
                if (this.value != 4) break;
                ((View)((ColorPanelController)this.target).previewHolder.view).setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            // Cancel clears the flag but leaves visibility as onAnimationStart set it; Android
            // calls onAnimationEnd after a cancel as well, and that applies value.
            default: {
                ((HomeRecyclerFragment)this.target).initialized = false;
                break;
            }
            case 1: {
                ((FeedGridFragment)this.target).loadPending = false;
                break;
            }
            case 0: {
                break;
            }
        }
    }

    /**
     * Repeats need no handling in any branch.
     */
    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}

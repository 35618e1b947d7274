/*
 * Abstract holder for a layout that combines an ExoPlayer PlayerView, an AppBarLayout with a
 * CollapsingToolbarLayout, a CardView, a Button, a WinsetTabLayout, a ViewPager2, a FrameLayout
 * container and a CoordinatorLayout. A subclass passes all nine views to the constructor, which
 * keeps each one in a public final field without checks.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.winset.WinsetTabLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class AbstractPlayerTabBinding extends ViewDataBinding {
    public final WinsetTabLayout tabLayout;
    public final AppBarLayout appBar;
    public final PlayerView playerView;
    public final CardView cardView;
    public final Button actionButton;
    public final CoordinatorLayout coordinator;
    public final FrameLayout container;
    public final ViewPager2 pager;
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * The order is app bar, collapsing toolbar, coordinator, player, button, card, tabs, pager,
     * container, not the field order. CardView and CollapsingToolbarLayout both extend
     * FrameLayout, so either would also compile in the container slot.
     */
    public AbstractPlayerTabBinding(
            Object _bindingComponent,
            View _root,
            AppBarLayout appBar,
            CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinator, PlayerView playerView,
            Button actionButton, CardView cardView, WinsetTabLayout tabLayout,
            ViewPager2 pager,
            FrameLayout container) {
        super(_bindingComponent, _root, 0);
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.playerView = playerView;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.container = container;
    }
}

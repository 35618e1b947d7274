package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailTabLayout;
import com.talriren.pen.ui.widget.NonSwipeableViewPager;

import vellalor.databinding.ViewDataBinding;

/**
 * Base that holds toolbarHolder, a nested binding, alongside its views.
 */
public abstract class AbstractLiveDrawingDetailBinding extends ViewDataBinding {
    public final LiveDrawingPageDetailTabLayout tabLayout;
    public final NonSwipeableViewPager pager;
    public final FrameLayout container;
    public final RelativeLayout contentLayout;
    public final DetailTabContentBaseBinding toolbarHolder;

    public AbstractLiveDrawingDetailBinding(
            Object _bindingComponent,
            View _root,
            DetailTabContentBaseBinding toolbarHolder,
            FrameLayout container, LiveDrawingPageDetailTabLayout tabLayout,
            RelativeLayout contentLayout, NonSwipeableViewPager pager
            ) {
        // Passes 1 to the super constructor where the view-only bases pass 0. The other base with
        // a nested binding field also passes 1.
        super(_bindingComponent, _root, 1);
        this.toolbarHolder = toolbarHolder;
        this.container = container;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.pager = pager;
    }
}

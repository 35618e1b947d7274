/*
 * Abstract holder for a live drawing detail layout: a root FrameLayout, a header RelativeLayout, a
 * LiveDrawingPageDetailTabLayout and a NonSwipeableViewPager. The constructor receives these views
 * from a subclass and assigns each one once to a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailTabLayout;
import com.talriren.pen.ui.widget.NonSwipeableViewPager;

import vellalor.databinding.ViewDataBinding;

/**
 * Base that holds toolbarLayout, a nested binding, alongside its views.
 */
public abstract class AbstractLiveDrawingDetailBinding extends ViewDataBinding {
    public final LiveDrawingPageDetailTabLayout tabLayout;
    public final NonSwipeableViewPager viewPager;
    public final FrameLayout rootLayout;
    public final RelativeLayout headerLayout;
    public final DetailTabContentBaseBinding toolbarLayout;

    /**
     * toolbarLayout comes first in the parameter list, ahead of rootLayout, so a subclass must
     * pass the nested binding before any view.
     */
    public AbstractLiveDrawingDetailBinding(
            Object _bindingComponent,
            View _root,
            DetailTabContentBaseBinding toolbarLayout,
            FrameLayout rootLayout, LiveDrawingPageDetailTabLayout tabLayout,
            RelativeLayout headerLayout, NonSwipeableViewPager viewPager
            ) {
        // Passes 1 to the superclass, as AbstractArtworkDetailBinding does; the other bases here
        // pass 0.
        super(_bindingComponent, _root, 1);
        this.toolbarLayout = toolbarLayout;
        this.rootLayout = rootLayout;
        this.tabLayout = tabLayout;
        this.headerLayout = headerLayout;
        this.viewPager = viewPager;
    }
}

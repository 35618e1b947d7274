/*
 * Abstract holder for a CoordinatorLayout, an AppBarLayout, a WinsetTabLayout and a ViewPager2. A
 * subclass hands these four views to the constructor, which keeps them in public final fields.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.talriren.pen.winset.WinsetTabLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class AbstractCoordinatorPagerBinding extends ViewDataBinding {
    public final ViewPager2 pager;
    public final WinsetTabLayout tabLayout;
    public final AppBarLayout appBar;
    public final CoordinatorLayout coordinator;

    /**
     * The arguments go coordinator, pager, app bar, tab layout, which is not the field order;
     * callers must follow this signature.
     */
    public AbstractCoordinatorPagerBinding(
            Object _bindingComponent,
            View _root,
            CoordinatorLayout coordinator,
            ViewPager2 pager, AppBarLayout appBar,
            WinsetTabLayout tabLayout
            ) {
        super(_bindingComponent, _root, 0);
        this.coordinator = coordinator;
        this.pager = pager;
        this.appBar = appBar;
        this.tabLayout = tabLayout;
    }
}

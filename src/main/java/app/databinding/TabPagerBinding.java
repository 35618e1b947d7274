/*
 * Abstract holder for a tab layout over a ViewPager2 inside a CoordinatorLayout; the constructor
 * stores the three views in public final fields and passes 0 to the base.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.winset.WinsetTabLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;
    public final ViewPager2 viewPager;
    public final WinsetTabLayout tabLayout;

    public TabPagerBinding(Object obj, View root,
                              CoordinatorLayout coordinatorLayout,
                              ViewPager2 viewPager,
                              WinsetTabLayout tabLayout) {
        super(obj, root, 0);
        this.coordinatorLayout = coordinatorLayout;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}

/*
 * Holds a tabbed pager screen's views as final fields: a CoordinatorLayout, an AppBarLayout, a
 * CollapsingToolbarLayout, a WinsetTabLayout, a ViewPager2, a LoadingImageLayout, a TextView and a
 * Button. It maps no views itself. The abstract constructor takes every view already resolved and
 * stores each one once, after ViewDataBinding's constructor returns.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.talriren.pen.winset.WinsetTabLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
    public final Button actionButton;
    public final CoordinatorLayout coordinatorLayout;
    public final ViewPager2 viewPager;
    public final LoadingImageLayout loadingLayout;
    public final TextView emptyText;
    public final AppBarLayout appBarLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final WinsetTabLayout tabLayout;

    /**
     * Fields are set in parameter order, and none is checked for null.
     */
    public TabPagerBaseBinding(Object _bindingComponent, View _root, Button actionButton, CoordinatorLayout coordinatorLayout, ViewPager2 viewPager, LoadingImageLayout loadingLayout, TextView emptyText, AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, WinsetTabLayout tabLayout) {
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.coordinatorLayout = coordinatorLayout;
        this.viewPager = viewPager;
        this.loadingLayout = loadingLayout;
        this.emptyText = emptyText;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.tabLayout = tabLayout;
    }
}

/*
 * Declares the main screen's chrome views as final fields for a subclass: two bottom navigation
 * bars, a collapsing toolbar layout, the coordinator layout, the expandable app bar, a floating
 * action button and the toolbar. Each one is set once in the constructor from its matching
 * parameter.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;
import com.talriren.pen.winset.floatingbutton.FloatingActionButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class MainToolbarBinding extends vellalor.databinding.ViewDataBinding {

    public final BottomNavigationView bottomNavigation;

    public final BottomNavigationView secondaryBottomNavigation;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final CoordinatorLayout coordinatorLayout;

    public final ExpandableAppBarLayout appBarLayout;

    public final FloatingActionButton floatingButton;

    public final Toolbar toolbar;

    /**
     * bottomNavigation and secondaryBottomNavigation are adjacent parameters of the same type. A
     * caller that swaps them still compiles, and each field then holds the other view. The
     * constructor passes 0 as the base's third argument.
     */
    public MainToolbarBinding(
            Object _bindingComponent,
            View _root,
            BottomNavigationView bottomNavigation,
            BottomNavigationView secondaryBottomNavigation,
            CollapsingToolbarLayout collapsingToolbar,
            CoordinatorLayout coordinatorLayout,
            ExpandableAppBarLayout appBarLayout,
            FloatingActionButton floatingButton,
            Toolbar toolbar) {
        super(_bindingComponent, _root, 0);
        this.bottomNavigation = bottomNavigation;
        this.secondaryBottomNavigation = secondaryBottomNavigation;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.floatingButton = floatingButton;
        this.toolbar = toolbar;
    }
}

/*
 * Holds the search screen's app-bar views as final fields: a CoordinatorLayout, an
 * ExpandableAppBarLayout, a CollapsingToolbarLayout, a SearchView and a FrameLayout.
 * SearchAppBarBinding fills them from entries 2, 1, 0, 5 and 4 of its view array, in
 * constructor-parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import vellalor.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class SearchAppBarBaseBinding extends ViewDataBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ExpandableAppBarLayout expandableAppBarLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final FrameLayout searchMain;
    public final SearchView searchView;

    /**
     * The CoordinatorLayout parameter comes third here, but SearchAppBarBinding passes entry 0 to
     * it, the one entry with no viewIds number.
     */
    public SearchAppBarBaseBinding(Object _bindingComponent, View _root, CollapsingToolbarLayout collapsingToolbar, ExpandableAppBarLayout expandableAppBarLayout, CoordinatorLayout coordinatorLayout, FrameLayout searchMain, SearchView searchView) {
        super(_bindingComponent, _root, 0);
        this.collapsingToolbar = collapsingToolbar;
        this.expandableAppBarLayout = expandableAppBarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.searchMain = searchMain;
        this.searchView = searchView;
    }
}

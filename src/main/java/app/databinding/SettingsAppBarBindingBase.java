/*
 * Keeps a settings screen's collapsing toolbar, coordinator, expandable app bar and fragment
 * container. Unlike the other base classes here, its constructor takes the view first and obj
 * last, and still passes obj, view and 0 to ViewDataBinding. SettingsBinding supplies slots 4, 0,
 * 2 and 1 in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class SettingsAppBarBindingBase extends ViewDataBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final ExpandableAppBarLayout expandableAppBar;
    public final FrameLayout fragment;

    public SettingsAppBarBindingBase(View view, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout, CollapsingToolbarLayout collapsingToolbarLayout, ExpandableAppBarLayout expandableAppBarLayout, Object obj) {
        super(obj, view, 0);
        this.collapsingToolbar = collapsingToolbarLayout;
        this.coordinator = coordinatorLayout;
        this.expandableAppBar = expandableAppBarLayout;
        this.fragment = frameLayout;
    }
}

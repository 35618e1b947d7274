/*
 * Abstract binding for a settings screen that keeps the coordinator, app bar, collapsing toolbar
 * and fragment container as final fields, set once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class SettingsFragmentBinding extends ViewDataBinding {
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final ExpandableAppBarLayout appBarLayout;
    public final FrameLayout settingsFragment;

    /**
     * Unlike most bindings here, the root view comes first and obj comes last, while the
     * superclass receives obj first. SettingsToolbarBindingImpl passes null for it.
     */
    public SettingsFragmentBinding(View view, FrameLayout frameLayout, CoordinatorLayout coordinatorLayout, CollapsingToolbarLayout collapsingToolbarLayout, ExpandableAppBarLayout expandableAppBarLayout, Object obj) {
        super(obj, view, 0);
        this.collapsingToolbar = collapsingToolbarLayout;
        this.coordinator = coordinatorLayout;
        this.appBarLayout = expandableAppBarLayout;
        this.settingsFragment = frameLayout;
    }
}

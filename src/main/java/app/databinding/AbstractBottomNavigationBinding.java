/*
 * Abstract holder for a layout made of a BottomNavigationView, a fragment container FrameLayout
 * and a root LinearLayout. Its constructor stores the three views it is given in public final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractBottomNavigationBinding extends ViewDataBinding {
    public final BottomNavigationView bottomNavigation;
    public final FrameLayout fragmentContainer;
    public final LinearLayout rootLayout;

    /**
     * The order is bar, container, root; BottomNavigationBinding passes slots 2, 1 and 0 of its
     * array here, in that order.
     */
    public AbstractBottomNavigationBinding(
            Object _bindingComponent,
            View _root,
            BottomNavigationView bottomNavigation,
            FrameLayout fragmentContainer, LinearLayout rootLayout
            ) {
        super(_bindingComponent, _root, 0);
        this.bottomNavigation = bottomNavigation;
        this.fragmentContainer = fragmentContainer;
        this.rootLayout = rootLayout;
    }
}

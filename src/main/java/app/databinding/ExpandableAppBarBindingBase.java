/*
 * Holds eleven public final view references for subclasses to supply: a CoordinatorLayout, an
 * ExpandableAppBarLayout, a Toolbar, title and subtitle TextViews, a confirm Button, a
 * LinearLayout, a ConstraintLayout and three plain Views. The constructor forwards
 * bindingComponent and root to the superclass with 0 and copies each remaining argument into its
 * field, with no other behaviour.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class ExpandableAppBarBindingBase extends vellalor.databinding.ViewDataBinding {

    public final View headerDivider;
    public final LinearLayout bottomBar;
    public final View statusBarView;
    public final Button confirmButton;
    public final TextView titleText;
    public final Toolbar toolbar;
    public final ExpandableAppBarLayout appBarLayout;
    public final TextView subtitleText;
    public final View shadowView;
    public final ConstraintLayout rootLayout;
    public final CoordinatorLayout coordinatorLayout;

    /**
     * headerDivider, shadowView and statusBarView are all plain Views, and titleText and
     * subtitleText are both TextViews. Passing either set in the wrong order still compiles but
     * stores the wrong view.
     */
    public ExpandableAppBarBindingBase(Object bindingComponent, View root, View headerDivider, ConstraintLayout rootLayout, View shadowView, CoordinatorLayout coordinatorLayout, ExpandableAppBarLayout appBarLayout,
            View statusBarView, LinearLayout bottomBar, Button confirmButton, TextView titleText, TextView subtitleText, Toolbar toolbar) {
        super(bindingComponent, root, 0);
        this.headerDivider = headerDivider;
        this.rootLayout = rootLayout;
        this.shadowView = shadowView;
        this.coordinatorLayout = coordinatorLayout;
        this.appBarLayout = appBarLayout;
        this.statusBarView = statusBarView;
        this.bottomBar = bottomBar;
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
    }

}

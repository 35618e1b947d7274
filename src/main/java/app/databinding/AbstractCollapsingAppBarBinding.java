/*
 * Holds the coordinator layout, collapsing toolbar and expandable app bar of one layout as final
 * fields, each set once by the constructor.
 */
package app.databinding;

import android.view.View;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class AbstractCollapsingAppBarBinding extends ViewDataBinding {

    public final CoordinatorLayout content;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final ExpandableAppBarLayout appBar;

    /**
     * Takes the root view first and the binding component last, the reverse of
     * AbstractColorChipsBinding and its siblings, so subclasses must pass arguments in this order.
     */
    public AbstractCollapsingAppBarBinding(View root, CoordinatorLayout content, CollapsingToolbarLayout collapsingToolbar, ExpandableAppBarLayout appBar, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.collapsingToolbar = collapsingToolbar;
        this.appBar = appBar;
        this.content = content;
    }
}

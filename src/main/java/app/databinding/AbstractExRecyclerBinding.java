/*
 * Holds the empty-state text, the root layout and the ExRecyclerView of a list screen, each set
 * once by a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class AbstractExRecyclerBinding extends ViewDataBinding {

    public final TextView emptyText;
    public final ConstraintLayout rootLayout;
    public final ExRecyclerView recyclerView;

    /**
     * The binding component comes last here but is passed first to super, so callers must not
     * assume the (component, view, ...) order the other bases use.
     */
    public AbstractExRecyclerBinding(View view, TextView textView, ConstraintLayout constraintLayout, ExRecyclerView exRecyclerView, Object bindingComponent) {
        super(bindingComponent, view, 0);
        this.emptyText = textView;
        this.rootLayout = constraintLayout;
        this.recyclerView = exRecyclerView;
    }
}

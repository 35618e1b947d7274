/*
 * Declares an abstract binding that keeps a title TextView, a ConstraintLayout and an
 * ExRecyclerView, each set once by its constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class ListPanelBinding extends ViewDataBinding {

    public final ExRecyclerView recyclerView;

    public final TextView titleText;

    public final ConstraintLayout rootLayout;

    /**
     * Takes bindingComponent last, unlike the other bindings here, and moves it to the front for
     * the ViewDataBinding constructor.
     */
    public ListPanelBinding(View root, TextView titleText, ConstraintLayout rootLayout, ExRecyclerView recyclerView, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.rootLayout = rootLayout;
    }
}

/*
 * Holds a TextView, an ExRecyclerView and a ConstraintLayout as public final fields, each set once
 * by the constructor. The constructor takes bindingComponent last but passes it first to the
 * superclass, along with the root and 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class RecyclerBindingBase extends vellalor.databinding.ViewDataBinding {

    public final TextView emptyTextView;
    public final com.talriren.pen.ui.common.recyclerview.ExRecyclerView listView;
    public final ConstraintLayout containerLayout;

    public RecyclerBindingBase(View root,TextView emptyTextView,
            ConstraintLayout containerLayout,
            ExRecyclerView listView, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.listView = listView;
        this.emptyTextView = emptyTextView;
        this.containerLayout = containerLayout;
    }
}

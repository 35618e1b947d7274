/*
 * Abstract holder for a title text, a ConstraintLayout and an ExRecyclerView, each stored once by
 * the constructor. Unlike the other holders here, it takes the root view first and the object
 * argument last, then passes them to the base in the usual order: object, view, 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class ConstraintRecyclerBinding extends ViewDataBinding {
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final ExRecyclerView recyclerView;

    public ConstraintRecyclerBinding(View view,
                                        TextView titleText,
                                        ConstraintLayout rootLayout,
                                        ExRecyclerView recyclerView,
                                        Object obj) {
        super(obj, view, 0);
        this.titleText = titleText;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }
}

/*
 * Holds a title TextView and an ExRecyclerView list as final fields, each set once by the
 * constructor after the binding component and root go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

public abstract class ExRecyclerBaseBinding extends vellalor.databinding.ViewDataBinding  {


    // views
    public final TextView title;
    public final ExRecyclerView list;

    public ExRecyclerBaseBinding(Object _bindingComponent, View _root
                , TextView title
                , ExRecyclerView list
        ) {
            super(_bindingComponent, _root, 0);
        this.title = title;
        this.list = list;
    }

}

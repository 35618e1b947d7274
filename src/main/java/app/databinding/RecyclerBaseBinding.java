/*
 * Holds one ExRecyclerView as a final field, assigned after the ViewDataBinding constructor
 * returns.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import vellalor.databinding.ViewDataBinding;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    public final ExRecyclerView recyclerView;

    public RecyclerBaseBinding(Object _bindingComponent, View _root, ExRecyclerView recyclerView) {
        super(_bindingComponent, _root, 0);
        this.recyclerView = recyclerView;
    }
}

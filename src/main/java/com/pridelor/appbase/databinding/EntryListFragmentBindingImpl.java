/*
 * Binds the entry grid. Setting vm or adapter sets the one dirty bit and schedules a pass. Each
 * pass applies the GridEntryViewModel's column count to the RecyclerView's layout manager, puts
 * the adapter on the list, and submits the view model's entries to the adapter when it is a
 * ListAdapter. The columns and entries LiveData are registered as local fields 1 and 0, so a
 * change to either reruns the whole pass through onFieldChange. A vm of another type behaves like
 * null: registrations are dropped and nothing is submitted.
 */
package com.pridelor.appbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.appbase.BR;
import com.pridelor.appbase.R;

/**
 * The grid of entries: the adapter variable on the grid, the view model's entries in the
 * adapter.
 */
public class EntryListFragmentBindingImpl extends EntryListFragmentBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.rv_entries, 1);
    }

    private long dirtyFlags = -1;

    public EntryListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the grid, found through rv_entries, at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private EntryListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved for the two LiveData registrations made in
        // executeBindings.
        super(bindingComponent, root, 2,
                (androidx.recyclerview.widget.RecyclerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((androidx.lifecycle.ViewModel) variable);
            return true;
        }
        if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(androidx.lifecycle.ViewModel vm) {
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void setAdapter(androidx.recyclerview.widget.RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the view model's entries, field 1 its columns.
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The grid shows the adapter in the view model's columns, and the adapter its entries.
        com.pridelor.appbase.ui.list.GridEntryViewModel model = vm instanceof com.pridelor.appbase.ui.list.GridEntryViewModel
                ? (com.pridelor.appbase.ui.list.GridEntryViewModel) vm : null;
        // An existing GridLayoutManager keeps its state and only changes its span count. For
        // example, columns 3 with a LinearLayoutManager installed replaces that manager with a new
        // three-column grid.
        if (model != null && model.columns.getValue() != null && recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager) {
            ((androidx.recyclerview.widget.GridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(model.columns.getValue());
        } else if (model != null && model.columns.getValue() != null) {
            // GridLayoutManager rejects a span count below one, so columns must hold at least 1.
            recyclerView.setLayoutManager(new androidx.recyclerview.widget.GridLayoutManager(recyclerView.getContext(), model.columns.getValue()));
        }
        // Observing columns and entries needs a lifecycle owner set on this binding; without one,
        // later values are not picked up.
        updateLiveDataRegistration(1, model == null ? null : model.columns);
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        updateLiveDataRegistration(0, model == null ? null : model.entries);
        // Submitted whenever a view model is present, even if the entries value is null.
        if (model != null && adapter instanceof androidx.recyclerview.widget.ListAdapter) {
            ((androidx.recyclerview.widget.ListAdapter<com.pridelor.appbase.bean.BaseEntryBean, ?>) adapter).submitList(model.entries.getValue());
        }
    }
}

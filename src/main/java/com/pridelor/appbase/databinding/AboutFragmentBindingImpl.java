/*
 * Binds the about layout. Each setter stores its variable, sets the single dirty bit and asks for
 * a rebind. executeBindings then puts the adapter on the RecyclerView and, when the adapter is a
 * ListAdapter, submits the AboutViewModel's entryList value to it. The entry LiveData is
 * registered as local field 0, so its changes come back through onFieldChange and cause another
 * pass. One dirty bit covers everything, so every pass rebinds all of it.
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
 * The about page's list: the adapter variable on the list, and the view model's entries in the
 * adapter.
 */
public class AboutFragmentBindingImpl extends AboutFragmentBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Maps the list view's id to slot 1 of the bindings array; slot 0 is the root.
        viewsWithIds.put(R.id.rv_about_entries, 1);
    }

    /**
     * Starts with all bits set, so the binding reports pending work until the first
     * executeBindings.
     */
    private long dirtyFlags = -1;

    public AboutFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private AboutFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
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
        if (BR.viewmodel == variableId) {
            setViewmodel((androidx.lifecycle.ViewModel) variable);
            return true;
        }
        if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.RecyclerView.Adapter) variable);
            return true;
        }
        // False tells the caller this layout has no such variable, for example BR.vm (7).
        return false;
    }

    @Override
    public void setViewmodel(androidx.lifecycle.ViewModel viewmodel) {
        this.viewmodel = viewmodel;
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
        // Field 0 is the view model's entry list.
        synchronized (this) {
            dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before binding, so a change that arrives mid-pass sets the bit again and
            // schedules another pass instead of being lost.
            dirtyFlags = 0;
        }
        // The list shows the adapter, and the adapter the view model's entries.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
        // Any other view model type, or null, yields null here; that drops the old LiveData
        // registration and skips submitting.
        androidx.lifecycle.LiveData<java.util.List<String>> entries = viewmodel instanceof com.pridelor.appbase.ui.about.AboutViewModel
                ? ((com.pridelor.appbase.ui.about.AboutViewModel) viewmodel).entryList : null;
        updateLiveDataRegistration(0, entries);
        // The LiveData's current value is submitted as is, null included. LiveData only notifies
        // this binding if a lifecycle owner is set on it.
        if (entries != null && adapter instanceof androidx.recyclerview.widget.ListAdapter) {
            ((androidx.recyclerview.widget.ListAdapter<String, ?>) adapter).submitList(entries.getValue());
        }
    }
}

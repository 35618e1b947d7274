/*
 * Declares the binding for the entry grid layout. It exposes its RecyclerView and holds a view
 * model and an adapter as bindable variables whose setters the subclass implements. Static inflate
 * and bind helpers go through DataBindingUtil with the entry_list_fragment layout id.
 */
package com.pridelor.appbase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.appbase.R;

/**
 * Binding of entry_list_fragment.xml (the grid of entries).
 */
public abstract class EntryListFragmentBinding extends ViewDataBinding {
    /**
     * Slot 1 of the bindings array; the grid's layout manager and adapter are set on it during
     * binding.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    protected androidx.lifecycle.ViewModel vm;
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter adapter;

    protected EntryListFragmentBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public androidx.lifecycle.ViewModel getVm() {
        return vm;
    }

    /**
     * The subclass marks the binding dirty on each set, so the grid is rebound on the next pass.
     */
    public abstract void setVm(androidx.lifecycle.ViewModel vm);

    public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public abstract void setAdapter(androidx.recyclerview.widget.RecyclerView.Adapter adapter);

    @NonNull
    public static EntryListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.entry_list_fragment, root, attachToRoot);
    }

    public static EntryListFragmentBinding bind(@NonNull View view) {
        return (EntryListFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.entry_list_fragment);
    }
}

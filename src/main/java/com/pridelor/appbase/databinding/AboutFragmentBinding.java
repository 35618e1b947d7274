/*
 * Declares the binding for the about layout. It exposes the layout's RecyclerView and holds two
 * bindable variables, a view model and an adapter, whose setters a concrete subclass supplies. The
 * static inflate and bind helpers go through DataBindingUtil with the about_fragment layout id, so
 * callers get this type without naming the subclass.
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
 * Binding of about_fragment.xml (the about page's entries).
 */
public abstract class AboutFragmentBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @Bindable
    protected androidx.lifecycle.ViewModel viewmodel;
    @Bindable
    protected androidx.recyclerview.widget.RecyclerView.Adapter adapter;

    protected AboutFragmentBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public androidx.lifecycle.ViewModel getViewmodel() {
        return viewmodel;
    }

    /**
     * Abstract so the subclass can mark the binding dirty and schedule a rebind when the value
     * changes.
     */
    public abstract void setViewmodel(androidx.lifecycle.ViewModel viewmodel);

    public androidx.recyclerview.widget.RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public abstract void setAdapter(androidx.recyclerview.widget.RecyclerView.Adapter adapter);

    @NonNull
    public static AboutFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.about_fragment, root, attachToRoot);
    }

    /**
     * The cast assumes the view is the root of an about_fragment layout.
     */
    public static AboutFragmentBinding bind(@NonNull View view) {
        return (AboutFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.about_fragment);
    }
}

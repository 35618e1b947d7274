/*
 * Declares the binding for one grid entry layout, exposing its container, icon and title views and
 * a bindable view model variable whose setter the subclass provides. The inflate and bind helpers
 * resolve the base_item_entry layout through DataBindingUtil, so rows can be created as this type.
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
 * Binding of base_item_entry.xml (one grid entry).
 */
public abstract class BaseItemEntryBinding extends ViewDataBinding {
    /**
     * The layout's root view, passed in from slot 0 of the bindings array.
     */
    public final android.view.View container;
    public final android.widget.ImageView icon;
    public final android.widget.TextView title;
    @Bindable
    protected androidx.lifecycle.ViewModel vm;

    protected BaseItemEntryBinding(Object bindingComponent, View root, int localFieldCount, android.view.View container, android.widget.ImageView icon, android.widget.TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.icon = icon;
        this.title = title;
    }

    public androidx.lifecycle.ViewModel getVm() {
        return vm;
    }

    /**
     * The subclass only stores the value; nothing in the layout reads it during binding.
     */
    public abstract void setVm(androidx.lifecycle.ViewModel vm);

    @NonNull
    public static BaseItemEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.base_item_entry, root, attachToRoot);
    }

    public static BaseItemEntryBinding bind(@NonNull View view) {
        return (BaseItemEntryBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.base_item_entry);
    }
}

/*
 * Declares the binding for the home menu item layout, which has no variables or exposed views. The
 * static inflate and bind helpers resolve layout_home_menu_item through DataBindingUtil and return
 * this type.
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
 * Binding of layout_home_menu_item.xml.
 */
public abstract class LayoutHomeMenuItemBinding extends ViewDataBinding {

    protected LayoutHomeMenuItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static LayoutHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a null root and attachToRoot false, the item is inflated detached, and no parent
        // layout params are generated for it.
        return DataBindingUtil.inflate(inflater, R.layout.layout_home_menu_item, root, attachToRoot);
    }

    public static LayoutHomeMenuItemBinding bind(@NonNull View view) {
        return (LayoutHomeMenuItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_home_menu_item);
    }
}

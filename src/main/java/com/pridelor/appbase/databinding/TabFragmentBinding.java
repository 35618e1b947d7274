/*
 * Abstract binding for the tab_fragment layout, which declares no views or variables of its own.
 * inflate and bind both go through DataBindingUtil with that layout id, and the library returns
 * the concrete subclass it maps to it.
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
 * Binding of tab_fragment.xml.
 */
public abstract class TabFragmentBinding extends ViewDataBinding {

    protected TabFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static TabFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.tab_fragment, root, attachToRoot);
    }

    public static TabFragmentBinding bind(@NonNull View view) {
        // Uses the default binding component, so whatever DataBindingUtil holds as its default
        // applies here.
        return (TabFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tab_fragment);
    }
}

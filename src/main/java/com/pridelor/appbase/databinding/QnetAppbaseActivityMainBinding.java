/*
 * Declares the binding for the main page layout, which exposes no views or variables. Its static
 * helpers inflate or bind qnet_appbase_activity_main through DataBindingUtil, so callers hold this
 * type rather than the subclass.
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
 * Binding of qnet_appbase_activity_main.xml (the main page's navigation host).
 */
public abstract class QnetAppbaseActivityMainBinding extends ViewDataBinding {

    protected QnetAppbaseActivityMainBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static QnetAppbaseActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated layout is added to root right away, as with
        // LayoutInflater.
        return DataBindingUtil.inflate(inflater, R.layout.qnet_appbase_activity_main, root, attachToRoot);
    }

    public static QnetAppbaseActivityMainBinding bind(@NonNull View view) {
        // Uses whatever default binding component DataBindingUtil holds.
        return (QnetAppbaseActivityMainBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.qnet_appbase_activity_main);
    }
}

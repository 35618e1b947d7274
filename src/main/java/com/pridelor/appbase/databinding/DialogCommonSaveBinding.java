/*
 * Declares the binding for the common save dialog layout. With no variables or exposed views, it
 * only offers static inflate and bind helpers that look up dialog_common_save through
 * DataBindingUtil.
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
 * Binding of dialog_common_save.xml.
 */
public abstract class DialogCommonSaveBinding extends ViewDataBinding {

    protected DialogCommonSaveBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static DialogCommonSaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_common_save, root, attachToRoot);
    }

    public static DialogCommonSaveBinding bind(@NonNull View view) {
        // The view should be the root inflated from dialog_common_save, because the result is cast
        // to this type.
        return (DialogCommonSaveBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_common_save);
    }
}

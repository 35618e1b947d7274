/*
 * Declares the bindable viewModel and handler of the repeat-bind dialog layout, with inflate and
 * bind factories that resolve R.layout.bind_phone_repeat_bind_dialog through DataBindingUtil. It
 * exposes no view fields, so code that needs the dialog's views has to reach them from the root.
 */
package com.pridelor.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pridelor.login.R;

/**
 * Binding of bind_phone_repeat_bind_dialog.xml.
 */
public abstract class BindPhoneRepeatBindDialogBinding extends ViewDataBinding {
    /**
     * The variables are only stored for the page's code; nothing in the layout reads them.
     */
    @Bindable
    protected androidx.lifecycle.ViewModel viewModel;
    @Bindable
    protected Object handler;

    /**
     * The shown subclass passes 0 because it observes nothing.
     */
    protected BindPhoneRepeatBindDialogBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public androidx.lifecycle.ViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(androidx.lifecycle.ViewModel viewModel);

    public Object getHandler() {
        return handler;
    }

    public abstract void setHandler(Object handler);

    /**
     * With attachToRoot false, the caller adds the returned root view itself.
     */
    @NonNull
    public static BindPhoneRepeatBindDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bind_phone_repeat_bind_dialog, root, attachToRoot);
    }

    /**
     * The cast assumes the view was inflated from bind_phone_repeat_bind_dialog.
     */
    public static BindPhoneRepeatBindDialogBinding bind(@NonNull View view) {
        return (BindPhoneRepeatBindDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bind_phone_repeat_bind_dialog);
    }
}

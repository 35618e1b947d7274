/*
 * Declares the bindable viewModel and handler of the logout account page's layout, with inflate
 * and bind factories for R.layout.logout_account_fragment. It has no view fields. The subclass
 * reads handler when its clickable row is tapped, while viewModel is only stored.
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
 * Binding of logout_account_fragment.xml.
 */
public abstract class LogoutAccountFragmentBinding extends ViewDataBinding {
    /**
     * Only stored; no view in the layout reads it.
     */
    @Bindable
    protected androidx.lifecycle.ViewModel viewModel;
    /**
     * Read at click time by the subclass, which requires a
     * LogoutAccountFragment.LogoutClickHandler.
     */
    @Bindable
    protected Object handler;

    /**
     * The shown subclass passes 0 observed fields.
     */
    protected LogoutAccountFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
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
    public static LogoutAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.logout_account_fragment, root, attachToRoot);
    }

    /**
     * The cast assumes the view was inflated from logout_account_fragment.
     */
    public static LogoutAccountFragmentBinding bind(@NonNull View view) {
        return (LogoutAccountFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.logout_account_fragment);
    }
}

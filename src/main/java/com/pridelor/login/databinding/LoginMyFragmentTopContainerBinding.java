/*
 * Declares the avatar image view and the bindable viewModel and handler of the "mine" page's user
 * header, plus inflate and bind factories for R.layout.login_my_fragment_top_container. The
 * subclass fills ivAvatar from its id map. The variables are only stored, so the page's code sets
 * the avatar image itself through the field.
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
 * Binding of login_my_fragment_top_container.xml (the "mine" page's user header).
 */
public abstract class LoginMyFragmentTopContainerBinding extends ViewDataBinding {
    /**
     * Assigned once from slot 1 of the subclass's mapped bindings.
     */
    public final com.google.android.material.imageview.ShapeableImageView ivAvatar;
    /**
     * Stored for the page's code; no view in this binding reads it.
     */
    @Bindable
    protected androidx.lifecycle.ViewModel viewModel;
    @Bindable
    protected Object handler;

    /**
     * The shown subclass passes 0 observed fields.
     */
    protected LoginMyFragmentTopContainerBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.imageview.ShapeableImageView ivAvatar) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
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
    public static LoginMyFragmentTopContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.login_my_fragment_top_container, root, attachToRoot);
    }

    /**
     * The cast assumes the view was inflated from login_my_fragment_top_container.
     */
    public static LoginMyFragmentTopContainerBinding bind(@NonNull View view) {
        return (LoginMyFragmentTopContainerBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.login_my_fragment_top_container);
    }
}

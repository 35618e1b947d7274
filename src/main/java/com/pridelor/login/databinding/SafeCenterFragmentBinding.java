/*
 * Abstract data binding for the safe_center_fragment layout, holding two bindable variables,
 * viewModel and click, whose setters a generated subclass implements. inflate and bind both hand
 * the work to DataBindingUtil with this layout's id, so the instance they return is the subclass
 * the binding framework creates. bind is for a view that is already inflated and looks its binding
 * up through the default component.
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
 * Binding of safe_center_fragment.xml.
 */
public abstract class SafeCenterFragmentBinding extends ViewDataBinding {
    /**
     * Only held for the page. The implementation's setter stores it without marking anything dirty
     * or updating a view.
     */
    @Bindable
    protected androidx.lifecycle.ViewModel viewModel;
    /**
     * Typed as Object. The implementation acts on a click only when this holds a
     * SafeCenterFragment.LogoutClickHandler.
     */
    @Bindable
    protected Object click;

    protected SafeCenterFragmentBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public androidx.lifecycle.ViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(androidx.lifecycle.ViewModel viewModel);

    public Object getClick() {
        return click;
    }

    public abstract void setClick(Object click);

    @NonNull
    public static SafeCenterFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, root must be non-null so the inflated layout has a parent to
        // join.
        return DataBindingUtil.inflate(inflater, R.layout.safe_center_fragment, root, attachToRoot);
    }

    public static SafeCenterFragmentBinding bind(@NonNull View view) {
        // The cast is needed because the inherited bind returns the base ViewDataBinding type.
        return (SafeCenterFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.safe_center_fragment);
    }
}

/*
 * Declares the typed view fields and the two bindable variables of the phone binding page's
 * layout, plus static inflate and bind factories that resolve R.layout.bind_phone_fragment through
 * DataBindingUtil. A concrete subclass supplies the views from its id map and implements the
 * abstract setters, so callers get an instance from inflate or bind rather than by construction.
 * The subclass reads vm when it rebinds, and it reads proxyClick when a view is clicked.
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
 * Binding of bind_phone_fragment.xml (the phone binding page).
 */
public abstract class BindPhoneFragmentBinding extends ViewDataBinding {
    /**
     * The view fields are final and assigned once in the constructor from the subclass's mapped
     * slots, so they never change for the life of this binding.
     */
    public final android.widget.EditText etPhone;
    public final android.widget.EditText etCode;
    public final android.widget.ImageView ivClearPhone;
    public final android.widget.TextView tvCountdown;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvLoginTitle;
    public final androidx.appcompat.widget.AppCompatImageButton btnAgree;
    public final android.view.View layoutPay;
    /**
     * This is the nested binding of the included toolbar layout rather than a view, so its own
     * bindings run as part of this binding's rebind.
     */
    public final com.pridelor.libbase.databinding.IncludeBaseToolbarBinding toolbarLayout;
    /**
     * Typed as a plain ViewModel: the subclass only reads LiveData from it when it is a
     * BindPhoneViewModel, and any other value leaves the dependent views disabled.
     */
    @Bindable
    protected androidx.lifecycle.ViewModel vm;
    @Bindable
    protected Object proxyClick;

    /**
     * localFieldCount is the number of observed slots the subclass registers; the shown subclass
     * passes 3, one for each LiveData it watches.
     */
    protected BindPhoneFragmentBinding(Object bindingComponent, View root, int localFieldCount, android.widget.EditText etPhone, android.widget.EditText etCode, android.widget.ImageView ivClearPhone, android.widget.TextView tvCountdown, android.widget.TextView tvTitle, android.widget.TextView tvLoginTitle, androidx.appcompat.widget.AppCompatImageButton btnAgree, android.view.View layoutPay, com.pridelor.libbase.databinding.IncludeBaseToolbarBinding toolbarLayout) {
        super(bindingComponent, root, localFieldCount);
        this.etPhone = etPhone;
        this.etCode = etCode;
        this.ivClearPhone = ivClearPhone;
        this.tvCountdown = tvCountdown;
        this.tvTitle = tvTitle;
        this.tvLoginTitle = tvLoginTitle;
        this.btnAgree = btnAgree;
        this.layoutPay = layoutPay;
        this.toolbarLayout = toolbarLayout;
    }

    public androidx.lifecycle.ViewModel getVm() {
        return vm;
    }

    /**
     * Implementations decide whether a new value schedules a rebind.
     */
    public abstract void setVm(androidx.lifecycle.ViewModel vm);

    public Object getProxyClick() {
        return proxyClick;
    }

    public abstract void setProxyClick(Object proxyClick);

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller must add the
     * returned root view itself.
     */
    @NonNull
    public static BindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.bind_phone_fragment, root, attachToRoot);
    }

    /**
     * Use this for a view that was already inflated from bind_phone_fragment; the cast assumes the
     * view belongs to that layout.
     */
    public static BindPhoneFragmentBinding bind(@NonNull View view) {
        return (BindPhoneFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.bind_phone_fragment);
    }
}

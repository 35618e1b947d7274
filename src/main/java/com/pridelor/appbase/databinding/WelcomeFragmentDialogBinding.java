/*
 * Abstract binding for the welcome dialog layout. It exposes the ViewPager2 found by id as pager,
 * and a bindable vm of type AppBaseViewModel that the concrete subclass stores in setVm. inflate
 * and bind resolve through DataBindingUtil with the welcome_fragment_dialog layout id.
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
 * Binding of welcome_fragment_dialog.xml (the welcome pager).
 */
public abstract class WelcomeFragmentDialogBinding extends ViewDataBinding {
    public final androidx.viewpager2.widget.ViewPager2 pager;
    /**
     * Null until setVm is called; getVm returns the stored reference.
     */
    @Bindable
    protected com.pridelor.appbase.AppBaseViewModel vm;

    /**
     * pager comes from binding slot 1 of the concrete subclass.
     */
    protected WelcomeFragmentDialogBinding(Object bindingComponent, View root, int localFieldCount, androidx.viewpager2.widget.ViewPager2 pager) {
        super(bindingComponent, root, localFieldCount);
        this.pager = pager;
    }

    public com.pridelor.appbase.AppBaseViewModel getVm() {
        return vm;
    }

    public abstract void setVm(com.pridelor.appbase.AppBaseViewModel vm);

    @NonNull
    public static WelcomeFragmentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.welcome_fragment_dialog, root, attachToRoot);
    }

    public static WelcomeFragmentDialogBinding bind(@NonNull View view) {
        return (WelcomeFragmentDialogBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.welcome_fragment_dialog);
    }
}

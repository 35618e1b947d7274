/*
 * Declares the binding for one about entry row. It exposes the row's root plus its title,
 * right-hand text and arrow views, with no bindable variables, so all content is set through these
 * fields. The inflate and bind helpers look up item_about through DataBindingUtil.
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
 * Binding of item_about.xml (one about entry).
 */
public abstract class ItemAboutBinding extends ViewDataBinding {
    /**
     * Root view of the row, taken from slot 0 of the bindings array.
     */
    public final android.view.View itemRoot;
    public final android.widget.TextView tvTitle;
    /**
     * Comes from slot 3, mapped from tv_right.
     */
    public final android.widget.TextView tvRight;
    /**
     * Slot 4, mapped from iv_arrow.
     */
    public final android.widget.ImageView ivArrow;

    protected ItemAboutBinding(Object bindingComponent, View root, int localFieldCount, android.view.View itemRoot, android.widget.TextView tvTitle, android.widget.TextView tvRight, android.widget.ImageView ivArrow) {
        super(bindingComponent, root, localFieldCount);
        this.itemRoot = itemRoot;
        this.tvTitle = tvTitle;
        this.tvRight = tvRight;
        this.ivArrow = ivArrow;
    }

    @NonNull
    public static ItemAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.item_about, root, attachToRoot);
    }

    public static ItemAboutBinding bind(@NonNull View view) {
        return (ItemAboutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_about);
    }
}

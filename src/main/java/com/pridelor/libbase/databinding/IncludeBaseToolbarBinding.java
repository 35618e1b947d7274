package com.pridelor.libbase.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the shared toolbar layout that other modules include.
 */
public abstract class IncludeBaseToolbarBinding extends ViewDataBinding {
    public final Toolbar toolbar;

    protected IncludeBaseToolbarBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }
}

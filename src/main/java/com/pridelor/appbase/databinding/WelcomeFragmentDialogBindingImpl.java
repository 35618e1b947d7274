/*
 * Concrete binding for the welcome dialog. The pager id is mapped to slot 1, and the constructor
 * passes that view up, tags the root and marks itself dirty. setVariable routes the vm id to
 * setVm. No expression reads vm, so executeBindings only clears the dirty flag.
 */
package com.pridelor.appbase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.appbase.BR;
import com.pridelor.appbase.R;

/**
 * The views of welcome_fragment_dialog.xml by id; the variables are held for the page's code.
 */
public class WelcomeFragmentDialogBindingImpl extends WelcomeFragmentDialogBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.pager, 1);
    }

    private long dirtyFlags = -1;

    public WelcomeFragmentDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root, and 1 is the pager from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private WelcomeFragmentDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (androidx.viewpager2.widget.ViewPager2) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // invalidateAll sets the flag to 1 and requests a rebind, so executeBindings runs once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((com.pridelor.appbase.AppBaseViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(com.pridelor.appbase.AppBaseViewModel vm) {
        // Stores the model only; there is no notifyPropertyChanged and no dirty bit, so observers
        // of vm are not told.
        this.vm = vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

/*
 * Concrete tab_fragment binding with no bound views and no variables. The constructor maps only
 * the root slot, tags the root and marks itself dirty. Each later rebind just clears that flag,
 * because the layout has no expressions to evaluate.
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
 * The views of tab_fragment.xml by id; the variables are held for the page's code.
 */
public class TabFragmentBindingImpl extends TabFragmentBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending until executeBindings
     * first runs.
     */
    private long dirtyFlags = -1;

    public TabFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is requested, and slot 0 is the root, since viewsWithIds holds no child ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, viewsWithIds));
    }

    private TabFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        // The layout declares no variables, so every id is refused with false.
        return false;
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

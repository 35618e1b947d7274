/*
 * Binds one grid entry. The constructor maps the root, icon and title views into a four-slot array
 * and hands them to the superclass. setVm only stores the view model without marking the binding
 * dirty, and executeBindings only clears the flag, so the icon and title show whatever code sets
 * on them directly.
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
 * The views of base_item_entry.xml by id; the variables are held for the page's code.
 */
public class BaseItemEntryBindingImpl extends BaseItemEntryBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Icon goes to slot 2 and title to slot 3; the constructor reads only slots 0, 2 and 3 of
        // the four.
        viewsWithIds.put(R.id.icon, 2);
        viewsWithIds.put(R.id.title, 3);
    }

    private long dirtyFlags = -1;

    public BaseItemEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }

    private BaseItemEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.view.View) bindings[0],
                (android.widget.ImageView) bindings[2],
                (android.widget.TextView) bindings[3]);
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
        if (BR.vm == variableId) {
            // BR.vm (7) is the only id this layout accepts; any other id returns false.
            setVm((androidx.lifecycle.ViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(androidx.lifecycle.ViewModel vm) {
        // There is no dirty bit or rebind request here, since no binding step reads vm.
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

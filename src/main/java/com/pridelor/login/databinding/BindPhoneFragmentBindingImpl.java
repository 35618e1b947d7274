package com.pridelor.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.login.BR;
import com.pridelor.login.R;

/**
 * The views of bind_phone_fragment.xml by id and its toolbar; the variables are held for the
 * page's code.
 */
public class BindPhoneFragmentBindingImpl extends BindPhoneFragmentBinding {
    private static final IncludedLayouts includedLayouts = new IncludedLayouts(10);
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        includedLayouts.setIncludes(0, new String[] {"include_base_toolbar"}, new int[] {9},
                new int[] {com.pridelor.libbase.R.layout.include_base_toolbar});
        viewsWithIds.put(R.id.et_phone, 1);
        viewsWithIds.put(R.id.et_code, 2);
        viewsWithIds.put(R.id.iv_clear_phone, 3);
        viewsWithIds.put(R.id.tv_countdown, 4);
        viewsWithIds.put(R.id.tv_title, 5);
        viewsWithIds.put(R.id.tv_login_title, 6);
        viewsWithIds.put(R.id.btn_agree, 7);
        viewsWithIds.put(R.id.layout_pay, 8);
    }

    private long dirtyFlags = -1;

    public BindPhoneFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    private BindPhoneFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.widget.EditText) bindings[1],
                (android.widget.EditText) bindings[2],
                (android.widget.ImageView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.TextView) bindings[6],
                (androidx.appcompat.widget.AppCompatImageButton) bindings[7],
                (android.view.View) bindings[8],
                (com.pridelor.libbase.databinding.IncludeBaseToolbarBinding) bindings[9]);
        ((View) bindings[0]).setTag(null);
        setContainedBinding(this.toolbarLayout);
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
            setVm((androidx.lifecycle.ViewModel) variable);
            return true;
        }
        if (BR.proxyClick == variableId) {
            setProxyClick((Object) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(androidx.lifecycle.ViewModel vm) {
        this.vm = vm;
    }

    @Override
    public void setProxyClick(Object proxyClick) {
        this.proxyClick = proxyClick;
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
        executeBindingsOn(toolbarLayout);
    }
}

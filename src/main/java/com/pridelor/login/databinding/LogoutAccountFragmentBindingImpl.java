/*
 * Binds the logout page layout, where the root is slot 0 and a tagged view in slot 1 gets a
 * ClickDispatcher with id 1 that leads to handleClick. handleClick forwards the click to the
 * handler only when it is a LogoutAccountFragment.LogoutClickHandler. The viewModel is stored but
 * never applied to views, and executeBindings only clears the dirty flag.
 */
package com.pridelor.login.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.pridelor.login.BR;
import com.pridelor.login.R;

/**
 * The views of logout_account_fragment.xml by id; the variables are held for the page's code.
 */
public class LogoutAccountFragmentBindingImpl extends LogoutAccountFragmentBinding implements com.pridelor.login.generated.callback.ClickDispatcher.ClickListener {
    /**
     * The map is empty because the clickable view is found through its binding tag and not through
     * an id.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
    }

    private long dirtyFlags = -1;

    public LogoutAccountFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The two slots are the root and the tagged clickable row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewsWithIds));
    }

    private LogoutAccountFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, since nothing is registered for changes.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // The tagged row (binding_1) calls the page's handler.onLogoutClick.
        ((View) bindings[1]).setTag(null);
        ((View) bindings[1]).setOnClickListener(new com.pridelor.login.generated.callback.ClickDispatcher(this, 1));
        // This lets a later bind or getBinding call on the root find this instance.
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
        if (BR.viewModel == variableId) {
            setViewModel((androidx.lifecycle.ViewModel) variable);
            return true;
        }
        if (BR.handler == variableId) {
            setHandler((Object) variable);
            return true;
        }
        return false;
    }

    /**
     * No rebind is requested, because no view reads viewModel.
     */
    @Override
    public void setViewModel(androidx.lifecycle.ViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The handler is read at click time, so setting it after inflation still works without a
     * rebind.
     */
    @Override
    public void setHandler(Object handler) {
        this.handler = handler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With nothing observed, no change marks the binding dirty.
        return false;
    }

    /**
     * eventId is not checked, because slot 1 is the only view given a dispatcher.
     */
    @Override
    public final void handleClick(int eventId, View view) {
        // A null handler, or one of another type, makes the click do nothing.
        if (handler instanceof com.pridelor.login.ui.logoutaccount.LogoutAccountFragment.LogoutClickHandler) {
            ((com.pridelor.login.ui.logoutaccount.LogoutAccountFragment.LogoutClickHandler) handler).onLogoutClick();
        }
    }

    /**
     * No expressions are bound, so a pass only resets the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}

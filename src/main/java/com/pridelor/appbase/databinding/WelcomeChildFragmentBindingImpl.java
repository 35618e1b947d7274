/*
 * Concrete binding for a welcome page. A static table maps six view ids to binding slots, and the
 * constructor hands the mapped views to the parent and marks itself dirty. setVariable routes the
 * vm id to setVm. executeBindings only clears the dirty flag, so storing a view model changes no
 * view by itself.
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
 * The views of welcome_child_fragment.xml by id; the variables are held for the page's code.
 */
public class WelcomeChildFragmentBindingImpl extends WelcomeChildFragmentBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Each id's number is its index in the bindings array; index 0 is the root, which is why
        // mapBindings is asked for seven slots.
        viewsWithIds.put(R.id.background, 1);
        viewsWithIds.put(R.id.icon, 2);
        viewsWithIds.put(R.id.video_view, 3);
        viewsWithIds.put(R.id.right_top_text, 4);
        viewsWithIds.put(R.id.left_top_icon, 5);
        viewsWithIds.put(R.id.bottom_button, 6);
    }

    /**
     * -1 sets every bit, so hasPendingBindings reports true until the first executeBindings.
     */
    private long dirtyFlags = -1;

    public WelcomeChildFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewsWithIds));
    }

    private WelcomeChildFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (android.view.View) bindings[1],
                (android.widget.ImageView) bindings[2],
                (android.widget.VideoView) bindings[3],
                (android.widget.TextView) bindings[4],
                (android.widget.ImageView) bindings[5],
                (android.widget.TextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Tags the root so that DataBindingUtil.getBinding on it returns this instance, which
        // BaseFragment.bind relies on to reuse it.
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
        // Only BR.vm is accepted, and the cast throws ClassCastException if another type is
        // passed. Any other id returns false.
        if (BR.vm == variableId) {
            setVm((com.pridelor.appbase.ui.welcome.WelcomeChildViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(com.pridelor.appbase.ui.welcome.WelcomeChildViewModel vm) {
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

package vellalor.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * androidx's ViewDataBinding under the short member names the bindings use: h maps the views,
 * a executes the bindings, e tells whether any are pending, f invalidates them all, i asks for a
 * rebind (through the binding that contains this one, if any) and c runs the pending bindings now.
 * The field c is the root view, which some callers read as root.
 */
public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {

    /** The binding whose layout includes this one; null for a top-level binding. */
    public ViewDataBinding i;

    /** The root view of the binding's layout. */
    public final View c;

    public final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        this.c = root;
        this.root = root;
    }

    public static Object[] h(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    public void a() {
    }

    public boolean e() {
        return false;
    }

    public void f() {
    }

    public void i() {
        if (i != null) {
            i.i();
        } else {
            requestRebind();
        }
    }

    public void c() {
        executePendingBindings();
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        a();
    }

    @Override
    public boolean hasPendingBindings() {
        return e();
    }

    @Override
    public void invalidateAll() {
        f();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    /** The layouts a binding includes, given per parent binding index. */
    public static class IncludedLayouts extends androidx.databinding.ViewDataBinding.IncludedLayouts {
        public IncludedLayouts(int bindingCount) {
            super(bindingCount);
        }

        public void setIncludes(int index, int[] indexes, String[] layouts, int[] layoutIds) {
            setIncludes(index, layouts, indexes, layoutIds);
        }
    }
}

/*
 * Binds a coordinator layout holding an expandable app bar, a collapsing toolbar, a toolbar and a
 * fragment container. The constructor passes the coordinator (slot 0), the collapsing toolbar
 * (slot 2) and the app bar (slot 1) to AbstractCollapsingAppBarBinding with null last, then stores
 * itself on the view and sets the dirty flag. executeBindings resets the flag to 0, and
 * hasPendingBindings tests for nonzero, both under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;

public final class ExpandableAppBarBinding extends AbstractCollapsingAppBarBinding {
    /**
     * The toolbar id comes from com.pridelor.data.R and the others from the imported R, yet all
     * share one map keyed by integer id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.expandable_app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.pridelor.data.R.id.toolbar, 3);
        sViewsWithIds.put(R.id.fragment, 4);
    }

    public ExpandableAppBarBinding(View view) {
        this(view, ViewDataBinding.h(view, 5, null, sViewsWithIds));
    }

    private ExpandableAppBarBinding(View view, Object[] bindings) {
        super(view, (CoordinatorLayout) bindings[0], (CollapsingToolbarLayout) bindings[2], (ExpandableAppBarLayout) bindings[1], (Object) null);
        // Every mapped view is cast, including those the base class does not keep
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
        ExpandableAppBarLayout expandableAppBarLayout = (ExpandableAppBarLayout) bindings[1];
        FrameLayout fragment = (FrameLayout) bindings[4];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        Toolbar toolbar = (Toolbar) bindings[3];
        // content is a base-class field, and only its plain tag is cleared here.
        this.content.setTag((Object) null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}

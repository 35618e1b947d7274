/*
 * Binds one app-list row. The constructor takes slots 0 to 4 from ViewDataBinding.h as typed views
 * for AppsItemBindingBase, stores this binding on the view and marks it dirty. invalidateAll sets
 * the dirty flag to 1, executeBindings sets it to 0 and hasPendingBindings reports it. All three
 * touch the flag under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.LoadingImageLayout;

import vellalor.databinding.ViewDataBinding;

public final class AppsItemBinding extends AppsItemBindingBase {
    /**
     * Maps each view id to its slot in the array the constructor reads. Slot 0 is not listed
     * because it holds the root, so four ids need 5 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.apps_item, 1);
        sViewsWithIds.put(R.id.app_icon, 2);
        sViewsWithIds.put(R.id.apps_name, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    public AppsItemBinding(View view) {
        this(view, ViewDataBinding.h(view, 5, null, sViewsWithIds));
    }

    private AppsItemBinding(View view, Object[] bindings) {
        super((Object) null, view, (LoadingImageLayout) bindings[2], (LinearLayout) bindings[1], (LinearLayout) bindings[0], (TextView) bindings[3], (FrameLayout) bindings[4]);
        this.appsItemRoot.setTag((Object) null);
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

/*
 * Binds the settings screen on top of SettingsAppBarBindingBase. The constructor reads a five-slot
 * array and gives the base the fragment container (slot 4), coordinator (slot 0), collapsing
 * toolbar (slot 2) and expandable app bar (slot 1). It casts the toolbar at slot 3 without keeping
 * it. It then clears the coordinator's plain tag, stores itself under the dataBinding key and
 * marks itself dirty. executeBindings resets the flag to 0 and hasPendingBindings tests it, both
 * under this object's lock.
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

public final class SettingsBinding extends SettingsAppBarBindingBase {
    /**
     * The toolbar key comes from com.pridelor.data.R and the others from the imported R. For
     * example, R.id.settings_fragment maps to slot 4, the FrameLayout the base keeps as fragment.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 and becomes 1 when the constructor calls invalidateAll; only 0 means nothing is
     * pending.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.expandable_app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.pridelor.data.R.id.toolbar, 3);
        sViewsWithIds.put(R.id.settings_fragment, 4);
    }

    public SettingsBinding(View view) {
        this(view, ViewDataBinding.h(view, 5, null, sViewsWithIds));
    }

    private SettingsBinding(View view, Object[] bindings) {
        super(view, (FrameLayout) bindings[4], (CoordinatorLayout) bindings[0], (CollapsingToolbarLayout) bindings[2], (ExpandableAppBarLayout) bindings[1], (Object) null);
        // Every mapped view is cast, including those the base class does not keep
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) bindings[2];
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        ExpandableAppBarLayout expandableAppBarLayout = (ExpandableAppBarLayout) bindings[1];
        FrameLayout settingsFragment = (FrameLayout) bindings[4];
        Toolbar toolbar = (Toolbar) bindings[3];
        this.coordinator.setTag((Object) null);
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

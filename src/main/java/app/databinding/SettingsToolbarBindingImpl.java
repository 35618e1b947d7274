/*
 * Concrete SettingsFragmentBinding over five slots: the CoordinatorLayout in slot 0 and four
 * id-mapped views. The private constructor passes slots 4, 0, 2 and 1 on by type. State is one
 * mDirtyFlags long, -1 during construction and 1 after f(), cleared by a() and tested by e().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;

public final class SettingsToolbarBindingImpl extends SettingsFragmentBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 4 follow the id order; 5 in the h call covers them plus slot 0.
        sparseIntArray.put(R.id.expandable_app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        // The toolbar id comes from com.pridelor.data.R; the others use com.privivik.pen.R.
        sViewsWithIds.put(com.pridelor.data.R.id.toolbar, 3);
        sViewsWithIds.put(R.id.settings_fragment, 4);
    }

    public SettingsToolbarBindingImpl(View view) {
        this(view, ViewDataBinding.h(view, 5, null, sViewsWithIds));
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        i();
    }

    private SettingsToolbarBindingImpl(View view, Object[] objArr) {
        // Argument order: settings_fragment (4), coordinator (0), collapsing_toolbar (2), app bar
        // (1), then null for obj.
        super(view, (FrameLayout) objArr[4], (CoordinatorLayout) objArr[0], (CollapsingToolbarLayout) objArr[2], (ExpandableAppBarLayout) objArr[1], null);
        this.mDirtyFlags = -1L;
        // coordinator receives slot 0; its tag is cleared before the root view is tagged.
        this.coordinator.setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }
}

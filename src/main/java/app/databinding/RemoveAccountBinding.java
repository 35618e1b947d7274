package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class RemoveAccountBinding extends ViewGroupBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The ids map to slots 1 to 4, and slot 0, the top-level CoordinatorLayout, is not listed.
        // The toolbar id comes from com.pridelor.data.R, and the rest from com.privivik.pen.R.
        sViewsWithIds.put(R.id.expandable_app_bar_layout, 1);
        sViewsWithIds.put(R.id.collapsing_toolbar, 2);
        sViewsWithIds.put(com.pridelor.data.R.id.toolbar, 3);
        sViewsWithIds.put(R.id.remove_account_fragment, 4);
    }

    public long dirtyFlags = -1L;

    public RemoveAccountBinding(View root) {
        // There are 5 slots: slot 0 plus the four mapped ids.
        this(root, vellalor.databinding.ViewDataBinding.h(root, 5, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private RemoveAccountBinding(View root, Object[] views) {
        // Only the collapsing toolbar in slot 2 goes to the base binding. Slots 1, 3 and 4 are
        // only cast below.
        super(
                null,
                root,
                (CollapsingToolbarLayout) views[2]);
        // Type checks only; these views are not kept.
        ExpandableAppBarLayout appBarLayout = (ExpandableAppBarLayout) views[1];
        FrameLayout removeAccountFragment = (FrameLayout) views[4];
        Toolbar toolbar = (Toolbar) views[3];

        ((CoordinatorLayout) views[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        i();
    }

    @Override
    public final void a() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}

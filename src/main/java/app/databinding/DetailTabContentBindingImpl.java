/*
 * Binds the detail tab content layout to DetailTabContentBaseBinding from four slots returned by
 * h. Slot 3 goes to the base as a plain View and slot 1 as a FrameLayout, while slot 2 is only
 * cast. After clearing slot 0's tag and storing itself on root, it calls f, which sets the dirty
 * flags to 1 before calling i.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.pen.R;

public final class DetailTabContentBindingImpl extends DetailTabContentBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.detail_tab_container_layout, 1);
        sViewsWithIds.put(R.id.detail_tab_container, 2);
        sViewsWithIds.put(R.id.bottom_empty_view, 3);
    }

    public long dirtyFlags = -1L;

    public DetailTabContentBindingImpl(View root) {
        // 4 is the slot count: slot 0 plus the three ids in sViewsWithIds.
        this(root, vellalor.databinding.ViewDataBinding.h(root, 4, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private DetailTabContentBindingImpl(View root, Object[] views) {
        super(null, root, (View) views[3], (FrameLayout) views[1]);
        // Type check only; this view is not kept.
        FrameLayout detailTabContainer = (FrameLayout) views[2];

        ((FrameLayout) views[0]).setTag(null);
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

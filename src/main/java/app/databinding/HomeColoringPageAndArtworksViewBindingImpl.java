/*
 * Binds a home card layout to ExRecyclerBaseBinding from three slots returned by h. The title
 * TextView at slot 1 and the ExRecyclerView at slot 2 go to the base, while slot 0, cast as a
 * ConstraintLayout, only has its tag cleared. The binding then stores itself on root under the
 * dataBinding key and calls f, which sets the dirty flags to 1 before i runs. a clears the flags
 * and e reports whether any bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HomeColoringPageAndArtworksViewBindingImpl extends ExRecyclerBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_card_title, 1);
        sViewsWithIds.put(R.id.home_coloring_artwork_list, 2);
    }

    public long dirtyFlags = -1L;

    public HomeColoringPageAndArtworksViewBindingImpl(View root) {
        this(root, vellalor.databinding.ViewDataBinding.h(root, 3, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private HomeColoringPageAndArtworksViewBindingImpl(View root, Object[] views) {
        super(null, root, (TextView) views[1], (ExRecyclerView) views[2]);
        ((ConstraintLayout) views[0]).setTag(null);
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

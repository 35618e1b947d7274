/*
 * Maps a search app bar layout into six entries: viewIds numbers five view ids from 1 to 5, and
 * entry 0 is a CoordinatorLayout. The constructor hands five views to SearchAppBarBaseBinding and
 * clears the coordinator's plain tag. It then stores this binding on the root under the
 * dataBinding key and calls f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import vellalor.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;

public final class SearchAppBarBinding extends SearchAppBarBaseBinding {

    public static final SparseIntArray viewIds;

    /**
     * The initializer sets this after the super constructor returns and before the constructor
     * body below runs. f() at the end of that body then replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.expandable_app_bar_layout, 1);
        viewIds.put(R.id.collapsing_toolbar, 2);
        // This toolbar id comes from com.pridelor.data.R, not com.privivik.pen.R like the others.
        viewIds.put(com.pridelor.data.R.id.toolbar, 3);
        viewIds.put(R.id.search_view, 4);
        viewIds.put(R.id.search_main, 5);
    }

    public SearchAppBarBinding(View root) {
        this(root, ViewDataBinding.h(root, 6, null, viewIds));
    }

    private SearchAppBarBinding(View root, Object[] bindings) {
        super(null, root, (CollapsingToolbarLayout) bindings[2], (ExpandableAppBarLayout) bindings[1], (CoordinatorLayout) bindings[0], (FrameLayout) bindings[5], (SearchView) bindings[4]);
        this.coordinatorLayout.setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        // i() is called after the lock is released, so the monitor guards only the flag write.
        i();
    }
}

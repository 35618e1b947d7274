/*
 * Concrete ListPanelBinding for a home card with a title row, title text, an all button and a
 * list. Five slots are filled: root slot 0 plus four id-mapped views, and slots 1, 2 and 4 go to
 * the parent constructor with the root view. State is one long: -1 during construction, 1 after
 * f(), 0 after a().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public final class HomeArtworkBindingImpl extends ListPanelBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slots 1 to 4 follow the id order. The 5 in the h call covers these four plus root slot
        // 0.
        sparseIntArray.put(R.id.home_card_title_layout, 1);
        sViewsWithIds.put(R.id.home_card_title, 2);
        sViewsWithIds.put(R.id.home_card_all_button, 3);
        sViewsWithIds.put(R.id.home_artwork_list, 4);
    }

    public HomeArtworkBindingImpl(View view) {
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

    private HomeArtworkBindingImpl(View view, Object[] objArr) {
        // The root view comes first, then title text (2), title layout (1) and list (4), with null
        // as the last argument.
        super(view, (TextView) objArr[2], (ConstraintLayout) objArr[1], (ExRecyclerView) objArr[4], null);
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) objArr[0]).setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }
}

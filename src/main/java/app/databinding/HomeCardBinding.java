/*
 * Binds a home card, a ConstraintLayout root with a title row, title text, an all button and a
 * live drawing list. The constructor passes the title text (slot 2), title row (slot 1) and list
 * (slot 4) to HomeCardBindingBase in its parameter order. It casts the button at slot 3 without
 * keeping it, then stores itself on the view and marks itself dirty. executeBindings and
 * hasPendingBindings clear and read that flag under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.home.LiveDrawingPlayerRecyclerView;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public final class HomeCardBinding extends HomeCardBindingBase {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.home_card_title_layout, 1);
        sViewsWithIds.put(R.id.home_card_title, 2);
        sViewsWithIds.put(R.id.home_card_all_button, 3);
        sViewsWithIds.put(R.id.home_live_drawing_list, 4);
    }

    public HomeCardBinding(View view) {
        // Five slots: the root at 0 and the four mapped ids at 1 to 4.
        this(view, ViewDataBinding.h(view, 5, null, sViewsWithIds));
    }

    private HomeCardBinding(View view, Object[] bindings) {
        super((Object) null, view, (TextView) bindings[2], (ConstraintLayout) bindings[1], (LiveDrawingPlayerRecyclerView) bindings[4]);
        // Cast checked although the base class does not keep this view
        ImageView homeCardAllButton = (ImageView) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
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

/*
 * Binds the live drawing card. Slot 1 is the card view, slot 2 the rounded thumbnail and slot 3
 * the time text, passed to CardImageBaseBinding in that order. Slot 0 is the outer
 * ConstraintLayout, whose tag is cleared. After tagging the root with itself, the constructor
 * calls invalidateAll, so the binding reports pending work until executeBindings sets the flags
 * back to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public final class LiveDrawingCardBinding extends CardImageBaseBinding {

    // Index of each bound view in the array returned by ViewDataBinding.h
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * The -1 set at field initialization is replaced by 1 before the constructor returns.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.home_live_drawing_card_view, 1);
        viewIds.put(R.id.home_live_drawing_thumbnail, 2);
        // Unlike the other two ids, this one is taken from com.pridelor.data.R rather than
        // com.privivik.pen.R.
        viewIds.put(com.pridelor.data.R.id.time, 3);
    }

    public LiveDrawingCardBinding(View root) {
        // 4 is one more than the highest viewIds index, 3.
        this(root, ViewDataBinding.h(root, 4, null, viewIds));
    }

    private LiveDrawingCardBinding(View root, Object[] bindings) {
        super(null, root, (CardView) bindings[1], (RoundedCornerImageLayout) bindings[2], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 1 is enough because hasPendingBindings only tests for non-zero.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

}

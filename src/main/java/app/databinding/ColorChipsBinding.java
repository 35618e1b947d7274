/*
 * Binds the eight-chip color grid. The public constructor hands the root and viewIds to
 * ViewDataBinding.h, and the private one casts the returned slots into the chip fields, tags the
 * root with itself and marks the binding dirty. mDirtyFlags, guarded by the instance lock, is the
 * only binding state; executeBindings just clears it and changes no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipView;

import vellalor.databinding.ViewDataBinding;

public final class ColorChipsBinding extends AbstractColorChipsBinding {

    // Index of each bound view in the array returned by ViewDataBinding.h
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Starts at -1, but the constructor ends with invalidateAll, which sets it to 1. A new binding
     * therefore reports pending work until executeBindings sets the flag to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.color_chip_view_1, 1);
        viewIds.put(R.id.color_chip_view_2, 2);
        viewIds.put(R.id.color_chip_view_3, 3);
        viewIds.put(R.id.color_chip_view_4, 4);
        viewIds.put(R.id.color_chip_view_5, 5);
        viewIds.put(R.id.color_chip_view_6, 6);
        viewIds.put(R.id.color_chip_view_7, 7);
        viewIds.put(R.id.color_chip_view_8, 8);
    }

    public ColorChipsBinding(View root) {
        // 9 is one more than the largest viewIds index, 8. The private constructor reads slot 0 as
        // the GridLayout, which has no viewIds entry.
        this(root, ViewDataBinding.h(root, 9, null, viewIds));
    }

    private ColorChipsBinding(View root, Object[] bindings) {
        super(null, root, (ColorChipView) bindings[1], (ColorChipView) bindings[2], (ColorChipView) bindings[3],
                (ColorChipView) bindings[4], (ColorChipView) bindings[5], (ColorChipView) bindings[6],
                (ColorChipView) bindings[7], (ColorChipView) bindings[8]);
        ((GridLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding key, so code holding only the view
        // can get the binding back with getTag on the same key.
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
        // Reads under the same lock that executeBindings and invalidateAll write under, so it sees
        // the most recent flag value.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is already set to non-zero when requestRebind is called.
        requestRebind();
    }

}

/*
 * Binds one pen item. viewIds numbers eight views as slots 1 to 8, and the constructor passes
 * seven of them, plus the outer FrameLayout at slot 0, to BrushPreviewBaseBinding. new_badge at
 * slot 2 is the one listed id that is not passed. Binding state is a single flag guarded by the
 * instance lock, set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class PenItemBinding extends BrushPreviewBaseBinding {

    // Index of each bound view in the array returned by ViewDataBinding.h
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Replaced by 1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.pen_item_layout, 1);
        viewIds.put(R.id.new_badge, 2);
        viewIds.put(R.id.pen_item, 3);
        viewIds.put(R.id.pen_icon, 4);
        viewIds.put(R.id.pen_icon_color, 5);
        viewIds.put(R.id.pen_icon_effect, 6);
        viewIds.put(R.id.tool_tip_1, 7);
        viewIds.put(R.id.tool_tip_2, 8);
    }

    public PenItemBinding(View root) {
        // 9 is one more than the largest viewIds index, 8.
        this(root, ViewDataBinding.h(root, 9, null, viewIds));
    }

    private PenItemBinding(View root, Object[] bindings) {
        // Argument order: slot 0, then pen_icon, pen_icon_color and pen_icon_effect (slots 4 to
        // 6), then pen_item (slot 3), pen_item_layout (slot 1), and finally both tool tips (slots
        // 7 and 8), typed as plain View.
        super(null, root, (FrameLayout) bindings[0], (ImageView) bindings[4], (ImageView) bindings[5],
                (ImageView) bindings[6], (FrameLayout) bindings[3], (LinearLayout) bindings[1], (View) bindings[7],
                (View) bindings[8]);
        ((FrameLayout)((BrushPreviewBaseBinding)this).container).setTag(null);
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
            this.mDirtyFlags = 1L;
        }
        // Runs after the lock is released, with the flag already set to 1.
        requestRebind();
    }

}

/*
 * Binds the error state layout. viewIds numbers the content area, retry button and drafts button
 * as slots 2 to 4. The private constructor also reads slot 0 as the outer RelativeLayout and slot
 * 1 as an inner LinearLayout, and clears the tags of both. Dirty state is one lock-guarded long
 * that executeBindings resets to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class ErrorStateBinding extends AbstractErrorStateBinding {

    // Index of each bound view in the array returned by ViewDataBinding.h
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Overwritten with 1 by the invalidateAll call at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.content_area, 2);
        viewIds.put(R.id.try_again_btn, 3);
        viewIds.put(R.id.go_to_drafts_btn, 4);
    }

    public ErrorStateBinding(View root) {
        // 5 is one more than the largest viewIds index, 4.
        this(root, ViewDataBinding.h(root, 5, null, viewIds));
    }

    private ErrorStateBinding(View root, Object[] bindings) {
        // Parameter order differs from slot order. Slot 4, the drafts button, is the second
        // argument, and slot 3, the retry button, is the last. Slot 1 has no viewIds entry but is
        // still read as mboundView1.
        super(null, root, (LinearLayout) bindings[2], (Button) bindings[4], (LinearLayout) bindings[1],
                (Button) bindings[3]);
        ((RelativeLayout) bindings[0]).setTag(null);
        ((AbstractErrorStateBinding)this).mboundView1.setTag(null);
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
        // Called after the flag is set, so the binding is already marked pending.
        requestRebind();
    }

}

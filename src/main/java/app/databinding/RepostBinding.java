/*
 * Binds the repost view. The repost button (slot 2), its layout (slot 1), the sign-in layout (slot
 * 3) and the sign-in link (slot 4) go to ButtonLayoutBinding in that order, and slot 0, the outer
 * LinearLayout, has its tag cleared. The root is tagged with this binding, which is then marked
 * dirty; executeBindings only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class RepostBinding extends ButtonLayoutBinding {

    // Index of each bound view in the array returned by ViewDataBinding.h
    public static final SparseIntArray viewIds = new SparseIntArray();

    /**
     * Set to 1 by the invalidateAll call at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.view_repost_layout, 1);
        viewIds.put(R.id.repost_button, 2);
        viewIds.put(R.id.view_repost_sign_in_layout, 3);
        viewIds.put(R.id.view_repost_sign_in_link, 4);
    }

    public RepostBinding(View root) {
        // 5 is one more than the highest viewIds index, 4.
        this(root, ViewDataBinding.h(root, 5, null, viewIds));
    }

    private RepostBinding(View root, Object[] bindings) {
        super(null, root, (Button) bindings[2], (LinearLayout) bindings[1], (RelativeLayout) bindings[3],
                (TextView) bindings[4]);
        ((LinearLayout) bindings[0]).setTag(null);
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
            // Stays true from construction until executeBindings runs.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

}

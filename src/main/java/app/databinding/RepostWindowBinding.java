/*
 * Concrete binding for a repost window. From a three-slot array returned by ViewDataBinding.h, it
 * passes RepostBaseBinding the FrameLayout in slot 2 and the RepostView in slot 1, clears the tag
 * of the RelativeLayout in slot 0, stores itself on the root and marks itself dirty. Pending state
 * lives in dirtyFlags, which the three binding methods touch only inside synchronized blocks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.social.RepostView;

import vellalor.databinding.ViewDataBinding;

public final class RepostWindowBinding extends RepostBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.repost_window, 1);
        sViewsWithIds.put(R.id.fragment, 2);
    }

    public RepostWindowBinding(View root) {
        this(root, ViewDataBinding.h(root, 3, null, sViewsWithIds));
    }

    private RepostWindowBinding(View root, Object[] bindings) {
        // The FrameLayout argument comes before the RepostView, the reverse of their slot order.
        super(null, root, (FrameLayout) bindings[2], (RepostView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}

/*
 * Binds a comments layout whose exposed view is the CommentView in slot 3 of a 4-element array,
 * with the FrameLayout root at slot 0. The dirty flag goes to 1 on invalidateAll and to 0 on
 * executeBindings, and hasPendingBindings reports whether it is nonzero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.comment.CommentView;

public final class CommentsBinding extends AbstractCommentBinding {

    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.refresh_layout, 1);
        viewsWithIds.put(R.id.list, 2);
        viewsWithIds.put(R.id.comments_window, 3);
    }

    public CommentsBinding(View view) {
        this(view, h(view, 4, null, viewsWithIds));
    }

    private CommentsBinding(View view, Object[] bindings) {
        super(null, view, (CommentView) bindings[3]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under the dataBinding key, so code holding only the
        // view can retrieve it.
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Called after tagging, so a new binding is pending until executeBindings runs.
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

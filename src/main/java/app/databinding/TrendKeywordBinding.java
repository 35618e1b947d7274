/*
 * Binds a trend keyword row. viewIds numbers four views, and the constructor passes keyword_label,
 * more_text and thumbnail_list (slots 2 to 4) to ArtworkThumbnailBinding; trend_label at slot 1 is
 * not passed. Slot 0, the outer LinearLayout, has its tag cleared, and the binding is tagged on
 * the root and marked dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.ArtworkThumbnailListView;

import vellalor.databinding.ViewDataBinding;

public final class TrendKeywordBinding extends ArtworkThumbnailBinding {

    // Index of each bound view in the array returned by ViewDataBinding.h
    public static final SparseIntArray viewIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        viewIds.put(R.id.trend_label, 1);
        viewIds.put(R.id.keyword_label, 2);
        viewIds.put(R.id.more_text, 3);
        viewIds.put(R.id.thumbnail_list, 4);
    }

    public TrendKeywordBinding(View root) {
        // 5 is one more than the highest viewIds index, 4.
        this(root, ViewDataBinding.h(root, 5, null, viewIds));
    }

    private TrendKeywordBinding(View root, Object[] bindings) {
        // more_text at slot 3 is cast to ImageView, so the view with that id must be an ImageView
        // or a subclass, or construction throws ClassCastException.
        super(null, root, (TextView) bindings[2], (ImageView) bindings[3], (ArtworkThumbnailListView) bindings[4]);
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
            // Reports true until executeBindings resets the flag that the constructor set to 1.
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

/*
 * Binds a pen setting layout made of a FrameLayout root (slot 0) and one ImageView (slot 1).
 * Unlike the other bindings here, it passes the root itself to its base class. One dirty flag
 * tracks pending work: 1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privivik.pen.R;

public final class PenSettingBinding extends ImageFrameBindingBase {
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        viewsWithIds.put(R.id.pen_setting_button, 1);
    }

    public PenSettingBinding(View view) {
        // The size 2 covers the root at slot 0 and the image view at slot 1.
        this(view, h(view, 2, null, viewsWithIds));
    }

    private PenSettingBinding(View view, Object[] bindings) {
        super(null, view, (ImageView) bindings[1], (FrameLayout) bindings[0]);
        // Reads the inherited frameLayout field, which this constructor can only reach after the
        // super call above has finished.
        frameLayout.setTag(null);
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

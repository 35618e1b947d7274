/*
 * Binds a drawing-tracker overlay made of a RelativeLayout at slot 0 and two ImageViews at slots 1
 * and 2, which go to AbstractOverlayBinding in that order. The constructor clears the plain tag of
 * the base field penView, stores itself under the dataBinding key and marks itself dirty.
 * executeBindings and hasPendingBindings then clear and read that flag under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class DrawingTrackerBinding extends AbstractOverlayBinding {
    /**
     * Maps the pen-type view to slot 1 and the pen-color view to slot 2, so the array has 3
     * entries with the root at 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.drawing_tracker_pen_type_view, 1);
        sViewsWithIds.put(R.id.live_drawing_tracker_pen_color_view, 2);
    }

    public DrawingTrackerBinding(View view) {
        this(view, ViewDataBinding.h(view, 3, null, sViewsWithIds));
    }

    private DrawingTrackerBinding(View view, Object[] bindings) {
        super((Object) null, view, (RelativeLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2]);
        this.penView.setTag((Object) null);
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

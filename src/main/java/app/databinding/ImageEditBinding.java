/*
 * Binds an image source row with reset and edit buttons and a divider. Four ids map to slots 1 to
 * 4, and the constructor passes them to PaintColorBindingBase together with the root in slot 0.
 * The order is divider, edit button, root, image, reset button. Dirty tracking follows the same
 * lock-guarded f(), e() and a() methods as the other concrete bindings here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

public final class ImageEditBinding extends PaintColorBindingBase {

    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewsWithIds = sViewsWithIds;
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.edit_image_btn, 3);
        sViewsWithIds.put(R.id.image_source, 1);
        sViewsWithIds.put(R.id.reset_image_btn, 2);
    }

    public ImageEditBinding(View view) {
        // Five slots: the root plus the four mapped ids.
        this(view, vellalor.databinding.ViewDataBinding.h(view, 5, null, viewsWithIds));
    }

    private ImageEditBinding(View view, Object[] views) {
        // Slot 0 is cast to LinearLayout here, so this layout's root must be a LinearLayout, while
        // the other concrete bindings here cast slot 0 to ConstraintLayout or CoordinatorLayout.
        super(null, view, (View) views[4],
                (TextView) views[3],
                (LinearLayout) views[0],
                (ImageView) views[1],
                (TextView) views[2]);
        this.mDirtyFlags = -1;
        this.contentLayout.setTag(null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        i();
    }
}

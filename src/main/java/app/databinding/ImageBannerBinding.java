/*
 * Binds the banner layout. Slot 1 (id image_banner) and slot 0 (the root ConstraintLayout) are
 * passed to ImageBannerBaseBinding. rootLayout's plain tag is then cleared, the root is tagged
 * with this binding, and f() marks it dirty. e() and a() read and clear that flag under the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageBannerBinding extends ImageBannerBaseBinding  {


    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_banner, 1);
    }

    public ImageBannerBinding(View root) {
        // Two slots: the root at 0 and image_banner at 1.
        this(root, vellalor.databinding.ViewDataBinding.h(root, 2, null, sViewsWithIds));

    }
    private ImageBannerBinding(View root, Object[] bindings) {
        super(null, root
                , (RoundedCornerImageLayout) bindings[1]
                , (ConstraintLayout) bindings[0]
                );
        // rootLayout holds the view cast from bindings[0], the root slot.
        this.rootLayout.setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Called last, leaving the flag at 1.
        f();
    }


    /**
     * Stores the dirty value 1 under the lock, then calls i() after releasing it.
     */
    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        i();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }


    /**
     * Resets the flag, so e() returns false until f() runs again.
     */
    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = -1;
}

/*
 * Binds a two-slot layout and passes both slots to ImageItemBaseBinding: slot 1, id icon_back, is
 * an ImageView, and slot 0, the root, is a FrameLayout. The constructor clears one plain tag, tags
 * the root with this binding and calls f(). f(), e() and a() set, test and clear mDirtyFlags under
 * the lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privivik.pen.R;

public final class IconBackBinding extends ImageItemBaseBinding  {


    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon_back, 1);
    }

    public IconBackBinding(View root) {
        // Two slots: the root at 0 and icon_back at 1.
        this(root, vellalor.databinding.ViewDataBinding.h(root, 2, null, sViewsWithIds));

    }
    private IconBackBinding(View root, Object[] bindings) {
        super(null, root
                , (ImageView) bindings[1]
                , (FrameLayout) bindings[0]
                );
        // Clears the plain tag of the superclass's thumbnailFrame before the root gets the keyed
        // dataBinding tag.
        this.thumbnailFrame.setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        // Runs last, so the flag is 1 when the constructor returns.
        f();
    }


    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        i();
    }

    /**
     * True only while mDirtyFlags is nonzero.
     */
    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }


    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    public long mDirtyFlags = -1;
}

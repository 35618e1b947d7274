/*
 * Gives typed access to a four-slot navigation item, a RelativeLayout root with an icon, a badge
 * and a text view, all passed to ImageLabelBinding. The constructor clears the root tag, stores
 * itself on the view and calls f(). a, e and f only handle mDirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pridelor.data.R;

import vellalor.databinding.ViewDataBinding;

public final class NavItemBinding extends ImageLabelBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // icon resolves through the imported com.pridelor.data.R. The badge and text ids come from
        // com.privivik.pen.R.
        sparseIntArray.put(R.id.icon, 1);
        sparseIntArray.put(com.privivik.pen.R.id.new_badge, 2);
        sparseIntArray.put(com.privivik.pen.R.id.text_view, 3);
    }

    public NavItemBinding(View view) {
        // 4 is the root plus three mapped ids.
        this(view, ViewDataBinding.h(view, 4, null, sViewsWithIds));
    }

    private NavItemBinding(View view, Object[] bindings) {
        // Slots 1 and 2 are both ImageViews, icon then badge; swapping them would still compile.
        super(null, view, (RelativeLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[2], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag((Object) null);
        // The imported R supplies the dataBinding id used as the tag key.
        view.setTag(R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        // True after construction, false once a() has reset the flags to 0.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            // Sets 1 under the lock and calls i() after releasing it.
            this.mDirtyFlags = 1;
        }
        i();
    }
}

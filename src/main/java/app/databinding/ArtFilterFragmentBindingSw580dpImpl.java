/*
 * Binds the sw580dp variant of the art filter layout. A static id-to-slot map lets the constructor
 * take a list view and a preview image from the inflated root and pass them to
 * RecyclerLoadingBaseBinding. The dirty flag is kept under the binding's lock: f() sets it and
 * then calls i(), e() reports it, and a() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.widget.LoadingImageLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ArtFilterFragmentBindingSw580dpImpl extends RecyclerLoadingBaseBinding {

    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sViewsWithIds = new SparseIntArray();
        viewsWithIds = sViewsWithIds;
        sViewsWithIds.put(R.id.art_filter_list, 2);
        sViewsWithIds.put(R.id.preview_image, 1);
    }

    public ArtFilterFragmentBindingSw580dpImpl(View view) {
        // The slot count 3 covers the root at slot 0 plus the two mapped ids. The private
        // constructor reads the returned array by those slot numbers.
        this(view, vellalor.databinding.ViewDataBinding.h(view, 3, null, viewsWithIds));
    }

    private ArtFilterFragmentBindingSw580dpImpl(View view, Object[] views) {
        super(null, view, (ExRecyclerView) views[2], (LoadingImageLayout) views[1]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag(null);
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

/*
 * Passes an ExRecyclerView from slot 2 and a LoadingImageLayout from slot 1 of a three-slot array
 * to RecyclerLoadingBaseBinding. It then clears the tag on the ConstraintLayout in slot 0 and tags
 * the root with itself before calling f(). The three overridden methods share mDirtyFlags under
 * the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DalmeViaListBinding extends RecyclerLoadingBaseBinding  {

    public static final SparseIntArray VIEW_ID_INDEX;
    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.preview_image, 1);
        VIEW_ID_INDEX.put(R.id.art_filter_list, 2);
    }
    public DalmeViaListBinding(View root) {
        this(null, root, vellalor.databinding.ViewDataBinding.h(root, 3, null, VIEW_ID_INDEX));
    }
    private DalmeViaListBinding(Object bindingComponent, View root, Object[] bindings) {
        // The list is passed first even though its index is 2, because arguments follow the base
        // constructor's parameter order. Swapping the two indices would cast the
        // LoadingImageLayout slot to ExRecyclerView.
        super(bindingComponent, root, (com.talriren.pen.ui.common.recyclerview.ExRecyclerView) bindings[2]
            , (com.talriren.pen.ui.widget.LoadingImageLayout) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}

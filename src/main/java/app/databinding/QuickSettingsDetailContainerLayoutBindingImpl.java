/*
 * Passes every slot of an eight-slot array, slot 0 included, to ItemCardBaseBinding: a CardView, a
 * LinearLayout, a FrameLayout, two ImageViews and three TextViews. It then clears a tag through
 * the base class's frame field, stores itself on the root under the dataBinding key and calls f().
 * f(), e() and a() set, test and clear mDirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;

public final class QuickSettingsDetailContainerLayoutBindingImpl extends ItemCardBaseBinding  {

    public static final SparseIntArray VIEW_ID_INDEX;
    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.card_view, 1);
        // The point and title ids come from com.pridelor.data.R while the others use this app's R;
        // both sources share one index sequence.
        VIEW_ID_INDEX.put(com.pridelor.data.R.id.point, 2);
        VIEW_ID_INDEX.put(R.id.photogradation, 3);
        VIEW_ID_INDEX.put(R.id.detail_view, 4);
        VIEW_ID_INDEX.put(com.pridelor.data.R.id.title, 5);
        VIEW_ID_INDEX.put(R.id.value, 6);
        VIEW_ID_INDEX.put(R.id.pen_name, 7);
    }
    public QuickSettingsDetailContainerLayoutBindingImpl(View root) {
        this(null, root, vellalor.databinding.ViewDataBinding.h(root, 8, null, VIEW_ID_INDEX));
    }
    private QuickSettingsDetailContainerLayoutBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tag through frame, a field of the base class, instead of casting bindings[0]
        // as the other bindings in this package do.
        this.frame.setTag(null);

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

/*
 * Binds a gesture setting row. Five ids map to slots 1 to 5, and ViewDataBinding.h gets 6 slots.
 * Only the spinner in slot 2 reaches the SpinnerLayoutBinding base; the container, title, action
 * text and switch are cast into locals that the constructor drops. Slot 0, a FrameLayout, has its
 * tag cleared, and the root is tagged with this binding before f() sets dirtyFlags to 1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetSingleSpinnerLayout;

import androidx.appcompat.widget.SwitchCompat;
import vellalor.databinding.ViewDataBinding;

public final class GestureSettingBinding extends SpinnerLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gesture_container, 1);
        // This id comes from com.pridelor.data.R, not the app's R. Both kinds share one slot map.
        sViewsWithIds.put(com.pridelor.data.R.id.spinner, 2);
        sViewsWithIds.put(R.id.gesture_title, 3);
        sViewsWithIds.put(R.id.gesture_action, 4);
        sViewsWithIds.put(R.id.switch_item, 5);
    }

    // Maps the layout's views once and passes them on.
    public GestureSettingBinding(android.view.View root) {
        this(root, ViewDataBinding.h(root, 6, null, sViewsWithIds));
    }

    private GestureSettingBinding(android.view.View root, Object[] bindings) {
        super(null, root, (WinsetSingleSpinnerLayout) bindings[2]);
        // Each cast throws ClassCastException if the layout puts a view of another type in that
        // slot, even though these locals are unused afterwards.
        TextView gestureAction = (TextView) bindings[4];
        RelativeLayout gestureContainer = (RelativeLayout) bindings[1];
        TextView gestureTitle = (TextView) bindings[3];
        SwitchCompat switchItem = (SwitchCompat) bindings[5];
        ((FrameLayout) bindings[0]).setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }
    @Override
    public final void a() {
        synchronized(this) {
            long dirtyFlags = 0;

            this.dirtyFlags = dirtyFlags;
        }
    }
    @Override
    public final boolean e(){
        synchronized(this) {
            if(this.dirtyFlags!= 0 ){
                return true;
            }
        }

        return false;
    }
    @Override
    public final void f(){
        synchronized(this) {
            this.dirtyFlags = 1;
        }

        i();
    }
    /**
     * The initial -1 is nonzero, so e() is true from construction until a() resets the field to 0.
     */
    public long dirtyFlags = - 1;
}

/*
 * Concrete binding for recording controls that gives ItemBaseBinding the pause and stop
 * FrameLayouts with their icons, the time TextView and the root LinearLayout, all taken from the
 * six-slot array returned by ViewDataBinding.h. Every slot goes to the base, so no local casts
 * remain. After the base is built, the inherited contentLayout has its plain tag cleared, the root
 * is tagged with this binding and the flag is set dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class RecordControlsBinding extends ItemBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.record_time_progress, 1);
        sViewsWithIds.put(R.id.record_pause_button, 2);
        sViewsWithIds.put(R.id.record_pause_button_icon, 3);
        sViewsWithIds.put(R.id.record_stop_button, 4);
        sViewsWithIds.put(R.id.record_stop_button_icon, 5);
    }

    public RecordControlsBinding(View root) {
        this(root, ViewDataBinding.h(root, 6, null, sViewsWithIds));
    }

    private RecordControlsBinding(View root, Object[] bindings) {
        // Slots go 2, 3, 4, 5, 1, 0: each button frame is followed by its icon, and the root
        // LinearLayout comes last.
        super(null, root, (FrameLayout) bindings[2], (ImageView) bindings[3], (FrameLayout) bindings[4],
                (ImageView) bindings[5], (TextView) bindings[1], (LinearLayout) bindings[0]);
        contentLayout.setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}

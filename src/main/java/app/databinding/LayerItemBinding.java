/*
 * Concrete binding for a layer item that hands SeekBarBaseBinding the root LinearLayout, an info
 * RelativeLayout, the name TextView, a visibility ImageButton, a SeslSeekBar and an opacity
 * TextView. An eight-slot array from ViewDataBinding.h, indexed as in sViewsWithIds, supplies
 * these views. The opacity layout and title are cast but held only in locals. The constructor then
 * tags the root with this binding and starts dirty.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import vellalor.appcompat.widget.SeslSeekBar;
import vellalor.databinding.ViewDataBinding;

public final class LayerItemBinding extends SeekBarBaseBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.layer_info_layout, 1);
        sViewsWithIds.put(R.id.layer_name, 2);
        sViewsWithIds.put(R.id.layer_visibility, 3);
        sViewsWithIds.put(R.id.layer_opacity_layout, 4);
        sViewsWithIds.put(R.id.opacity_title, 5);
        sViewsWithIds.put(R.id.opacity_text, 6);
        sViewsWithIds.put(R.id.opacity_slider, 7);
    }

    public LayerItemBinding(View root) {
        this(root, ViewDataBinding.h(root, 8, null, sViewsWithIds));
    }

    private LayerItemBinding(View root, Object[] bindings) {
        // Slots are passed as 0, 1, 2, 3, 7 and 6, so the slider from slot 7 comes before the
        // opacity text from slot 6; keep the base's parameter order, not the table order, if ids
        // are added.
        super(null, root, (LinearLayout) bindings[0], (RelativeLayout) bindings[1], (TextView) bindings[2],
                (ImageButton) bindings[3], (SeslSeekBar) bindings[7], (TextView) bindings[6]);
        // the remaining views are only type-checked
        RelativeLayout opacityLayout = (RelativeLayout) bindings[4];
        TextView opacityTitle = (TextView) bindings[5];
        containerLayout.setTag(null);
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

/*
 * Binds the brush quick-settings panel, whose base class keeps only the RelativeLayout root from
 * slot 0. The constructor reads a 14-slot array (the root plus the 13 ids in sViewsWithIds) and
 * casts each entry to its expected type, so a view of another type at a mapped id throws
 * ClassCastException here. It then stores itself on the view and sets the dirty flag to 1.
 * executeBindings clears the flag, and hasPendingBindings reports whether it is nonzero, each
 * under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class BrushQuickSettingsBinding extends BrushQuickSettingsBindingBase {
    /**
     * Keys are view ids and values are slots 1 to 13 in the array the constructor reads. Slot 0 is
     * not listed because it holds the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.show_brush_quick_settings, 1);
        sViewsWithIds.put(R.id.icon_back, 2);
        sViewsWithIds.put(R.id.brush_quick_setting_layout, 3);
        sViewsWithIds.put(R.id.brush_close_btn, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.brush_opacity_seekbar_container, 6);
        sViewsWithIds.put(R.id.brush_opacity_seekbar_background, 7);
        sViewsWithIds.put(R.id.brush_opacity_seekbar_checkerboard_background, 8);
        sViewsWithIds.put(R.id.brush_opacity_mask, 9);
        sViewsWithIds.put(R.id.brush_opacity_seekbar, 10);
        sViewsWithIds.put(R.id.brush_size_seekbar_container, 11);
        sViewsWithIds.put(R.id.brush_size_seekbar_background, 12);
        sViewsWithIds.put(R.id.brush_size_seekbar, 13);
    }

    public BrushQuickSettingsBinding(View view) {
        this(view, ViewDataBinding.h(view, 14, null, sViewsWithIds));
    }

    private BrushQuickSettingsBinding(View view, Object[] bindings) {
        super((Object) null, view, (RelativeLayout) bindings[0]);
        // Every mapped view is cast, including those the base class does not keep
        ImageView brushCloseBtn = (ImageView) bindings[4];
        ImageView brushOpacityMask = (ImageView) bindings[9];
        SeekBar brushOpacitySeekbar = (SeekBar) bindings[10];
        RelativeLayout brushOpacitySeekbarBackground = (RelativeLayout) bindings[7];
        RelativeLayout brushOpacitySeekbarCheckerboardBackground = (RelativeLayout) bindings[8];
        FrameLayout brushOpacitySeekbarContainer = (FrameLayout) bindings[6];
        LinearLayout brushQuickSettingLayout = (LinearLayout) bindings[3];
        SeekBar brushSizeSeekbar = (SeekBar) bindings[13];
        RelativeLayout brushSizeSeekbarBackground = (RelativeLayout) bindings[12];
        FrameLayout brushSizeSeekbarContainer = (FrameLayout) bindings[11];
        ImageView divider = (ImageView) bindings[5];
        ImageView iconBack = (ImageView) bindings[2];
        RelativeLayout rootLayout = (RelativeLayout) bindings[0];
        FrameLayout showBrushQuickSettings = (FrameLayout) bindings[1];
        // The plain tag is cleared while the binding itself goes under the dataBinding key on the
        // next line. View keeps keyed and unkeyed tags apart, so neither line undoes the other.
        this.root.setTag((Object) null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        // The flag starts at -1, and this call replaces it with 1, so a new binding reports
        // pending work until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}

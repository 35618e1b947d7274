/*
 * Binds the brush preset screen, a RelativeLayout root with a toolbar, an edit bar, a
 * multiple-selection widget, a preset container and a fragment frame. The constructor passes the
 * edit bar (slot 2), toolbar (slot 1) and selection widget (slot 3) to
 * AbstractMultipleSelectionBinding and casts the rest. It then clears the root's plain tag, stores
 * itself under the dataBinding key and marks itself dirty. The flag reads 1 after invalidateAll
 * and 0 after executeBindings, and every access holds this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetMultipleSelection;

import androidx.appcompat.widget.Toolbar;
import vellalor.databinding.ViewDataBinding;

public final class FragmentBrushPresetBindingImpl extends AbstractMultipleSelectionBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, and the constructor's invalidateAll replaces it with 1. hasPendingBindings
     * treats any nonzero value as pending.
     */
    public long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.brush_library_toolbar, 1);
        sViewsWithIds.put(R.id.brush_edit_bar_layout, 2);
        sViewsWithIds.put(R.id.brush_multiple_selection, 3);
        sViewsWithIds.put(R.id.brush_preset_container, 4);
        sViewsWithIds.put(R.id.brush_preset_fragment, 5);
    }

    public FragmentBrushPresetBindingImpl(View view) {
        // Six slots: the root at 0 plus the five mapped ids at 1 to 5.
        this(view, ViewDataBinding.h(view, 6, null, sViewsWithIds));
    }

    private FragmentBrushPresetBindingImpl(View view, Object[] bindings) {
        super((Object) null, view, (RelativeLayout) bindings[2], (Toolbar) bindings[1], (WinsetMultipleSelection) bindings[3]);
        // Every mapped view is cast, including those the base class does not keep
        RelativeLayout brushEditBarLayout = (RelativeLayout) bindings[2];
        Toolbar brushLibraryToolbar = (Toolbar) bindings[1];
        WinsetMultipleSelection brushMultipleSelection = (WinsetMultipleSelection) bindings[3];
        RelativeLayout brushPresetContainer = (RelativeLayout) bindings[4];
        FrameLayout brushPresetFragment = (FrameLayout) bindings[5];
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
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

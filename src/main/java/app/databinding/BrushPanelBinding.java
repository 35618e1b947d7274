/*
 * Binds the brush panel, which nests a child binding for the brush_panel_item layout. The
 * constructor reads an 8-slot array, casts slot 2 to a BrushPreviewBaseBinding and the rest to
 * views, then stores itself on the view and marks both itself and the child dirty. invalidateAll
 * and hasPendingBindings cover the child as well as this binding's own flag. executeBindings
 * clears the own flag before calling c on the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BrushPanelBinding extends AbstractRecyclerBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1;

    static {
        // Registers index 2 under slot 1 for brush_panel_item, and slot 2 is the entry the
        // constructor casts to a binding rather than a view. Slots 3 to 7 come from sViewsWithIds,
        // which makes 8 in all.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(1, new int[]{2}, new String[]{"brush_panel_item"}, new int[]{R.layout.brush_panel_item});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.brush_layout, 3);
        sViewsWithIds.put(R.id.brush_opener_layout, 4);
        sViewsWithIds.put(R.id.opener, 5);
        sViewsWithIds.put(R.id.brush_expand_layout, 6);
        sViewsWithIds.put(R.id.list_brush_view, 7);
    }

    public BrushPanelBinding(View view) {
        this(view, ViewDataBinding.h(view, 8, sIncludes, sViewsWithIds));
    }

    private BrushPanelBinding(View view, Object[] bindings) {
        super((Object) null, view, (FrameLayout) bindings[1], (FrameLayout) bindings[6], (RelativeLayout) bindings[3], (FrameLayout) bindings[4], (BrushPreviewBaseBinding) bindings[2], (FrameLayout) bindings[0], (RecyclerView) bindings[7], (ImageView) bindings[5]);
        this.topFrame.setTag((Object) null);
        ViewDataBinding binding = this.penItem;
        if (binding != null) {
            binding.i = this;
        }
        this.contentFrame.setTag((Object) null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.penItem.c();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.penItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is checked outside this object's lock, so the result is true if either this
        // binding or the nested one is dirty.
        if (this.penItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}

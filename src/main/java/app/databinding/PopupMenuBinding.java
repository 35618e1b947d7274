package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class PopupMenuBinding extends ColorPanelBinding {

    /**
     * 5 matches the slot count handed to ViewDataBinding.h below.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIndexMap;
    public long dirtyFlags = -1L;

    static {
        String[] layouts = {"color_palette_layout"};
        // Slot 2 is the one later cast to ColorPaletteLayoutBinding and slot 1 the LinearLayout; mapped
        // ids start at 3, so they reuse neither.
        includedLayouts.setIncludes(1, new int[]{2}, layouts, new int[]{R.layout.color_palette_layout});
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.clear_all, 3);
        viewIndexMap.put(R.id.popup_item_menu, 4);
    }

    public PopupMenuBinding(View root) {
        this(null, root, ViewDataBinding.h(root, 5, includedLayouts, viewIndexMap));
    }

    private PopupMenuBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[3], (LinearLayout) bindings[1], (ColorPaletteLayoutBinding) bindings[2]);
        // type check for a view the base binding does not keep
        View popupItemMenu = (View) bindings[4];
        ((LinearLayout) bindings[1]).setTag(null);
        // the included palette binding is contained by this one
        if (colorPalette != null) {
            colorPalette.i = this;
        }
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        colorPalette.c();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The own lock is released before colorPalette is asked, so the two bindings' locks are
        // never held together here.
        if (colorPalette.e())
            return true;
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            // Set to 2, where the single-layout bindings in this package use 1.
            this.dirtyFlags = 2;
        }
        colorPalette.f();
        i();
    }
}

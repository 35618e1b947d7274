/*
 * Builds a view binding for a GridLayout root holding sixteen ColorChipView chips, mapped to slots
 * 1 to 16 and passed to the ColorPaletteLayoutBinding constructor. The public constructor gets a
 * 17-slot array from ViewDataBinding.h and forwards it to the private one. That constructor clears
 * the GridLayout's plain tag, stores this binding under the dataBinding tag key and calls f().
 * After that, dirtyFlags tracks pending state through a(), e() and f() under this object's
 * monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipView;

import vellalor.databinding.ViewDataBinding;

public final class ColorChipGridBinding extends ColorPaletteLayoutBinding {

    // view id -> index in the mapped bindings array
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIndexMap.put(R.id.color_chip_view_1, 1);
        viewIndexMap.put(R.id.color_chip_view_2, 2);
        viewIndexMap.put(R.id.color_chip_view_3, 3);
        viewIndexMap.put(R.id.color_chip_view_4, 4);
        viewIndexMap.put(R.id.color_chip_view_5, 5);
        viewIndexMap.put(R.id.color_chip_view_6, 6);
        viewIndexMap.put(R.id.color_chip_view_7, 7);
        viewIndexMap.put(R.id.color_chip_view_8, 8);
        viewIndexMap.put(R.id.color_chip_view_9, 9);
        viewIndexMap.put(R.id.color_chip_view_10, 10);
        viewIndexMap.put(R.id.color_chip_view_11, 11);
        viewIndexMap.put(R.id.color_chip_view_12, 12);
        viewIndexMap.put(R.id.color_chip_view_13, 13);
        viewIndexMap.put(R.id.color_chip_view_14, 14);
        viewIndexMap.put(R.id.color_chip_view_15, 15);
        viewIndexMap.put(R.id.color_chip_view_16, 16);
    }

    public ColorChipGridBinding(View root) {
        this(null, root, ViewDataBinding.h(root, 17, null, viewIndexMap));
    }

    private ColorChipGridBinding(Object bindingComponent, View root, Object[] bindings) {
        // Chips are passed in the text order of their slot numbers: 1, then 10 to 16, then 2 to 9.
        // So the third argument is color_chip_view_11, not color_chip_view_3. Every argument has
        // the same type, so reordering them still compiles but hands the base constructor
        // different chips.
        super(bindingComponent, root, (ColorChipView) bindings[1], (ColorChipView) bindings[10], (ColorChipView) bindings[11], (ColorChipView) bindings[12], (ColorChipView) bindings[13], (ColorChipView) bindings[14], (ColorChipView) bindings[15], (ColorChipView) bindings[16], (ColorChipView) bindings[2], (ColorChipView) bindings[3], (ColorChipView) bindings[4], (ColorChipView) bindings[5], (ColorChipView) bindings[6], (ColorChipView) bindings[7], (ColorChipView) bindings[8], (ColorChipView) bindings[9]);
        ((GridLayout) bindings[0]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void f() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        i();
    }
}

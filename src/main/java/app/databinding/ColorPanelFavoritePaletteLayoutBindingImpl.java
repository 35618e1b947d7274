/*
 * Binds a favourite-palette layout of sixteen ColorChipView cells under a GridLayout root. A
 * static id table fixes each chip's slot in the array returned by ViewDataBinding.h, the private
 * constructor casts those slots into the superclass fields, and a long flag guarded by the
 * instance lock records pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipView;

import vellalor.databinding.ViewDataBinding;

public final class ColorPanelFavoritePaletteLayoutBindingImpl extends ColorPanelFavoritePaletteLayoutBinding {
   // view id -> index in the mapped bindings array
   public static final SparseIntArray viewIndexes = new SparseIntArray();
   // pending rebind flags, -1 until the first invalidate
   public long dirtyFlags = -1L;

   static {
      // Indices alternate between chips 9–16 and chips 1–8, so slot 1 holds chip 9 and slot 2
      // holds chip 1; index 0 has no entry.
      viewIndexes.put(R.id.color_chip_view_9, 1);
      viewIndexes.put(R.id.color_chip_view_1, 2);
      viewIndexes.put(R.id.color_chip_view_10, 3);
      viewIndexes.put(R.id.color_chip_view_2, 4);
      viewIndexes.put(R.id.color_chip_view_11, 5);
      viewIndexes.put(R.id.color_chip_view_3, 6);
      viewIndexes.put(R.id.color_chip_view_12, 7);
      viewIndexes.put(R.id.color_chip_view_4, 8);
      viewIndexes.put(R.id.color_chip_view_13, 9);
      viewIndexes.put(R.id.color_chip_view_5, 10);
      viewIndexes.put(R.id.color_chip_view_14, 11);
      viewIndexes.put(R.id.color_chip_view_6, 12);
      viewIndexes.put(R.id.color_chip_view_15, 13);
      viewIndexes.put(R.id.color_chip_view_7, 14);
      viewIndexes.put(R.id.color_chip_view_16, 15);
      viewIndexes.put(R.id.color_chip_view_8, 16);
   }

   public ColorPanelFavoritePaletteLayoutBindingImpl(View view) {
      // 17 is one more than the highest index, 16, leaving slot 0, which the private constructor
      // reads as the GridLayout.
      this(view, ViewDataBinding.h(view, 17, null, viewIndexes));
   }

   private ColorPanelFavoritePaletteLayoutBindingImpl(View view, Object[] bindings) {
      // Chips are passed in text order of their id names (1, 10–16, 2–9), so chip 9 from slot 1 is
      // the sixteenth argument, just before the GridLayout from slot 0.
      super(null, view, (ColorChipView)bindings[2], (ColorChipView)bindings[3], (ColorChipView)bindings[5], (ColorChipView)bindings[7], (ColorChipView)bindings[9], (ColorChipView)bindings[11], (ColorChipView)bindings[13], (ColorChipView)bindings[15], (ColorChipView)bindings[4], (ColorChipView)bindings[6], (ColorChipView)bindings[8], (ColorChipView)bindings[10], (ColorChipView)bindings[12], (ColorChipView)bindings[14], (ColorChipView)bindings[16], (ColorChipView)bindings[1], (GridLayout)bindings[0]);
      this.paletteColorLayout.setTag(null);
      view.setTag(com.pridelor.data.R.id.dataBinding, this);
      // Called last, after every superclass field is set, so the flag goes from -1 to 1 before i()
      // runs.
      this.f();
   }

   @Override
   public final void a() {
      synchronized(this) {
         this.dirtyFlags = 0L;
         return;
      }
   }

   @Override
   public final boolean e() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void f() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.i();
   }
}

/*
 * Binds the brush quick settings panel to QuickSettingsBaseBinding. Five view ids map to slots 1
 * to 5, slot 0 is the root RelativeLayout, and the constructor passes all six to the base in the
 * base's parameter order. dirtyFlags is 1 after invalidateAll and 0 after executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.quicksettings.QuickSettingsSliderView;

public final class BrushQuickSettingsContainerLayoutBindingImpl extends QuickSettingsBaseBinding{
   public static final SparseIntArray viewIndexes;
   public long dirtyFlags;
   public BrushQuickSettingsContainerLayoutBindingImpl(View view) {
      // 6 is the highest slot, 5, plus one.
      this(null, view, h(view, 6, null, viewIndexes));
   }
   private BrushQuickSettingsContainerLayoutBindingImpl(Object bindingComponent, View root, Object[] views) {
      // The base order is close, opacity, layout, size, divider, root, so the slots go 5, 3, 1, 2,
      // 4, 0. Both sliders are the same type, so swapping slots 2 and 3 here would compile but
      // swap size and opacity.
      super(bindingComponent, root, (ImageView)views[5], (QuickSettingsSliderView)views[3], (LinearLayout)views[1], (QuickSettingsSliderView)views[2], (ImageView)views[4], (RelativeLayout)views[0]);
      this.dirtyFlags = -1L;
      this.rootLayout.setTag(null);
      root.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.invalidateAll();
   }
   // view ids mapped to their index in the bound views
   static {
      SparseIntArray ids = new SparseIntArray();
      viewIndexes = ids;
      ids.put(R.id.brush_quick_setting_layout, 1);
      ids.put(R.id.brush_size_slider, 2);
      ids.put(R.id.brush_opacity_slider, 3);
      ids.put(R.id.divider, 4);
      ids.put(R.id.brush_close_btn, 5);
   }
   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
         return;
      }
   }
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}

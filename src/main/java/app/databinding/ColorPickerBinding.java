/*
 * Binds the color picker screen to HexColorBindingBase. Nine view ids map to slots 1 to 9, and h
 * is given 10 so that slot 0 can hold the scroll view. Only four views become base fields: the
 * scroll view, the current and selected color images in slots 1 and 2, and the hex edit text in
 * slot 6. dirtyFlags is 1 after construction, and executeBindings, which binds no values, resets
 * it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.HexValueEditText;

public final class ColorPickerBinding extends HexColorBindingBase{
   public static final SparseIntArray viewIndexes;
   public long dirtyFlags;
   public ColorPickerBinding(View view) {
      this(null, view, h(view, 10, null, viewIndexes));
   }
   private ColorPickerBinding(Object bindingComponent, View root, Object[] views) {
      // The base order is scroll view, current color, hex value, selected color, hence slots 0, 1,
      // 6, 2. Each cast throws ClassCastException if the layout gives that id a different view
      // type.
      super(bindingComponent, root, (ScrollView)views[0], (ImageView)views[1], (HexValueEditText)views[6], (ImageView)views[2]);
      this.dirtyFlags = -1L;
      FrameLayout frameLayout = (FrameLayout)views[8];
      frameLayout = (FrameLayout)views[7];
      TextView textView = (TextView)views[3];
      LinearLayout linearLayout = (LinearLayout)views[4];
      textView = (TextView)views[5];
      frameLayout = (FrameLayout)views[9];
      // Clears the plain tag of the slot 0 scroll view. The keyed tag set on root next is stored
      // separately.
      this.scrollView.setTag(null);
      root.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.invalidateAll();
   }

   // view ids mapped to their index in the bound views
   static {
      SparseIntArray ids = new SparseIntArray();
      viewIndexes = ids;
      ids.put(R.id.current_color_view, 1);
      ids.put(R.id.selected_color_view, 2);
      ids.put(R.id.hex_title, 3);
      ids.put(R.id.hex_value_layout, 4);
      ids.put(R.id.hex_value_pre, 5);
      ids.put(R.id.hex_value, 6);
      ids.put(R.id.color_wheel_fragment, 7);
      ids.put(R.id.color_hsb_slider_fragment, 8);
      ids.put(R.id.new_color_palette_fragment, 9);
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

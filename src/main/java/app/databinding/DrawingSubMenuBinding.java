/*
 * Binds a drawing sub-menu layout with 26 id slots below a RelativeLayout root at slot 0. The
 * static block maps each id to its slot, the public constructor gets the views array from
 * ViewDataBinding.h, and the private constructor casts selected slots to their widget types and
 * passes them to DrawingToolbarBinding. The arguments follow the superclass parameter order rather
 * than the slot numbers. dirtyFlags, read and written under the object's monitor, is set to 1 by
 * invalidateAll, cleared by executeBindings and checked by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.tool.PenupHorizontalScrollView;

import vellalor.appcompat.widget.SeslSeekBar;
import vellalor.databinding.ViewDataBinding;

public final class DrawingSubMenuBinding extends DrawingToolbarBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;

   static {
      sViewsWithIds.put(R.id.drawing_sub_menu_layout, 1);
      sViewsWithIds.put(R.id.drawing_sub_menu_divider, 2);
      sViewsWithIds.put(R.id.drawing_sub_menu_view, 3);
      sViewsWithIds.put(R.id.drawing_toolbar_sub_menu_scroll_view, 4);
      sViewsWithIds.put(R.id.component_container, 5);
      sViewsWithIds.put(R.id.eraser_btn_bg_layout, 6);
      sViewsWithIds.put(R.id.eraser_btn, 7);
      sViewsWithIds.put(R.id.undo_btn_bg_layout, 8);
      sViewsWithIds.put(R.id.undo_btn, 9);
      sViewsWithIds.put(R.id.redo_btn_bg_layout, 10);
      sViewsWithIds.put(R.id.redo_btn, 11);
      sViewsWithIds.put(R.id.show_layer_preview_btn_bg_layout, 12);
      sViewsWithIds.put(R.id.show_layer_preview_btn, 13);
      sViewsWithIds.put(R.id.more_btn_bg_layout, 14);
      sViewsWithIds.put(R.id.more_button, 15);
      sViewsWithIds.put(R.id.play_button_animation, 16);
      sViewsWithIds.put(R.id.play_button_layout, 17);
      sViewsWithIds.put(R.id.play_button, 18);
      sViewsWithIds.put(R.id.play_progress_layout, 19);
      sViewsWithIds.put(R.id.current_progress_time, 20);
      sViewsWithIds.put(R.id.play_progress, 21);
      sViewsWithIds.put(R.id.total_progress_time, 22);
      sViewsWithIds.put(R.id.button_play_speed_btn, 23);
      sViewsWithIds.put(R.id.button_play_speed_icon, 24);
      sViewsWithIds.put(R.id.show_tool_button, 25);
      sViewsWithIds.put(R.id.show_tool_button_icon, 26);
   }

   public DrawingSubMenuBinding(View root) {
      // 27 is one more than the highest slot in the map, 26, so adding an id means raising this
      // count as well.
      this(root, ViewDataBinding.h(root, 27, null, sViewsWithIds));
   }

   private DrawingSubMenuBinding(View root, Object[] bindings) {
      // The arguments follow the superclass order, not slot order: for example slot 23
      // (button_play_speed_btn) goes first as a FrameLayout, slot 21 (play_progress) as the
      // SeslSeekBar, and slot 22 (total_progress_time) as the second TextView, after slot 20
      // (current_progress_time).
      super(null, root, (FrameLayout)bindings[23], (ImageView)bindings[24], (TextView)bindings[20], (PenupHorizontalScrollView)bindings[4], (ImageButton)bindings[7], (FrameLayout)bindings[6], (ImageView)bindings[18], (FrameLayout)bindings[16], (FrameLayout)bindings[17], (SeslSeekBar)bindings[21], (LinearLayout)bindings[19], (ImageButton)bindings[13], (FrameLayout)bindings[12], (FrameLayout)bindings[25], (TextView)bindings[22], (View)bindings[4]);
      this.dirtyFlags = -1L;
      ((RelativeLayout)bindings[0]).setTag((Object)null);
      // The plain tag of the RelativeLayout at slot 0 has just been cleared; this stores the
      // binding object on root under the dataBinding key.
      root.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }

         return false;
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

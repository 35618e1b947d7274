/*
 * Wires the brush preset layout. The static map assigns five view ids to slots 1 to 5, and the
 * private constructor casts each slot to its widget type for MainNavBinding, treating slot 0 as
 * the FrameLayout root. dirtyFlags, guarded by the object's monitor, is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class BrushPresetBinding extends MainNavBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;

   static {
      sViewsWithIds.put(R.id.brush_preset_container, 1);
      sViewsWithIds.put(R.id.empty_brush_item_layout, 2);
      sViewsWithIds.put(R.id.brush_list_recycler_view_container, 3);
      sViewsWithIds.put(R.id.list, 4);
      sViewsWithIds.put(R.id.bottom_bar, 5);
   }

   public BrushPresetBinding(View root) {
      this(root, ViewDataBinding.h(root, 6, null, sViewsWithIds));
   }

   private BrushPresetBinding(View root, Object[] bindings) {
      // The order here follows MainNavBinding's parameters, not the slots: for example slot 3
      // (brush_list_recycler_view_container) is passed as the first CardView and slot 2
      // (empty_brush_item_layout) as the second.
      super(null, root, (BottomNavigationView)bindings[5], (CardView)bindings[3], (RelativeLayout)bindings[1], (CardView)bindings[2], (RecyclerView)bindings[4]);
      this.dirtyFlags = -1L;
      ((FrameLayout)bindings[0]).setTag((Object)null);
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

/*
 * Binds a layout made of a FrameLayout root, a CardView and a GridLayout. Slots 1 and 2 come from
 * the static id map and slot 0 is the root, and the private constructor passes them to
 * GridCardBinding as CardView, FrameLayout and GridLayout, in that order. invalidateAll sets
 * dirtyFlags to 1, executeBindings clears it, and hasPendingBindings reports true while it is
 * non-zero, each under the object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.privivik.pen.R;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public final class ColorSwatchesBinding extends GridCardBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;

   static {
      sViewsWithIds.put(R.id.color_swatches_card_view, 1);
      sViewsWithIds.put(R.id.color_swatches_table, 2);
   }

   public ColorSwatchesBinding(View root) {
      // 3 is one more than the highest slot read here, 2 (color_swatches_table).
      this(root, ViewDataBinding.h(root, 3, null, sViewsWithIds));
   }

   private ColorSwatchesBinding(View root, Object[] bindings) {
      super(null, root, (CardView)bindings[1], (FrameLayout)bindings[0], (GridLayout)bindings[2]);
      this.dirtyFlags = -1L;
      this.frameLayout.setTag((Object)null);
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

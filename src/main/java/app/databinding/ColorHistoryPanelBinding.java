/*
 * Binds a panel that includes color_history_layout as a nested binding. The static block records
 * that include and three id slots. The private constructor hands slots 5, 2 and 3 to
 * DetailTabBinding, with slot 2 cast to AbstractColorChipsBinding. invalidateAll, executeBindings
 * and hasPendingBindings each act on this object's dirtyFlags first and then on the binding held
 * in tabHandle, so both are invalidated, run and checked together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.privivik.pen.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public final class ColorHistoryPanelBinding extends DetailTabBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
   public static final SparseIntArray sViewsWithIds;
   public long dirtyFlags;

   static {
      // The include sits inside the view at slot 1 and takes slot 2, which the constructor reads
      // as AbstractColorChipsBinding; the size 6 is one more than the highest slot used, 5
      // (clear).
      sIncludes.setIncludes(1, new int[]{2}, new String[]{"color_history_layout"}, new int[]{R.layout.color_history_layout});
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.title_layout, 3);
      sViewsWithIds.put(R.id.history_title, 4);
      sViewsWithIds.put(R.id.clear, 5);
   }

   public ColorHistoryPanelBinding(View root) {
      this(root, ViewDataBinding.h(root, 6, sIncludes, sViewsWithIds));
   }

   private ColorHistoryPanelBinding(View root, Object[] bindings) {
      super(null, root, (TextView)bindings[5], (AbstractColorChipsBinding)bindings[2], (ConstraintLayout)bindings[3]);
      this.dirtyFlags = -1L;
      ViewDataBinding includedBinding = this.tabHandle;
      if (includedBinding != null) {
         includedBinding.i = this;
      }

      ((LinearLayout)bindings[0]).setTag((Object)null);
      ((LinearLayout)bindings[1]).setTag((Object)null);
      // Both LinearLayouts, at slot 0 and at the include's parent slot 1, have their plain tags
      // cleared before the binding is stored on root.
      root.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      this.tabHandle.c();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // The nested check runs outside the lock, and only after this object's own flags are found
      // clear.
      if (this.tabHandle.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      this.tabHandle.invalidateAll();
      this.requestRebind();
   }
}

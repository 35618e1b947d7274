/*
 * Binds a layout split into a left and a right FrameLayout to DoubleFrameBindingBase, with
 * container_left in slot 1 and container_right in slot 2. The outer RelativeLayout in slot 0 is
 * cast only to clear its plain tag. dirtyFlags is 1 after construction and 0 after
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;

public final class ContainerSplitBinding extends DoubleFrameBindingBase{
   public static final SparseIntArray viewIndexes;
   public long dirtyFlags;
   public ContainerSplitBinding(View view) {
      this(null, view, h(view, 3, null, viewIndexes));
   }
   private ContainerSplitBinding(Object bindingComponent, View root, Object[] views) {
      // Left then right, in slot order 1 and 2. Both are FrameLayout, so swapping them would
      // compile but swap which container the base exposes first.
      super(bindingComponent, root, (FrameLayout)views[1], (FrameLayout)views[2]);
      this.dirtyFlags = -1L;
      ((RelativeLayout)views[0]).setTag(null);
      root.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.invalidateAll();
   }

   // view ids mapped to their index in the bound views
   static {
      SparseIntArray ids = new SparseIntArray();
      viewIndexes = ids;
      ids.put(R.id.container_left, 1);
      ids.put(R.id.container_right, 2);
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

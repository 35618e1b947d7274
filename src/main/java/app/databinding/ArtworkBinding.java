/*
 * Turns an inflated artwork layout into a binding object. The public constructor gets a views
 * array from ViewDataBinding.h, and the private one passes slot 1 as the ImageView and slot 0 as
 * the FrameLayout to ArtworkImageBaseBinding. dirtyFlags, read and written under the object's
 * monitor, records whether a rebind is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class ArtworkBinding extends ArtworkImageBaseBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;

   static {
      sViewsWithIds.put(R.id.artwork, 1);
   }

   public ArtworkBinding(View root) {
      this(root, ViewDataBinding.h(root, 2, null, sViewsWithIds));
   }

   private ArtworkBinding(View root, Object[] bindings) {
      super(null, root, (ImageView)bindings[1], (FrameLayout)bindings[0]);
      // The -1 is overwritten by invalidateAll at the end of this constructor, so a new binding
      // starts with dirtyFlags equal to 1 and reports pending bindings.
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

/*
 * Binds a LinearLayout root holding a title and a message TextView. The static map gives title
 * slot 1 and message slot 2, and the private constructor passes them to TwoTextBinding with the
 * message first. invalidateAll sets dirtyFlags to 1, executeBindings clears it to 0, and
 * hasPendingBindings reports true while it is non-zero, each access under the object's monitor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelor.data.R;

import vellalor.databinding.ViewDataBinding;

/**
 * Both view ids and the dataBinding tag key come from com.pridelor.data.R here, not from the app's R.
 */
public final class TitleMessageBinding extends TwoTextBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;

   static {
      sViewsWithIds.put(R.id.title, 1);
      sViewsWithIds.put(R.id.message, 2);
   }

   public TitleMessageBinding(View root) {
      // 3 is one more than the highest slot, 2 (message).
      this(root, ViewDataBinding.h(root, 3, null, sViewsWithIds));
   }

   private TitleMessageBinding(View root, Object[] bindings) {
      super(null, root, (TextView)bindings[2], (TextView)bindings[1]);
      // The -1 is replaced by 1 when invalidateAll runs at the end of this constructor.
      this.dirtyFlags = -1L;
      ((LinearLayout)bindings[0]).setTag((Object)null);
      root.setTag(R.id.dataBinding, this);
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

/*
 * Binds a notice screen whose CoordinatorLayout root is slot 0 and whose seven ids take slots 1 to
 * 7. The private constructor passes the root, the ExpandableAppBarLayout, a Button, a WebView, a
 * plain View and a TextView to ExpandableWebBinding. dirtyFlags, under the object's monitor, is
 * set by invalidateAll, cleared by executeBindings and reported by hasPendingBindings while
 * non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;

public final class NoticeBinding extends ExpandableWebBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;

   static {
      sViewsWithIds.put(R.id.expandable_app_bar_layout, 1);
      sViewsWithIds.put(R.id.collapsing_toolbar, 2);
      // The toolbar and title ids come from com.pridelor.data.R; the other ids come from the app's R.
      sViewsWithIds.put(com.pridelor.data.R.id.toolbar, 3);
      sViewsWithIds.put(com.pridelor.data.R.id.title, 4);
      sViewsWithIds.put(R.id.notice_detail, 5);
      sViewsWithIds.put(R.id.scroll_handle, 6);
      sViewsWithIds.put(R.id.go_to_top, 7);
   }

   public NoticeBinding(View root) {
      this(root, ViewDataBinding.h(root, 8, null, sViewsWithIds));
   }

   private NoticeBinding(View root, Object[] bindings) {
      // Slots map to arguments as follows: go_to_top (7) is the Button, notice_detail (5) the
      // WebView, scroll_handle (6) the View and title (4) the TextView.
      super(null, root, (CoordinatorLayout)bindings[0], (ExpandableAppBarLayout)bindings[1], (Button)bindings[7], (WebView)bindings[5], (View)bindings[6], (TextView)bindings[4]);
      this.dirtyFlags = -1L;
      this.coordinatorLayout.setTag((Object)null);
      // View.setTag with an int key stores this binding on root, so code holding the root view can
      // fetch it back with getTag on the same key.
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

/*
 * Binds a tab bar and pager layout to TabPagerBindingBase, with tab_layout in slot 1 and
 * view_pager in slot 2. The outer LinearLayout in slot 0 only has its plain tag cleared.
 * dirtyFlags is set to 1 by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetTabLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class MainColoringBindingImpl extends TabPagerBindingBase {
   public static final SparseIntArray viewIndexes;
   public long dirtyFlags;
   public MainColoringBindingImpl(View view) {
      this(null, view, h(view, 3, null, viewIndexes));
   }
   private MainColoringBindingImpl(Object bindingComponent, View root, Object[] views) {
      super(bindingComponent, root, (WinsetTabLayout)views[1], (ViewPager2)views[2]);
      this.dirtyFlags = -1L;
      ((LinearLayout)views[0]).setTag(null);
      root.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.invalidateAll();
   }
   // view ids mapped to their index in the bound views
   static {
      SparseIntArray ids = new SparseIntArray();
      viewIndexes = ids;
      ids.put(R.id.tab_layout, 1);
      // This id comes from com.pridelor.data.R rather than com.privivik.pen.R. It is the same
      // class that holds the dataBinding tag key used in the constructor.
      ids.put(com.pridelor.data.R.id.view_pager, 2);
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

/*
 * Binds the home notice bar to NoticeBaseBinding. Three ids take slots 1 to 3 and the outer
 * FrameLayout is slot 0. Only the close icon in slot 3 and the frame in slot 0 become base fields.
 * Construction leaves dirtyFlags at 1 until executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.privivik.pen.R;

public final class HomeNoticeLayoutViewBindingImpl extends NoticeBaseBinding {
   public static final SparseIntArray viewIndexes;
   public long dirtyFlags;
   public HomeNoticeLayoutViewBindingImpl(View view) {
      // 4 slots: the ids use 1 to 3, plus slot 0 for the frame.
      this(null, view, h(view, 4, null, viewIndexes));
   }
   private HomeNoticeLayoutViewBindingImpl(Object bindingComponent, View root, Object[] views) {
      // The base order is close icon then layout, so slot 3 comes before slot 0. icon_close_notice
      // is the last id in the table.
      super(bindingComponent, root, (ImageView)views[3], (FrameLayout)views[0]);
      this.dirtyFlags = -1L;
      ImageView noticeIcon = (ImageView)views[1];
      TextView noticeText = (TextView)views[2];
      this.noticeLayout.setTag(null);
      root.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.invalidateAll();
   }
   // view ids mapped to their index in the bound views
   static {
      SparseIntArray ids = new SparseIntArray();
      viewIndexes = ids;
      ids.put(R.id.icon_notice, 1);
      ids.put(R.id.text_notice, 2);
      ids.put(R.id.icon_close_notice, 3);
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

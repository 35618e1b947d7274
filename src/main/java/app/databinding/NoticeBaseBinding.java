/*
 * Holds a notice's close icon and its FrameLayout container as final public fields set once in the
 * constructor. HomeNoticeLayoutViewBindingImpl fills them from slots 3 and 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import vellalor.databinding.ViewDataBinding;

public abstract class NoticeBaseBinding extends ViewDataBinding {
   public final ImageView closeIcon;
   public final FrameLayout noticeLayout;
   public NoticeBaseBinding(Object bindingComponent, View root, ImageView closeIcon, FrameLayout noticeLayout) {
      super(bindingComponent, root, 0);
      this.closeIcon = closeIcon;
      this.noticeLayout = noticeLayout;
   }
}

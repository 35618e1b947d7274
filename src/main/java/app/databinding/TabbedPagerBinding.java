package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetTabLayout;
import com.talriren.pen.winset.floatingbutton.FloatingActionButton;

import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds a challenge's views: banner, notice link, event-over text, tabs, fab and ViewPager2.
 * All are final and set once. The two FrameLayouts and two TextViews share types, so constructor
 * argument order must match.
 */
public abstract class TabbedPagerBinding extends ViewDataBinding {
   public final FrameLayout bannerContainer;
   public final TextView noticeLink;
   public final TextView eventOverText;
   public final FrameLayout rootFrame;
   public final WinsetTabLayout tabLayout;
   public final FloatingActionButton fab;
   public final RoundedCornerImageLayout banner;
   public final ViewPager2 pager;

   public TabbedPagerBinding(Object bindingComponent, View view, FrameLayout bannerContainer, TextView noticeLink, TextView eventOverText, FrameLayout rootFrame, WinsetTabLayout tabLayout, FloatingActionButton fab, RoundedCornerImageLayout banner, ViewPager2 pager) {
      super(bindingComponent, view, 0);
      this.bannerContainer = bannerContainer;
      this.noticeLink = noticeLink;
      this.eventOverText = eventOverText;
      this.rootFrame = rootFrame;
      this.tabLayout = tabLayout;
      this.fab = fab;
      this.banner = banner;
      this.pager = pager;
   }
}

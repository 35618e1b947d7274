/*
 * Holds the views of a tabbed pager screen: two FrameLayouts, a title and subtitle, a rounded
 * image layout, a tab layout, a ViewPager2 and an upload floating button, each stored once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetTabLayout;
import com.talriren.pen.winset.floatingbutton.FloatingActionButton;

import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class TabbedPagerBinding extends ViewDataBinding {
   public final FrameLayout pagerFrame;
   public final TextView pagerTitle;
   public final TextView pagerSubtitle;
   public final FrameLayout shutter;
   public final WinsetTabLayout tabs;
   public final FloatingActionButton uploadButton;
   public final RoundedCornerImageLayout pagerImageLayout;
   public final ViewPager2 viewPager;

   /**
    * pagerFrame and shutter are both FrameLayout and pagerTitle and pagerSubtitle both TextView,
    * so swapping either pair still compiles; argument order must match the field order.
    */
   public TabbedPagerBinding(Object bindingComponent, View view, FrameLayout pagerFrame, TextView pagerTitle, TextView pagerSubtitle, FrameLayout shutter, WinsetTabLayout tabs, FloatingActionButton uploadButton, RoundedCornerImageLayout pagerImageLayout, ViewPager2 viewPager) {
      super(bindingComponent, view, 0);
      this.pagerFrame = pagerFrame;
      this.pagerTitle = pagerTitle;
      this.pagerSubtitle = pagerSubtitle;
      this.shutter = shutter;
      this.tabs = tabs;
      this.uploadButton = uploadButton;
      this.pagerImageLayout = pagerImageLayout;
      this.viewPager = viewPager;
   }
}

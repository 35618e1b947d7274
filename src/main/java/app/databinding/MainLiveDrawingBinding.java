/*
 * Holds a tab layout and a ViewPager2 as final public fields. Both are set once in the
 * constructor, in that order, by a subclass that supplies the views.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.winset.WinsetTabLayout;

import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class MainLiveDrawingBinding extends ViewDataBinding {
   public final WinsetTabLayout tabLayout;
   public final ViewPager2 viewPager;
   public MainLiveDrawingBinding(Object bindingComponent, View root, WinsetTabLayout tabLayout, ViewPager2 viewPager) {
      super(bindingComponent, root, 0);
      this.tabLayout = tabLayout;
      this.viewPager = viewPager;
   }
}

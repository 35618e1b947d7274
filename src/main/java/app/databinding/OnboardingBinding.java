/*
 * Holds the views of an onboarding screen: an auto-scrolling banner pager, a title and subtitle,
 * and exit and try-it buttons, all stored once by the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talriren.pen.ui.widget.AutoScrollViewPager;

import vellalor.databinding.ViewDataBinding;

public abstract class OnboardingBinding extends ViewDataBinding {
   public final AutoScrollViewPager bannerPager;
   public final TextView title;
   public final TextView subtitle;
   public final Button exitButton;
   public final Button tryItButton;

   /**
    * title and subtitle are both TextView and the two buttons are both Button, so the compiler
    * will not catch swapped arguments.
    */
   public OnboardingBinding(Object bindingComponent, View view, AutoScrollViewPager bannerPager, TextView title, TextView subtitle, Button exitButton, Button tryItButton) {
      super(bindingComponent, view, 0);
      this.bannerPager = bannerPager;
      this.title = title;
      this.subtitle = subtitle;
      this.exitButton = exitButton;
      this.tryItButton = tryItButton;
   }
}

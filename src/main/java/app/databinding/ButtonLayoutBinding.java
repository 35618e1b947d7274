/*
 * Abstract holder for a Button, a content LinearLayout, a footer RelativeLayout and a count
 * TextView, kept as public final fields that the constructor assigns once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

public abstract class ButtonLayoutBinding extends ViewDataBinding {
   public final Button button;
   public final LinearLayout contentLayout;
   public final TextView countText;
   public final RelativeLayout footerLayout;

   /**
    * footerLayout comes before countText in the parameters, which is the reverse of the field
    * order.
    */
   public ButtonLayoutBinding(Object dataBindingComponent, View root, Button button, LinearLayout contentLayout, RelativeLayout footerLayout, TextView countText) {
      super(dataBindingComponent, root, 0);
      this.button = button;
      this.contentLayout = contentLayout;
      this.footerLayout = footerLayout;
      this.countText = countText;
   }
}

/*
 * Holds one title TextView as a final public field, set once in the constructor for a subclass
 * that supplies it.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

public abstract class TitleBaseBinding extends ViewDataBinding {
   public final TextView titleText;
   public TitleBaseBinding(Object bindingComponent, View root, TextView titleText) {
      super(bindingComponent, root, 0);
      this.titleText = titleText;
   }
}

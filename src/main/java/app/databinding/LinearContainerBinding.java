/*
 * Keeps one final LinearLayout reference, set once by the constructor, which forwards the binding
 * component and root view to the superclass with a count of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {
   public final LinearLayout linearContainer;

   public LinearContainerBinding(Object bindingComponent, View view, LinearLayout linearContainer) {
      super(bindingComponent, view, 0);
      this.linearContainer = linearContainer;
   }
}

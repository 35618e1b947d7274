/*
 * Keeps one final FrameLayout reference, set once by the constructor, which forwards the binding
 * component and root view to the superclass with a count of 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
   public final FrameLayout containerFrame;

   public FrameContainerBinding(Object bindingComponent, View view, FrameLayout containerFrame) {
      super(bindingComponent, view, 0);
      this.containerFrame = containerFrame;
   }
}

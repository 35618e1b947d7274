/*
 * Holds one container reference that comes from either a ConstraintLayout or a
 * WinsetSingleSpinnerLayout, chosen by which constructor the subclass calls.
 */
package app.databinding;

import android.view.View;
import android.view.ViewGroup;

import com.talriren.pen.winset.WinsetSingleSpinnerLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class SpinnerLayoutBinding extends ViewDataBinding {
   /**
    * Typed as ViewGroup so both constructors can store into it; callers needing the concrete type
    * must cast.
    */
   public final ViewGroup spinnerContainer;

   public SpinnerLayoutBinding(Object bindingComponent, View view, ConstraintLayout spinnerContainer) {
      super(bindingComponent, view, 0);
      this.spinnerContainer = spinnerContainer;
   }

   public SpinnerLayoutBinding(Object bindingComponent, View view, WinsetSingleSpinnerLayout spinnerContainer) {
      super(bindingComponent, view, 0);
      this.spinnerContainer = spinnerContainer;
   }
}

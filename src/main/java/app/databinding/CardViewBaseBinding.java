/*
 * Holds a single CardView as a final public field, set once in the constructor for a subclass that
 * supplies it.
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public abstract class CardViewBaseBinding extends ViewDataBinding {
   public final CardView cardView;
   public CardViewBaseBinding(Object bindingComponent, View root, CardView cardView) {
      super(bindingComponent, root, 0);
      this.cardView = cardView;
   }
}

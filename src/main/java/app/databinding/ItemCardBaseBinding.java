/*
 * Holds the eight views of an item card as final public fields set once in the constructor: the
 * card, a container layout, a frame, title, subtitle and caption texts, and left and right icons.
 * The class declares no lookup of its own, so each view comes from a subclass in the constructor's
 * parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public abstract class ItemCardBaseBinding extends ViewDataBinding {
   public final CardView cardView;
   public final LinearLayout container;
   public final FrameLayout frame;
   public final TextView titleText;
   public final ImageView iconLeft;
   public final ImageView iconRight;
   public final TextView subtitleText;
   public final TextView captionText;
   public ItemCardBaseBinding(Object bindingComponent, View root, CardView cardView, LinearLayout container, FrameLayout frame, TextView titleText, ImageView iconLeft, ImageView iconRight, TextView subtitleText, TextView captionText) {
      super(bindingComponent, root, 0);
      this.cardView = cardView;
      this.container = container;
      this.frame = frame;
      this.titleText = titleText;
      this.iconLeft = iconLeft;
      this.iconRight = iconRight;
      this.subtitleText = subtitleText;
      this.captionText = captionText;
   }
}

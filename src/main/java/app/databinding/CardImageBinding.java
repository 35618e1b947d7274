package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public abstract class CardImageBinding extends ViewDataBinding {
   public final CardView cardView;
   public final TextView captionText;
   public final RoundedCornerImageLayout cornerLayout;

   /**
    * Parameter order is card, corner layout, then caption. Each type is distinct, so a misordered
    * call fails to compile.
    */
   public CardImageBinding(Object dataBindingComponent, View root, CardView cardView, RoundedCornerImageLayout cornerLayout, TextView captionText) {
      super(dataBindingComponent, root, 0);
      this.cardView = cardView;
      this.cornerLayout = cornerLayout;
      this.captionText = captionText;
   }
}

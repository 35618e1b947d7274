package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public abstract class CardImageBaseBinding extends ViewDataBinding {
   public final CardView card;
   public final TextView durationText;
   public final RoundedCornerImageLayout thumbnailLayout;

   /**
    * Parameter order is card, corner layout, then caption. Each type is distinct, so a misordered
    * call fails to compile.
    */
   public CardImageBaseBinding(Object dataBindingComponent, View root, CardView card, RoundedCornerImageLayout thumbnailLayout, TextView durationText) {
      super(dataBindingComponent, root, 0);
      this.card = card;
      this.thumbnailLayout = thumbnailLayout;
      this.durationText = durationText;
   }
}

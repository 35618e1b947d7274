/*
 * Holds final references to a CardView and a Toolbar, set once by the constructor, which passes
 * obj and view to ViewDataBinding with 0.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public abstract class CardToolbarBindingBase extends ViewDataBinding {
    public final CardView card;
    public final Toolbar toolbar;

    public CardToolbarBindingBase(Object obj, View view, CardView cardView, Toolbar toolbar) {
        super(obj, view, 0);
        this.card = cardView;
        this.toolbar = toolbar;
    }
}

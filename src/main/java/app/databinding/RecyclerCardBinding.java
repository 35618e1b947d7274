/*
 * Abstract holder for a card screen's root RelativeLayout, RecyclerView, CardView and toolbar,
 * each kept in a public final field set by the constructor, which passes 0 to the base.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerCardBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;
    public final RecyclerView recyclerView;
    public final CardView cardView;
    public final Toolbar toolbar;

    public RecyclerCardBinding(Object obj, View root,
                                  RelativeLayout rootLayout, RecyclerView recyclerView, CardView cardView, Toolbar toolbar) {
        super(obj, root, 0);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.toolbar = toolbar;
    }
}

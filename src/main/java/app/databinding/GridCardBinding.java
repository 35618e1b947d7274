/*
 * Abstract binding that stores a CardView, a FrameLayout and a GridLayout in that parameter order
 * and passes the tag object and root view to ViewDataBinding with 0. It adds no behavior of its
 * own.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public abstract class GridCardBinding
  extends ViewDataBinding
{
  public final CardView cardView;
  public final FrameLayout frameLayout;
  public final GridLayout gridLayout;
  
  public GridCardBinding(Object paramObject, View paramView, CardView paramCardView, FrameLayout paramFrameLayout, GridLayout paramGridLayout)
  {
    super(paramObject, paramView, 0);
    this.cardView = paramCardView;
    this.frameLayout = paramFrameLayout;
    this.gridLayout = paramGridLayout;
  }
}

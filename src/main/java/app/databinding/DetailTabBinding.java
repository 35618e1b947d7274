/*
 * Abstract binding holding a title TextView, an AbstractColorChipsBinding handle and a
 * ConstraintLayout. It passes 1, not 0, as the third ViewDataBinding argument, unlike the other
 * abstract bindings here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class DetailTabBinding
  extends ViewDataBinding
{
  public final ConstraintLayout tabContainer;
  public final AbstractColorChipsBinding tabHandle;
  public final TextView titleText;
  
  public DetailTabBinding(Object paramObject, View paramView, TextView paramTextView, AbstractColorChipsBinding paramAbstractColorChipsBinding, ConstraintLayout paramConstraintLayout)
  {
    super(paramObject, paramView, 1);
    this.titleText = paramTextView;
    this.tabHandle = paramAbstractColorChipsBinding;
    this.tabContainer = paramConstraintLayout;
  }
}

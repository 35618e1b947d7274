/*
 * Abstract binding that stores two TextViews in parameter order, firstText then secondText, and
 * passes the tag object and root view to ViewDataBinding with 0.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

public abstract class TwoTextBinding
  extends ViewDataBinding
{
  public final TextView firstText;
  public final TextView secondText;
  
  public TwoTextBinding(Object paramObject, View paramView, TextView paramTextView1, TextView paramTextView2)
  {
    super(paramObject, paramView, 0);
    this.firstText = paramTextView1;
    this.secondText = paramTextView2;
  }
}

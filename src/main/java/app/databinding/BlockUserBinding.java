package app.databinding;

import android.view.View;
import android.widget.Button;

import vellalor.databinding.q_2;

public abstract class BlockUserBinding
  extends q_2
{
  public final Button unblockButton;
  
  /**
   * Takes the view first and paramObject last, unlike the other bases here.
   */
  public BlockUserBinding(View paramView, Button paramButton, Object paramObject)
  {
    super(paramObject, paramView, 0);
    this.unblockButton = paramButton;
  }
}

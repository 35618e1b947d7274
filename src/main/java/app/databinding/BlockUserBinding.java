/*
 * Abstract binding that keeps a single Button, unblockButton, and forwards the tag object and root
 * view to ViewDataBinding with 0 as the third argument.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import vellalor.databinding.ViewDataBinding;

public abstract class BlockUserBinding
  extends ViewDataBinding
{
  public final Button unblockButton;
  
  public BlockUserBinding(View paramView, Button paramButton, Object paramObject)
  {
    super(paramObject, paramView, 0);
    this.unblockButton = paramButton;
  }
}

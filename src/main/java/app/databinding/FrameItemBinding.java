/*
 * Binding for a one-slot layout that passes the FrameLayout in slot 0 to
 * AbstractSingleViewBinding. The constructor clears contentView's plain tag, stores itself under
 * dataBinding on the passed view and calls f(), so dirtyFlags reads 1 until a() sets it to 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.pridelor.data.R;

public final class FrameItemBinding
  extends AbstractSingleViewBinding
{
  public long dirtyFlags;
  
  public FrameItemBinding(View paramView)
  {
    super(null, paramView, (FrameLayout)h(paramView, 1, null, null)[0]);
    this.dirtyFlags = -1L;
    ((FrameLayout)this.contentView).setTag(null);
    paramView.setTag(R.id.dataBinding, this);
    f();
  }
  
  @Override
  public final void f()
  {
    synchronized (this)
    {
      this.dirtyFlags = 1L;
    }
    i();
  }
  
  @Override
  public final boolean e()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void a()
  {
    synchronized (this)
    {
      this.dirtyFlags = 0L;
    }
  }
}

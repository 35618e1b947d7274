/*
 * Binding for a one-slot layout that hands slot 0 to SingleViewBinding, with no id map or include
 * table. The constructor clears dividerView's plain tag, stores itself under dataBinding on the
 * passed view and calls f(), leaving dirtyFlags at 1.
 */
package app.databinding;

import android.view.View;

import com.pridelor.data.R;

public final class EmptyItemBinding
  extends SingleViewBinding
{
  public long dirtyFlags;
  
  public EmptyItemBinding(View paramView)
  {
    super(null, paramView, (View)h(paramView, 1, null, null)[0]);
    this.dirtyFlags = -1L;
    this.dividerView.setTag(null);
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

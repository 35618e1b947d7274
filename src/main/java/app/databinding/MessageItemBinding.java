/*
 * Binds a two-slot layout: a LinearLayout in slot 0 and the message TextView in slot 1, which goes
 * to TitleBinding. The constructor clears slot 0's plain tag, stores itself under dataBinding on
 * the passed view and calls f(). dirtyFlags then stays 1 until a() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pridelor.data.R;

public final class MessageItemBinding
  extends TitleBinding
{
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  public long dirtyFlags;
  
  static
  {
    // Both this id and the dataBinding key below come from the imported com.pridelor.data R class.
    VIEWS_WITH_IDS.put(R.id.message, 1);
  }
  
  public MessageItemBinding(View paramView)
  {
    this(paramView, h(paramView, 2, null, VIEWS_WITH_IDS));
  }
  
  private MessageItemBinding(View paramView, Object[] bindings)
  {
    super(null, paramView, (TextView)bindings[1]);
    this.dirtyFlags = -1L;
    ((LinearLayout)bindings[0]).setTag(null);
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

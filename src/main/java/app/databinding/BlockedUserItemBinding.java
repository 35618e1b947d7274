/*
 * Concrete binding over three slots: a LinearLayout, a TextView and a Button. The constructor
 * passes the Button up to BlockUserBinding, stores itself under the dataBinding key of the passed
 * view and calls f(), which sets dirtyFlags to 1. e() reports work while the flag is nonzero, and
 * a() clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

public final class BlockedUserItemBinding
  extends BlockUserBinding
{
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  public long dirtyFlags;
  
  static
  {
    // Slot 0 has no id entry; title_block and unblock fill slots 1 and 2, which are read back as
    // TextView and Button.
    VIEWS_WITH_IDS.put(R.id.title_block, 1);
    VIEWS_WITH_IDS.put(R.id.unblock, 2);
  }
  
  public BlockedUserItemBinding(View paramView)
  {
    this(paramView, h(paramView, 3, null, VIEWS_WITH_IDS));
  }
  
  private BlockedUserItemBinding(View paramView, Object[] bindings)
  {
    super(paramView, (Button)bindings[2], null);
    // f() at the end replaces this value before the constructor returns.
    this.dirtyFlags = -1L;
    // Views that have no field are only type-checked.
    TextView titleBlock = (TextView)bindings[1];
    ((LinearLayout)bindings[0]).setTag(null);
    paramView.setTag(com.pridelor.data.R.id.dataBinding, this);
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

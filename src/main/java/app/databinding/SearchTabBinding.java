/*
 * Binds a four-slot search screen: a CoordinatorLayout, an AppBarLayout, a WinsetTabLayout and a
 * ViewPager2. The constructor hands the coordinator, pager and tab layout to TabPagerBinding and
 * only type-checks the app bar. It clears coordinatorLayout's plain tag, stores itself under
 * dataBinding and calls f(). dirtyFlags then reads 1 until a() sets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.talriren.pen.winset.WinsetTabLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class SearchTabBinding
  extends TabPagerBinding
{
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  public long dirtyFlags;
  
  static
  {
    VIEWS_WITH_IDS.put(R.id.appbar_layout, 1);
    VIEWS_WITH_IDS.put(R.id.tab_layout, 2);
    VIEWS_WITH_IDS.put(R.id.search_tab_viewpager, 3);
  }
  
  public SearchTabBinding(View paramView)
  {
    this(paramView, h(paramView, 4, null, VIEWS_WITH_IDS));
  }
  
  private SearchTabBinding(View paramView, Object[] bindings)
  {
    // Passes slots 0, 3 and 2, so the pager comes before the tab layout even though its slot is
    // later.
    super(null, paramView, (CoordinatorLayout)bindings[0], (ViewPager2)bindings[3], (WinsetTabLayout)bindings[2]);
    this.dirtyFlags = -1L;
    // Views that have no field are only type-checked.
    AppBarLayout appBarLayout = (AppBarLayout)bindings[1];
    this.coordinatorLayout.setTag(null);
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

/*
 * Binds a nine-slot live drawing page layout: a CoordinatorLayout, an app bar, a collapsing
 * toolbar, a CardView, a PlayerView, a Button, a FrameLayout, a WinsetTabLayout and a ViewPager2.
 * The constructor hands every slot to AbstractPlayerTabBinding, clears coordinator's plain tag and
 * stores itself under dataBinding on the passed view. It then calls f(), so dirtyFlags starts at
 * 1; e() and a() read and clear that flag under this binding's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.winset.WinsetTabLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class LiveDrawingPageDetailBindingSw580dpLandImpl
  extends AbstractPlayerTabBinding
{
  public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
  public long dirtyFlags;
  
  static
  {
    // Slots 1 to 8 follow these ids in order; slot 0 has no id entry and is read as the
    // CoordinatorLayout.
    VIEWS_WITH_IDS.put(R.id.appbar_layout, 1);
    VIEWS_WITH_IDS.put(R.id.collapsing_toolbar, 2);
    VIEWS_WITH_IDS.put(R.id.live_drawing_card_view, 3);
    VIEWS_WITH_IDS.put(R.id.exo_player_view, 4);
    VIEWS_WITH_IDS.put(R.id.learn_to_draw_btn, 5);
    VIEWS_WITH_IDS.put(R.id.view_related_this_page, 6);
    VIEWS_WITH_IDS.put(R.id.live_drawing_tab_layout, 7);
    VIEWS_WITH_IDS.put(R.id.tab_viewpager, 8);
  }
  
  public LiveDrawingPageDetailBindingSw580dpLandImpl(View paramView)
  {
    this(paramView, h(paramView, 9, null, VIEWS_WITH_IDS));
  }
  
  private LiveDrawingPageDetailBindingSw580dpLandImpl(View paramView, Object[] bindings)
  {
    // Argument order differs from slot order (1, 2, 0, 4, 5, 3, 7, 8, 6), so the CoordinatorLayout
    // is third and the view_related_this_page frame is last.
    super(null, paramView, (AppBarLayout)bindings[1], (CollapsingToolbarLayout)bindings[2], (CoordinatorLayout)bindings[0], (PlayerView)bindings[4], (Button)bindings[5], (CardView)bindings[3], (WinsetTabLayout)bindings[7], (ViewPager2)bindings[8], (FrameLayout)bindings[6]);
    this.dirtyFlags = -1L;
    this.coordinator.setTag(null);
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

/*
 * Builds the binding for a nine-slot screen layout of plain views and three included layout
 * bindings, and tracks whether it has pending work. The private constructor passes the plain views
 * to the superclass and keeps two of the included bindings as fields. It sets the i field of each
 * included binding to this binding, then calls f(). f, e and a each touch this binding's
 * dirtyFlags under its own lock, then forward to the three included bindings in one fixed order:
 * mboundView2, includedBinding, mboundView1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.ArtworkDetailTabLayout;
import com.talriren.pen.ui.widget.NonSwipeableViewPager;

import vellalor.databinding.ViewDataBinding;

public final class ActivityArtworkDetailBindingImpl
  extends ActivityArtworkDetailBinding
{
  /**
   * Nine slots, matching the count the public constructor passes; the constructor reads slots 3, 4
   * and 5 as bindings and the other slots as views.
   */
  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(9);
  public static final SparseIntArray VIEWS_WITH_IDS;
  public long dirtyFlags;
  public final FavoriteIconViewBaseBinding mboundView1;
  public final SingleLayoutBinding mboundView2;
  
  static
  {
    String[] arrayOfString2 = new String[1];
    arrayOfString2[0] = "favorite_icon_view";
    // Group 0 pairs favorite_icon_view with slot 5, which is read back as
    // FavoriteIconViewBaseBinding. Group 1 pairs the tab handle and tab content layouts with slots
    // 3 and 4.
    INCLUDES.setIncludes(0, new int[] { 5 }, arrayOfString2, new int[] { R.layout.favorite_icon_view });
    String[] arrayOfString1 = new String[2];
    arrayOfString1[0] = "detail_tab_handle";
    arrayOfString1[1] = "detail_tab_content";
    INCLUDES.setIncludes(1, new int[] { 3, 4 }, arrayOfString1, new int[] { R.layout.detail_tab_handle, R.layout.detail_tab_content });
    VIEWS_WITH_IDS = new SparseIntArray();
    // The view_pager id comes from the com.pridelor.data R class, while the other ids come from the
    // app's R.
    VIEWS_WITH_IDS.put(com.pridelor.data.R.id.view_pager, 6);
    VIEWS_WITH_IDS.put(R.id.sliding_up_container, 7);
    VIEWS_WITH_IDS.put(R.id.sliding_up_frame_layout, 8);
  }
  
  public ActivityArtworkDetailBindingImpl(View paramView)
  {
    this(paramView, h(paramView, 9, INCLUDES, VIEWS_WITH_IDS));
  }
  
  private ActivityArtworkDetailBindingImpl(View paramView, Object[] bindings)
  {
    // Slots are passed by position in the order 4, 0, 7, 8, 1, 2, 6; slots 3 and 5 stay in this
    // class as fields.
    super(null, paramView, (DetailTabContentBaseBinding)bindings[4], (FrameLayout)bindings[0], (LinearLayout)bindings[7], (FrameLayout)bindings[8], (ArtworkDetailTabLayout)bindings[1], (RelativeLayout)bindings[2], (NonSwipeableViewPager)bindings[6]);
    this.dirtyFlags = -1L;
    ViewDataBinding binding = this.includedBinding;
    if (binding != null) {
      binding.i = this;
    }
    this.mboundView1 = ((FavoriteIconViewBaseBinding)bindings[5]);
    if (this.mboundView1 != null) {
      this.mboundView1.i = this;
    }
    this.mboundView2 = ((SingleLayoutBinding)bindings[3]);
    if (this.mboundView2 != null) {
      this.mboundView2.i = this;
    }
    // These calls clear only the plain tag; the keyed dataBinding tag set below is stored apart
    // from it.
    this.contentFrame.setTag(null);
    this.tabLayout.setTag(null);
    this.relativeContainer.setTag(null);
    paramView.setTag(com.pridelor.data.R.id.dataBinding, this);
    // Runs last because f() calls into mboundView1, mboundView2 and includedBinding, so all three
    // must already be assigned.
    f();
  }
  
  @Override
  public final void f()
  {
    // The lock guards only this binding's flag; the included bindings are called after it is
    // released.
    synchronized (this)
    {
      this.dirtyFlags = 2L;
    }
    this.mboundView2.f();
    this.includedBinding.f();
    this.mboundView1.f();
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
    }
    // The first included binding that returns true ends the scan, so later ones are not queried.
    if (this.mboundView2.e()) {
      return true;
    }
    if (this.includedBinding.e()) {
      return true;
    }
    if (this.mboundView1.e()) {
      return true;
    }
    return false;
  }
  
  @Override
  public final void a()
  {
    synchronized (this)
    {
      this.dirtyFlags = 0L;
    }
    // After this binding's flag is cleared, each included binding gets c() in the same order f()
    // uses.
    this.mboundView2.c();
    this.includedBinding.c();
    this.mboundView1.c();
  }
}

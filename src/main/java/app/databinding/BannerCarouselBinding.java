/*
 * Binds a banner carousel layout whose base class keeps no views. The six id-mapped slots are cast
 * only into locals. The constructor clears the tag on slot 0, tags the root view with this binding
 * under the dataBinding key, and then calls f. f sets mDirtyFlags to 1 inside a synchronized block
 * and calls i after leaving it, e returns whether the flag is nonzero, and a resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.AutoScrollViewPager;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class BannerCarouselBinding extends BannerLayoutBindingBase {

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  
  public long mDirtyFlags = -1L;

  
  static {
    sViewsWithIds.put(R.id.banner_layout, 1);
    sViewsWithIds.put(R.id.banner_viewpager, 2);
    sViewsWithIds.put(R.id.indicator_text, 3);
    sViewsWithIds.put(R.id.buttons_layout, 4);
    sViewsWithIds.put(R.id.left_navigation_button, 5);
    sViewsWithIds.put(R.id.right_navigation_button, 6);
  }
  
  public BannerCarouselBinding(View rootView) {
    // The count 7 is one past the highest slot in sViewsWithIds, which is 6.
    this(rootView, vellalor.databinding.ViewDataBinding.h(rootView, 7, null, sViewsWithIds));
  }

  private BannerCarouselBinding(View rootView, Object[] bindings) {
    super(null, rootView);
    // Views mapped by id that this binding does not keep.
    ConstraintLayout bannerLayout = (ConstraintLayout) bindings[1];
    AutoScrollViewPager bannerViewpager = (AutoScrollViewPager) bindings[2];
    RelativeLayout buttonsLayout = (RelativeLayout) bindings[4];
    TextView indicatorText = (TextView) bindings[3];
    Button leftNavigationButton = (Button) bindings[5];
    Button rightNavigationButton = (Button) bindings[6];
    ((FrameLayout) bindings[0]).setTag(null);
    rootView.setTag(com.pridelor.data.R.id.dataBinding, this);
    f();
  }
  
  @Override
  public final void f() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    i();
  }

  @Override
  public final boolean e() {
    synchronized(this) {
        if (mDirtyFlags != 0L) {
            return true;
        }
        return false;
    }
  }

  @Override
  public final void a() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }

}

/*
 * Base pager adapter for artwork pages that is also the pager's page-change listener and page
 * transformer. It returns -2 from e for every fragment and null from i, and it ignores
 * scroll-state and scroll-offset events. Subclasses supply the remaining adapter and listener
 * methods.
 */
package com.talriren.pen.ui.artwork;

import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import vellalor.fragment.app.BaseFragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

public abstract class ArtworkPagerAdapter extends BaseFragmentStatePagerAdapter implements androidx.viewpager.widget.ViewPager.OnPageChangeListener, vellalor.viewpager.widget.PageTransformer {
   public ArtworkPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager, 1);
   }

   @Override
   public final int e(Fragment fragment) {
      return -2;
   }

   @Override
   public final Parcelable i() {
      return null;
   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   @Override
   public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }
}

/*
 * Supplies banner fragments to a state pager, repeating the banners three times when there is more
 * than one, so positions past the real list map back onto it. Each fragment receives its item, a
 * 1-based position and the list size as arguments.
 */
package com.talriren.pen.ui.home;

import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import vellalor.fragment.app.BaseFragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

public final class BannerPagerAdapter extends BaseFragmentStatePagerAdapter {
    public int count;
    public ArrayList items;

    public BannerPagerAdapter(FragmentManager manager) {
        super(manager, 0);
    }

    @Override
    public final Fragment k(int position) {
        BannerItemFragment bannerItemFragment = new BannerItemFragment();
        int itemCount = this.count;
        if (itemCount > 0) {
            // Position 7 with 3 items gives index 1, so the stored position is 2; with count 0 the
            // fragment is returned without arguments.
            int index = position % itemCount;
            Bundle bundle = new Bundle();
            bundle.putParcelable("banner_item", (Parcelable) this.items.get(index));
            bundle.putInt("key_banner_position", (index % this.count) + 1);
            bundle.putInt("banner_list_size", this.count);
            bannerItemFragment.setArguments(bundle);
        }
        return bannerItemFragment;
    }

    // With more than one banner the list is repeated three times.
    @Override
    public final int d() {
        int itemCount = this.count;
        // One banner gives 1 page and none gives 0, so there is nothing to wrap.
        return itemCount > 1 ? itemCount * 3 : itemCount;
    }

    @Override
    public final Parcelable i() {
        return null;
    }
}

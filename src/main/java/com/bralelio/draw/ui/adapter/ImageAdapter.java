/*
 * Hands the list of BannerItems to the banner library, which calls onBindView for each page; that
 * page's image view is then set to its item's drawable resource id.
 */
package com.bralelio.draw.ui.adapter;

import com.bralelio.draw.ui.banner.BannerItem;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

/**
 * The home banner's pages: each page shows its item's image.
 */
public class ImageAdapter extends BannerImageAdapter<BannerItem> {

    public ImageAdapter(List<BannerItem> items) {
        super(items);
    }

    @Override
    public void onBindView(BannerImageHolder holder, BannerItem data, int position, int size) {
        holder.imageView.setImageResource(data.getResId());
    }
}

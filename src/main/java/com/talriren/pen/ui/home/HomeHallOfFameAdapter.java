/*
 * Adapter for hall-of-fame cards on the home screen. Each bound card gets a width chosen by screen
 * size, the discovery image, an info line with the publish month and year, and the artist's avatar
 * and name. It also gets two HomeHallOfFameClickListener instances: kind 0 on the card and kind 1
 * on the follow button.
 */
package com.talriren.pen.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.model.HallOfFameSimpleItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.databinding.AbstractUserCardBinding;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public final class HomeHallOfFameAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    /**
     * Read by the click listeners and sent with every click-count request they make.
     */
    public final String source;

    public HomeHallOfFameAdapter(final Context context, final ArrayList items, final String source) {
        this.context = context;
        this.items = items;
        this.source = source;
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        final HomeItemViewHolder itemViewHolder2 = (HomeItemViewHolder) holder;
        final HallOfFameSimpleItem item = (HallOfFameSimpleItem)this.items.get(n);
        Context context = this.context;
        final int screenWidthDp = DrawingViewUtils.getScreenWidthDp(context);
        // Uses the same thresholds as the coloring-page cells: above 900 dp tablet, 524 to 900
        // fold, otherwise phone. Only the width is set; the height is left to the layout.
        final int maxSize;
        if (screenWidthDp > 900) {
            maxSize = context.getResources().getDimensionPixelSize(R.dimen.home_coloring_page_width_height_tablet);
        }else if (screenWidthDp > 523) {
            maxSize = context.getResources().getDimensionPixelSize(R.dimen.home_coloring_page_width_height_fold);
        } else {
            maxSize = context.getResources().getDimensionPixelSize(R.dimen.home_coloring_page_width_height_phone);
        }
        itemViewHolder2.binding.cardView.getLayoutParams().width = maxSize;
        final AbstractUserCardBinding binding = itemViewHolder2.binding;
        binding.imageLayout.getImageView().loadWithRatio(1.0, this.context, ImageView.ScaleType.CENTER_CROP, null, item.getDiscoveryUrl(), true);
        final String exhibitionInfo = context.getString(R.string.discovery_hall_of_fame_exhibition_info);
        // The publish date is taken as epoch milliseconds. The "M yyyy" pattern gives the unpadded
        // month number and the four-digit year in the default locale and time zone. For example, a
        // date in March 2021 shows "3 2021" below the exhibition label.
        final Date publishDate = new Date();
        publishDate.setTime(item.getPublishDate());
        String exhibitionInfoText = exhibitionInfo + "\n" + new SimpleDateFormat("M yyyy").format(publishDate);
        binding.infoText.setText(exhibitionInfoText);
        binding.avatarImage.loadAvatar(context, item.getArtist().getAvatarThumbnailUrl());
        binding.nameText.setText(item.getArtist().getUserName());
        // Both listeners share the same adapter and item and differ only in kind.
        binding.cardView.setOnClickListener(new HomeHallOfFameClickListener(this, item, 0));
        binding.followButton.setOnClickListener(new HomeHallOfFameClickListener(this, item, 1));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        return new HomeItemViewHolder((AbstractUserCardBinding) DataBindingUtil.inflate(LayoutInflater.from(this.context), R.layout.home_hof_item_layout_view, viewGroup, false));
    }
}

/*
 * Adapter for the home coloring-page row. onCreateViewHolder inflates each cell into a
 * HomeColoringPageViewHolder. onBindViewHolder sizes the square cell by screen width, loads a
 * thumbnail and attaches a click listener. With showArtwork set, every position after 0 is read as
 * an ArtworkItem and position 0 as a ColoringPageItem. Otherwise every entry is read as a
 * ColoringPageItem, so the list must hold those types in that arrangement.
 */
package com.talriren.pen.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

import app.databinding.ColoringPageBindingBase;
import app.drawing.layers.RowClickListener;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

public final class ColoringPageAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * May be null, in which case getItemCount reports 0 and nothing is bound.
     */
    public final ArrayList items;
    public final boolean showArtwork;
    public final String title;
    public final String tag;

    @Override
    public final int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public ColoringPageAdapter(Context context, ArrayList items, final String title, boolean showArtwork) {
        this.context = context;
        this.items = items;
        this.showArtwork = showArtwork;
        this.title = title;
        this.tag = Integer.toString(hashCode());
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HomeColoringPageViewHolder viewHolder = (HomeColoringPageViewHolder) holder;
        Context context = this.context;
        final int screenWidthDp = DrawingViewUtils.getScreenWidthDp(context);
        // Cell size steps by screen width in dp: above 900 uses the tablet dimension, 524 to 900
        // the fold one, and 523 or less the phone one. For example, 600 dp picks the fold size.
        // Width and height get the same value, so the cell stays square.
        final int maxSize;
        if (screenWidthDp > 900) {
            maxSize = context.getResources().getDimensionPixelSize(R.dimen.home_coloring_page_width_height_tablet);
        }else if (screenWidthDp > 523) {
            maxSize = context.getResources().getDimensionPixelSize(R.dimen.home_coloring_page_width_height_fold);
        } else {
            maxSize = context.getResources().getDimensionPixelSize(R.dimen.home_coloring_page_width_height_phone);
        }
        viewHolder.binding.coloringPage.getLayoutParams().width = maxSize;
        viewHolder.binding.coloringPage.getLayoutParams().height = maxSize;
        RoundedCornerImageLayout imageLayout = viewHolder.binding.coloringPage;
        // Position 0 never takes the artwork branch, even when showArtwork is set. Multi-posting
        // artworks load their thumbnail URL with "_part" appended.
        if(showArtwork && position > 0) {
            ArtworkItem item = (ArtworkItem) items.get(position);
            imageLayout.getImageView().loadWithRatio(1.0, context, ImageView.ScaleType.CENTER_CROP, null, item.getThumbnailUrl() + (item.isMultiPosting() ? "_part" : ""), true);

            imageLayout.setOnClickListener(new com.google.android.material.snackbar.ClickDispatcher(28, this, item));
        }
        else {
            ColoringPageItem item = (ColoringPageItem) this.items.get(position);
            // A draft image, when one exists, is shown instead of the server thumbnail. It is
            // loaded with DiskCacheStrategy.NONE, so Glide writes no disk cache for it and a
            // changed draft is not read back from an old cached copy.
            String draftModifiedImage = DrawingViewUtils.getColoringDraftPath(item);
            if (draftModifiedImage != null) {
                imageLayout.getImageView().loadImage(context, draftModifiedImage, null, ImageView.ScaleType.CENTER_CROP, true, DiskCacheStrategy.NONE);
            } else {
                imageLayout.getImageView().loadWithRatio(1.0, context, ImageView.ScaleType.CENTER_CROP, null, item.getThumbnailUrl(), true);
            }
            imageLayout.setOnClickListener(new RowClickListener(this, item, position, 3));
            // The tooltip gives the description followed by the coloring-page label, with a
            // double-tap hint as its second line. Artwork cells get no tooltip here.
            DrawingViewUtils.setTooltipWithTwoLines(imageLayout, item.getDescription() + ", " + context.getString(R.string.coloring_page), context.getString(R.string.double_tap_to_view_details));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ColoringPageBindingBase binding = (ColoringPageBindingBase) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_coloring_page_item_layout, parent, false);
        return new HomeColoringPageViewHolder(binding);
    }
}

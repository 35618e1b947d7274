/*
 * Adapts a list of page items to a staggered grid in one of two modes fixed at construction: mode
 * 0 shows coloring pages and any other value shows live drawing pages. Rows of view type 0 get a
 * holder for that mode, while other row types and all base binding go to StaggeredGridAdapter.
 * Binding maps the adapter position to an item by subtracting headerCount. It then fills the new
 * badge and accessibility text, sets a click listener and loads the thumbnail. Two helpers return
 * the items filtered by class.
 */
package com.talriren.pen.ui.coloring;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.model.BasePageItem;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.ui.artist.ArtistClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.drawing.layers.StaggeredGridAdapter;
import app.drawing.layers.StaggeredGridFragment;

import java.util.ArrayList;

import app.holder.ColoringPageViewHolder;
import app.holder.LiveDrawingPageViewHolder;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public final class ColoringPageAdapter extends StaggeredGridAdapter {
    /**
     * Mode of the adapter, separate from the per-row viewType argument of onCreateViewHolder: 0
     * selects coloring pages, anything else selects live drawing pages.
     */
    public final int viewType;
    public String filterText;
    public String label;
    /**
     * Taken from hashCode once at construction, so the string stays fixed for this instance.
     */
    public final String hashId = Integer.toString(hashCode());

    public ColoringPageAdapter(FragmentActivity context, StaggeredGridFragment fragment, int viewType) {
        super(context, fragment);
        this.viewType = viewType;
    }

    /**
     * Returns a new list and never null: it is empty when items is null, entries of other classes
     * are skipped, and order is kept.
     */
    public ArrayList getColoringItems() {
        ArrayList<ColoringPageItem>items = new ArrayList<>();
        if(this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i) instanceof ColoringPageItem) {
                    items.add((ColoringPageItem) this.items.get(i));
                }
            }
        }
        return items;
    }

    /**
     * Same filtering as getColoringItems, but keeps LiveDrawingPageItem entries.
     */
    public ArrayList getLiveDrawingItems() {
        ArrayList<LiveDrawingPageItem>items = new ArrayList<>();
        if(this.items != null) {
            for (int i = 0; i < this.items.size(); i++) {
                if (this.items.get(i) instanceof LiveDrawingPageItem) {
                    items.add((LiveDrawingPageItem) this.items.get(i));
                }
            }
        }
        return items;
    }

    public void setFilterText(String filterText) {
        // Both branches store the text, so the mode does not change the result.
        switch (viewType) {
            case 0:
                this.filterText = filterText;
                break;
            default:
                this.filterText = filterText;
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int viewType) {

        // The mode picks which holder class is built for row type 0; any other row type is created
        // by the superclass.
        switch(this.viewType) {
            case 0:
                return viewType == 0
                        ? new ColoringPageViewHolder(LayoutInflater.from(context).inflate(R.layout.coloring_page_item_layout, view, false))
                        : super.onCreateViewHolder(view, viewType);
            default:
                return viewType == 0
                        ? new LiveDrawingPageViewHolder(LayoutInflater.from(context).inflate(R.layout.live_drawing_page_item_layout, view, false))
                        : super.onCreateViewHolder(view, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        switch (viewType) {
            case 0:
                if (holder instanceof ColoringPageViewHolder) {
                    final ColoringPageViewHolder coloringPageViewHolder = (ColoringPageViewHolder)holder;
                    // Positions include header rows, so the item index is position minus
                    // headerCount; with one header, position 1 reads items[0]. The cast expects
                    // coloring mode to hold only ColoringPageItem entries.
                    final ColoringPageItem pageItem = (ColoringPageItem) items.get(position - headerCount);
                    String description;
                    // Both branches set the badge visibility explicitly, since a recycled holder
                    // may still show it from an earlier item. The spoken text becomes the
                    // description plus ", " plus the new or regular label.
                    if (pageItem.isNew()) {
                        coloringPageViewHolder.coloringPageNew.setVisibility(View.VISIBLE);
                        description = pageItem.getDescription() + ", " + context.getString(R.string.new_coloring_page);
                    } else {
                        coloringPageViewHolder.coloringPageNew.setVisibility(View.GONE);
                        description = pageItem.getDescription() + ", " + context.getString(R.string.coloring_page);
                    }
                    ViewUtils.setAccessibilityText(coloringPageViewHolder.coloringPage, description,
                            context.getString(R.string.double_tap_to_view_details));
                    coloringPageViewHolder.itemView.setOnClickListener(
                            new ArtistClickListener(this, 5, coloringPageViewHolder, pageItem));
                    // With no header, rows at positions below layoutManager.spanCount are marked
                    // non-recyclable.
                    if(headerCount == 0 && position < layoutManager.spanCount) {
                        coloringPageViewHolder.setIsRecyclable(false);
                    }
                    LoadingImageLayout imageLayout = coloringPageViewHolder.coloringPage;
                    // Set before either load path, so drafts and thumbnails are both drawn with
                    // this setting.
                    imageLayout.getImageView().sameSizeAsWidth = true;
                    imageLayout.getImageView().setGlideFadeInAnimation(true);
                    String coloringDraftPath = ViewUtils.getColoringDraftPath(pageItem);
                    // A local draft, when ViewUtils finds one, is shown instead of the server
                    // thumbnail and skips Glide's disk cache, so an older cached copy does not
                    // hide later edits to the draft.
                    if(coloringDraftPath != null) {
                        imageLayout.getImageView().loadImage(context, coloringDraftPath, null, ImageView.ScaleType.CENTER_CROP,true, DiskCacheStrategy.NONE);
                    } else {
                        imageLayout.getImageView().loadWithRatio(1.0D, context, ImageView.ScaleType.CENTER_CROP, null, pageItem.getThumbnailUrl(), true);
                    }
                }
                // Base binding runs for every holder, including rows that are not coloring
                // holders.
                super.onBindViewHolder(holder, position);
                break;

            default:
                if( holder instanceof LiveDrawingPageViewHolder) {
                    final LiveDrawingPageViewHolder coloringPageViewHolder2 = (LiveDrawingPageViewHolder)holder;
                    // Same position-to-index mapping as coloring mode; only getters shared through
                    // BasePageItem are used.
                    final BasePageItem pageItem = (LiveDrawingPageItem) items.get(position - headerCount);

                    String description;
                    if (pageItem.isNew()) {
                        coloringPageViewHolder2.newPageBadge.setVisibility(View.VISIBLE);
                        description = pageItem.getDescription() + ", " + context.getString(R.string.new_live_drawing_page);
                    } else {
                        coloringPageViewHolder2.newPageBadge.setVisibility(View.GONE);
                        description = pageItem.getDescription() + ", " + context.getString(R.string.live_drawing_page);
                    }

                    ViewUtils.setAccessibilityText(coloringPageViewHolder2.livePagePreview, description,
                            context.getString(R.string.double_tap_to_view_details));

                    coloringPageViewHolder2.itemView.setOnClickListener(
                            new ArtistClickListener(this, 8, coloringPageViewHolder2, pageItem));

                    if(headerCount == 0 && position < layoutManager.spanCount) {
                        coloringPageViewHolder2.setIsRecyclable(false);
                    }

                    // Live drawing previews load with ratio 1.5 rather than the 1.0 used for
                    // coloring thumbnails, and no draft path is checked.
                    coloringPageViewHolder2.livePagePreview.getImageView().loadWithRatio(1.5D, context, ImageView.ScaleType.CENTER_CROP, null, pageItem.getThumbnailUrl(), true);
                }
                super.onBindViewHolder(holder, position);
                break;
        }
    }
}

/*
 * Lays out a single horizontal row of numColumns rounded image views that loadThumbnail fills one
 * slot at a time. Sizing comes from XML attributes or fallback defaults, and then createThumbnails
 * builds the views. The width mode chosen there also sets the empty state (GONE for a fixed width,
 * INVISIBLE for weighted columns), which clearThumbnails restores later. setNumColumns rebuilds
 * every view, while setItemWidth only rewrites the widths of the existing ones. Because several
 * methods index thumbnailViews by numColumns, the array must be rebuilt whenever that count
 * changes.
 */
package com.talriren.pen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import styleable.AppViewAttrs;

public class ArtworkThumbnailListView extends LinearLayout {
    /**
     * Holds exactly numColumns views in start-to-end order. Each createThumbnails call replaces
     * the whole array.
     */
    public RoundedCornersImageView[] thumbnailViews;
    public int numColumns;
    public int thumbnailMargin;
    public int itemWidth;
    public int cornerRadius;
    public float artworkRatio;
    public static final Float DEFAULT_ARTWORK_RATIO = 1f;
    /**
     * Either GONE or INVISIBLE, set in createThumbnails from itemWidth and used as the empty-slot
     * state.
     */
    public int thumbnailVisibility;

    public ArtworkThumbnailListView(Context context, AttributeSet attr) {
        super(context, attr);
        // In an RTL locale the thumbnails are packed toward END; otherwise toward START.
        int gravity = ViewUtils.isRtlLocale() ? Gravity.END : Gravity.START;
        setGravity(gravity);
        setOrientation(HORIZONTAL);

        if (attr != null) {
            TypedArray attrs = getResources().obtainAttributes(attr, AppViewAttrs.THUMBNAIL_LIST);
            // Attribute indexes in THUMBNAIL_LIST: 1 is the column count (default 5), 4 the
            // margin, 0 the item width (default -1), 2 the corner radius and 3 the ratio.
            numColumns = attrs.getInt(1, 5);
            thumbnailMargin = attrs.getDimensionPixelSize(4, 2);
            itemWidth = attrs.getDimensionPixelSize(0, -1);
            cornerRadius = attrs.getDimensionPixelSize(2, 0);
            artworkRatio = attrs.getFloat(3, DEFAULT_ARTWORK_RATIO);
            attrs.recycle();
        } else {
            numColumns = 5;
            thumbnailMargin = ViewUtils.dpToPixels(getContext(), 2);
            itemWidth = ViewUtils.dpToPixels(getContext(), -1);
            cornerRadius = ViewUtils.dpToPixels(getContext(), 0);
            artworkRatio = DEFAULT_ARTWORK_RATIO;
        }

        // Runs last because createThumbnails reads numColumns, itemWidth, cornerRadius and
        // artworkRatio.
        createThumbnails();
    }

    public final void clearThumbnails(){
        for (RoundedCornersImageView view: thumbnailViews){
            // Release the previous images and reset the visibility.
            view.setImageDrawable(null);
            view.setBackground(null);
            // Restores the empty state picked at creation rather than always using GONE, so
            // weighted rows keep their empty slots.
            view.setVisibility(thumbnailVisibility);
        }
    }

    public final void createThumbnails() {
        LayoutParams params = null;
        thumbnailViews = new RoundedCornersImageView[numColumns];
        for (int i = 0; i < numColumns; i++) {
            // A positive itemWidth gives each view a fixed width, and empty slots collapse.
            // Otherwise each view gets width 0 and weight 1, so the row is split evenly. Empty
            // slots then stay INVISIBLE: with 5 columns and 2 images, each image still takes a
            // fifth of the row.
            if (itemWidth > 0) {
                thumbnailVisibility = View.GONE;
                params = new LayoutParams(itemWidth, LayoutParams.MATCH_PARENT);
            } else {
                thumbnailVisibility = View.INVISIBLE;
                params = new LayoutParams(0, LayoutParams.MATCH_PARENT);
                params.weight = 1;
            }
            thumbnailViews[i] = new RoundedCornersImageView(getContext());
            thumbnailViews[i].setArtworkRatio(artworkRatio);
            thumbnailViews[i].setRadius(cornerRadius);
            thumbnailViews[i].setVisibility(thumbnailVisibility);
            // The margin goes only between neighbours, never before the first view.
            if (i != 0) {
                params.setMarginStart(thumbnailMargin);
            }
            addView(thumbnailViews[i], params);
        }
    }

    public final void loadThumbnail(int thumbnailIndex, String resource, double ratio, ImageView.ScaleType scaleType) {
        // Indexes outside the array are ignored without error.
        if (thumbnailIndex >= 0 && thumbnailIndex < thumbnailViews.length) {
            RoundedCornersImageView thumbnailView = thumbnailViews[thumbnailIndex];
            thumbnailView.setVisibility(View.VISIBLE);
            // A ratio of 0 means no aspect ratio is given, so the simple load path is used.
            if (ratio != 0) {
                thumbnailView.loadWithRatio(ratio, thumbnailView.getContext(), scaleType, null, resource, true);
            } else {
                thumbnailView.loadImageSimple(thumbnailView.getContext(), resource, null, scaleType);
            }
        }
    }

    /**
     * Rounds the first numItems views as one strip: a single item gets a uniform radius, the first
     * view gets the radius on its first two corner values, the last on its last two, and middle
     * views get none. numItems must not exceed the array length. A value of 0 does nothing.
     */
    public final void setRoundedCorners(float radius, int numItems) {
        if (numItems == 0){
            return;
        }
        if (numItems == 1){
            thumbnailViews[0].setRadius(radius);
            return;
        }
        thumbnailViews[0].setCornerRadii(radius, radius, 0, 0);
        thumbnailViews[numItems-1].setCornerRadii(0, 0, radius, radius);
        for (int i = 1; i < numItems-1; i++){
            thumbnailViews[i].setCornerRadii(0,0,0,0);
        }

    }

    public int getDefaultThumbnailSizeOfFullScreen() {
        int displayWidth = getResources().getDisplayMetrics().widthPixels;
        // Returns the width of one of five columns across the full display, with four 2 dp gaps.
        // For example, a 1080 px display at density 3 gives (1080 - 6*4) / 5 = 211 after integer
        // division.
        return (displayWidth - ViewUtils.dpToPixels(getContext(), 2) * 4) / 5;
    }

    public int getNumColumns(){
        return this.numColumns;
    }

    public void setItemWidth(int width) {
        if (itemWidth == width) {
            return;
        }
        itemWidth = width;

        // Only changes the layout params of the existing views. The visibility mode chosen at
        // creation stays as it was.
        for (int i = 0; i < numColumns; i++) {
            ViewGroup.LayoutParams params  = thumbnailViews[i].getLayoutParams();
            params.width = itemWidth;
        }
    }

    public void setNumColumns(int numColumns) {
        if (this.numColumns == numColumns) {
            return;
        }
        this.numColumns = numColumns;
        // The old views are removed before rebuilding, so the row holds only the new set.
        removeAllViews();
        createThumbnails();
    }

}

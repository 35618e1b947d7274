/*
 * Wraps a single LoadingImageView that fills a RelativeLayout, and forwards image loads and
 * resource calls to it. Construction reads a defaultImageBackground attribute (default true),
 * creates the image view, optionally paints it with a loading colour, and adds it as the only
 * child. The two load methods differ only in the arguments passed to loadImageFull: the ratio
 * variant passes the ratio, true and DiskCacheStrategy.NONE.
 */
package com.talriren.pen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class LoadingImageLayout extends RelativeLayout {
    public LoadingImageView imageView;
    public boolean showDefaultBackground;

    public LoadingImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public void initAttributes(Context context, AttributeSet attrs) {
        // Clears existing children so that the new image view is the only child if this method
        // runs again.
        removeAllViews();
        // A one-entry array, so index 0 below is defaultImageBackground.
        TypedArray attributes = getResources().obtainAttributes(
                   attrs, new int[]{R.attr.defaultImageBackground});
           showDefaultBackground = attributes.getBoolean(0, true);
           attributes.recycle();
        // Must come before the background and params are set, because imageView is null until this
        // call.
        createImageView();
        if (showDefaultBackground) {
            imageView.setBackgroundColor(getResources().getColor(R.color.penup_loading_default_image_background));
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                   RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        addView(imageView);
    }

    public void createImageView() {
        imageView = new LoadingImageView(getContext(), null);
    }

    public final void loadImageWithRatio(double ratio, Context context, ImageView.ScaleType scaleType, String url, boolean overrideWidth){
        // DiskCacheStrategy.NONE tells Glide not to cache this image on disk.
        imageView.loadImageFull(context, null, url,
                  null, scaleType, true, DiskCacheStrategy.NONE, overrideWidth, ratio);
    }

    public final void loadImage(Context context, String url, ImageView.ScaleType scaleType) {
        // Passes false, a null strategy and a ratio of 0 where the ratio variant passes its
        // values.
        imageView.loadImageFull(context, null, url,
                  null, scaleType, false, null, false, 0);
    }

    public LoadingImageView getImageView(){
        return imageView;
    }

    @Override
    public void setBackgroundResource(int resId) {
        imageView.setBackgroundResource(resId);
    }

    public void setImageResource(int resId) {
        imageView.setImageResource(resId);
    }

}

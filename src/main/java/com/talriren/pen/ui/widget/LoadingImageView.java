/*
 * Displays a remote image fetched with Glide, sized from the view's explicit layout size, its
 * measured size or a width-to-height ratio. The load methods first store their options in fields
 * (scale type, ratio, cache flags, listener), then compute a target size and pass it to
 * loadWithGlide. When the size is still zero, they park the URL in pendingImageUrl, and
 * onSizeChanged replays the load after layout using those same stored fields. The scaleType field
 * reaches the view through the setImageDrawable override, onMeasure enforces the stored ratio, and
 * setImageBitmap adds the dim filter and a 100 MB cap.
 */
package com.talriren.pen.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.common.SignatureLoadListener;
import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import app.dalmevia.ImageLoadListener;

import app.prefs.PenLog;

import image.ImageUtils;

public class LoadingImageView extends ImageView {
    private static final String TAG = LoadingImageView.class.getCanonicalName();
    /**
     * Sentinel for an absent attribute or resource; resource IDs are positive, so showDefaultImage
     * treats it as no placeholder.
     */
    private static final int NO_RESOURCE = -1;

    /**
     * Kept so onSizeChanged can pass it to a replayed load; the bitmap requests in loadWithGlide
     * and loadOriginalBitmap report to imageListener instead, and only the pending GIF load uses
     * this listener directly.
     */
    public RequestListener requestListener;
    /**
     * URL whose load was deferred because the view had no usable size yet; onSizeChanged clears it
     * and replays the load.
     */
    public String pendingImageUrl;
    /**
     * GIF URL waiting for a size; onSizeChanged loads it only when no pendingImageUrl is set.
     */
    public String pendingGifUrl;
    /**
     * Height divided by width, with 0 meaning no fixed ratio; besides sizing requests, onMeasure
     * uses it to force the measured height.
     */
    public double ratio;
    public boolean skipMemoryCache;
    public boolean fadeInEnabled;
    /**
     * Shadows ImageView's own scale type: it reaches the view only when setImageDrawable runs, so
     * a change takes effect with the next drawable.
     */
    public ScaleType scaleType;
    /**
     * Makes onMeasure report a square view; loadImageFull takes its own sameSizeAsWidth argument
     * and does not set this field.
     */
    public boolean sameSizeAsWidth;
    public int defaultDrawable;
    /**
     * null makes loadWithGlide fall back to DiskCacheStrategy.RESOURCE.
     */
    public DiskCacheStrategy diskCacheStrategy;
    /**
     * When set, setImageBitmap darkens each bitmap and showDefaultImage replaces that tint with a
     * transparent one.
     */
    public boolean dimEffectEnabled;
    public final ImageLoadListener imageListener = new ImageLoadListener(this, 1);

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Starts as the sentinel so that a missing attribute set leads to the FIT_XY default
        // below.
        int scaleType = NO_RESOURCE;
        if(attrs == null) {
            this.defaultDrawable = NO_RESOURCE;
        }
        else {
            // Indexes 0 and 1 of the returned array follow the order of this attribute list.
            TypedArray styledAttributes = getResources().obtainAttributes(attrs,
                new int[] {
                    android.R.attr.scaleType,
                    R.attr.default_drawable
                }
            );
            scaleType = styledAttributes.getInt(0, NO_RESOURCE);
            this.defaultDrawable = styledAttributes.getResourceId(1, NO_RESOURCE);
            styledAttributes.recycle();
        }

        // No scaleType attribute means FIT_XY; otherwise the value ImageView already parsed from
        // the same attribute in its constructor is copied.
        if(scaleType == NO_RESOURCE) {
            this.scaleType = ScaleType.FIT_XY;
        }
        else {
            this.scaleType = this.getScaleType();
        }
    }

    /**
     * Returns an explicit pixel height from the layout params, otherwise the measured height.
     * MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail the > 0 test and fall through, and before the
     * first measure pass the result is 0, which makes the load methods defer.
     */
    private int getLoadingImageViewHeight() {
        int targetHeight = 0;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.height > 0) {
            targetHeight = params.height;
        }
        else {
            targetHeight = this.getMeasuredHeight();
        }
        return targetHeight;
    }

    /**
     * Same rule as the height lookup, applied to width.
     */
    private int getLoadingImageViewWidth() {
        int targetWidth = 0;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null && params.width > 0) {
            targetWidth = params.width;
        }
        else {
            targetWidth = this.getMeasuredWidth();
        }
        return targetWidth;
    }

    public void setRequestListener(RequestListener listener) {
        this.requestListener = listener;
    }

    private void setDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        this.diskCacheStrategy = diskCacheStrategy;
    }

    /**
     * Keeps CENTER_CROP, FIT_CENTER, FIT_START and FIT_XY; any other type, null included, becomes
     * CENTER.
     */
    private void setLoadingImageViewScaleType(ScaleType imageViewScaleType) {
        if(imageViewScaleType == ScaleType.CENTER_CROP) {
            this.scaleType = ScaleType.CENTER_CROP;
        }
        else if(imageViewScaleType == ScaleType.FIT_CENTER) {
            this.scaleType = ScaleType.FIT_CENTER;
        }
        else if(imageViewScaleType == ScaleType.FIT_START) {
            this.scaleType = ScaleType.FIT_START;
        }
        else if(imageViewScaleType == ScaleType.FIT_XY) {
            this.scaleType = ScaleType.FIT_XY;
        }
        else {
            this.scaleType = ScaleType.CENTER;
        }
    }

    private void setRatio(double ratio) {
        this.ratio = ratio;
    }

    private void setSkipMemoryCache(boolean skip) {
        this.skipMemoryCache = skip;
    }

    public void setGlideFadeInAnimation(boolean fadeInEnabled) {
        this.fadeInEnabled = fadeInEnabled;
    }

    /**
     * Loads at the view's width with height width * ratio, e.g. width 1080 and ratio 0.75 give
     * 810. The cache flags and disk strategy are left as a previous call stored them, and the last
     * argument only controls the fade-in.
     */
    public final void loadWithRatio(double ratio,
                               Context context, 
                               ScaleType imageViewScaleType,
                               RequestListener requestListener, 
                               String imageUrl, 
                               boolean flag) {
        setRequestListener(requestListener);
        setLoadingImageViewScaleType(imageViewScaleType);
        setRatio(ratio);
        setGlideFadeInAnimation(flag);

        // A null URL shows the placeholder instead of loading.
        if(imageUrl == null) {
            showDefaultImage();
        }
        else {
            int width = getLoadingImageViewWidth();
            int height = (int)(width * ratio);
            if(width > 0 && height > 0) {
                int maxTextureSize = ImageUtils.getMaxTextureSize();
                // A maximum texture size of 0 is treated as unknown and leaves the height
                // unclamped.
                if(height > maxTextureSize && maxTextureSize != 0) {
                    height = maxTextureSize;
                }
                loadWithGlide(context,
                    imageUrl,
                    null,
                    width,
                    height
                );
            }
            else {
                // Without a positive size, the URL is parked and onSizeChanged retries with the
                // stored fields.
                PenLog.logDebug(TAG, PLog.LogCategory.COMMON, getClass().getCanonicalName() + "must have specific size");
                pendingImageUrl = imageUrl;
            }
        }
    }

    /**
     * Sizes from layout params or the measured size, with no thumbnail; passing ratio 0 also
     * clears any earlier ratio, so onMeasure stops forcing the height.
     */
    public final void loadImage(Context context, 
                            String imageUrl, 
                            RequestListener requestListener,
                            ScaleType imageViewScaleType, 
                            boolean skipMemoryCache, 
                            DiskCacheStrategy diskCacheStrategy) {
        this.loadImageFull(context,
                null,
                imageUrl,
                requestListener,
                imageViewScaleType,
                skipMemoryCache,
                diskCacheStrategy, 
                false,
                0);
    }

    /**
     * The memory cache stays on, and the null disk strategy becomes RESOURCE in loadWithGlide.
     */
    public final void loadImageSimple(Context context, 
                            String imageUrl, 
                            SignatureLoadListener requestListener,
                            ScaleType imageViewScaleType) {
        this.loadImage(context,
                imageUrl,
                requestListener,
                imageViewScaleType,
                false,
                null);
    }

    /**
     * Every option is written to the fields first, so a deferred load replayed from onSizeChanged
     * sees the same listener, scale type, cache flags and ratio; the thumbnail URL is not part of
     * a replay.
     */
    public final void loadImageFull(Context context,
                                String thumbnailUrl,
                                String imageUrl,
                                RequestListener requestListener,
                                ScaleType imageViewScaleType,
                                boolean skipMemoryCache,
                                DiskCacheStrategy diskCacheStrategy,
                                boolean sameSizeAsWidth,
                                double ratio) {
        setRequestListener(requestListener);
        setLoadingImageViewScaleType(imageViewScaleType);
        setSkipMemoryCache(skipMemoryCache);
        setDiskCacheStrategy(diskCacheStrategy);
        setRatio(ratio);

        if(imageUrl == null) {
            showDefaultImage();
        }
        else {
            int width = 0;
            int height = 0;
            // This path skips the size check and the texture clamp, so it never defers.
            if(sameSizeAsWidth) {
                // Load at the original size
                width = Integer.MIN_VALUE;
                height = Integer.MIN_VALUE;
            }
            else {
                width = getLoadingImageViewWidth();
                
                // Ratio 0 takes the height from the layout; otherwise it is derived from the
                // width, e.g. 600 * 1.5 = 900.
                if(ratio == 0) {
                    height = getLoadingImageViewHeight();
                }
                else {
                    height = (int)(width * ratio);
                }

                if(width > 0 && height > 0) {
                    int maxTextureSize = ImageUtils.getMaxTextureSize();
                    if(height > maxTextureSize && maxTextureSize != 0) {
                        height = maxTextureSize;
                    }
                }
                else {
                    PenLog.logDebug(TAG, PLog.LogCategory.COMMON, getClass().getCanonicalName() + "must have specific size");
                    pendingImageUrl = imageUrl;
                    // Returning leaves the current drawable in place until the replay.
                    return;
                }
            }

            this.loadWithGlide(context,
                imageUrl,
                thumbnailUrl,
                width,
                height
            );
        }
    }

    /**
     * Takes explicit target pixel sizes; Integer.MIN_VALUE for both asks Glide for the source
     * size.
     */
    public final void loadWithGlide(Context context,
                                String imageUrl,
                                String thumbnailUrl,
                                int width,
                                int height) {
        // Nothing is loaded when ImageUtils.clearImageView returns false.
        if(!ImageUtils.clearImageView(context, this)) {
            return;
        }
        
        DiskCacheStrategy diskCacheStrategy = this.diskCacheStrategy;
        if(diskCacheStrategy == null) {
            diskCacheStrategy = DiskCacheStrategy.RESOURCE;
        }

        // An explicit layout height above the texture limit is lowered to it; negative
        // MATCH_PARENT or WRAP_CONTENT values pass unchanged, and setLayoutParams requests a new
        // layout.
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if(params != null) {
            int targetHeight = params.height;
            int maxTextureSize = ImageUtils.getMaxTextureSize();
                    
            if (targetHeight > maxTextureSize && maxTextureSize != 0) {
            	targetHeight = maxTextureSize;
            }
            params.height = targetHeight;
            setLayoutParams(params);
        }
            
        RequestOptions requestOptions = new RequestOptions()
                        .placeholder(defaultDrawable)
                        .diskCacheStrategy(diskCacheStrategy)
                        .downsample(DownsampleStrategy.AT_MOST)
                        .skipMemoryCache(this.skipMemoryCache)
                        .override(width, height);
        // asBitmap into an ImageView delivers the result through setImageBitmap, so the dim filter
        // and size cap apply to it; load events go to imageListener, not to the requestListener
        // field.
        RequestBuilder<Bitmap> builder = Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(requestOptions)
                .listener(this.imageListener);
        // The thumbnail shares the disk strategy but not the size override, the cache-skip flag or
        // the placeholder.
        if(thumbnailUrl != null) {
            RequestBuilder<Bitmap> thumbnailBuilder = Glide.with(context).asBitmap();
            builder.thumbnail(thumbnailBuilder.load(thumbnailUrl).diskCacheStrategy(diskCacheStrategy));
        }
        
        if(fadeInEnabled) {
            builder.transition(GenericTransitionOptions.with(android.R.anim.fade_in));
        }
        
        builder.into(this);
    }

    /**
     * Fetches at source size: the single-argument override sets both dimensions to
     * Integer.MIN_VALUE, and the fetched data is what goes to disk. The diskCacheStrategy and
     * skipMemoryCache fields are ignored, and the memory cache always stays on.
     */
    public final void loadOriginalBitmap(Context context, String imageUrl) {
        if(!ImageUtils.clearImageView(context, this)) {
            return;
        }

        RequestOptions optionForOriginal = new RequestOptions()
                    .encodeFormat(Bitmap.CompressFormat.PNG)
                    .override(Integer.MIN_VALUE)
                    .encodeQuality(100)
                    .placeholder(defaultDrawable)
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .downsample(DownsampleStrategy.AT_MOST)
                    .skipMemoryCache(false);
        RequestBuilder<Bitmap> glideBuilder = Glide.with(context)
                .asBitmap()
                .load(imageUrl)
                .apply(optionForOriginal)
                .listener(this.imageListener);
        if(fadeInEnabled) {
            glideBuilder.transition(GenericTransitionOptions.with(android.R.anim.fade_in));
        }
        glideBuilder.into(this);
    }

    /** Starts the shown drawable's animation (an animated GIF) where it has one. */
    public final void startAnimation() {
        if (getDrawable() instanceof android.graphics.drawable.Animatable) {
            ((android.graphics.drawable.Animatable) getDrawable()).start();
        }
    }

    /**
     * Also replaces whatever is shown right away with the new placeholder.
     */
    public void setDefaultDrawable(int defaultDrawable) {
        this.defaultDrawable = defaultDrawable;
        showDefaultImage();
    }

    /**
     * A placeholder is always centered at its own size; the -1 sentinel or any non-positive value
     * empties the view instead.
     */
    public final void showDefaultImage() {
        if(dimEffectEnabled) {
            setColorFilter(Color.TRANSPARENT);
        }

        if( defaultDrawable > 0) {
            this.setScaleType(ScaleType.CENTER);
            setImageResource(defaultDrawable);
        }
        else {
            setImageDrawable(null);
        }
    }

    public void setDimEffectEnabled(boolean enable) {
        this.dimEffectEnabled = enable;
    }

    /**
     * Skips drawing entirely when the shown bitmap has been recycled, since drawing it would
     * throw. Drawables that are not a BitmapDrawable fail the cast and draw normally, and a null
     * drawable passes the cast and also draws normally.
     */
    @Override
    public void onDraw(Canvas canvas) {
        try {
            BitmapDrawable drawable = (BitmapDrawable) this.getDrawable();
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();
                if (bitmap != null && bitmap.isRecycled()) {
                    PenLog.logError(TAG, PLog.LogCategory.UI, "Bitmap is recycled.");
                    return;
                }
            }
        }
        catch (ClassCastException ignore) {
            super.onDraw(canvas);
            return;
        }
        super.onDraw(canvas);
    }

    /**
     * After the normal measure, forces a square or a ratio-derived height, e.g. width 400 with
     * ratio 1.5 reports 400 x 600; sameSizeAsWidth wins over ratio.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(sameSizeAsWidth) {
            setMeasuredDimension(this.getMeasuredWidth(), this.getMeasuredWidth());
        } 
        else if(ratio != 0) {
            setMeasuredDimension(this.getMeasuredWidth(), (int)(this.getMeasuredWidth() * ratio));
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real size change replays a deferred load.
        if(w != oldw || h != oldh) {
            if(!TextUtils.isEmpty(pendingImageUrl)) {
                // The field is cleared before the replay because the replay stores the URL again
                // if the size is still unusable.
                String pendingImageUrl = this.pendingImageUrl;
                this.pendingImageUrl = null;
                // A stored ratio goes through loadWithRatio to keep it; otherwise loadImage sizes
                // from the layout and leaves the ratio at 0.
                if(ratio != 0) {
                    this.loadWithRatio(ratio, 
                            getContext(), 
                            scaleType,
                            requestListener, 
                            pendingImageUrl,
                            fadeInEnabled);
                }
                else {
                    this.loadImage(getContext(),
                            pendingImageUrl,
                            requestListener,
                            scaleType,
                            skipMemoryCache,
                            diskCacheStrategy);
                }
            }
            else if(!TextUtils.isEmpty(pendingGifUrl)) {
                String pendingGifUrl = this.pendingGifUrl;
                this.pendingGifUrl = null;
                Context context = getContext();

                // GIFs keep CENTER_CROP or FIT_CENTER, anything else falls back to CENTER
                if(scaleType != ScaleType.CENTER_CROP && scaleType != ScaleType.FIT_CENTER) {
                    // This overwrites the field, so later drawables also use CENTER until a load
                    // method sets the scale type again.
                    scaleType = ScaleType.CENTER;
                }

                int width = getLoadingImageViewWidth();
                int height = getLoadingImageViewHeight();
                if(width > 0 && height > 0) {
                    // GIF loads bypass loadWithGlide: they use full disk caching, a cross-fade,
                    // the requestListener field as listener, and no placeholder.
                    if(ImageUtils.clearImageView(context, this)) {
                        RequestOptions gifOptions = new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .skipMemoryCache(this.skipMemoryCache)
                                .override(width, height);
                        Glide.with(context)
                                .asGif()
                                .load(pendingGifUrl)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .apply(gifOptions)
                                .listener(requestListener)
                                .into(this);
                    }
                }
                else {
                    // Still no size, so the URL is parked again for the next size change.
                    this.pendingGifUrl = pendingGifUrl;
                    PenLog.logDebug(TAG, PLog.LogCategory.COMMON, getClass().getCanonicalName() + "must have specific size");
                }
            }
        }
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // The tint stays until showDefaultImage replaces it; turning the flag off does not remove
        // it.
        if(dimEffectEnabled) {
            // Translucent black overlay
            setColorFilter(Color.argb(77, 0, 0, 0), PorterDuff.Mode.SRC_OVER);
        }

        // Bitmaps above 100 MB are scaled down first
        if(bitmap != null && bitmap.getByteCount() > 104857600) {
            // The factor is the limit divided by the current size, e.g. a 200 MB bitmap gets 0.5.
            bitmap = ImageUtils.scaleBitmap(bitmap, 104857600F / bitmap.getByteCount());
            // If scaling did not bring it under 100 MB, the bitmap is dropped and the previous
            // image stays.
            if(bitmap.getByteCount() > 104857600) {
                PenLog.logDebug(TAG, PLog.LogCategory.UI, "Bitmap is more than 100MB: " + bitmap.getByteCount());
                return;
            }
        }

        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if(scaleType == null) {
            scaleType = ScaleType.CENTER;
        }
        setScaleType(scaleType);
        super.setImageDrawable(drawable);
    }
}

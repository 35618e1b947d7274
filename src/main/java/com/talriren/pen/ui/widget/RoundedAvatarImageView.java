package com.talriren.pen.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.privivik.pen.R;
import com.bumptech.glide.Glide;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Round artist avatar. A URL is loaded through Glide and cropped to a circle; with no URL, and
 * while a load is pending, the default profile image is shown.
 */
public class RoundedAvatarImageView extends AppCompatImageView {

    public RoundedAvatarImageView(Context context) {
        super(context);
    }

    public RoundedAvatarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void loadImage(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            clearImage();
            return;
        }
        Glide.with(context).load(url).circleCrop().placeholder(R.drawable.bg_profile_image)
                .error(R.drawable.bg_profile_image).into(this);
    }

    public final void loadAvatar(Context context, String url) {
        loadImage(context, url);
    }

    public final void load(Context context, String url) {
        loadImage(context, url);
    }

    /**
     * Cancels a pending load and shows the default profile image.
     */
    public final void clearImage() {
        Glide.with(getContext()).clear(this);
        setImageResource(R.drawable.bg_profile_image);
    }

    public final void clear() {
        clearImage();
    }

    public final void reset() {
        clearImage();
    }

    public final void resetImage() {
        clearImage();
    }

    public final void prepare() {
        clearImage();
    }

    /**
     * Shows a bitmap the user picked, cropped to a circle.
     */
    public final void setAdjustAvatarDrawable(Bitmap bitmap) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), bitmap);
        drawable.setCircular(true);
        setImageDrawable(drawable);
    }
}

/*
 * Loads an image into an ImageView with Glide, falling back to a drawable resource when no URL is
 * given.
 */
package com.pridelor.login.ui.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    // 加载网络图片的方法
    public static void loadImage(ImageView imageView, String url, int placeholder, int defaultImage) {
        // TextUtils.isEmpty treats null as empty, so null or "" skips the network load; the
        // placeholder applies only to URL loads.
        if (!TextUtils.isEmpty(url)) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(new RequestOptions().placeholder(placeholder))
                    .into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(defaultImage)
                    .into(imageView);
        }

    }
}

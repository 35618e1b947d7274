/*
 * Downloads an image as a bitmap with Glide in the background, then on the main thread saves it to
 * the gallery and opens a wallpaper-setting screen for it. The holder carries the file name as
 * primary and the detail activity as secondary. A failed load, a cancellation or a refused launch
 * reports onDownloadFailed on the holder. The context is held only weakly.
 */
package com.talriren.pen.ui.artwork;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;

import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import image.ImageUtils;
import java.lang.ref.WeakReference;
import app.sync.TypedHolder;

public final class SetWallpaperTask extends AsyncTask<String, Void, Integer> {
    /**
     * Written by doInBackground and read by onPostExecute; both must be set for the save to run.
     */
    public Bitmap bitmap;
    public boolean success;
    public final WeakReference<Context> contextRef;
    public final TypedHolder callback;

    public SetWallpaperTask(Context context, TypedHolder typedHolder) {
        this.contextRef = new WeakReference<>(context);
        this.callback = typedHolder;
    }

    @Override
    public final Integer doInBackground(String... strArr) {
        Bitmap bitmap = null;
        try {
            // Only the first URL is used, and the call blocks on the worker thread until Glide
            // delivers the decoded bitmap. Any exception leaves success false and bitmap null.
            bitmap = (Bitmap) ((RequestBuilder) Glide.with((Context) this.contextRef.get()).asBitmap().load(strArr[0]).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).submit().get();
            this.success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.bitmap = bitmap;
        // The returned value is always 0, and onPostExecute ignores it.
        return 0;
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        this.callback.onDownloadFailed();
    }

    @Override
    public final void onPostExecute(Integer num) {
        if (this.success && this.bitmap != null) {
            TypedHolder callback = this.callback;
            ArtworkDetailBaseActivity artworkDetailBaseActivity = (ArtworkDetailBaseActivity) callback.secondary;
            artworkDetailBaseActivity.showProgressDialog(false);
            String str = (String) callback.primary;
            artworkDetailBaseActivity.wallpaperUri = ImageUtils.saveBitmapToGallery(artworkDetailBaseActivity, this.bitmap, str, Bitmap.CompressFormat.JPEG);
            Uri uri = artworkDetailBaseActivity.wallpaperUri;
            // A failed gallery save returns here without calling onDownloadFailed, although the
            // progress dialog is already hidden.
            if (uri == null) {
                return;
            }
            Intent intent;
            if (DrawingViewUtils.isDarkMode(artworkDetailBaseActivity)) {
                int sdkInt = Build.VERSION.SDK_INT;
                // In dark mode below 29, the chooser intent is built with true and started
                // directly with request code 3002.
                if (sdkInt < 29) {
                    intent = raltatia.reflect.AppUtils.createWallpaperChooserIntent(artworkDetailBaseActivity, uri, true);
                    artworkDetailBaseActivity.startActivityForResult(intent, 3002);
                    return;
                }
                // From 30 on, dark mode below 33 or outside desktop mode uses the desktop-launcher
                // action. SDK 29, or 33 and up in desktop mode, uses the standard SET_WALLPAPER
                // action; for example, 31 gives the launcher action and 34 in desktop mode the
                // standard one.
                if (sdkInt >= 30 && DrawingViewUtils.isDarkMode(artworkDetailBaseActivity)
                        && (sdkInt < 33 || !DrawingViewUtils.isDesktopMode(artworkDetailBaseActivity))) {
                    intent = new Intent("com.sec.android.app.desktoplauncher.SET_WALLPAPER");
                } else {
                    intent = new Intent("android.intent.action.SET_WALLPAPER");
                }
            } else {
                // Outside dark mode, SDK 29 and below use the chooser built with false, and later
                // versions use the dress-room action.
                if (Build.VERSION.SDK_INT <= 29) {
                    intent = raltatia.reflect.AppUtils.createWallpaperChooserIntent(artworkDetailBaseActivity, uri, false);
                    artworkDetailBaseActivity.startActivityForResult(intent, 3002);
                    return;
                }
                intent = new Intent("com.privivik.android.app.dressroom.action.SET_AS_WALLPAPER");
            }
            try {
                intent.setDataAndType(uri, "image/*");
                // Grant read access to the image URI
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // A refused launch reports failure, while a missing activity is only printed.
                if (!artworkDetailBaseActivity.launchActivityForResult(intent, 3002, true)) {
                    this.callback.onDownloadFailed();
                }
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            return;
        }
        // Reached when the download failed or produced no bitmap.
        this.callback.onDownloadFailed();
    }
}

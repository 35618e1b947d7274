/*
 * Downloads an image in the background, decodes it to a bitmap and writes it as a PNG to filePath,
 * then on the UI thread opens the post-edit screen or reports failure to the holder. The holder's
 * primary must be an ArtworkItem and its secondary an ArtworkDetailBaseActivity, since both are
 * cast. The saved flag carries the outcome from doInBackground to onPostExecute.
 */
package com.talriren.pen.ui.artwork;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.post.PostArtworkActivity;

import app.sync.TypedHolder;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public final class ImageDownloadTask extends AsyncTask<String, Void, Integer> {
    public final String filePath;
    public final TypedHolder owner;
    /**
     * Stays false unless compress succeeds, so any download, decode or write failure ends in
     * onDownloadFailed.
     */
    public boolean saved;

    public ImageDownloadTask(String str, TypedHolder typedHolder) {
        this.filePath = str;
        this.owner = typedHolder;
    }

    @Override
    public final Integer doInBackground(String... strArr) {
        // Only the first argument is used, and at least one must be passed.
        String str = strArr[0];
        Bitmap bitmap = null;
        try {
            try (InputStream inputStream = new URL(str).openStream()) {
                // A stream that cannot be decoded yields null, which skips the write.
                bitmap = BitmapFactory.decodeStream(inputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String str2 = this.filePath;
        if (bitmap != null) {
            try {
                // 47 is the code of '/', so "/a/b/c.png" gives the folder "/a/b". A path with no
                // slash throws here, and the catch below swallows it.
                String substring = str2.substring(0, str2.lastIndexOf(47));
                File file = new File(substring);
                // A failed mkdirs is only logged, and the write is still tried.
                if (!file.exists() && !file.mkdirs()) {
                    PenLog.logDebug("DownloadImageTask", PLog.LogCategory.IO, "Failed to make file/folder");
                }
                try (FileOutputStream fileOutputStream = new FileOutputStream(str2)) {
                    // PNG is lossless, so the quality value has no effect.
                    this.saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result is fixed, and success is read from saved instead.
        return 0;
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
        // A cancelled download is reported the same way as a failed one.
        this.owner.onDownloadFailed();
    }

    @Override
    public final void onPostExecute(Integer num) {
        if (this.saved) {
            ((ArtworkDetailBaseActivity) this.owner.secondary).showProgressDialog(false);
            Intent intent = new Intent((ArtworkDetailBaseActivity) this.owner.secondary, PostArtworkActivity.class);
            intent.setAction("android.scommunity.intent.action.POST_EDIT");
            Bundle bundle = new Bundle();
            bundle.putParcelable("artworkItemInfoPost", (ArtworkItem) this.owner.primary);
            intent.putExtra("artwork", bundle);
            intent.putExtra("drawing_uri", StoragePaths.editImageFile);
            intent.putExtra("DRAWING_MODE", 0);
            // When online, the editor starts for a result with request code 3001. When offline,
            // the same intent goes to the offline path with code 6212.
            if (NetworkUtils.isNetworkConnected()) {
                ((ArtworkDetailBaseActivity) this.owner.secondary).startActivityForResult(intent, 3001);
                return;
            } else {
                ((ArtworkDetailBaseActivity) this.owner.secondary).startOfflineModeWithIntent(6212, intent);
                return;
            }
        }
        // Reached whenever nothing was saved.
        this.owner.onDownloadFailed();
    }
}

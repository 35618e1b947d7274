/*
 * Handles two DownloadManager broadcasts. On a completed download, it resolves the downloaded
 * file's path. A file whose name starts with wallpaper_ is registered with MediaStore, after a PNG
 * is first converted to JPG; its content URI is stored in the static lastImageUri and sent out in
 * a com.talriren.pen.ATTACH_DATA broadcast. Any other completed file only produces a toast. A
 * click on the download notification opens the system downloads view.
 */
package com.talriren.pen.ui.artwork;

import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import image.ImageUtils;
import app.prefs.PenLog;

import java.io.File;

public class DownloadManagerReceiver extends BroadcastReceiver {
    /**
     * Static, so it is shared by every receiver call. It holds the URI of the most recent
     * wallpaper handled, and is set to null after a failed conversion.
     */
    public static Uri lastImageUri = null;

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("android.intent.action.DOWNLOAD_COMPLETE".equals(action)) {
            DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
            // -1 is the default when the extra is missing, and broadcasts without an id are
            // ignored.
            long downloadId = intent.getLongExtra("extra_download_id", -1);
            if (downloadManager != null && downloadId != -1) {
                Uri uriForDownloadedFile = downloadManager.getUriForDownloadedFile(downloadId);
                if (uriForDownloadedFile != null) {
                    String realPath = raltatia.jvm.internal.m_2.S(context, uriForDownloadedFile);
                    // A null path ends handling with no toast or broadcast.
                    if (realPath == null) {
                        return;
                    }
                    File file = new File(realPath);
                    String name = file.getName();
                    PLog.LogCategory logCategory = PLog.LogCategory.IO;
                    PenLog.logDebug("com.talriren.pen.ui.artwork.DownloadManagerReceiver", logCategory, "Downloaded file name :[" + name + "]");
                    // Wallpaper downloads are stored as JPG and handed over through an attach-data broadcast
                    if (name.startsWith("wallpaper_")) {
                        String mimeTypeForDownloadedFile = downloadManager.getMimeTypeForDownloadedFile(downloadId);
                        File jpgFile = null;
                        // When DownloadManager reports no type, or the text "null", the type is
                        // taken from whatever follows the last dot in the URI. For example, a URI
                        // ending in "img.PNG" gives "png", which MimeTypeMap maps to image/png.
                        if (mimeTypeForDownloadedFile == null || mimeTypeForDownloadedFile.equals("null")) {
                            if (uriForDownloadedFile.toString().lastIndexOf(".") != -1) {
                                String uriString = uriForDownloadedFile.toString();
                                String extension = uriString.substring(uriString.lastIndexOf(".") + 1);
                                mimeTypeForDownloadedFile = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
                            } else {
                                mimeTypeForDownloadedFile = null;
                            }
                        }
                        PenLog.logDebug("com.talriren.pen.ui.artwork.DownloadManagerReceiver", logCategory, "Mime type :[" + mimeTypeForDownloadedFile + "]");
                        // Anything not reported as PNG, including an unknown type, is registered
                        // as it is. If the MediaStore lookup returns null, the raw download URI is
                        // used instead.
                        if (mimeTypeForDownloadedFile == null || !mimeTypeForDownloadedFile.equals(ImageUtils.PNG_MIME_TYPE)) {
                            lastImageUri = ImageUtils.findOrInsertMediaUri(context, file);
                            if (lastImageUri == null) {
                                PenLog.logError("com.talriren.pen.ui.artwork.DownloadManagerReceiver", PLog.LogCategory.COMMON, "getImageContentUri() returned null ... sets downloaded file uri");
                                lastImageUri = uriForDownloadedFile;
                            }
                        } else {
                            File pngFile = new File(realPath);
                            PenLog.logDebug("com.talriren.pen.ui.artwork.DownloadManagerReceiver", logCategory, "File converting operation from PNG to JPG will proceed ...");
                            // When the PNG file no longer exists, no conversion runs and
                            // lastImageUri keeps its current value.
                            if (pngFile.exists()) {
                                // The JPG name is the lowercased PNG name with ".png" replaced, so
                                // "wallpaper_A.PNG" becomes "wallpaper_a.jpg".
                                String jpgName = pngFile.getName().toLowerCase().replace(".png", ".jpg");
                                try {
                                    // Any conversion exception is caught, leaving jpgFile null.
                                    jpgFile = ImageUtils.convertToJpeg(pngFile, jpgName, mimeTypeForDownloadedFile);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The PNG is deleted only when conversion succeeded, and its
                                // MediaStore row is removed by path.
                                if (jpgFile != null && pngFile.delete()) {
                                    context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{pngFile.getAbsolutePath()});
                                } else if (jpgFile != null) {
                                    PenLog.logDebug("com.talriren.pen.ui.artwork.DownloadManagerReceiver", PLog.LogCategory.IO, "Failed to delete the file.");
                                }
                                // A failed conversion clears lastImageUri, so the attach broadcast
                                // below is not sent.
                                if (jpgFile == null) {
                                    PenLog.logError("com.talriren.pen.ui.artwork.DownloadManagerReceiver", PLog.LogCategory.COMMON, "jpgFile is null.");
                                    lastImageUri = null;
                                } else {
                                    lastImageUri = ImageUtils.findOrInsertMediaUri(context, jpgFile);
                                }
                            }
                        }
                        Uri imageUri = lastImageUri;
                        if (imageUri != null) {
                            // The URI travels as a string extra named imageUri.
                            context.sendBroadcast(new Intent().setAction("com.talriren.pen.ATTACH_DATA").putExtra("imageUri", imageUri.toString()));
                            return;
                        }
                        PenLog.logError("com.talriren.pen.ui.artwork.DownloadManagerReceiver", PLog.LogCategory.COMMON, "Temp File Uri must not be null !!!");
                        return;
                    }
                    // A download not named as a wallpaper only shows a completion toast.
                    DrawingViewUtils.showToastWithDuration(context, 0, context.getString(R.string.artwork_full_image_download_compelete));
                }
            }
        } else if ("android.intent.action.DOWNLOAD_NOTIFICATION_CLICKED".equals(action)) {
            Intent viewDownloadsIntent = new Intent("android.intent.action.VIEW_DOWNLOADS");
            // FLAG_ACTIVITY_NEW_TASK is required because a broadcast receiver's context is not an
            // activity.
            viewDownloadsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(viewDownloadsIntent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }
}

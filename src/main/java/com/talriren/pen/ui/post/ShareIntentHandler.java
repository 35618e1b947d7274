/*
 * Collects image Uris from an incoming intent into a Contents list. It counts items skipped
 * because the limit was reached and items that failed validation. The constructor picks the source
 * by type. Type 1 reads the stream extra of SEND or SEND_MULTIPLE intents. Type 2 prefers the
 * intent data, then a "selectedItems" list, then the stream extra; other type values add nothing.
 * Every candidate goes through addUri, which accepts only existing png or jpeg files that pass
 * Contents.checkImageType and tags each added entry with an artwork type based on the from_package
 * extra.
 */
package com.talriren.pen.ui.post;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.talriren.pen.common.tools.PLog;
import image.ImageUtils;
import app.prefs.PenLog;
import raltatia.jvm.internal.m_2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ShareIntentHandler {
    public final Context context;
    public final Intent intent;
    /**
     * Read once from the stream extra and used only by the type 2 fallback; it is null when the
     * intent has no extras.
     */
    public final ArrayList streamUris;
    public final Contents contents;
    /**
     * A cap checked by addUri against the contents count, separate from maxImageUploadNum given to
     * Contents.
     */
    public final int maxCount;
    public final PostCallback listener;
    /**
     * Candidates rejected by conversion, scheme, path, extension or image-type checks.
     */
    public int failedCount = 0;
    /**
     * Candidates dropped because maxCount was already reached.
     */
    public int skippedCount = 0;

    public ShareIntentHandler(final Context context, final Intent intent, final int maxImageUploadNum, final int maxCount, final int type, final PostItemListenerBase postItemListenerBase) {
        this.context = context;
        this.intent = intent;
        this.maxCount = maxCount;
        this.listener = postItemListenerBase;
        final Bundle extras = intent.getExtras();
        ArrayList selectedItems;
        if (extras == null) {
            selectedItems = null;
        } else {
            selectedItems = extras.getParcelableArrayList("android.intent.extra.STREAM");
        }
        this.streamUris = selectedItems;
        this.contents = new Contents(maxImageUploadNum);
        if (type == 1) {
            final String action = intent.getAction();
            final Bundle extras2 = intent.getExtras();
            if ("android.intent.action.SEND".equals(action)) {
                Uri uri;
                if (extras2 == null) {
                    uri = null;
                } else {
                    uri = (Uri) extras2.getParcelable("android.intent.extra.STREAM");
                }
                if (uri != null) {
                    this.addUri(uri);
                }
            } else if ("android.intent.action.SEND_MULTIPLE".equals(action)) {
                ArrayList<Uri> parcelableArrayList;
                if (extras2 == null) {
                    parcelableArrayList = null;
                } else {
                    parcelableArrayList = extras2.getParcelableArrayList("android.intent.extra.STREAM");
                }
                if (parcelableArrayList != null) {
                    for (Uri imageUri : parcelableArrayList) {
                        this.addUri(imageUri);
                    }
                }
            }
        } else if (type == 2) {
            final Uri data = intent.getData();
            // The flag stays true unless extras are missing or the stream list is null; when it is
            // false, the intent data is tried last in the fallback.
            boolean stripUriSharePermissionForKitkat = true;
            if (data != null) {
                final ArrayList<Uri> list = new ArrayList<Uri>();
                list.add(data);
                // Intent data takes priority over any list in the extras.
                selectedItems = list;
            } else if (extras == null) {
                selectedItems = null;
                stripUriSharePermissionForKitkat = false;
            } else {
                selectedItems = extras.getParcelableArrayList("selectedItems");
            }
            if (selectedItems != null) {
                final int itemSize = selectedItems.size();
                // An empty list adds nothing and does not trigger the fallback.
                if (itemSize > 0) {
                    for (int idx = 0; idx < itemSize; ++idx) {
                        final Uri imgUri = (Uri) selectedItems.get(idx);
                        if (imgUri != null) {
                            this.addUri(imgUri);
                        }
                    }
                }
            } else {
                // Fall back to the stream extra, then to the intent data
                if (this.streamUris == null) {
                    stripUriSharePermissionForKitkat = false;
                } else {
                    final int streamSize = this.streamUris.size();
                    if (streamSize > 0) {
                        for (int i = 0; i < streamSize; ++i) {
                            final Uri streamUri = (Uri) this.streamUris.get(i);
                            if (streamUri != null) {
                                this.addUri(streamUri);
                            }
                        }
                    }
                }
                if (!stripUriSharePermissionForKitkat) {
                    final Uri intentUri = intent.getData();
                    if (intentUri != null) {
                        this.addUri(intentUri);
                    }
                }
            }
        }
    }

    /**
     * The cap is checked before any conversion, so extra Uris count as skipped rather than failed.
     * Failures do not use up the limit: with maxCount 3 and five shared images where the second
     * one fails, four are tried and one is skipped.
     */
    public final void addUri(Uri imageUri) {
        if (this.contents.getCount() >= this.maxCount) {
            ++this.skippedCount;
            return;
        }
        if ("content".equals(imageUri.getScheme())) {
            // A null file counts as a failure; otherwise the Uri is replaced by a file Uri for the
            // returned file.
            final File file = m_2.t1(this.context, imageUri);
            if (file == null) {
                PenLog.logError("com.talriren.pen.ui.post.e0", PLog.LogCategory.COMMON, "Failed to convert uri to file");
                ++this.failedCount;
                return;
            }
            imageUri = Uri.fromFile(file);
        }
        final List imageExtensions = ImageUtils.imageExtensions;
        final String scheme = imageUri.getScheme();
        boolean checkImageExtension = false;
        boolean schemeSupported = true;
        String imagePath = null;
        if ("content".equals(scheme)) {
            imagePath = m_2.S(this.context, imageUri);
        } else if ("file".equals(scheme)) {
            imagePath = imageUri.getPath();
        } else {
            // Any scheme other than content or file, such as http, ends as a failure below.
            PenLog.logDebug("w2.d", PLog.LogCategory.IO, "Scheme is not supported");
            schemeSupported = false;
        }
        if (schemeSupported) {
            if (imagePath == null) {
                PenLog.logDebug("w2.d", PLog.LogCategory.IO, "imagePath is null");
            } else if (!new File(imagePath).exists()) {
                PenLog.logDebug("w2.d", PLog.LogCategory.IO, new StringBuilder("Failed to access the file. [").append(imagePath).append("]").toString());
            } else {
                // Only png and jpeg images are accepted
                String substring = imagePath.substring(imagePath.lastIndexOf(46) + 1);
                if (substring.equalsIgnoreCase("png") || substring.equalsIgnoreCase("jpg") || substring.equalsIgnoreCase("jpeg")) {
                    checkImageExtension = true;
                } else {
                    PenLog.logDebug("w2.d", PLog.LogCategory.COMMON, new StringBuilder("Unsupported file. [").append(imagePath).append("]").toString());
                }
            }
        }
        // An unsupported scheme, a null path, a missing file or a wrong extension all end here
        // with a single failed count.
        if (!checkImageExtension) {
            PenLog.logDebug("com.talriren.pen.ui.post.e0", PLog.LogCategory.COMMON, "checkImageExtension failed");
            ++this.failedCount;
            return;
        }
        if (!Contents.checkImageType(this.context, imageUri)) {
            PenLog.logDebug("com.talriren.pen.ui.post.e0", PLog.LogCategory.COMMON, "checkImageType failed");
            ++this.failedCount;
            return;
        }
        // A null result from addContent sets no artwork type and is not counted as a failure.
        final Contents.Content addContent = this.contents.addContent(this.context, imageUri);
        if (addContent != null) {
            int s;
            // Type 7 is used when the from_package extra names one specific package; any other
            // value, or a missing extra, gives 5.
            if ("com.privivik.android.app.notes".equals(this.intent.getStringExtra("from_package"))) {
                s = 7;
            } else {
                s = 5;
            }
            addContent.setArtworkType(s);
        }
        // Without a listener, nothing further happens after the content is added.
        if (this.listener == null) {
            return;
        }
        this.listener.getClass();
    }
}

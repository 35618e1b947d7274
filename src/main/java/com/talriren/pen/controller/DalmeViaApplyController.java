/*
 * Converts the image at sourcePath into a WebP temp file and submits it to the DalmeVia apply URL
 * for the given apply type id. makeDalmeViaItem prepares the temp file, decodes and writes the
 * bitmap, frees the bitmap, and then calls startInsert with request code 11 whatever the outcome.
 */
package com.talriren.pen.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.DalmeViaApplyItem;
import com.talriren.pen.model.content.dalmevia.DalmeVia;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.io.File;
import java.io.IOException;

import androidx.fragment.app.FragmentActivity;
import app.prefs.PenLog;
import app.prefs.StoragePaths;

public final class DalmeViaApplyController extends BaseRequestController {
    public static final int DEFAULT_TYPE;
    public final String sourcePath;

    static {
        DEFAULT_TYPE = 0;
    }

    public DalmeViaApplyController(FragmentActivity fragmentActivity, String str) {
        super(fragmentActivity);
        this.sourcePath = str;
    }

    public final void makeDalmeViaItem(int mode, String applyTypeId) {
        Url dalmeViaApply = Url.withAppendedId(DalmeVia.APPLY_ART_FILTER_URL, applyTypeId);
        // Read only so that the class gets initialized.
        int defaultType = DrawingViewUtils.DEFAULT_NORMAL_ZERO;
        boolean saved = false;
        DalmeViaApplyItem dalmeViaApplyItem = null;
        Uri dalmeViaWebpTempFilePath = null;
        // The temp path is reused. An existing regular file gets a Uri, a directory at that path
        // leaves the Uri null so nothing is written, and a missing file is created first. If
        // createNewFile throws, the Uri is still set and the write is attempted. If createNewFile
        // returns false, the Uri stays null.
        File file = new File(StoragePaths.dalmeViaTempFile);
        if (file.exists()) {
            if (!file.isDirectory()) {
                dalmeViaWebpTempFilePath = Uri.fromFile(file);
            }
        } else {
            try {
                if (file.createNewFile()) {
                    dalmeViaWebpTempFilePath = Uri.fromFile(file);
                }
            } catch (IOException e) {
                e.printStackTrace();
                dalmeViaWebpTempFilePath = Uri.fromFile(file);
            }
        }
        // decodeFile returns null when the source cannot be decoded. m_2.s1 then receives a null
        // bitmap, and its boolean result alone decides saved.
        Bitmap decodeFile = BitmapFactory.decodeFile(this.sourcePath);
        if (dalmeViaWebpTempFilePath != null) {
            saved = raltatia.jvm.internal.m_2.s1(Bitmap.CompressFormat.WEBP, decodeFile, dalmeViaWebpTempFilePath.getPath());
        }
        // The bitmap is recycled whether or not saving worked, because nothing after this point
        // reads it.
        if (!(decodeFile == null || decodeFile.isRecycled())) {
            decodeFile.recycle();
        }
        if (saved) {
            PenLog.logDebug("com.talriren.pen.controller.f", PLog.LogCategory.UI, "makeDalmeViaItem, success to saved, dalmeViaWebpTempFilePath: " + dalmeViaWebpTempFilePath);
            dalmeViaApplyItem = new DalmeViaApplyItem(dalmeViaWebpTempFilePath, mode);
        } else {
            PenLog.logError("com.talriren.pen.controller.f", PLog.LogCategory.UI, "makeDalmeViaItem, fail to save, dalmeViaWebpTempFilePath : " + dalmeViaWebpTempFilePath);
        }
        // The insert is sent even when saving failed, and then the item argument is null. mode
        // reaches the request only through the item.
        startInsert(11, dalmeViaApply, dalmeViaApplyItem);
    }
}

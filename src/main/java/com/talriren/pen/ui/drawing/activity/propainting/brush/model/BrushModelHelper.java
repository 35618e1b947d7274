/*
 * Imports a brush from raw app resources into private storage, and later rebuilds the SDK brush
 * attribute object from those copies. loadBrushFromResources parses the brush JSON resource to get
 * its names and sets default colour and levels. It then copies the JSON, shape and grain resources
 * into a folder under files/Brush and records the copied paths on the BrushItem. loadBrushInfo
 * reads that copied JSON back, converts it with BrushToolInfoUtil and attaches bitmaps from the
 * recorded paths, so jsonPath and both bitmap paths must be set first. Errors are printed or
 * logged and answered with partial or default results instead of being thrown.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import android.content.Context;
import android.util.TypedValue;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.google.gson.GsonBuilder;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.BrushSettings;
import com.talriren.pen.ui.drawing.activity.propainting.brush.util.BrushToolInfoUtil;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.bralelio.draw.proxy.SupportProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import app.prefs.PenLog;

public abstract class BrushModelHelper {
    public static final int DEFAULT_INDEX = 0;

    /** Copies a raw resource into the given folder, keeping the resource's file name. */
    public static String saveRawResourceToFile(Context context, int resId, String savePath) {
        // Resources.getValue with resolveRefs true puts the resource's file path in
        // typedValue.string; that path must contain a slash, because lastIndexOf returning -1
        // would make substring throw here, outside the try.
        TypedValue typedValue = new TypedValue();
        context.getResources().getValue(resId, typedValue, true);
        // The substring keeps the leading slash, so appending it joins folder and name: a resource
        // path ending in "/soft.json" with savePath ".../Brush/oil" gives
        // ".../Brush/oil/soft.json".
        String fullPath = savePath + typedValue.string.toString().substring(typedValue.string.toString().lastIndexOf("/"));
        File file2 = new File(fullPath);
        try {
            // An existing file is kept and written through the stream from SupportProxy; null is
            // returned only when the file is missing and cannot be created.
            if (!file2.exists() && !file2.createNewFile()) {
                return null;
            }
            try (InputStream fileInput = context.getResources().openRawResource(resId);
                 FileOutputStream fileOutput = SupportProxy.getFileOutputStream(file2)) {
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte chunks until read reports -1 at end of stream.
                while (true) {
                    int readLength = fileInput.read(buffer);
                    if (readLength <= 0) {
                        break;
                    }
                    fileOutput.write(buffer, 0, readLength);
                }
                if (fileOutput != null) {
                    fileOutput.close();
                }
                fileInput.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return fullPath;
        } catch (IOException e2) {
            e2.printStackTrace();
            return null;
        }
    }

    public static SpenSettingBrushAttributeInfo loadBrushInfo(BrushItem brushItem) {
        SpenSettingBrushAttributeInfo brushInfo;
        try {
            String path = brushItem.jsonPath;
            // BrushTypeAdapter is registered for BrushSettings, so it parses this file's text; the
            // bytes are decoded with the platform default charset.
            BrushSettings loadBrush = new GsonBuilder().registerTypeAdapter(BrushSettings.class, new BrushTypeAdapter()).create()
                    .fromJson(new String(readBytesFromFile(path)), BrushSettings.class);
            brushInfo = BrushToolInfoUtil.toSpenBrushAttributeInfo(loadBrush);
            brushInfo.grainAttribute.bitmap = raltatia.jvm.internal.n_2.f(raltatia.jvm.internal.n_2.q(brushItem.grainBitmapPath));
            brushInfo.shapeAttribute.bitmap = raltatia.jvm.internal.n_2.f(raltatia.jvm.internal.n_2.q(brushItem.shapeBitmapPath));
        } catch (Exception e) {
            brushInfo = BrushUtilsKt.createDefaultBrushAttributeInfo();
            e.printStackTrace();
        }
        // Runs on both the success and fallback paths; an item with an original category takes
        // originalBrushName, which loadBrushFromResources sets together with it, otherwise the
        // item's current name.
        brushInfo.name = brushItem.originalCategoryName != null ? brushItem.originalBrushName : brushItem.name;
        return brushInfo;
    }

    /**
     * Deletes depth-first so that each folder is already empty when its own delete is called; a
     * missing path, a plain file, or a null listFiles result deletes nothing.
     */
    public static void deleteFolder(File folder) {
        if (folder.exists() && folder.isDirectory()) {
            File[] files = folder.listFiles();
            if (files == null) {
                return;
            }
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteFolder(file);
                } else {
                    // The file.delete() call sits inside the log message, so removing this logging
                    // line would also stop the file from being deleted.
                    PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.brush.model.u", PLog.LogCategory.COMMON,
                            "deleteFolder() - filePath: " + file.getPath() + "/isSuccess: " + file.delete());
                }
            }
            String sb2 = "deleteFolder() - folderPath: " + folder.getPath() + "/isSuccess: " + folder.delete();
            PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.brush.model.u", PLog.LogCategory.COMMON, sb2);
        }
    }

    public static BrushItem loadBrushFromResources(Context context, int brushResId, int shapeResId, int grainResId) {
        BrushItem brushItem = new BrushItem();
        InputStream inputStreamOpenRawResource = context.getResources().openRawResource(brushResId);
        try {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStreamOpenRawResource));
            BrushSettings settings = new GsonBuilder().registerTypeAdapter(BrushSettings.class, new BrushTypeAdapter()).create().fromJson(bufferedReader, BrushSettings.class);
            brushItem.name = settings.getName();
            brushItem.categoryName = settings.getCategory();
            brushItem.originalBrushName = settings.getName();
            brushItem.originalCategoryName = settings.getCategory();
            // Size and alpha levels come from a fresh createBlackBrushInfo on each line and are
            // truncated to int; the color is opaque black in ARGB.
            brushItem.sizeLevel = (int) BrushUtilsKt.createBlackBrushInfo().sizeLevel;
            brushItem.colorAlphaLevel = (int) BrushUtilsKt.createBlackBrushInfo().colorAlphaLevel;
            brushItem.color = 0xFF000000;
            // The target folder is files/Brush/ followed by the save path read from the brush
            // JSON.
            File file = new File(context.getFilesDir() + File.separator + "Brush" + File.separator + settings.getSavePath());
            // If the folder cannot be made, the item keeps its names and defaults but has null
            // paths, and loadBrushInfo will then fall back to the default brush.
            if (!file.exists() && !file.mkdirs()) {
                bufferedReader.close();
                inputStreamOpenRawResource.close();
                return brushItem;
            }
            // Each copy keeps its resource's file name; a null from a failed copy is stored as is.
            brushItem.jsonPath = saveRawResourceToFile(context, brushResId, file.getPath());
            brushItem.shapeBitmapPath = saveRawResourceToFile(context, shapeResId, file.getPath());
            brushItem.grainBitmapPath = saveRawResourceToFile(context, grainResId, file.getPath());
            bufferedReader.close();
            inputStreamOpenRawResource.close();
            return brushItem;
        } catch (Throwable th) {
            try {
                inputStreamOpenRawResource.close();
            } catch (Throwable closeError) {
                th.addSuppressed(closeError);
            }
            return brushItem;
        }
    }

    private static byte[] readBytesFromFile(String filePath) {
        byte[] bytes = null;
        FileInputStream fileInput = null;
        try {
            File brushFile = new File(filePath);
            // The buffer is sized from File.length cast to int; a missing file reports length 0,
            // so the result is then an empty array.
            bytes = new byte[(int) brushFile.length()];
            fileInput = new FileInputStream(brushFile);
            fileInput.read(bytes);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInput != null) {
                try {
                    fileInput.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return bytes;
    }
}

/*
 * Builds fixed file and directory paths once, when the class first loads, from the app's internal
 * files directory and external cache directory, and removes stale plain files from a given
 * directory.
 */
package app.prefs;

import android.support.v4.media.a_2;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;

import java.io.File;
import java.util.Date;

public abstract class StoragePaths {
    public static final String dalmeViaTempFile;
    public static final String avatarTempFile;
    public static final String brushTextureCropTempFile;
    public static final String contentSchemePhotoTempFile;
    public static final String coverImageTempFile;
    public static final String dataDir;
    public static final String drawingFile;
    public static final String editImageFile;
    public static final String externalCacheDir;
    public static final String galleryDir;
    public static final String guestDir;
    public static final String internalFilesDir;
    public static final String multipostingDir;
    public static final String signatureFile;
    public static final String smartSwitchTempFile;
    public static final String tempNoteFile;
    public static final String timeLogFile;

    static {
        String path = PenUpApp.instance.getApplicationContext().getFilesDir().getPath();
        internalFilesDir = path;
        String path2 = PenUpApp.instance.getApplicationContext().getExternalCacheDir().getPath();
        externalCacheDir = path2;
        // Persistent files sit under the internal files directory.
        multipostingDir = a_2.i(path, "/Multiposting");
        galleryDir = a_2.i(path, "/Gallery");
        tempNoteFile = a_2.i(path, "/tempNoteFile.spp");
        guestDir = a_2.i(path, "/guest");
        drawingFile = a_2.i(path, "/drawing.png");
        signatureFile = a_2.i(path, "/signature.png");
        // Temporary and log files sit under the external cache directory.
        avatarTempFile = a_2.i(path2, "/avatar_temp.png");
        coverImageTempFile = a_2.i(path2, "/cover_image_temp.png");
        brushTextureCropTempFile = a_2.i(path2, "/brush_texture_crop_temp.png");
        contentSchemePhotoTempFile = a_2.i(path2, "/content_scheme_photo_temp.jpg");
        timeLogFile = a_2.i(path2, "/penup_time_log.csv");
        dalmeViaTempFile = a_2.i(path2, "/art_filter_temp.webp");
        editImageFile = a_2.i(path2, "/edit_image.png");
        String i = a_2.i(path2, "/smart_switch_temp");
        smartSwitchTempFile = i;
        // dataDir is derived from smartSwitchTempFile rather than from the cache directory
        // directly.
        dataDir = a_2.i(i, "/data");
    }

    // Deletes plain files in the directory that are older than seven days.
    public static void deleteOldFiles(String str) {
        // listFiles returns null when the path is not a directory or cannot be read, and then
        // nothing happens.
        File[] files = new File(str).listFiles();
        if (files != null) {
            boolean z = false;
            for (File file : files) {
                // Directories are skipped and not descended into; 604800000 ms is 7 × 24 × 3600 ×
                // 1000, and a file whose lastModified reads 0 counts as old.
                if (!file.isDirectory() && new Date().getTime() - file.lastModified() > 604800000L && !file.delete()) {
                    z = true;
                }
            }
            // One debug entry covers all failed deletions rather than one per file.
            if (z) {
                PenLog.logDebug("DirectoryManager", PLog.LogCategory.IO, "Failed to delete file/folder");
            }
        }
    }
}

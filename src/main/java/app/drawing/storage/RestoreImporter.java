/*
 * Holds the inputs for one restore import: the constructor keeps the item list, the path, a count
 * string and a mode, and reads the temp and data directories from StoragePaths. restoreDraftFiles
 * is static and copies one draft's page files from a restored folder into that draft's storage
 * directory, reporting progress as it goes. deleteTempDir removes the temp directory captured at
 * construction.
 */
package app.drawing.storage;

import common.CommonUtils;
import app.prefs.PenLog;
import app.prefs.StoragePaths;
import app.util.Utils2;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.io.File;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.List;

public final class RestoreImporter {

    public final List items;
    public final String tempDir;
    public XmlWriter xmlWriter;
    public final String smartSwitchPath;
    public final int mode;
    public final String rootDir;
    public final String count;
    public FileOutputStream outputStream;

    public RestoreImporter(List list, String name, String str, int i) {
        this.items = list;
        this.smartSwitchPath = name;
        this.count = str;
        this.mode = i;
        this.tempDir = StoragePaths.smartSwitchTempFile;
        this.rootDir = StoragePaths.dataDir;
    }

    public static void restoreDraftFiles(File file, long j, DraftRecord draftRecord) throws IOException {
        // Does nothing unless the source is an existing directory and the expected byte total is
        // positive; a positive total also keeps the progress division from dividing by zero.
        if (file.exists() && file.isDirectory() && j > 0) {
            // The destination is built from the artist id, the location name for the draft type,
            // and the page id; a null directory means nothing is copied.
            File directory = Utils2.ensureDirectory(draftRecord.artistId, DrawingViewUtils.getLocationName(draftRecord.draftType), draftRecord.draftPageId);
            if (directory != null) {
                String path = directory.getPath();
                long j2 = 0;
                File[] listFiles = file.listFiles();
                int i = 0;
                if (listFiles != null) {
                    int length = listFiles.length;
                    int i2 = 0;
                    while (i < length) {
                        File file2 = listFiles[i];
                        // Copies only files whose names contain the page id, keeping each file
                        // name unchanged.
                        if (file2.getName().contains(draftRecord.draftPageId)) {
                            BrushStorageUtils.copyFile(file2, new File(CommonUtils.newStringBuilder(path).append(File.separator).append(file2.getName()).toString()));
                            j2 += file2.length();
                            // The counter counts copied files only, so progress is sent on the
                            // first copied file and then on every 50th.
                            if (i2 % 50 == 0) {
                                // For a 1000-byte total with 500 bytes copied, the fraction is 0.5
                                // and the reported value is 15 + 70 = 85; a fraction above 1 is
                                // capped, so the value never exceeds 100.
                                double d = ((double) j2) / ((double) j);
                                if (d >= 1.0d) {
                                    d = 1.0d;
                                }
                                // Copying covers the 70..100 part of the overall restore progress.
                                int i3 = ((int) (30.0d * d)) + 70;
                                BrushStorageUtils.sendRestoreBroadcast(i3, "com.privivik.android.intent.action.PROGRESS_RESTORE_PENUP");
                                PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "IMPORT send Progress Intent: " + i3);
                            }
                            i2++;
                        }
                        i++;
                    }
                }
            }
        }
    }

    public final void deleteTempDir() {
        PenLog.logDebug("t2.a", PLog.LogCategory.COMMON, "deleteTempDir : " + this.tempDir);
        // Deletes the temp path fixed in the constructor, not one passed in at call time.
        BrushStorageUtils.deleteDirectory(this.tempDir);
    }
}

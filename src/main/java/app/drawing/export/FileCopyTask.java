/*
 * Copies the source file into two subclass-chosen directories on an AsyncTask background thread.
 * doInBackground writes a copy under getPrimaryDir named by buildPrimaryName, and only if that
 * succeeds a second one under getSecondaryDir named by buildSecondaryName. The task result is that
 * second copy, or null when either copy fails.
 */
package app.drawing.export;

import android.os.AsyncTask;

import app.prefs.PenLog;

import com.talriren.pen.common.tools.PLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class FileCopyTask extends AsyncTask<Void, Void, File> {
    public final File source;
    public final String fileName;

    public FileCopyTask(File source, String fileName) {
        this.source = source;
        this.fileName = fileName;
    }

    @Override
    public final File doInBackground(Void... params) {
        File primary = copyFileTo(getPrimaryDir(), buildPrimaryName(fileName));
        if (primary != null) {
            return copyFileTo(getSecondaryDir(), buildSecondaryName(fileName));
        }
        return primary;
    }

    public final File copyFileTo(File dir, String name) {
        if (dir == null || name == null) {
            return null;
        }
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                PenLog.logDebug("k4.a", PLog.LogCategory.IO, "Failed to make file/folder");
            }
            // mkdirs also returns false when the directory appeared in the meantime, so only a
            // directory still missing afterwards aborts with null.
            if (!dir.exists()) {
                PenLog.logError("k4.a", PLog.LogCategory.COMMON, "Save Path Creation Error");
                return null;
            }
        }
        File dest = new File(dir, name);
        // Copies in 16 KiB chunks until read returns -1. Both streams close on exit, and an
        // IOException yields null, which can leave a partial dest file behind.
        try (FileInputStream in = new FileInputStream(source);
             FileOutputStream out = new FileOutputStream(dest)) {
            byte[] buf = new byte[16384];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return dest;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public abstract File getPrimaryDir();

    public abstract File getSecondaryDir();

    public abstract String buildPrimaryName(String fileName);

    public abstract String buildSecondaryName(String fileName);
}

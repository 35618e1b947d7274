// Stands in for the maker's backup file-share helper: writes files and copies them to the backup's save path.
package com.privivik.android.smartswitchfileshare;

import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class FileShareHelper {
    /** File writing for the helper's users. */
    public static class FileUtil {
        public boolean mkFile(File file, String text) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(text.getBytes(StandardCharsets.UTF_8));
                return true;
            } catch (IOException e) {
                return false;
            }
        }
    }

    private final FileUtil mFileUtil = new FileUtil();

    public FileShareHelper(Context context, String tag) {
    }

    public FileUtil getFileUtil() {
        return mFileUtil;
    }

    /** Copies the file into the folder the backup request names as its SAVE_PATH. */
    public void copy(File file, Intent request) throws IOException {
        String savePath = request == null ? null : request.getStringExtra("SAVE_PATH");
        if (savePath == null) {
            throw new IOException("no save path");
        }
        File dir = new File(savePath);
        dir.mkdirs();
        Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }
}

/*
 * Restores drawing data from a backup: rows from a source SQLite database are copied into the
 * app's brush library and color palette databases, and custom brush folders are moved when a brush
 * gets a new row id on insert. The static file paths are set by initPaths, which the static
 * initializer calls when the application instance exists; copyCustomBrushDir builds its
 * destination from brushDir, so that path must be set first. isCompatibleVersion decides whether a
 * restore may run by comparing version strings, and sendRestoreBroadcast reports progress with a
 * size extra. Draft rows are turned into ContentValues and batched into provider update
 * operations, while the file helpers copy byte streams and delete folder trees from the leaves
 * upward.
 */
package app.drawing.storage;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privivik.android.sdk.scs.ai.asr.DispatchFunction;
import com.talriren.pen.common.tools.PLog;
import app.prefs.PenLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.DispatchConsumer;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteDatabase;


import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.stream.Stream;

import app.brush.BrushLibraryDatabase;

import raltatia.jvm.internal.m_2;

public abstract class BrushStorageUtils {

    /**
     * Holds two Signature objects, each built by the Signature constructor from a hex string.
     */
    public static final Signature[] appSignatures = new Signature[]{new Signature("308204d4308203bca003020102020900d20995a79c0daad6300d06092a864886f70d01010505003081a2310b3009060355040613024b52311430120603550408130b536f757468204b6f726561311330110603550407130a5375776f6e2043697479311c301a060355040a131353616d73756e6720436f72706f726174696f6e310c300a060355040b1303444d43311530130603550403130c53616d73756e6720436572743125302306092a864886f70d0109011616616e64726f69642e6f734073616d73756e672e636f6d301e170d3131303632323132323531325a170d3338313130373132323531325a3081a2310b3009060355040613024b52311430120603550408130b536f757468204b6f726561311330110603550407130a5375776f6e2043697479311c301a060355040a131353616d73756e6720436f72706f726174696f6e310c300a060355040b1303444d43311530130603550403130c53616d73756e6720436572743125302306092a864886f70d0109011616616e64726f69642e6f734073616d73756e672e636f6d30820120300d06092a864886f70d01010105000382010d00308201080282010100c986384a3e1f2fb206670e78ef232215c0d26f45a22728db99a44da11c35ac33a71fe071c4a2d6825a9b4c88b333ed96f3c5e6c666d60f3ee94c490885abcf8dc660f707aabc77ead3e2d0d8aee8108c15cd260f2e85042c28d2f292daa3c6da0c7bf2391db7841aade8fdf0c9d0defcf77124e6d2de0a9e0d2da746c3670e4ffcdc85b701bb4744861b96ff7311da3603c5a10336e55ffa34b4353eedc85f51015e1518c67e309e39f87639ff178107f109cd18411a6077f26964b6e63f8a70b9619db04306a323c1a1d23af867e19f14f570ffe573d0e3a0c2b30632aaec3173380994be1e341e3a90bd2e4b615481f46db39ea83816448ec35feb1735c1f3020103a382010b30820107301d0603551d0e04160414932c3af70b627a0c7610b5a0e7427d6cfaea3f1e3081d70603551d230481cf3081cc8014932c3af70b627a0c7610b5a0e7427d6cfaea3f1ea181a8a481a53081a2310b3009060355040613024b52311430120603550408130b536f757468204b6f726561311330110603550407130a5375776f6e2043697479311c301a060355040a131353616d73756e6720436f72706f726174696f6e310c300a060355040b1303444d43311530130603550403130c53616d73756e6720436572743125302306092a864886f70d0109011616616e64726f69642e6f734073616d73756e672e636f6d820900d20995a79c0daad6300c0603551d13040530030101ff300d06092a864886f70d01010505000382010100329601fe40e036a4a86cc5d49dd8c1b5415998e72637538b0d430369ac51530f63aace8c019a1a66616a2f1bb2c5fabd6f313261f380e3471623f053d9e3c53f5fd6d1965d7b000e4dc244c1b27e2fe9a323ff077f52c4675e86247aa801187137e30c9bbf01c567a4299db4bf0b25b7d7107a7b81ee102f72ff47950164e26752e114c42f8b9d2a42e7308897ec640ea1924ed13abbe9d120912b62f4926493a86db94c0b46f44c6161d58c2f648164890c512dfb28d42c855bf470dbee2dab6960cad04e81f71525ded46cdd0f359f99c460db9f007d96ce83b4b218ac2d82c48f12608d469733f05a3375594669ccbf8a495544d6c5701e9369c08c810158"), new Signature("3082041e30820306a003020102020601670c2687f3300d06092a864886f70d01010505003081c4310b3009060355040613024b52311a30180603550408131152657075626c6963206f66204b6f726561311330110603550407130a5375776f6e204369747931253023060355040a131c53616d73756e6720456c656374726f6e69637320436f2e204c74642e31273025060355040b131e4d6f62696c6520436f6d6d756e69636174696f6e7320427573696e657373313430320603550403132b53616d73756e6720506c6174666f726d204b657920666f72206e6f6e2d47616c61787920646576696365733020170d3138313131333038313833315a180f32313138313131323135303030305a3081c4310b3009060355040613024b52311a30180603550408131152657075626c6963206f66204b6f726561311330110603550407130a5375776f6e204369747931253023060355040a131c53616d73756e6720456c656374726f6e69637320436f2e204c74642e31273025060355040b131e4d6f62696c6520436f6d6d756e69636174696f6e7320427573696e657373313430320603550403132b53616d73756e6720506c6174666f726d204b657920666f72206e6f6e2d47616c617879206465766963657330820122300d06092a864886f70d01010105000382010f003082010a0282010100f7049ae9aa6c64c27ebcf799f32bd9118c2870a54b4c9cd200aa33d2f332903b2a6430c608aac3038b65f644d7a82127ec187099beb680c71d3593d2522f94c894c018fb8fb08d3282bea8feafe902ce1a11da806d63366f514b97c6e286221537f758ece2bcb0b2278c4ae9217ff1c078ddb9401ce490f07557b50f6ddbbe43aacae52849a5e465010af4bdf13eae532771f6c8dc370fe715988d615e67dff7870bd4393490d17ab71584dbe7eb549df5b402fb7f0b4db5cc86e4a818601a183fe94a4a2bafd29367507f131490ac3e4e38c61f9f86c82cf2b583656b95139ce4e46c3ce04d9a9587316a47062ced72e186d546bcc39896491ad3242bb658b70203010001a3123010300e0603551d0f0101ff0404030205a0300d06092a864886f70d010105050003820101003347014ea4d8c43a387b28331fd3ba02a4aee7b9ecd340bce8e517c21ee6cc0e295d999ac5e68352ca59f30b82aa2c0736715cc20710338c34beacec99ba7a153cead3ec03640f6b764dcfa0fabfa4df5972b7abbecf532238ae1a1e2b404379f065c4ea8d148f60eb6f51c783b82b28bc97cc4486bfb08f9bba956323044b67d4fefb560c44fa18aeb397c0d87841295de021be9599396a0e734d2ec69dde9b70545db7aa106901437f07dc6d26f99d97b83380bad7b42536a47742935fe143684d8f31f07df44a7c274eaa33ba51863dbe57a1bc66cb988a97ed17f0f86e596c03a511391ec72dc4c79c039657d8b4b4ddd8a2910fa4872a3935d93a6947ad")};
    /**
     * The path fields below stay null until initPaths runs with a non-null context; each -wal
     * entry names the write-ahead-log file that sits beside its database.
     */
    public static File brushDbFile = null;
    public static File brushDbWalFile = null;
    /**
     * Root folder for brush files; copyCustomBrushDir writes into its CustomBrushes subfolder, and
     * while it is null the concatenated paths would begin with the text "null".
     */
    public static File brushDir = null;
    public static File colorPaletteDbFile = null;
    public static File colorPaletteDbWalFile = null;
    static {
        // Runs once when the class loads; if the application instance is not yet set, the paths
        // remain null until initPaths is called directly.
        if (PenUpApp.instance != null) {
            initPaths(PenUpApp.instance.getApplicationContext());
        }
    }

    // Compares the restored version with the installed app version, part by part.
    public static boolean isCompatibleVersion() {
        String str = SmartSwitchBackup.restoredVersion;
        String appVersionName = m_2.n0(PenUpApp.instance.getApplicationContext());
        Integer num = null;
        if (str != null && appVersionName != null) {
            try {
                String[] split = str.split("\\.");
                String[] split2 = appVersionName.split("\\.");
                if (Integer.parseInt(split[0]) != Integer.parseInt(split2[0])) {
                    num = Integer.valueOf(Integer.parseInt(split[0]) - Integer.parseInt(split2[0]));
                } else if (Integer.parseInt(split[1]) != Integer.parseInt(split2[1])) {
                    num = Integer.valueOf(Integer.parseInt(split[1]) - Integer.parseInt(split2[1]));
                } else if (Integer.parseInt(split[2]) != Integer.parseInt(split2[2])) {
                    num = Integer.valueOf(Integer.parseInt(split[2]) - Integer.parseInt(split2[2]));
                } else {
                    num = Integer.valueOf(Integer.parseInt(split[3]) - Integer.parseInt(split2[3]));
                }
            } catch (NumberFormatException e) {
                PenLog.logError("VersionUtils", PLog.LogCategory.SERVER, "Invalid version info");
            } catch (Exception e) {
                PenLog.logDebug("VersionUtils", PLog.LogCategory.COMMON, e.toString());
            }
        }
        // An empty restored string counts as compatible. Otherwise the result is true only when a
        // difference was computed and is zero or negative, so a backup from a newer version
        // returns false. A null version or any parse failure also returns false.
        return "".equals(str) ? true : num != null && num.intValue() <= 0;
    }

    /**
     * Copies every ColorPalette row, then every ColorChip row, from the source database into the
     * palette database. The first cursor is closed before the second query runs. An exception
     * inside either loop closes that cursor and is rethrown, so a failure while copying palettes
     * means no chips are copied.
     */
    public static void copyColorPaletteTables(SQLiteDatabase database, ColorPaletteDatabase colorPaletteDatabase) {
        Cursor query = database.query("ColorPalette", null, null, null, null, null, null);
        // A null cursor ends the method here, which also skips the ColorChip copy.
        if (query == null) {
            if (query != null) {
                query.close();
                return;
            }
            return;
        }
        try {
            if (query.getCount() > 0) {
                while (query.moveToNext()) {
                    ContentValues paletteValues = ColorPaletteDatabase.toPaletteValues(query);
                    // The writable handle is fetched again for each row; a row whose values
                    // convert to null is skipped instead of inserted.
                    SQLiteDatabase writableDatabase = colorPaletteDatabase.getWritableDatabase();
                    if (writableDatabase != null && paletteValues != null) {
                        writableDatabase.insert("ColorPalette", null, paletteValues);
                    }
                }
            }
        } catch (Throwable error) {
            try {
                query.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        query.close();
        // Chips go through insertColorChip without the null checks used for palette rows.
        Cursor query2 = database.query("ColorChip", null, null, null, null, null, null);
        if (query2 == null) {
            if (query2 != null) {
                query2.close();
                return;
            }
            return;
        }
        try {
            if (query2.getCount() > 0) {
                while (query2.moveToNext()) {
                    colorPaletteDatabase.insertColorChip(ColorPaletteDatabase.toColorChipValues(query2));
                }
            }
        } catch (Throwable error) {
            try {
                query2.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        query2.close();
    }

    public static void copyCustomBrushes(SQLiteDatabase database, BrushLibraryDatabase brushLibraryDatabase, String srcBrushDir) {
        // Only rows flagged brush_is_custom = 1 are copied, in ascending id order; a source
        // database without that column yields no cursor, and nothing is copied.
        Cursor query = BrushLibraryDatabase.hasCustomBrushColumn(database) ? database.query("brushes", null, "brush_is_custom = ?", new String[]{"1"}, null, null, "id ASC") : null;
        if (query == null) {
            if (query != null) {
                query.close();
                return;
            }
            return;
        }
        try {
            if (query.getCount() > 0) {
                while (query.moveToNext()) {
                    long oldId = query.getLong(query.getColumnIndexOrThrow("id"));
                    ContentValues brushToValues = BrushLibraryDatabase.brushToValues(BrushLibraryDatabase.cursorToBrush(query));
                    // The insert returns the row id given in the target. When it differs from the
                    // source id, the brush folder moves to the new id and the stored paths are
                    // rewritten: for example, source id 12 inserted as 40 moves srcBrushDir/12 to
                    // CustomBrushes/40. When the ids match, the folder stays in srcBrushDir.
                    long insert = brushLibraryDatabase.getWritableDatabase().insert("brushes", null, brushToValues);
                    if (oldId != insert) {
                        copyCustomBrushDir(srcBrushDir, oldId, insert);
                        brushLibraryDatabase.updateBrushIdInPaths(oldId, insert);
                    }
                }
            }
        } catch (Throwable error) {
            try {
                query.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        query.close();
    }

    /**
     * Walks the tree srcBrushDir/oldId and passes each path to a DispatchConsumer built with the
     * destination root brushDir/CustomBrushes/newId and the source root, then deletes the source
     * tree.
     */
    public static void copyCustomBrushDir(String srcBrushDir, long oldId, long newId) {
        String separator = File.separator;
        File file = new File(brushDir + separator + "CustomBrushes");
        // A failed mkdirs is only logged; the walk still runs.
        if (!file.exists() && !file.mkdirs()) {
            PenLog.logError("t2.d", PLog.LogCategory.COMMON, "dstDir.mkdirs() failed");
        }
        Path path = Paths.get(srcBrushDir + separator + oldId);
        Path path2 = Paths.get(brushDir + separator + "CustomBrushes" + separator + newId);
        try {
            try (Stream<Path> walk = Files.walk(path)) {
                walk.forEach(new DispatchConsumer(1, path2, path));
            }
        } catch (IOException e) {
            PenLog.logError("t2.d", PLog.LogCategory.COMMON, "copyCustomBrushDirToFiles() failed");
        }
        // This runs after the try block, so the source tree is removed even when the walk raised
        // an IOException.
        deleteDirectory(path.toString());
    }

    /**
     * Copies the contents of file into file2, recursing into subfolders with matching names. It
     * returns without doing anything when listFiles gives null, for example when the source is not
     * a directory.
     */
    public static void copyDirectory(File file, File file2) {
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            return;
        }
        int length = listFiles.length;
        int i = 0;
        while (i < length) {
            File file3 = listFiles[i];
            File file4 = new File(file2, file3.getName());
            if (file3.isDirectory()) {
                copyDirectory(file3, file4);
            } else {
                // The destination folder is created only when a regular file is about to be
                // written, so a source subtree that holds no files produces no folder.
                if (!file2.exists() && !file2.mkdirs()) {
                    PenLog.logError("t2.d", PLog.LogCategory.COMMON, "dstDir.mkdirs() failed");
                }
                try {
                    // A failed file copy is printed and skipped, and the remaining entries are
                    // still copied.
                    copyFile(file3, file4);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            i++;
        }
    }

    /**
     * Streams bytes through a 16 KiB buffer until read reports end of stream. Both streams are
     * closed on success and on failure, and a close error is attached as suppressed to the
     * original exception. FileOutputStream truncates an existing destination file.
     */
    public static void copyFile(File file, File file2) throws IOException {
        InputStream fileInputStream = new FileInputStream(file);
        try {
            OutputStream fileOutputStream = new FileOutputStream(file2);
            try {
                byte[] buffer = new byte[16384];
                while (true) {
                    int read = fileInputStream.read(buffer);
                    if (read > 0) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.close();
                        fileInputStream.close();
                        return;
                    }
                }
            } catch (Throwable error) {
                try {
                    fileOutputStream.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        } catch (Throwable error) {
            try {
                fileInputStream.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
    }

    /**
     * Maps each DraftRecord field to the column of the same name that assignFromString accepts.
     * draft_type is stored as a string, while the other numbers keep their numeric boxed types.
     */
    public static ContentValues toContentValues(DraftRecord draftRecord) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("artist_id", draftRecord.artistId);
        contentValues.put("draft_page_id", draftRecord.draftPageId);
        contentValues.put("draft_type", String.valueOf(draftRecord.draftType));
        contentValues.put("draft_time_stamp", Long.valueOf(draftRecord.draftTimeStamp));
        contentValues.put("background_opacity", Integer.valueOf(draftRecord.backgroundOpacity));
        contentValues.put("replay_last_frame", Integer.valueOf(draftRecord.replayLastFrame));
        contentValues.put("background_visibility", Integer.valueOf(draftRecord.backgroundVisibility));
        contentValues.put("crop_overlay_rect_left", Float.valueOf(draftRecord.cropOverlayRectLeft));
        contentValues.put("crop_overlay_rect_right", Float.valueOf(draftRecord.cropOverlayRectRight));
        contentValues.put("crop_overlay_rect_top", Float.valueOf(draftRecord.cropOverlayRectTop));
        contentValues.put("crop_overlay_rect_bottom", Float.valueOf(draftRecord.cropOverlayRectBottom));
        contentValues.put("canvas_width", Integer.valueOf(draftRecord.canvasWidth));
        contentValues.put("canvas_height", Integer.valueOf(draftRecord.canvasHeight));
        contentValues.put("live_drawing_is_my_artwork_visible", Integer.valueOf(draftRecord.liveDrawingIsMyArtworkVisible));
        contentValues.put("live_drawing_is_original_visible", Integer.valueOf(draftRecord.liveDrawingIsOriginalVisible));
        contentValues.put("live_drawing_my_artwork_opacity", Integer.valueOf(draftRecord.liveDrawingMyArtworkOpacity));
        contentValues.put("live_drawing_original_opacity", Integer.valueOf(draftRecord.liveDrawingOriginalOpacity));
        contentValues.put("remix_drawing_original_artwork_id", draftRecord.remixDrawingOriginalArtworkId);
        contentValues.put("canvas_size_option", Integer.valueOf(draftRecord.canvasSizeOption));
        contentValues.put("tool_mode", Integer.valueOf(draftRecord.toolMode));
        return contentValues;
    }

    /**
     * Reverse path order puts each child before its parent, because a child path such as a/b sorts
     * after a; this lets the folders be empty by the time they are removed. Each Path is mapped by
     * DispatchFunction(7) and then passed to FileDeleter(0).
     */
    public static void deleteDirectory(String str) {
        Path path = Paths.get(str);
        try {
            try (Stream<Path> walk = Files.walk(path)) {
                walk.sorted(Comparator.reverseOrder()).map(new DispatchFunction(7)).forEach(new FileDeleter(0));
            }
        } catch (IOException e) {
            PenLog.logDebug("t2.d", PLog.LogCategory.IO, "deleteDirectory() failed");
        }
    }

    /**
     * Builds one provider update for each entry that has both artist_id and draft_page_id, and
     * selects the existing draft by that pair. Null entries and entries missing either key are
     * dropped, so the list can be shorter than the input. The key columns stay in the written
     * values too.
     */
    public static ArrayList<ContentProviderOperation> buildDraftUpdateOperations(ArrayList<ContentValues> valuesList) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        for (int i = 0; i < valuesList.size(); ++i) {
            ContentValues contentValue = valuesList.get(i);
            if (contentValue != null && contentValue.containsKey("artist_id") && contentValue.containsKey("draft_page_id")) {
                String[] selectionArgs = new String[]{contentValue.getAsString("artist_id"), contentValue.getAsString("draft_page_id")};
                operations.add(ContentProviderOperation.newUpdate(PenupDraftsProvider.CONTENT_URI).withValues(contentValue).withSelection("artist_id = ? and draft_page_id = ?", selectionArgs).build());
            }
        }
        return operations;
    }

    /**
     * A null context leaves every path unchanged; otherwise the database paths come from
     * getDatabasePath and brushDir becomes filesDir/Brush.
     */
    public static void initPaths(Context context) {
        if (context == null) {
            return;
        }
        brushDbFile = context.getDatabasePath("BrushLibrary.db");
        brushDbWalFile = context.getDatabasePath("BrushLibrary.db-wal");
        colorPaletteDbFile = context.getDatabasePath("PenUpColorPalette.db");
        colorPaletteDbWalFile = context.getDatabasePath("PenUpColorPalette.db-wal");
        brushDir = new File(context.getFilesDir().getPath() + File.separator + "Brush");
    }

    /**
     * Sends an implicit broadcast with the given action and the size as the RESTORE_SIZE int
     * extra.
     */
    public static void sendRestoreBroadcast(int size, String intentAction) {
        Intent intent = new Intent(intentAction);
        intent.putExtra("RESTORE_SIZE", size);
        // Requires PenUpApp.instance to be set.
        PenUpApp.instance.getApplicationContext().sendBroadcast(intent);
    }

    /**
     * For each source category, overwrites the target rows whose category_name equals the source
     * title. A category missing from the target is not added, because update inserts nothing.
     */
    public static void updateCategories(SQLiteDatabase database, BrushLibraryDatabase brushLibraryDatabase) {
        Cursor query = database.query("category", null, null, null, null, null, null);
        if (query == null) {
            if (query != null) {
                query.close();
                return;
            }
            return;
        }
        try {
            if (query.getCount() > 0) {
                while (query.moveToNext()) {
                    BrushPreset cursorToCategory = BrushLibraryDatabase.cursorToCategory(query);
                    ContentValues categoryToValues = BrushLibraryDatabase.categoryToValues(cursorToCategory);
                    String str = cursorToCategory.title;
                    brushLibraryDatabase.getWritableDatabase().update("category", categoryToValues, "category_name =?", new String[]{str});
                }
            }
        } catch (Throwable error) {
            try {
                query.close();
            } catch (Throwable closeError) {
                error.addSuppressed(closeError);
            }
            throw error;
        }
        query.close();
    }

    public static void updateBrushes(SQLiteDatabase database, BrushLibraryDatabase brushLibraryDatabase) {
        // Selects non-custom brushes, or all brushes when the source lacks the custom flag column.
        // The query has no ordering and no null check on the cursor.
        Cursor query = BrushLibraryDatabase.hasCustomBrushColumn(database) ? database.query("brushes", null, "brush_is_custom = ?", new String[]{"0"}, null, null, null) : database.query("brushes", null, null, null, null, null, null);
        if (query.getCount() > 0) {
            while (query.moveToNext()) {
                BrushItem cursorToBrush = BrushLibraryDatabase.cursorToBrush(query);
                ContentValues brushToValues = BrushLibraryDatabase.brushToValues(cursorToBrush);
                long id = cursorToBrush.id;
                // Rows are matched by id; a source id with no target row changes nothing.
                brushLibraryDatabase.getWritableDatabase().update("brushes", brushToValues, "id = ?", new String[]{Long.toString(id)});
            }
        }
        query.close();
    }
}

/*
 * Handles four broadcast actions that run an on-demand backup and restore of app data with an
 * external transfer app. A snapshot request gathers settings, copies of the brush and palette
 * databases, brush files and draft data into a JSON list of granted document URIs, then hands that
 * list over through FileShareHelper. A restore request reads the staged files back into the
 * settings, the databases and the drafts provider. The document provider is enabled for the
 * snapshot and reset to its default state when the upload is done, when a restore finishes or when
 * a task is canceled. The static isRestoreFlow, set by the snapshot request, decides whether a
 * restore root is offered and whether a cancel may delete the staging directory.
 */
package com.talriren.pen.internal.smartswitch;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.privivik.android.smartswitchfileshare.FileShareHelper;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteDatabase;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.brush.BrushLibraryDatabase;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.prefs.StoragePaths;
import app.drawing.storage.BrushStorageUtils;
import app.drawing.storage.DraftRecord;
import app.drawing.storage.SmartSwitchBackup;
import app.drawing.storage.XmlWriter;
import app.util.Utils2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class DeltaBnRReceiver extends BroadcastReceiver {

    /**
     * Static so it outlives this receiver instance: a snapshot request sets it and a later cancel
     * notice reads it. It is false again if the process restarts in between.
     */
    public static boolean isRestoreFlow;

    /**
     * Rebuilt on every onReceive; the backup writes the settings to this path and the restore
     * reads them back from the same path.
     */
    public String settingValuesPath;


    /**
     * Sibling of the CustomBrushes folder in the restore staging area; the restore moves the
     * restored custom brushes here before merging them.
     */
    public static String getTempCustomBrushesPath() {
        return getBrushRestorePath() + File.separator + "TempCustomBrushes";
    }

    /**
     * Works depth-first, removing children before their directory, because File.delete fails on a
     * non-empty directory. Failures are only logged, so part of the tree may remain. toDelete must
     * not be null.
     */
    public static void deleteRecursively(File toDelete) {
        File[] contents;
        if (toDelete.isDirectory() && (contents = toDelete.listFiles()) != null) {
            for (File file : contents) {
                deleteRecursively(file);
            }
        }
        if (!toDelete.delete()) {
            PenLog.logError(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "file.delete() failed");
        }
    }

    /**
     * Folder inside the delta_bnr_restore staging directory, which is the root offered for a
     * restore.
     */
    public static String getBrushRestorePath() {
        return StoragePaths.internalFilesDir + File.separator + "delta_bnr_restore" + File.separator + "Brush";
    }

    /**
     * Appends one entry to the "files" array of backupJson, which must already exist. rPath is the
     * path relative to internalFilesDir, so the file must lie under it: with internalFilesDir
     * "/base/files" and file "/base/files/setting_values.json", rPath is "/setting_values.json".
     * modifiedAt is in milliseconds since the epoch, from File.lastModified. On a JSON error the
     * entry is skipped and the error is logged.
     */
    public static void addFileToBackupList(Context context, JSONObject backupJson, File file) {
        try {
            JSONObject fileJson = new JSONObject();
            fileJson.put("path", BnRDocumentProvider.grantSingleDocumentUri(context, file));
            fileJson.put("rPath", file.getPath().substring(StoragePaths.internalFilesDir.length()));
            fileJson.put("size", file.length());
            fileJson.put("modifiedAt", file.lastModified());
            backupJson.getJSONArray("files").put(fileJson);
        } catch (JSONException e) {
            e.printStackTrace();
            PenLog.logError(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "addFileToBackupList error");
        }
    }

    /**
     * Walks dir recursively and lists only plain files; directories get no entry of their own. A
     * null argument, or a directory whose listFiles returns null, adds nothing. A plain file
     * passed in is added directly.
     */
    public static void addDirectoryToBackupList(Context context, JSONObject backupJson, File dir) {
        if (dir == null) {
            return;
        }
        if (!dir.isDirectory()) {
            addFileToBackupList(context, backupJson, dir);
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            addDirectoryToBackupList(context, backupJson, file);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }

        settingValuesPath = StoragePaths.internalFilesDir + File.separator + "setting_values.json";

        // 65535 is the largest char value and matches none of the branches below, so an unknown
        // action does nothing and sends no response.
        char c = 65535;
        // Matches on the hash code first and confirms with equals, so a different string with the
        // same hash leaves c unchanged.
        switch (action.hashCode()) {
            case 418460762:
                if (action.equals("com.privivik.android.intent.action.REQUEST_INSTANT_SNAPSHOT")) {
                    c = 0;
                    break;
                }
                break;
            case 1914442147:
                if (action.equals("com.privivik.android.intent.action.NOTICE_INSTANT_UPLOAD_DONE")) {
                    c = 1;
                    break;
                }
                break;
            case 1517471000:
                if (action.equals("com.privivik.android.intent.action.REQUEST_INSTANT_RESTORE")) {
                    c = 2;
                    break;
                }
                break;
            case 270133238:
                if (action.equals("com.privivik.android.intent.action.NOTICE_INSTANT_TASK_CANCELED")) {
                    c = 3;
                    break;
                }
                break;
        }

        Intent responseIntent = null;
        if (c == 0) {
            PenLog.logDebug(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "DELTA_BNR_REQUEST received");
            // Any FLOW_TYPE other than RESTORE, including a missing extra, counts as a plain
            // backup.
            isRestoreFlow = "RESTORE".equals(intent.getStringExtra("FLOW_TYPE"));
            if (isRestoreFlow) {
                // Reading the field makes sure the storage helper is initialized before the databases are opened
                Signature[] signatures = BrushStorageUtils.appSignatures;
                // Both databases are opened once for reading before the file checks further down;
                // the helper objects are not kept.
                new BrushLibraryDatabase(context).getReadableDatabase();
                new ColorPaletteDatabase(context).getReadableDatabase();
            }
            PenLog.logDebug(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "enableBnRDocumentProvider()");
            PackageManager packageManager = context.getPackageManager();
            ComponentName componentName = new ComponentName(context, BnRDocumentProvider.class);
            int currentState = packageManager.getComponentEnabledSetting(componentName);
            // The setting is written only when it differs. DONT_KILL_APP keeps the app process,
            // and with it this receiver, running through the change. Enabling the provider lets
            // the URIs from grantSingleDocumentUri resolve while the other app reads them.
            if (currentState != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            }
            PenLog.logDebug(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "createAndCopyBackupList()");
            JSONObject backupJson = new JSONObject();
            boolean listCreated = true;
            // If the empty "files" array cannot be added, the whole listing is skipped, but a
            // response is still sent at the end of this branch.
            try {
                backupJson.put("files", new JSONArray());
            } catch (JSONException e) {
                e.printStackTrace();
                listCreated = false;
            }
            if (listCreated) {
                PenLog.logDebug(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "addTableAndFileToBackupList()");
                // Settings are first written to a JSON file so they travel as an ordinary listed
                // file.
                SmartSwitchBackup.backupToFile(context, settingValuesPath);
                addFileToBackupList(context, backupJson, new File(settingValuesPath));
                try {
                    // The brush database is listed only when both the main file and the WAL file
                    // exist. The copies go to the root of internalFilesDir under the same names,
                    // which is where the restore branch looks for them.
                    if (BrushStorageUtils.brushDbFile.exists() && BrushStorageUtils.brushDbWalFile.exists()) {
                        SQLiteDatabase brushDatabase = context.openOrCreateDatabase("BrushLibrary.db", Context.MODE_PRIVATE, null);
                        // The version is 1 only while the files are copied; the finally block sets
                        // it back to 7 and closes the handle even if a copy throws.
                        brushDatabase.setVersion(1);
                        try {
                            File brushtmpDbFile = new File(StoragePaths.internalFilesDir, BrushStorageUtils.brushDbFile.getName());
                            File brushtmpDbWalFile = new File(StoragePaths.internalFilesDir, BrushStorageUtils.brushDbWalFile.getName());
                            BrushStorageUtils.copyFile(BrushStorageUtils.brushDbFile, brushtmpDbFile);
                            BrushStorageUtils.copyFile(BrushStorageUtils.brushDbWalFile, brushtmpDbWalFile);
                            addFileToBackupList(context, backupJson, brushtmpDbFile);
                            addFileToBackupList(context, backupJson, brushtmpDbWalFile);
                            // Files in the brush folder are listed in place, not copied.
                            addDirectoryToBackupList(context, backupJson, BrushStorageUtils.brushDir);
                        } finally {
                            brushDatabase.setVersion(7);
                            brushDatabase.close();
                        }
                    }
                    if (BrushStorageUtils.colorPaletteDbFile.exists() && BrushStorageUtils.colorPaletteDbWalFile.exists()) {
                        File colorPaletteDbFile = new File(StoragePaths.internalFilesDir, BrushStorageUtils.colorPaletteDbFile.getName());
                        File colorPaletteDbWalFile = new File(StoragePaths.internalFilesDir, BrushStorageUtils.colorPaletteDbWalFile.getName());
                        BrushStorageUtils.copyFile(BrushStorageUtils.colorPaletteDbFile, colorPaletteDbFile);
                        BrushStorageUtils.copyFile(BrushStorageUtils.colorPaletteDbWalFile, colorPaletteDbWalFile);
                        addFileToBackupList(context, backupJson, colorPaletteDbFile);
                        addFileToBackupList(context, backupJson, colorPaletteDbWalFile);
                    }
                } catch (IOException e2) {
                    PenLog.logError(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "brush and color backup error");
                }

                // Drafts are exported as XML to penup_draft.xml at the root of internalFilesDir,
                // the same path the restore branch parses.
                File file = new File(StoragePaths.internalFilesDir + "/penup_draft.xml");
                FileOutputStream outputStream = null;
                XmlWriter xmlWriter = null;
                try {
                    outputStream = new FileOutputStream(file);
                    // If the file cannot be opened, xmlWriter stays null and the whole draft
                    // export is skipped.
                    xmlWriter = new XmlWriter(new BufferedOutputStream(outputStream), 15);
                } catch (FileNotFoundException e6) {
                    e6.printStackTrace();
                    PenLog.logError(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "addTableAndFileToBackupList error - 1");
                }
                if (xmlWriter != null) {
                    ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
                    // Excludes rows that lack a time stamp or page id, and auto-save pages;
                    // try-with-resources closes the cursor.
                    try (Cursor draftCursor = contentResolver.query(PenupDraftsProvider.CONTENT_URI, null,
                            "draft_time_stamp is not null and draft_page_id is not null and draft_page_id not like 'auto_save_%'",
                            null, null)) {
                        ((BufferedOutputStream) xmlWriter.stream).write("<penup>".getBytes(Charset.defaultCharset()));
                        // The output has a penup root with one draft element per row, and each
                        // column becomes a child element named after the column.
                        if (draftCursor != null) {
                            // For an empty cursor, moveToFirst fails and the loop never runs, so
                            // the file holds only the opening and closing penup tags.
                            draftCursor.moveToFirst();
                            while (!draftCursor.isAfterLast()) {
                                ((BufferedOutputStream) xmlWriter.stream).write("<draft>".getBytes(Charset.defaultCharset()));
                                int columnCounts = draftCursor.getColumnCount();
                                for (int i = 0; i < columnCounts; i++) {
                                    xmlWriter.writeElement(draftCursor.getColumnName(i), draftCursor.getString(i));
                                }
                                // These three columns locate the draft's folder, and draft_type
                                // must be a decimal integer for parseInt. Each direct child of
                                // that folder is listed, without recursion.
                                String artistId = draftCursor.getString(draftCursor.getColumnIndex("artist_id"));
                                String draftType = draftCursor.getString(draftCursor.getColumnIndex("draft_type"));
                                String draftPageId = draftCursor.getString(draftCursor.getColumnIndex("draft_page_id"));
                                File dir = Utils2.ensureDirectory(artistId, DrawingViewUtils.getLocationName(Integer.parseInt(draftType)), draftPageId);
                                if (dir != null && dir.exists() && dir.isDirectory()) {
                                    File[] files = dir.listFiles();
                                    if (files != null) {
                                        for (File file2 : files) {
                                            addFileToBackupList(context, backupJson, file2);
                                        }
                                    }
                                }
                                ((BufferedOutputStream) xmlWriter.stream).write("</draft>".getBytes(Charset.defaultCharset()));
                                draftCursor.moveToNext();
                            }
                        }
                        ((BufferedOutputStream) xmlWriter.stream).write("</penup>".getBytes(Charset.defaultCharset()));
                        // Closing the buffered stream flushes it before the XML file is listed;
                        // that file is listed after every draft folder.
                        if (xmlWriter.stream != null) {
                            ((BufferedOutputStream) xmlWriter.stream).close();
                        }
                        outputStream.close();
                        addFileToBackupList(context, backupJson, file);
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        PenLog.logError(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "addTableAndFileToBackupList error - 2");
                        // On failure both streams are closed, but the XML file is not listed.
                        try {
                            if (xmlWriter.stream != null) {
                                ((BufferedOutputStream) xmlWriter.stream).close();
                            }
                            outputStream.close();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                }
                PenLog.logDebug(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "addRestoreFieldToBackupList()");
                // Only a restore flow offers a root: delta_bnr_restore is created if needed, and
                // its granted URI is stored under "root".
                if (isRestoreFlow) {
                    try {
                        File restoreFile = new File(StoragePaths.internalFilesDir, "delta_bnr_restore");
                        if (!restoreFile.exists() && !restoreFile.mkdir()) {
                            PenLog.logError(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "restorePath.mkdir() error");
                        }
                        backupJson.put("root", BnRDocumentProvider.grantSingleDocumentUri(context, restoreFile));
                    } catch (JSONException e7) {
                        e7.printStackTrace();
                        PenLog.logError(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "addRestoreFieldToBackupList error");
                    }
                }
                String tag = DeltaBnRReceiver.class.getName();
                PenLog.logDebug(tag, PLog.LogCategory.COMMON, "copyBackupList()");
                // The list is written to backuplist.json, copied with fileShareHelper.copy using
                // the request intent, and then deleted. If mkFile fails, nothing is copied.
                File jsonFile = new File(StoragePaths.internalFilesDir, "backuplist.json");
                FileShareHelper fileShareHelper = new FileShareHelper(context, tag);
                if (fileShareHelper.getFileUtil().mkFile(jsonFile, backupJson.toString())) {
                    try {
                        fileShareHelper.copy(jsonFile, intent);
                        if (!jsonFile.delete()) {
                            PenLog.logError(tag, PLog.LogCategory.COMMON, "jsonFile.delete() failed");
                        }
                    } catch (IOException e8) {
                        e8.printStackTrace();
                        PenLog.logError(tag, PLog.LogCategory.COMMON, "copyBackupList error");
                    }
                }
            }
            // Sent even when listing failed partway, because every failure above is only logged.
            responseIntent = new Intent("com.privivik.android.intent.action.RESPONSE_INSTANT_SNAPSHOT");
        } else if (c == 1) {
            PenLog.logDebug(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "DELTA_BACKUP_DONE received");
            // Upload finished: the provider is reset and no response is sent.
            disableBnRDocumentProvider2(context);
            return;
        } else if (c == 2) {
            PenLog.logDebug(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "DELTA_RESTORE_START received");
            // Restore order: the restored CustomBrushes folder is renamed to TempCustomBrushes,
            // delta_bnr_restore is copied into internalFilesDir, and then settings, brushes,
            // palettes and drafts are applied in that order.
            File temPathFile = new File(getTempCustomBrushesPath());

            if (!temPathFile.exists() && !temPathFile.mkdir()) {
                PenLog.logError(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "Failed to create custom brushes directory");
            }

            File restoredCustomBrushesPathFile = new File(getBrushRestorePath() + File.separator + "CustomBrushes");
            // A failed rename is only logged, and the restore continues.
            if (!restoredCustomBrushesPathFile.renameTo(temPathFile)) {
                PenLog.logError(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "Error renaming custom brushes");
            }

            File src = new File(StoragePaths.internalFilesDir, "delta_bnr_restore");
            File dest = new File(StoragePaths.internalFilesDir);
            BrushStorageUtils.copyDirectory(src, dest);
            PenLog.logDebug(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "parseXML start");

            // Reads the settings from the same path the backup wrote them to.
            if (!SmartSwitchBackup.restoreFromFile(context, settingValuesPath)) {
                PenLog.logError(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "setting value backup error");
            }

            File brushRestoredDBFile = new File(StoragePaths.internalFilesDir, BrushStorageUtils.brushDbFile.getName());
            File brushRestoredDBWalFile = new File(StoragePaths.internalFilesDir, BrushStorageUtils.brushDbWalFile.getName());
            File restoredPath = new File(temPathFile.getPath());

            // Brushes are merged only when both the restored main file and WAL file exist and
            // isCompatibleVersion holds; otherwise those files are left in place. The restored
            // copy is opened read-only and closed by try-with-resources before the temp custom
            // brushes are copied into the brush folder.
            if (brushRestoredDBFile.exists() && brushRestoredDBWalFile.exists()) {
                if (BrushStorageUtils.isCompatibleVersion()) {
                    BrushLibraryDatabase brushLibrary = new BrushLibraryDatabase(context);
                    try (SQLiteDatabase restoredDB = SQLiteDatabase.openDatabase(brushRestoredDBFile.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
                        BrushStorageUtils.copyCustomBrushes(restoredDB, brushLibrary, getTempCustomBrushesPath());
                        BrushStorageUtils.updateBrushes(restoredDB, brushLibrary);
                        BrushStorageUtils.updateCategories(restoredDB, brushLibrary);
                    }
                    brushLibrary.close();
                    BrushStorageUtils.copyDirectory(restoredPath, new File(BrushStorageUtils.brushDir + File.separator + "CustomBrushes"));
                    // The restored database copies are removed only after a merge.
                    brushRestoredDBFile.delete();
                    brushRestoredDBWalFile.delete();
                }
            }

            File paletteRestoredDBFile = new File(StoragePaths.internalFilesDir, BrushStorageUtils.colorPaletteDbFile.getName());
            File paletteRestoredDBWalFile = new File(StoragePaths.internalFilesDir, BrushStorageUtils.colorPaletteDbWalFile.getName());
            // The local palette tables are emptied before the restored rows are copied, so the
            // result replaces the local data rather than merging with it. The preference flag then
            // marks the palette as initialized.
            if (paletteRestoredDBFile.exists() && paletteRestoredDBWalFile.exists()) {
                ColorPaletteDatabase paletteLibrary = new ColorPaletteDatabase(context);
                try (SQLiteDatabase restoredDB = SQLiteDatabase.openDatabase(paletteRestoredDBFile.getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
                    SQLiteDatabase db = paletteLibrary.getWritableDatabase();
                    db.execSQL("DELETE FROM ColorPalette");
                    db.execSQL("DELETE FROM ColorChip");
                    BrushStorageUtils.copyColorPaletteTables(restoredDB, paletteLibrary);
                }
                paletteLibrary.close();
                PreferenceStores.settingPreferences.putBoolean("KEY_PALETTE_ONCE_INITIALIZED", true);
                paletteRestoredDBFile.delete();
                paletteRestoredDBWalFile.delete();
            }

            File file = new File(StoragePaths.internalFilesDir, "/penup_draft.xml");
            // A missing file is only logged here. Opening it below then throws, the catch logs the
            // error, and no drafts change.
            if (!file.exists()) {
                PenLog.logDebug(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "tableFile not exists");
            }
            try (InputStream fin = new FileInputStream(file)) {
                XmlPullParserFactory pullParserFactory;
                pullParserFactory = XmlPullParserFactory.newInstance();
                XmlPullParser xmlPullParser = pullParserFactory.newPullParser();
                xmlPullParser.setInput(fin, null);
                int type = xmlPullParser.getEventType();

                DraftRecord draft = new DraftRecord();
                ArrayList<ContentValues> insertList = new ArrayList<>();
                ArrayList<ContentValues> updateList = new ArrayList<>();

                // currentValue is cleared at each start tag and set by a text event, so an element
                // with no text yields null. For example, an artist_id element holding 42 gives
                // START (null), TEXT "42", then END, which assigns "42" to artist_id.
                String currentValue = null;
                while (type != XmlPullParser.END_DOCUMENT) {
                    switch (type) {
                        case XmlPullParser.START_TAG:
                            PenLog.logDebug(DeltaBnRReceiver.class.getCanonicalName(), PLog.LogCategory.COMMON, "START_TAG: " + xmlPullParser.getName());
                            currentValue = null;
                            break;
                        case XmlPullParser.TEXT:
                            currentValue = xmlPullParser.getText();
                            PenLog.logDebug(DeltaBnRReceiver.class.getCanonicalName(), PLog.LogCategory.COMMON, "TEXT: " + currentValue);
                            break;
                        case XmlPullParser.END_TAG:
                            PenLog.logDebug(DeltaBnRReceiver.class.getCanonicalName(), PLog.LogCategory.COMMON, "END_TAG: " + xmlPullParser.getName());
                            String tag = xmlPullParser.getName();
                            // A closing draft tag turns the collected record into ContentValues.
                            // The values go to the update list if a draft with the same artist id
                            // and page id exists, and to the insert list otherwise. The record is
                            // then reset for the next draft.
                            if (tag.equalsIgnoreCase("draft")) {
                                ContentValues values = BrushStorageUtils.toContentValues(draft);
                                if (DrawingViewUtils.hasDraft(draft.artistId, draft.draftPageId)) {
                                    updateList.add(values);
                                } else {
                                    insertList.add(values);
                                }
                                draft.reset();
                            } else {
                                draft.assignFromString(tag, currentValue);
                            }
                            break;
                    }
                    type = xmlPullParser.next();
                }
                ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
                // The array is sized to the list, and bulkInsert runs only when at least one new
                // draft was found.
                ContentValues[] insertValues = new ContentValues[insertList.size()];
                for (int i = 0; i < insertList.size(); i++) {
                    insertValues[i] = insertList.get(i);
                }
                if (insertList.size() > 0) {
                    contentResolver.bulkInsert(PenupDraftsProvider.CONTENT_URI, insertValues);
                }
                // Existing drafts are updated in one batch on the drafts authority, and only when
                // there is at least one operation.
                ArrayList<ContentProviderOperation> operations = BrushStorageUtils.buildDraftUpdateOperations(updateList);
                if (operations.size() > 0)
                    contentResolver.applyBatch("com.talriren.pen.drafts", operations);
                PenLog.logDebug(DeltaBnRReceiver.class.getCanonicalName(), PLog.LogCategory.COMMON, "parseXML end");
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception e) {
                PenLog.logError(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "parseXML err: " + e);
            }
            disableBnRDocumentProvider2(context);
            responseIntent = new Intent("com.privivik.android.intent.action.RESPONSE_INSTANT_RESTORE");
        } else if (c == 3) {
            // Staging data is deleted only when an earlier snapshot request in this process marked
            // a restore flow and the sender asked for deletion.
            if (isRestoreFlow && intent.getBooleanExtra("delete", false)) {
                File restoreDirectory = new File(StoragePaths.internalFilesDir, "delta_bnr_restore");
                deleteRecursively(restoreDirectory);
            }
            disableBnRDocumentProvider2(context);
            return;
        }

        // Only the snapshot and restore branches reach this point. The response is limited to one
        // target package and tagged with a SOURCE extra.
        if (responseIntent != null) {
            responseIntent.setPackage("com.sec.android.easyMover");
            responseIntent.putExtra("SOURCE", "SmartSwitch");
            context.sendBroadcast(responseIntent);
        }
    }

    /**
     * Resets the provider to its manifest default rather than to disabled, and only when it is
     * explicitly enabled; DONT_KILL_APP keeps the process running.
     */
    public static void disableBnRDocumentProvider2(Context context) {
        PenLog.logDebug(DeltaBnRReceiver.class.getName(), PLog.LogCategory.COMMON, "disableBnRDocumentProvider()");
        PackageManager packageManager = context.getPackageManager();
        ComponentName componentName = new ComponentName(context, BnRDocumentProvider.class);
        boolean isEnabled = packageManager.getComponentEnabledSetting(componentName) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        if (isEnabled) {
            packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, PackageManager.DONT_KILL_APP);
        }
    }
}

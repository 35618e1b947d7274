/*
 * Works out how much data a backup would hold and serves that figure through a content provider. A
 * query on the size URI first calls updateBackupSize and then returns the BackupAndRestoreInfo
 * table. updateBackupSize sums four parts: the drawing folders (only when Drafts has a qualifying
 * row), the brush files, the color palette files and the settings bytes. It writes the total into
 * the table's lowest-_id row, or inserts a row when none is updated. The insert, delete, update
 * and getType overrides change no data.
 */
package com.talriren.pen.controller.request.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;
import android.text.TextUtils;

import com.talriren.pen.common.tools.PLog;

import app.database.BackupDatabaseHelper;
import app.database.DraftDatabaseHelper;

import java.io.File;

import app.prefs.PenLog;

import raltatia.jvm.internal.m_2;

import app.drawing.storage.BrushStorageUtils;
import app.drawing.storage.SmartSwitchBackup;

public class BackupInfoProvider extends ContentProvider {
    private static final String TAG = "com.talriren.pen.controller.request.db.BackupInfoProvider";
    /**
     * Any URI not added in the static block matches NO_MATCH, so query returns a null cursor for
     * it.
     */
    public static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    public static final Uri CONTENT_URI = Uri.parse("content://com.talriren.pen.backup.provider");
    public BackupDatabaseHelper databaseHelper;

    static {
        URI_MATCHER.addURI("com.talriren.pen.backup.provider", "size", 1);
    }

    /**
     * Stores the helper in the static BackupDatabaseHelper.instance, guarded by the class lock, so
     * every caller in the process shares one helper and one database connection.
     */
    @Override
    public final boolean onCreate() {
        Context context = getContext();
        BackupDatabaseHelper helper;
        // Lazily creates the shared helper instance.
        synchronized (BackupDatabaseHelper.class) {
            if (BackupDatabaseHelper.instance == null) {
                BackupDatabaseHelper.instance = new BackupDatabaseHelper(context);
            }
            helper = BackupDatabaseHelper.instance;
        }
        databaseHelper = helper;
        return databaseHelper != null;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = null;
        SQLiteDatabase database = null;
        try {
            // On failure the error is logged and database stays null, so query skips the read and
            // returns null.
            database = databaseHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            PenLog.logError(TAG, PLog.LogCategory.IO, "Failed to get writable database. : " + e.toString());
            e.printStackTrace();
        }
        if (database != null) {
            try {
                database.beginTransactionNonExclusive();
                switch (URI_MATCHER.match(uri)) {
                    case 1: {
                        // The size is recomputed and stored before the read, so the cursor
                        // reflects the current data instead of the last stored value.
                        updateBackupSize();
                        cursor = database.query("BackupAndRestoreInfo", null, null, null, null,
                                null, null);
                        break;
                    }
                }
                database.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs even when the query throws; without setTransactionSuccessful the
                // transaction ends as a rollback and cursor may still be null.
                database.endTransaction();
            }
        }
        return cursor;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    public final Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return -1;
    }

    /**
     * The drawing part is counted only when Drafts has at least one row matching selectionClause,
     * so a device with only auto-saved pages gets a drawing size of 0. Brush, palette and settings
     * sizes are added either way.
     */
    public final void updateBackupSize() {
        ContentValues contentValues = new ContentValues();
        long size = 0L;

        // Draft data size
        String[] draftTimeStamps = null;
        long drawingDataSize = 0; // The total size of drawing data.

        // brush data size
        long brushDbSize = 0;
        long brushDbWalSize = 0;
        long brushDirSize = 0;

        // color palette data size
        long colorPaletteDbSize = 0;
        long colorPaletteWalDbSize = 0;

        // Settings data size
        long backupDataSize = 0;

        // Rows whose draft_page_id starts with auto_save_ are left out, so auto-saved pages alone
        // never count as drafts to back up.
        final String selectionClause = "draft_time_stamp is not null and draft_page_id is not null and draft_page_id not like 'auto_save_%'";
        SQLiteDatabase database = null;
        try {
            database = DraftDatabaseHelper.getInstance(getContext()).getReadableDatabase();
        } catch (SQLiteException e) {
            PenLog.logError(TAG, PLog.LogCategory.CACHE, "Failed to get readable database. : " + e.toString());
            e.printStackTrace();
        }
        if (database != null) {
            try {
                database.beginTransactionNonExclusive();
                try (final Cursor cursor = database.query("Drafts", null, selectionClause, null, null, null, null)) {
                    if (cursor != null) {
                        // Only the array length is used later, as the count of matching drafts;
                        // its elements are never filled.
                        draftTimeStamps = new String[cursor.getCount()];
                    } else {
                        draftTimeStamps = new String[0];
                    }
                    database.setTransactionSuccessful();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            } finally {
                database.endTransaction();
            }
        }
        if (draftTimeStamps == null || draftTimeStamps.length == 0) {
            PenLog.logDebug(TAG, PLog.LogCategory.IO, "There is no draft to backup.");
        } else {
            final File rootFilesDir;
            if (getContext() == null) {
                // Fallback path used when getContext() returns null; it is only counted if it
                // exists as a directory.
                rootFilesDir = new File("/Android/data/com.talriren.pen/files");
            } else {
                rootFilesDir = getContext().getFilesDir();
            }
            if (rootFilesDir != null && rootFilesDir.isDirectory()) {
                // Log total size of files in the root directory.
                PenLog.logDebug(TAG, PLog.LogCategory.IO, "Total data size of files: " + m_2.T(rootFilesDir));

                // Sum the sizes of the guest folder and the numbered user folders.
                if (rootFilesDir.listFiles() != null) {
                    for (File file : rootFilesDir.listFiles()) {
                        final String folderName = file.getName();
                        if (file.isDirectory()) {
                            int ignored = org.slf4j.helpers.c_2.s;
                            // Only folders named guest in any case, or made wholly of digits, are
                            // counted. For example, "Guest" and "150" pass, while "guest2" and
                            // "1a" are skipped. Plain files in the root are never counted.
                            if (!TextUtils.isEmpty(folderName)
                                    && (folderName.equalsIgnoreCase("guest") || folderName.matches("[0-9]+"))) {
                                PenLog.logError(TAG, PLog.LogCategory.IO, "Backup - folder name: " + folderName);
                                // Adds the value m_2.T returns for each qualifying folder.
                                drawingDataSize += m_2.T(file);
                            }
                        }
                    }
                }
            }
        }
        // initPaths runs before any BrushStorageUtils file field is read below.
        BrushStorageUtils.initPaths(getContext());
        // The WAL file and the brush directory are counted only when the main brush database file
        // exists; otherwise all three stay 0.
        if (BrushStorageUtils.brushDbFile.exists()) {
            brushDbSize = m_2.T(BrushStorageUtils.brushDbFile);
            brushDbWalSize = m_2.T(BrushStorageUtils.brushDbWalFile);
            brushDirSize = m_2.T(BrushStorageUtils.brushDir);
        }
        if (BrushStorageUtils.colorPaletteDbFile.exists()) {
            colorPaletteDbSize = m_2.T(BrushStorageUtils.colorPaletteDbFile);
            colorPaletteWalDbSize = m_2.T(BrushStorageUtils.colorPaletteDbWalFile);
        }
        // Settings data size
        byte[] settingBackupData = SmartSwitchBackup.createBackupBytes(getContext());
        // A null settings payload counts as 0 bytes. Otherwise its byte length is added.
        backupDataSize = (settingBackupData == null) ? 0 : settingBackupData.length;
        // Data size sum
        size = drawingDataSize + brushDbSize + brushDbWalSize + brushDirSize + colorPaletteDbSize + colorPaletteWalDbSize + backupDataSize;
        PenLog.logDebug(TAG, PLog.LogCategory.IO, "Backup Data Size: " + size);
        contentValues.put("backup_size", Long.valueOf(size));

        // DB update or insert.
        int updatedRow = 0;
        Uri uri = CONTENT_URI;
        SQLiteDatabase resultDatabase = null;
        synchronized (this) {
            try {
                resultDatabase = databaseHelper.getWritableDatabase();
            } catch (SQLiteException e) {
                PenLog.logError(TAG, PLog.LogCategory.IO, "The DB update is failed. : " + e.toString());
                e.printStackTrace();
            }
            if (resultDatabase != null) {
                try {
                    resultDatabase.beginTransaction();
                    // Targets only the row with the smallest _id, so the table holds one size
                    // value. An empty table updates 0 rows.
                    updatedRow = resultDatabase.update("BackupAndRestoreInfo", contentValues, "_id = (SELECT MIN(_id) FROM BackupAndRestoreInfo)", null);
                    resultDatabase.setTransactionSuccessful();
                    if (getContext() != null) {
                        getContext().getContentResolver().notifyChange(uri, null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    resultDatabase.endTransaction();
                }
            }
        }
        // Reached when no row was updated, whether the table was empty, the database could not be
        // opened or the update threw. In each case a new row is inserted instead.
        if (updatedRow < 1) {
            synchronized (this) {
                try {
                    resultDatabase = databaseHelper.getWritableDatabase();
                } catch (SQLiteException e) {
                    PenLog.logError(TAG, PLog.LogCategory.IO, "The DB insert is failed. : " + e.toString());
                    e.printStackTrace();
                    resultDatabase = null;
                }
                if (resultDatabase != null) {
                    try {
                        resultDatabase.beginTransaction();
                        // CONFLICT_REPLACE replaces an existing row that clashes on a unique key
                        // instead of failing the insert.
                        long rowID = resultDatabase.insertWithOnConflict("BackupAndRestoreInfo", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
                        // The notified URI differs by path. After an update it is CONTENT_URI;
                        // after an insert it is CONTENT_URI/BackupAndRestoreInfo/<rowID>, for
                        // example .../BackupAndRestoreInfo/1.
                        uri = ContentUris.withAppendedId(Uri.withAppendedPath(CONTENT_URI, "BackupAndRestoreInfo"), rowID);
                        resultDatabase.setTransactionSuccessful();
                        if (getContext() != null) {
                            getContext().getContentResolver().notifyChange(uri, null);
                        }
                        PenLog.logDebug(TAG, PLog.LogCategory.IO, "Insert");
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        resultDatabase.endTransaction();
                    }
                }
            }
        }
    }
}

/*
 * Caches server responses in a ResponseCache table and links each 15-digit run in a response to
 * that response's row in a ResponseID table. Inserts first prune the cache down to the 30 newest
 * rows by update_date, then add the new row stamped with the current time. Queries on the exact
 * CONTENT_URI re-stamp every row they return, so entries that are read stay among the newest and
 * survive pruning. One shared database helper backs all operations; each write runs in its own
 * transaction and notifies observers of the URI.
 */
package com.talriren.pen.controller.request.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;

import com.talriren.pen.common.tools.PLog;

import app.database.ResponseCacheDatabaseHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.prefs.PenLog;

/*
 * Caches server responses and the ids found in them.
 */


public class PenupContentsProvider extends ContentProvider {

    private static final String TAG = PenupContentsProvider.class.getName();
    public static final Uri CONTENT_URI = Uri.parse("content://com.talriren.pen.contents");
    public static final Uri ID_CONTENT_URI = Uri.parse("content://com.talriren.pen.contents/id");
    public ResponseCacheDatabaseHelper databaseHelper;

    /**
     * Sets update_date to the current time for each row in the cursor, one statement execution per
     * row. The cursor is left past its last row, so a caller must move it back before reading.
     */
    public static void updateResponseDates(SQLiteDatabase database, Cursor responseCursor) {
        SQLiteStatement updateDatesStmt = database.compileStatement("UPDATE ResponseCache SET update_date =? WHERE _id = ?");
        String[] responseIDs;
        if (responseCursor != null) {
            try {
                if (responseCursor.getCount() > 0 && responseCursor.moveToFirst()) {
                    do {
                        responseIDs = new String[]{responseCursor.getString(responseCursor.getColumnIndex("_id"))};
                        // The millisecond time is bound as a string and read again for each row,
                        // so rows in one call can get slightly different stamps.
                        updateDatesStmt.bindString(1,Long.toString(System.currentTimeMillis()));
                        updateDatesStmt.bindString(2,responseIDs[0]);
                        updateDatesStmt.execute();
                        updateDatesStmt.clearBindings();
                    } while (responseCursor.moveToNext());
                }
            } catch(IllegalStateException exception) {
                PenLog.logError(TAG, PLog.LogCategory.CACHE, "Failed to update the date. : " + exception.toString());
                exception.printStackTrace();
            } finally {
                updateDatesStmt.close();
            }
        }
    }

    @Override
    public final boolean onCreate() {
        Context context = getContext();
        ResponseCacheDatabaseHelper helper;
        // Lazily creates the shared helper instance.
        synchronized (ResponseCacheDatabaseHelper.class) {
            if (ResponseCacheDatabaseHelper.instance == null) {
                ResponseCacheDatabaseHelper.instance = new ResponseCacheDatabaseHelper(context);
            }
            helper = ResponseCacheDatabaseHelper.instance;
        }
        databaseHelper = helper;
        return databaseHelper != null;
    }

    /**
     * The projection argument is not used, so every column is returned. ID_CONTENT_URI reads
     * ResponseID; any other URI reads ResponseCache. Only the exact CONTENT_URI refreshes dates,
     * so CONTENT_URI/x reads the cache without stamping it.
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String tableName, orderBy;
        Cursor cursor = null;
        SQLiteDatabase targetDB = null;
        Boolean isGettingID = uri.equals(ID_CONTENT_URI);
        tableName = isGettingID ? "ResponseID" : "ResponseCache";
        orderBy = sortOrder;
        try {
            targetDB = databaseHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (targetDB != null) {
            try {
                targetDB.beginTransactionNonExclusive();
                cursor = targetDB.query(tableName, null, selection, selectionArgs,
                        null, null, orderBy);
                if (uri.equals(CONTENT_URI)) {
                    updateResponseDates(targetDB, cursor);
                }
                targetDB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                targetDB.endTransaction();
            }
        }
        return cursor;
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    synchronized public final Uri insert(Uri uri, ContentValues contentValues) {
        SQLiteDatabase targetDB = null;
        long rowID = 0L;
        Uri returningUri = null;
        try {
            targetDB = databaseHelper.getWritableDatabase();
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
        if (targetDB != null) {
            try {
                targetDB.beginTransaction();
                // Keeps the 30 rows with the latest update_date and deletes the rest, so the table
                // holds at most 31 rows after this insert.
                targetDB.delete("ResponseCache",
                        "_id NOT IN (SELECT _id from ResponseCache ORDER BY update_date DESC LIMIT 30)", null);
                // Overwrites any update_date the caller supplied.
                contentValues.put("update_date", System.currentTimeMillis());
                Uri resultUri = Uri.withAppendedPath(CONTENT_URI, "ResponseCache");
                rowID = targetDB.insertWithOnConflict("ResponseCache", null, contentValues,
                        SQLiteDatabase.CONFLICT_REPLACE);
                returningUri = ContentUris.withAppendedId(resultUri, rowID);
                if (getContext() != null) {
                    getContext().getContentResolver().notifyChange(returningUri, null);
                }
                // Find the penup IDs in the response and put them into the ID table
                // together with the response row id.
                String responseData = (String) contentValues.get("response");
                // Matches exactly 15 digits at a time. A run of 30 digits gives two ids, while a
                // run of 20 gives one id made of its first 15 digits.
                Pattern pattern = Pattern.compile("\\d{15}");
                Matcher matcher = pattern.matcher(responseData);
                while (matcher.find()) {
                    String penUpID = matcher.group(0);
                    ContentValues id_cv = new ContentValues();
                    id_cv.put("penup_id", penUpID);
                    id_cv.put("response_id", rowID);
                    // CONFLICT_IGNORE skips a row that would break a table constraint instead of
                    // ending the loop with an exception.
                    targetDB.insertWithOnConflict("ResponseID", null, id_cv,
                            SQLiteDatabase.CONFLICT_IGNORE);
                }
                targetDB.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                targetDB.endTransaction();
            }
        }
        return returningUri;
    }

    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int rowsAffected = 0;
        SQLiteDatabase targetDB = null;
        synchronized(this) {
            try {
                targetDB = databaseHelper.getWritableDatabase();
            } catch(SQLiteException e) {
                 e.printStackTrace();
            }
            if (targetDB != null) {
                try {
                    targetDB.beginTransaction();
                    // Always deletes from ResponseCache whatever the URI; the URI is used only for
                    // the notification. A null selection deletes every row.
                    rowsAffected = targetDB.delete("ResponseCache", selection, selectionArgs);
                    targetDB.setTransactionSuccessful();
                    if (getContext() != null) {
                        getContext().getContentResolver().notifyChange(uri, null);
                    }
                } catch (SQLiteException e) {
                    e.printStackTrace();
                } finally {
                    targetDB.endTransaction();
                }
            }
        }
        return rowsAffected;
    }

    @Override
    synchronized public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        int updatedRow = 0;
        SQLiteDatabase targetDB = null;
        try {
            targetDB = databaseHelper.getWritableDatabase();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        if (targetDB != null) {
            try {
                targetDB.beginTransaction();
                // Like delete, this always targets ResponseCache and uses the URI only to notify
                // observers. The count is 0 if the database cannot be opened or the update throws.
                updatedRow = targetDB.update("ResponseCache", contentValues, selection, selectionArgs);
                targetDB.setTransactionSuccessful();
                if (getContext() != null) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                targetDB.endTransaction();
            }
        }
        return updatedRow;
    }
}

/*
 * Serves drafts by passing each call straight to the Drafts table of the one shared
 * DraftDatabaseHelper, using the URI only as the change-notification target. onCreate must run
 * first to fetch or create that helper. Writes are synchronized on the provider and notify
 * observers afterwards. An SQLiteException is logged and turned into null, 0 or -1 instead of
 * being thrown.
 */
package com.talriren.pen.controller.request.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import app.database.DraftDatabaseHelper;

/**
 * The saved drafts: one row per draft page in the Drafts table of DraftDatabaseHelper. Every URI
 * of this authority reaches that one table.
 */
public class PenupDraftsProvider extends ContentProvider {

    public static final Uri CONTENT_URI = Uri.parse("content://com.talriren.pen.drafts");
    public DraftDatabaseHelper databaseHelper;

    @Override
    public final boolean onCreate() {
        Context context = getContext();
        // The class lock keeps concurrent onCreate calls from each creating a helper; the first
        // one creates it and later ones reuse the shared instance.
        synchronized (DraftDatabaseHelper.class) {
            if (DraftDatabaseHelper.instance == null) {
                DraftDatabaseHelper.instance = new DraftDatabaseHelper(context);
            }
            databaseHelper = DraftDatabaseHelper.instance;
        }
        return databaseHelper != null;
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            // Null groupBy and having return the rows unaggregated, and a database that cannot be
            // opened or queried yields a null cursor.
            return databaseHelper.getReadableDatabase().query("Drafts", projection, selection, selectionArgs, null, null, sortOrder);
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public final String getType(Uri uri) {
        return null;
    }

    @Override
    synchronized public final Uri insert(Uri uri, ContentValues contentValues) {
        try {
            long rowID = databaseHelper.getWritableDatabase().insert("Drafts", null, contentValues);
            // SQLiteDatabase.insert returns -1 on failure, so no URI is built and no observer is
            // told.
            if (rowID < 0) {
                return null;
            }
            Uri returningUri = ContentUris.withAppendedId(CONTENT_URI, rowID);
            // getContext can be null before the provider is attached, and then the result is
            // returned without any change being announced.
            if (getContext() != null) {
                getContext().getContentResolver().notifyChange(returningUri, null);
            }
            return returningUri;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    synchronized public final int delete(Uri uri, String selection, String[] selectionArgs) {
        try {
            // A null selection deletes every row, and observers of the given URI are notified even
            // when the count is zero.
            int rowsAffected = databaseHelper.getWritableDatabase().delete("Drafts", selection, selectionArgs);
            if (getContext() != null) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return rowsAffected;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns -1 when the database cannot be written, as callers test for.
     */
    @Override
    synchronized public final int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        try {
            SQLiteDatabase targetDB = databaseHelper.getWritableDatabase();
            int updatedRow = targetDB.update("Drafts", contentValues, selection, selectionArgs);
            if (getContext() != null) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
            return updatedRow;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return -1;
        }
    }
}

/*
 * Opens the PenUpBackup.db database at schema version 1. On first creation it makes the
 * BackupAndRestoreInfo table, which has an autoincrement key and a backup_size column.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

/**
 * This table contain backup data
 *
 */
public final class BackupDatabaseHelper extends SQLiteOpenHelper {

    public static BackupDatabaseHelper instance;
    private static final int DB_VERSION = 1;

    public BackupDatabaseHelper(
        Context context) {

        super(context, "PenUpBackup.db", null, DB_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS makes the statement do nothing if the table is already there, and
        // onUpgrade changes nothing, so the schema stays as created here.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "
            + "BackupAndRestoreInfo"
            + "( _id INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "backup_size long);");

        PenLog.d("k2.b", PLog.LogCategory.COMMON, "Create Drafts table!!");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {

    }

}

/*
 * Keeps a local cache of server responses in PenupResponseDB.db. ResponseCache stores one response
 * text and update time per unique url, and ResponseID links penup ids to cached response rows. A
 * trigger deletes the ResponseID rows of any deleted cache row, so the two tables stay in step.
 * Every upgrade ends by rerunning onCreate, which drops and rebuilds both tables, so an upgrade
 * always empties the cache.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

/**
 * This table contain server data
 *
 */
public final class ResponseCacheDatabaseHelper extends SQLiteOpenHelper {

	public static ResponseCacheDatabaseHelper instance;
	private static final int DB_VERSION = 3;

    public ResponseCacheDatabaseHelper(
        Context context) {

        super(context, "PenupResponseDB.db", null, DB_VERSION);
    }

	@Override
	public final void onCreate(SQLiteDatabase sqLiteDatabase) {

		// Dropping ResponseCache first also drops its trigger in SQLite, which lets the plain
		// CREATE TRIGGER below succeed when onCreate runs again from onUpgrade.
		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ResponseCache");
		sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ResponseCache"
				+ "( _id INTEGER PRIMARY KEY AUTOINCREMENT, url text,"
				+ "update_date INTEGER,response text"
				+ ", UNIQUE (url));");

		sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ResponseID");
		sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ResponseID"
				+ " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, penup_id INTEGER,"
				+ "response_id INTEGER, UNIQUE (penup_id,"
				+ "response_id));");

		// For example, deleting the cache row with _id 5 removes every ResponseID row whose
		// response_id is 5.
		sqLiteDatabase.execSQL("CREATE TRIGGER cache_trigger AFTER DELETE ON ResponseCache"
				+ " BEGIN " + "DELETE FROM ResponseID WHERE response_id"
				+ "= old._id; END");

		PenLog.d("k2.d", PLog.LogCategory.COMMON, "Create Cache table!! - Drop all tables");

	}

	@Override
	public final void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

		PenLog.d("k2.d", PLog.LogCategory.COMMON, "Upgrade Cache table!!");
		if (oldVersion < 3) {
			sqLiteDatabase.execSQL("DROP TRIGGER IF EXISTS _id");
			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ResponseCache_temp"
					+ "( _id INTEGER PRIMARY KEY AUTOINCREMENT, url text,"
					+ "update_date INTEGER,response text"
					+ ", UNIQUE (url));");

			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ResponseID"
					+ "_temp ( _id INTEGER PRIMARY KEY AUTOINCREMENT, penup_id INTEGER,"
					+ "response_id INTEGER, UNIQUE (penup_id,"
					+ "response_id));");

			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ResponseCache");
			sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ResponseID");

			sqLiteDatabase.execSQL("ALTER TABLE ResponseCache_temp" + " RENAME to "
					+ "ResponseCache");
			sqLiteDatabase.execSQL("ALTER TABLE ResponseID_temp"
					+ " RENAME to " + "ResponseID");
		}
		onCreate(sqLiteDatabase);
	}
}

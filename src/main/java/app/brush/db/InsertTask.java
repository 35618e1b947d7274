/*
 * Performs one insert into the brushes table each time it is called and returns the row id from
 * SQLiteDatabase.insert, which is -1 on failure, boxed as an Object.
 */
package app.brush.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

public final class InsertTask implements Callable<Object> {

    public final SQLiteDatabase database;
    public final String table;
    public final String nullColumnHack;
    public final ContentValues values;

    public InsertTask(SQLiteDatabase database, ContentValues values) {

        this.database = database;
        this.table = "brushes";
        // With a null hack, an empty values set makes the insert fail.
        this.nullColumnHack = null;
        this.values = values;
    }

    @Override
    public final Object call() {
        return database.insert(this.table, this.nullColumnHack, this.values);
    }
}

/*
 * Runs one SQLite query each time it is subscribed and reports the result through the emitter: one
 * cursor and then completion, or a single error for anything thrown. Columns, grouping and having
 * are fixed to null, so all columns come back ungrouped and rows are filtered only by the
 * selection and its arguments.
 */
package app.brush.db;

import reactive.QueryEmitter;
import reactive.SingleArgAction;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

public final class QueryTask implements SingleArgAction {

    public final SQLiteDatabase database;
    public final String table;
    public final String[] columns;
    public final String selection;
    public final String[] selectionArgs;
    public final String groupBy;
    public final String having;
    public final String orderBy;

    public QueryTask(SQLiteDatabase database, String table, String selection, String[] selectionArgs, String orderBy) {
        this.database = database;

        this.table = table;
        this.columns = null;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.groupBy = null;
        this.having = null;
        this.orderBy = orderBy;
    }

    @Override
    public final void subscribe(QueryEmitter emitter) {

        // The queried cursor is closed once the emitter calls have returned.
        try (Cursor cursor = this.database.query(
                this.table,
                this.columns,
                this.selection,
                this.selectionArgs,
                this.groupBy,
                this.having,
                this.orderBy
        )) {

            // A null or already closed cursor is replaced by an empty MatrixCursor; with columns
            // null, that cursor has zero columns.
            if (cursor != null && !cursor.isClosed()) {
                emitter.onNext(cursor);
            } else {
                emitter.onNext(new MatrixCursor(this.columns == null ? new String[0] : this.columns));
            }
            // Runs only after onNext returns; if onNext throws, onError receives that error
            // instead.
            emitter.onComplete();

        } catch (Throwable error) {

            emitter.onError(error);

        }
    }
}

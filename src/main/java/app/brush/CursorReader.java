/*
 * Wraps one cursor so that each call converts the cursor's current row into a brush with
 * BrushLibraryDatabase.cursorToBrush; both kinds do the same work, and BrushCursorMapper passes
 * instances to AppUtils.queryList.
 */
package app.brush;

import android.database.Cursor;

import java.util.concurrent.Callable;

public final class CursorReader implements Callable {
    public final Cursor cursor;
    public final BrushLibraryDatabase repo;

    public CursorReader(BrushLibraryDatabase repo, Cursor cursor, int kind) {
        this.kind = kind;
        this.repo = repo;
        this.cursor = cursor;
    }

    public final int kind;

    @Override
    public final Object call() {
        Cursor cursor = this.cursor;
        BrushLibraryDatabase repo = this.repo;

        switch (this.kind) {
            case 0:
                // repo.getClass() discards its result and serves only to throw a
                // NullPointerException when repo is null.
                repo.getClass();
                return BrushLibraryDatabase.cursorToBrush(cursor);

            default:
                repo.getClass();
                return BrushLibraryDatabase.cursorToBrush(cursor);
        }
    }
}

package app.cursor;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

/**
 * A content observer whose behaviour is chosen by kind. The only constructor shown takes a
 * CursorAdapter and sets kind 0.
 */
public final class CursorObserver extends ContentObserver {
    // 0: requeries the cursor of a CursorAdapter (kind 1 is in CursorObserverMerged)
    public final int kind;
    public final Object target;

    @Override
    public final boolean deliverSelfNotifications() {
        // Kind 0 also receives changes this observer caused itself, so the adapter still requeries
        // when it is the source of the change.
        switch (this.kind) {
            case 0:
                return true;
            default:
                return super.deliverSelfNotifications();
        }
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.kind) {
            case 0:
                CursorAdapter adapter = (CursorAdapter) this.target;
                // Requeries only while the adapter's data is valid and its cursor is still open.
                // The requery result becomes cursorValid.
                if (adapter.dataValid) {
                    Cursor cursor = adapter.cursor;
                    if (cursor != null && !cursor.isClosed()) {
                        adapter.cursorValid = adapter.cursor.requery();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onChange(selfChange);
                return;
        }
    }

    public CursorObserver(CursorAdapter adapter) {
        // The Handler is bound to the constructing thread's looper, so onChange runs on that
        // thread. A thread with no looper makes this throw.
        super(new Handler());
        this.kind = 0;
        this.target = adapter;
    }
}

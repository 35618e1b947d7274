/*
 * Adapts a database cursor to a list widget: changeCursor swaps the cursor and moves the content
 * and data-set observers from the old cursor to the new one. The count, item, id and view methods
 * then read rows from whichever cursor is current. cursorValid gates every read, and
 * CursorObserver resets it from requery when content changes while dataValid holds. Subclasses
 * supply newView, bindView and convertToString. getFilter gives a lazily created CursorFilter this
 * adapter, and its results come back through changeCursor.
 */
package app.cursor;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import vellalor.appcompat.widget.KindDataSetObserver;

public abstract class CursorAdapter extends BaseAdapter implements Filterable, CursorFilterClient {
    public CursorObserver contentObserver;
    public Cursor cursor;
    public CursorFilter cursorFilter;
    /**
     * False while no cursor is set or after a requery reports failure; while it is false every
     * read method returns an empty answer or, for getView, throws.
     */
    public boolean cursorValid;
    public boolean dataValid = true;
    public KindDataSetObserver dataSetObserver;
    /**
     * Index of the "_id" column in the current cursor, or -1 when there is none; getItemId reads
     * row ids from it.
     */
    public int rowIdColumn;

    /**
     * The context is neither stored nor used; both observers are created here once and reused for
     * every cursor later passed to changeCursor.
     */
    public CursorAdapter(Context context) {
        this.cursor = null;
        this.cursorValid = false;
        this.rowIdColumn = -1;
        this.contentObserver = new CursorObserver(this);
        this.dataSetObserver = new KindDataSetObserver(this, 1);
    }

    public abstract void bindView(View view, Cursor cursor);

    public abstract String convertToString(Cursor cursor);

    public void changeCursor(Cursor newCursor) {
        Cursor oldCursor;
        // Passing the cursor already held changes nothing, notifies nobody and closes nothing.
        if (newCursor == this.cursor) {
            oldCursor = null;
        } else {
            oldCursor = this.cursor;
            if (oldCursor != null) {
                CursorObserver observer = this.contentObserver;
                if (observer != null) {
                    oldCursor.unregisterContentObserver(observer);
                }
                KindDataSetObserver dataObserver = this.dataSetObserver;
                if (dataObserver != null) {
                    oldCursor.unregisterDataSetObserver(dataObserver);
                }
            }
            this.cursor = newCursor;
            if (newCursor != null) {
                CursorObserver observer = this.contentObserver;
                if (observer != null) {
                    newCursor.registerContentObserver(observer);
                }
                KindDataSetObserver dataObserver = this.dataSetObserver;
                if (dataObserver != null) {
                    newCursor.registerDataSetObserver(dataObserver);
                }
                // Throws if the cursor lacks an "_id" column; by then the new cursor is already
                // stored and observed, cursorValid keeps its old value and the old cursor is not
                // closed.
                this.rowIdColumn = newCursor.getColumnIndexOrThrow("_id");
                this.cursorValid = true;
                notifyDataSetChanged();
            } else {
                this.rowIdColumn = -1;
                this.cursorValid = false;
                notifyDataSetInvalidated();
            }
        }
        // Closing comes last, after the observers are removed from the old cursor and the new
        // cursor is stored.
        if (oldCursor != null) {
            oldCursor.close();
        }
    }

    @Override
    public final int getCount() {
        if (this.cursorValid && this.cursor != null) {
            return this.cursor.getCount();
        }
        return 0;
    }

    @Override
    public final Filter getFilter() {
        if (this.cursorFilter == null) {
            this.cursorFilter = new CursorFilter(this);
        }
        return this.cursorFilter;
    }

    @Override
    public final Object getItem(int position) {
        if (!this.cursorValid || this.cursor == null) {
            return null;
        }
        // Returns the shared cursor moved to the row, not a copy, so a later call repositions what
        // earlier callers hold; the result of moveToPosition is ignored.
        this.cursor.moveToPosition(position);
        return this.cursor;
    }

    @Override
    public final long getItemId(int position) {
        if (this.cursorValid) {
            Cursor cursor = this.cursor;
            // An id of 0 stands for no valid cursor or a position outside 0..count-1, e.g.
            // position 5 on a 5-row cursor.
            if (cursor != null && cursor.moveToPosition(position)) {
                return this.cursor.getLong(this.rowIdColumn);
            }
        }
        return 0L;
    }

    public abstract View newView(ViewGroup viewGroup);

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (!this.cursorValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        } else if (this.cursor.moveToPosition(position)) {
            // A recycled view is rebound as it is; newView runs only when there is no view to
            // reuse.
            if (view == null) {
                view = newView(viewGroup);
            }
            bindView(view, this.cursor);
            return view;
        } else {
            throw new IllegalStateException(android.support.v4.media.a_2.e("couldn't move cursor to position ", position));
        }
    }
}

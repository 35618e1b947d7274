package app.cursor;

// The search suggestions adapter's parts (vellalor.appcompat.widget.m4_2, the library's suggestions
// adapter built on CursorAdapter, which the tree does not hold), moved out of CursorFilter and
// CursorAdapter (left out of the build): nothing in the app builds such an adapter.

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;

import vellalor.appcompat.widget.m4_2;

abstract class CursorFilterMerged extends Filter {
    int kind;
    Object target;

    // CursorFilter.performFiltering(CharSequence), its first case:
    @Override
    public final Filter.FilterResults performFiltering(CharSequence charSequence) {
        switch (this.kind) {
            case 0:
                m4_2 adapter = (m4_2) ((CursorFilterClient) this.target);
                // A null constraint is queried as an empty string.
                String query = charSequence == null ? "" : charSequence.toString();
                View view = adapter.o;
                Cursor cursor;
                // Queries only while the view in adapter.o and its window are both VISIBLE (0).
                // Otherwise the result is empty.
                if (view.getVisibility() == 0 && view.getWindowVisibility() == 0) {
                    try {
                        cursor = adapter.g(adapter.p, query);
                        // Touch the count so the query runs on the filtering thread
                        if (cursor != null) {
                            cursor.getCount();
                        }
                    } catch (RuntimeException e) {
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                        cursor = null;
                    }
                } else {
                    cursor = null;
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                if (cursor != null) {
                    filterResults.count = cursor.getCount();
                    // The cursor itself travels to publishResults as the values.
                    filterResults.values = cursor;
                } else {
                    filterResults.count = 0;
                    filterResults.values = null;
                }
                return filterResults;
            default:
                // The other kinds stay in CursorFilter.
                return null;
        }
    }

    // CursorAdapter:
    static abstract class CursorAdapter extends BaseAdapter {
        Cursor cursor;
        boolean cursorValid;

        public abstract void bindView(View view, Cursor cursor);

    @Override
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        // Returns null on an invalid cursor, where getView throws.
        if (this.cursorValid) {
            this.cursor.moveToPosition(position);
            if (view == null) {
                // Works only when this adapter is an m4_2.
                m4_2 adapter = (m4_2) this;
                view = adapter.k.inflate(adapter.j, viewGroup, false);
            }
            bindView(view, this.cursor);
            return view;
        }
        return null;
    }
    }
}

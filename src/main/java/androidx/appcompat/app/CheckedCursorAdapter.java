/*
 * Binds each cursor row to a checkable row of the dialog's list: the label column fills the text
 * view, and the checked column sets the list's check state at that row's position. Both column
 * indexes are looked up once and reused on every bind.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CursorAdapter;

public final class CheckedCursorAdapter extends CursorAdapter {
    public final AlertController.AlertParams e;
    public final AlertController.RecycleListView c;
    public final AlertController d;
    public final int a;
    public final int b;

    public CheckedCursorAdapter(AlertController.AlertParams params, Context context, Cursor cursor, AlertController.RecycleListView listView, AlertController controller) {
        super(context, cursor, false);
        this.e = params;
        this.c = listView;
        this.d = controller;
        Cursor adapterCursor = getCursor();
        // Both columns must exist in the cursor, or getColumnIndexOrThrow throws here, when the
        // adapter is built, rather than later while binding.
        this.a = adapterCursor.getColumnIndexOrThrow(params.mLabelColumn);
        this.b = adapterCursor.getColumnIndexOrThrow(params.mIsCheckedColumn);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor) {
        ((CheckedTextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(this.a));
        int position = cursor.getPosition();
        boolean checked = true;
        // Only a value of exactly 1 counts as checked, so 0, 2 or -1 all clear it. setItemChecked
        // runs in both cases, so a reused row drops a stale check.
        if (cursor.getInt(this.b) != 1) {
            checked = false;
        }
        this.c.setItemChecked(position, checked);
    }

    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup viewGroup) {
        return this.e.mInflater.inflate(this.d.mMultiChoiceItemLayout, viewGroup, false);
    }
}

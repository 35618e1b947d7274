/*
 * Shows the dialog's item labels and marks a row checked in the list when the matching flag in the
 * params' checked array is set.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

public final class CheckedItemAdapter extends ArrayAdapter<CharSequence> {
    public final AlertController.AlertParams b;
    public final AlertController.RecycleListView a;

    public CheckedItemAdapter(AlertController.AlertParams params, Context context, int i, CharSequence[] charSequenceArr, AlertController.RecycleListView listView) {
        super(context, i, android.R.id.text1, charSequenceArr);
        this.b = params;
        this.a = listView;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        View itemView = super.getView(i, view, viewGroup);
        boolean[] checkedItems = this.b.mCheckedItems;
        // A null array checks nothing. A false flag leaves the list's existing state for that row,
        // since only true is ever applied.
        if (checkedItems != null && checkedItems[i]) {
            this.a.setItemChecked(i, true);
        }
        return itemView;
    }
}

package vellalor.appcompat.app;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The drawing screen's more-actions list: one plain text row per action. */
public final class MoreActionAdapter extends ArrayAdapter<String> {
    public MoreActionAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}

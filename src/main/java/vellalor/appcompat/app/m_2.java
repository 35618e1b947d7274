package vellalor.appcompat.app;

import android.content.Context;
import android.widget.ArrayAdapter;

/** The drawing screen's more-actions list: one plain text row per action. */
public final class m_2 extends ArrayAdapter<String> {
    public m_2(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }
}

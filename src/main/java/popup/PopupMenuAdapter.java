package popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of a popup menu: each shows its item's icon before its label. getItemId is the item's id.
 */
public final class PopupMenuAdapter extends ArrayAdapter<PopupMenuItem> {

    public PopupMenuAdapter(Context context, List<PopupMenuItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public long getItemId(int position) {
        return getItem(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        PopupMenuItem item = getItem(position);
        row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0);
        return row;
    }
}

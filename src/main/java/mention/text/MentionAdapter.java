/*
 * Lists mention suggestions, each a HashMap holding a thumbnail URL and a user name, as
 * avatar-and-name rows. allItems collects every suggestion, while filteredItems is what the count,
 * items and views use; filtering goes through a CursorFilter.
 */
package mention.text;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;

import app.cursor.CursorFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class MentionAdapter extends ArrayAdapter {
    public final LayoutInflater inflater;
    public ArrayList allItems;
    public ArrayList filteredItems;

    public MentionAdapter(Context context,
                          ArrayList filteredItems) {
        super(context, R.layout.mention_item_row, filteredItems);
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The list given to ArrayAdapter and allItems are one object; filteredItems starts null,
        // so the count is 0 until it is set.
        this.allItems = filteredItems;
    }

    /**
     * Null input is ignored, and with no list yet the input is adopted as is. Otherwise maps not
     * already present, compared by content through HashMap.equals, are appended, and listeners are
     * notified only for a non-empty input.
     */
    public void addItems(ArrayList rawData) {
        if (rawData == null)
            return;
        if (allItems == null) {
            allItems = rawData;
            notifyDataSetChanged();
            return;
        }
        if (!rawData.isEmpty()) {

            Iterator it = rawData.iterator();
            while (it.hasNext()) {
                HashMap tmp = (HashMap) it.next();
                if (!allItems.contains(tmp))
                    allItems.add(tmp);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (filteredItems == null)
            return 0;
        else
            return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new CursorFilter(this, 2);
    }

    @Override
    public Object getItem(int position) {
        if (filteredItems != null && position < filteredItems.size()) {
            return filteredItems.get(position);
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        MentionViewHolder holder;
        HashMap item = null;
        // A position past the filtered list, or a null list, leaves the row unbound, showing
        // whatever a reused view already held.
        if (filteredItems != null && position < filteredItems.size())
            item = (HashMap) filteredItems.get(position);

        // Rows are inflated once; the holder kept in the tag saves repeated findViewById lookups.
        if (row == null) {
            row = inflater.inflate(R.layout.mention_item_row, parent, false);
            holder = new MentionViewHolder();
            holder.avatarView = (RoundedAvatarImageView) row.findViewById(R.id.mention_avatar);
            holder.nameView = (TextView) row.findViewById(R.id.pid);
            row.setTag(holder);
        } else {
            holder = (MentionViewHolder) row.getTag();
        }

        if (item != null) {
            holder.avatarView.loadAvatar(holder.avatarView.getContext(), (String) item.get("MentionThumbnailUrl"));
            holder.nameView.setText((CharSequence) item.get("MentionUserName"));
        }
        return row;
    }
}

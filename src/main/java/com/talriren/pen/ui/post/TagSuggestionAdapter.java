/*
 * Dropdown adapter that lists hashtag suggestions from its own tags list instead of ArrayAdapter's
 * storage. getCount, getItem and getView all read that list. Each row shows the tag prefixed with
 * '#' on one ellipsized line, and filtering is handed to a CursorFilter.
 */
package com.talriren.pen.ui.post;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import app.cursor.CursorFilter;

import java.util.ArrayList;

public final class TagSuggestionAdapter extends ArrayAdapter {
    public final DescriptionEditView editView;
    /**
     * The only source of rows; items added through ArrayAdapter's own methods are never counted or
     * shown.
     */
    public final ArrayList tags = new ArrayList();

    public TagSuggestionAdapter(DescriptionEditView editView, Context context) {
        super(context, android.R.layout.simple_list_item_1);
        this.editView = editView;
    }

    @Override
    public final int getCount() {
        return this.tags.size();
    }

    @Override
    public final Filter getFilter() {
        return new CursorFilter(this, 1);
    }

    @Override
    public final Object getItem(int pos) {
        return (String) this.tags.get(pos);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        SuggestionViewHolder holder;
        // New rows are inflated and tagged with a holder, and recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new SuggestionViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SuggestionViewHolder) convertView.getTag();
        }
        if (holder != null) {
            TextView tv = holder.textView;
            if (tv != null) {
                // The stored tag has no '#', so "art" is shown as "#art".
                tv.setText("#" + (String) this.tags.get(position));
                tv.setEllipsize(TextUtils.TruncateAt.END);
                tv.setMaxLines(1);
            }
        }
        return convertView;
    }
}

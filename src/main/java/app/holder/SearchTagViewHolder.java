/*
 * Holds the tag name and thumbnail of a search-tag row. The superclass gets the
 * search_tag_list_item layout id, and both views are looked up in the inherited contentContainer.
 */
package app.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetListItemViewHolder;

public final class SearchTagViewHolder extends WinsetListItemViewHolder {
    public final TextView tagName;
    public final RoundedCornerImageLayout thumbnail;
    public SearchTagViewHolder(View view) {
        super(view, R.layout.search_tag_list_item);
        this.tagName = contentContainer.findViewById(R.id.name);
        this.thumbnail = contentContainer.findViewById(R.id.thumbnail);
        // This must run after the lookup because it reads tagName, which is passed with
        // Gravity.END and Gravity.START.
        ViewUtils.setTextGravity(this.tagName, Gravity.END, Gravity.START);
    }
}

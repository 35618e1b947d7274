/*
 * Holds one notice row: its container, title, date, new-items icon and image, all found once on
 * the item view so binding a notice needs no repeated lookups. The lookups do not check for null,
 * so a layout that lacks one of these ids leaves that field null.
 */
package app.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class NoticeViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout noticeList;
    public final TextView noticeTitle;
    public final TextView noticeDate;
    public final ImageView newItemsIcon;
    public final RoundedCornerImageLayout noticeImage;
    public NoticeViewHolder(View view) {
        super(view);
        this.noticeList = view.findViewById(R.id.notice_list);
        this.noticeTitle = view.findViewById(R.id.notice_title);
        this.noticeDate = view.findViewById(R.id.notice_date);
        this.newItemsIcon = view.findViewById(R.id.new_items);
        this.noticeImage = view.findViewById(R.id.notice_image_view);
    }
}

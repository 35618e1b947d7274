/*
 * Holds the views of a list row for a hidden comment, its text and avatar, looked up once when the
 * holder is made, with the row layout id passed to the base holder.
 */
package app.holder;

import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;

public final class HiddenCommentViewHolder extends com.talriren.pen.winset.WinsetListItemViewHolder {

    public final TextView hiddenCommentText;
    public final RoundedAvatarImageView avatar;

    public HiddenCommentViewHolder(final View view) {
        super(view, R.layout.hidden_comment_item);

        hiddenCommentText = view.findViewById(R.id.hidden_comment_text);
        avatar = view.findViewById(R.id.avatar);
    }
}

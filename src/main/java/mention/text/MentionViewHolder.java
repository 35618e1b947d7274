/*
 * Caches one mention row's avatar and name views, kept as the row's tag.
 */
package mention.text;

import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedAvatarImageView;

public final class MentionViewHolder {
    public RoundedAvatarImageView avatarView;
    public TextView nameView;
}

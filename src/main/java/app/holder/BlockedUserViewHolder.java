/*
 * Holds the name, unblock button and avatar of a blocked-user row. The superclass gets the
 * blocked_user_item layout id, and the three views are then found inside the inherited
 * contentContainer, so a field is null if its id is not under that container.
 */
package app.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.winset.WinsetListItemViewHolder;

public final class BlockedUserViewHolder extends WinsetListItemViewHolder {
    public final TextView artistName;
    public final Button unblockButton;
    public final RoundedAvatarImageView avatar;
    public BlockedUserViewHolder(View view) {
        super(view, R.layout.blocked_user_item);
        this.artistName = contentContainer.findViewById(R.id.artist_name);
        this.unblockButton = contentContainer.findViewById(R.id.unblock);
        this.avatar = contentContainer.findViewById(R.id.avatar);
    }
}

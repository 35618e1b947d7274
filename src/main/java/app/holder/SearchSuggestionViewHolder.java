/*
 * Holds a search-suggestion row: its background, avatar, secondary text, follow toggle and
 * divider, each found once on the item view.
 */
package app.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.winset.WinsetListSecondaryText;
import com.talriren.pen.winset.WinsetSecondaryTextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchSuggestionViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout suggestionBackground;
    public final RoundedAvatarImageView avatar;
    public final WinsetSecondaryTextView secondaryText;
    public final ToggleButton followButton;
    public final View divider;
    public SearchSuggestionViewHolder(View view) {
        super(view);
        this.suggestionBackground = view.findViewById(R.id.search_suggestion_list_background);
        // The avatar id comes from com.pridelor.data.R, not from the app's own R.
        this.avatar = view.findViewById(com.pridelor.data.R.id.image);
        // The secondary text is found in two steps: first the WinsetListSecondaryText with id
        // followSecondaryContent, then its firstLineTextView child. This keeps the lookup from
        // matching a firstLineTextView elsewhere in the row. A missing followSecondaryContent
        // makes the chained call throw a NullPointerException.
        this.secondaryText = (WinsetSecondaryTextView)((WinsetListSecondaryText)view.findViewById(R.id.followSecondaryContent)).findViewById(R.id.firstLineTextView);
        this.followButton = view.findViewById(R.id.follow);
        this.divider = view.findViewById(R.id.divider);
    }
}

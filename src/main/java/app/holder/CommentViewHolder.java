/*
 * Base class for comment-like rows: each subclass supplies a layout id, and this constructor finds
 * the shared avatar, text, favourite, time, menu, image and reply views in the inherited
 * contentContainer. It also inflates the comment_more layout and adds it to more_button_container
 * before most lookups run. The item view's context must be an Activity, because it is cast to one
 * to get the content view used as the inflation parent.
 */
package app.holder;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.MentionTextView;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.MyCommentBadge;
import com.talriren.pen.winset.WinsetListItemViewHolder;
import com.talriren.pen.winset.WinsetSecondaryTextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class CommentViewHolder extends WinsetListItemViewHolder {
    public final RoundedAvatarImageView avatar;
    public final LinearLayout avatarArea;
    public final WinsetSecondaryTextView firstLineText;
    public final LinearLayout customContents;
    public final LinearLayout commentFavorite;
    public final ImageView favoriteIcon;
    public final TextView favoriteText;
    public final TextView commentTime;
    public final ImageView commentMore;
    public final View popupGuideline;
    public final MentionTextView secondLineText;
    public final ConstraintLayout imageExtraLayout;
    public final RoundedCornerImageLayout drawingComment;
    public final MyCommentBadge myCommentBadge;
    public final AppCompatButton replyButton;
    /**
     * The parameter i is the layout resource id handed to WinsetListItemViewHolder.
     * CommentListViewHolder, FavoriteViewHolder and RepostViewHolder pass comment_list_item,
     * favorite_list_item and repost_list_item.
     */
    public CommentViewHolder(View view, int i) {
        super(view, i);
        this.avatar = contentContainer.findViewById(R.id.avatar);
        this.avatarArea = contentContainer.findViewById(R.id.avatar_area);
        this.firstLineText = contentContainer.findViewById(R.id.firstLineTextView);
        ViewUtils.setTextGravity(this.firstLineText, Gravity.END, Gravity.START);
        ((LinearLayout)contentContainer.findViewById(R.id.more_button_container)).addView(LayoutInflater.from(view.getContext()).inflate(R.layout.comment_more, ViewUtils.getContentView((Activity)view.getContext()), false));
        this.customContents = contentContainer.findViewById(R.id.custom_contents);
        this.commentFavorite = contentContainer.findViewById(R.id.comment_favorite);
        this.favoriteIcon = contentContainer.findViewById(R.id.favorite_icon);
        this.favoriteText = contentContainer.findViewById(R.id.favorite);
        this.commentTime = contentContainer.findViewById(R.id.comment_time);
        this.commentMore = contentContainer.findViewById(R.id.comment_more);
        this.popupGuideline = contentContainer.findViewById(R.id.comment_popup_guideline);
        this.secondLineText = contentContainer.findViewById(R.id.secondLine);
        this.imageExtraLayout = contentContainer.findViewById(R.id.imageExtra_layout);
        this.drawingComment = contentContainer.findViewById(R.id.drawing_comment);
        this.myCommentBadge = contentContainer.findViewById(R.id.my_comment_badge);
        this.replyButton = contentContainer.findViewById(R.id.reply_button);
    }
}

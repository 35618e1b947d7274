/*
 * Base RecyclerView adapter for a comment list in which top-level comments, replies, hidden
 * comments and null "more replies" entries share one items list, placed after headerCount header
 * rows. getItemViewType maps each entry to a row type, and onCreateViewHolder inflates the same
 * comment layout for all three comment row types. onBindViewHolder fills each holder, then calls
 * the three apply helpers so the rows of one thread merge into one block: rounded top at the
 * top-level comment, rounded bottom at its last row, and reply-specific indent and avatar size.
 * Clicks go to the public listener fields set by the owner, and subclasses supply comment options,
 * link handling and header refresh.
 */
package app.drawing.layers;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.google.android.material.snackbar.ClickDispatcher;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.ArtworkSocialItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.artist.ArtistClickListener;
import com.talriren.pen.ui.artwork.social.DraggableTouchListener;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.widget.MentionTextView;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetSecondaryTextView;

import app.account.SsoAccountManager;
import app.holder.CommentListViewHolder;
import app.holder.EmptyViewHolder;
import app.holder.ExtendedCommentViewHolder;
import app.holder.HiddenCommentViewHolder;
import app.holder.MoreCommentsViewHolder;
import app.util.Utils2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Optional;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CommentListAdapter extends BaseItemSizeAdapter {
    /**
     * Receives comment row actions from RowClickListener, which does nothing while this is null.
     */
    public CommentActionListener actionListener;
    /**
     * Shared by the artist name and favorite views of bound rows, each tagged with its CommentItem
     * so the listener can read the comment from the clicked view's tag.
     */
    public View.OnClickListener clickListener;
    public CommentItemListener itemListener;
    /**
     * Its target is cast to the RecyclerView that ReplyInsertConsumer scrolls after inserting
     * replies; while null, no scrolling happens.
     */
    public SocialActionDispatcher scrollHost;
    /**
     * Created once in the constructor and attached to the views of plain comment rows and to empty
     * rows.
     */
    public final DraggableTouchListener touchListener;

    /**
     * The first flag rounds the top corners and the second the bottom ones, both with
     * content_area_radius. An existing GradientDrawable background is reused and edited in place;
     * any other background is replaced by a new one. Example: a top-level comment that also ends
     * its thread gets (true, true), so all eight radii equal the dimension, while a middle reply
     * gets (false, false) and square corners. Nothing changes when the context or its resources
     * are missing.
     */
    public final void applyCornerRadii(RecyclerView.ViewHolder u2_2Var, boolean z, boolean z2) {
        if (this.context == null || this.context.getResources() == null) {
            return;
        }
        Drawable background = u2_2Var.itemView.getBackground();
        if (!(background instanceof GradientDrawable)) {
            background = new GradientDrawable();
        }
        GradientDrawable gradientDrawable = (GradientDrawable) background;
        gradientDrawable.setColor(this.context.getColor(R.color.content_area_background));
        int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(R.dimen.content_area_radius);
        // first four values are the top corners, last four the bottom corners
        gradientDrawable.setCornerRadii(new float[]{z ? dimensionPixelSize : 0, z ? dimensionPixelSize : 0, z ? dimensionPixelSize : 0, z ? dimensionPixelSize : 0, z2 ? dimensionPixelSize : 0, z2 ? dimensionPixelSize : 0, z2 ? dimensionPixelSize : 0, z2 ? dimensionPixelSize : 0});
        u2_2Var.itemView.setBackground(gradientDrawable);
    }

    /**
     * Replies get the reply start padding and reply avatar size, top-level comments the normal
     * ones. The avatar stays square because the same size is written to width and height of its
     * existing layout params, which are then reassigned so the change is applied.
     */
    public final void applyIndentAndAvatarSize(View view, RoundedAvatarImageView roundedAvatarImageView, CommentItem commentItem) {
        boolean isReply = commentItem.isReply();
        view.setPadding(this.context.getResources().getDimensionPixelSize(isReply ? R.dimen.comment_reply_container_padding_start : R.dimen.comment_container_padding_start), 0, 0, 0);
        int dimensionPixelSize = this.context.getResources().getDimensionPixelSize(isReply ? R.dimen.artwork_detail_comment_list_item_reply_avatar_size : R.dimen.artwork_detail_comment_list_item_avatar_size);
        ViewGroup.LayoutParams layoutParams = roundedAvatarImageView.getLayoutParams();
        layoutParams.width = dimensionPixelSize;
        layoutParams.height = dimensionPixelSize;
        roundedAvatarImageView.setLayoutParams(layoutParams);
    }

    /**
     * Only top-level comments get a gap above them, so replies sit flush under their parent. The
     * check uses the adapter position with headers included: with one header, the first comment at
     * position 1 still gets the margin. The item view's layout params must be MarginLayoutParams
     * for the cast.
     */
    public final void applyTopMargin(RecyclerView.ViewHolder u2_2Var, CommentItem commentItem, int i) {
        int dimensionPixelSize = (i == 0 || commentItem.isReply()) ? 0 : this.context.getResources().getDimensionPixelSize(R.dimen.comment_item_margin_top);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) u2_2Var.itemView.getLayoutParams();
        marginLayoutParams.topMargin = dimensionPixelSize;
        u2_2Var.itemView.setLayoutParams(marginLayoutParams);
    }

    /**
     * A top-level comment is its own parent. For a reply, the first items entry whose id equals
     * the reply's parent activity id is returned through ItemMatchPredicate mode 0. The Optional
     * is empty when that parent is not in the list.
     */
    public final Optional findParentComment(CommentItem commentItem) {
        if (!commentItem.isReply()) {
            return Optional.of(commentItem);
        }
        return this.items.stream().filter(new ItemMatchPredicate(commentItem, 0)).findFirst();
    }

    @Override
    public final int getItemViewType(int i) {
        // Items are indexed after the headers; header positions and out-of-range indexes fall
        // through to the superclass type.
        int i2 = i - this.headerCount;
        ArrayList arrayList = this.items;
        if (arrayList != null && !arrayList.isEmpty() && i2 >= 0 && this.items.size() > i2) {
            BaseItem baseItem = (BaseItem) this.items.get(i2);
            // a null entry stands for a "more replies" row, hidden comments get their own row
            if (baseItem == null) {
                return 34;
            }
            if ((baseItem instanceof CommentItem) && (((CommentItem) baseItem).isDeleted() || ((CommentItem) baseItem).isBlocked() || ((CommentItem) baseItem).isFlagged() || ((CommentItem) baseItem).isUserFlagged())) {
                return 35;
            }
        }
        return super.getItemViewType(i);
    }

    /**
     * A row ends its thread when it is the last entry in items or when the entry after it is a
     * top-level comment. Example with no headers and items [A, r1, r2, B]: position 2 ends a
     * thread because B follows, position 1 does not because r2 follows. A following null "more"
     * entry yields false, and that row rounds the bottom itself.
     */
    public final boolean isLastInThread(int i) {
        int i2 = i + 1 - this.headerCount;
        ArrayList arrayList = this.items;
        if (arrayList == null) {
            return false;
        }
        if (i - this.headerCount == arrayList.size() - 1) {
            return true;
        }
        if (i2 < 0 || i2 >= this.items.size()) {
            return false;
        }
        Object obj = this.items.get(i2);
        return (obj instanceof CommentItem) && !((CommentItem) obj).isReply();
    }

    public abstract void onCommentOptions(View view, int i, CommentItem commentItem);

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder u2_2Var, int i) {
        // The entry at position minus headerCount must be a CommentItem, since it is cast both to
        // ArtworkSocialItem and to CommentItem.
        if (u2_2Var instanceof CommentListViewHolder) {
            CommentListViewHolder commentListViewHolder = (CommentListViewHolder) u2_2Var;
            ArtworkSocialItem artworkSocialItem = (ArtworkSocialItem) this.items.get(i - this.headerCount);
            // Holders are recycled, so the text line is hidden and the avatar is cleared before
            // this row's data is loaded.
            commentListViewHolder.secondLineText.setVisibility(8);
            commentListViewHolder.avatar.clear();
            commentListViewHolder.avatar.loadImage(this.context, artworkSocialItem.getArtist().getAvatarThumbnailUrl());
            WinsetSecondaryTextView winsetSecondaryTextView = commentListViewHolder.firstLineText;
            winsetSecondaryTextView.setTextAppearance(R.style.TextAppearance_ArtworkDetailCommentArtistName);
            winsetSecondaryTextView.setText(artworkSocialItem.getArtist().getUserName());
            // Extended holders get no favorite button and none of the click or touch handlers
            // below.
            boolean z = u2_2Var instanceof ExtendedCommentViewHolder;
            View view = commentListViewHolder.commentFavorite;
            view.setVisibility(!z ? 0 : 8);
            ImageView imageView = commentListViewHolder.commentMore;
            DrawingViewUtils.setTooltipText(imageView);
            // Without a signed-in account the more button is INVISIBLE rather than GONE, so it
            // keeps its space in the layout.
            imageView.setVisibility(SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).hasAccount() ? 0 : 4);
            commentListViewHolder.myCommentBadge.setVisibility(SsoAccountManager.getInstance(this.context).isCurrentAccount(artworkSocialItem.getArtist().getId()) ? 0 : 8);
            Context context = this.context;
            View textView = winsetSecondaryTextView;
            String a0 = Utils2.formatDate(context, new Date(artworkSocialItem.getDate()));
            CommentItem commentItem = (CommentItem) artworkSocialItem;
            RoundedCornerImageLayout view2 = commentListViewHolder.drawingComment;
            MentionTextView view3 = commentListViewHolder.secondLineText;
            // Time, text and image are filled only when the date formats to a non-null string.
            if (a0 != null) {
                commentListViewHolder.commentTime.setText(a0);
                // A comment image URL is used only when it is non-null and contains "http". In
                // that case the image area replaces the text line; otherwise the text shows with a
                // 4dp top gap.
                if (commentItem.getCommentImageUrl() == null || !commentItem.getCommentImageUrl().contains("http")) {
                    commentListViewHolder.imageExtraLayout.setVisibility(8);
                    view3.setVisibility(0);
                    view3.setPadding(0, DrawingViewUtils.dpToPixels(this.context, 4.0d), 0, 0);
                    view3.setText(artworkSocialItem.getText());
                } else {
                    commentListViewHolder.imageExtraLayout.setVisibility(0);
                    view3.setVisibility(8);
                    view2.setRadius(DrawingViewUtils.dpToPixels(this.context, 20.0d));
                    Context context2 = this.context;
                    String commentImageUrl = commentItem.getCommentImageUrl();
                    ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
                    view2.imageView.loadImageFull(context2, null, commentImageUrl, null, scaleType, false, null, true, 0.0d);
                }
            }
            // Top corners are rounded only on top-level comments, and bottom corners only on the
            // last row of a thread.
            applyCornerRadii(u2_2Var, !commentItem.isReply(), isLastInThread(i));
            applyTopMargin(u2_2Var, commentItem, i);
            applyIndentAndAvatarSize(u2_2Var.itemView, commentListViewHolder.avatar, commentItem);
            // The favorite icon and its accessibility label follow the comment's favorite state,
            // and the unfavorited icon has a night variant in dark mode.
            if (this.context != null) {
                int drawableRes;
                if (commentItem.isFavorite()) {
                    DrawingViewUtils.setAccessibilityLabel(view, this.context.getResources().getString(R.string.remove_from_favorites));
                    drawableRes = R.drawable.favorite_on;
                } else {
                    DrawingViewUtils.setAccessibilityLabel(view, this.context.getString(R.string.add_to_favorites));
                    drawableRes = DrawingViewUtils.isDarkMode(this.context) ? R.drawable.favorite_off_night : R.drawable.favorite_off;
                }
                Drawable drawable = this.context.getDrawable(drawableRes);
                commentListViewHolder.favoriteIcon.setImageDrawable(drawable);
            }
            // Counts above 9999 are capped in the display: 12345 favorites show as "9999".
            String valueOf = commentItem.getFavoriteCount() > 9999 ? "9999" : String.valueOf(commentItem.getFavoriteCount());
            commentListViewHolder.favoriteText.setText(valueOf);
            String userName = commentItem.getArtist().getUserName();
            Context context3 = this.context;
            View view4 = commentListViewHolder.avatarArea;
            if (context3 != null) {
                DrawingViewUtils.setAccessibilityText(view4, this.context.getResources().getString(R.string.hall_of_fame_artist_profile_image, userName), this.context.getResources().getString(R.string.double_tap_to_view_profile));
            }
            // Only plain comment holders are wired for clicks. Name and favorite go to the shared
            // clickListener with the comment as tag. Image, text and avatar area go to one
            // ClickDispatcher bound to this holder. These views and the item view also get
            // touchListener.
            if (!z) {
                ClickDispatcher commentClickListener = new ClickDispatcher(10, this, commentListViewHolder);
                textView.setOnClickListener(this.clickListener);
                textView.setTag(commentItem);
                view.setOnClickListener(this.clickListener);
                view.setTag(commentItem);
                view2.setOnClickListener(commentClickListener);
                view2.setSoundEffectsEnabled(false);
                view3.setOnClickListener(commentClickListener);
                view4.setOnClickListener(commentClickListener);
                commentListViewHolder.itemView.setOnTouchListener(this.touchListener);
                view4.setOnTouchListener(this.touchListener);
                textView.setOnTouchListener(this.touchListener);
                view3.setOnTouchListener(this.touchListener);
                view2.setOnTouchListener(this.touchListener);
                view.setOnTouchListener(this.touchListener);
                imageView.setOnTouchListener(this.touchListener);
                imageView.setOnClickListener(new ArtistClickListener(this, 6, commentListViewHolder, commentItem));
                // The reply button is made visible here, and its ClickDispatcher carries the
                // comment itself rather than the holder.
                View replyButton = commentListViewHolder.replyButton;
                replyButton.setVisibility(0);
                replyButton.setOnClickListener(new ClickDispatcher(11, this, commentItem));
            }
        } else if (u2_2Var instanceof EmptyViewHolder) {
            u2_2Var.itemView.setOnTouchListener(this.touchListener);
        } else if (u2_2Var instanceof MoreCommentsViewHolder) {
            MoreCommentsViewHolder moreCommentsViewHolder = (MoreCommentsViewHolder) u2_2Var;
            int i2 = i - this.headerCount;
            BaseItem baseItem = null;
            ArrayList arrayList = this.items;
            // A more row reads the entry just above it as a CommentItem and hands that comment's
            // top-level parent to ActionConsumer. The row then closes the thread block with square
            // top and rounded bottom corners.
            if (arrayList != null && arrayList.size() >= i2) {
                baseItem = (BaseItem) this.items.get(i2 - 1);
            }
            if (baseItem != null) {
                findParentComment((CommentItem) baseItem).ifPresent(
                    new ActionConsumer(this, i, moreCommentsViewHolder, 0));
                applyCornerRadii(moreCommentsViewHolder, false, true);
            }
        } else if (u2_2Var instanceof HiddenCommentViewHolder) {
            HiddenCommentViewHolder hiddenCommentViewHolder = (HiddenCommentViewHolder) u2_2Var;
            BaseItem baseItem2 = (BaseItem) this.items.get(i - this.headerCount);
            if (baseItem2 != null) {
                CommentItem commentItem2 = (CommentItem) baseItem2;
                // The value -1 means no reason matched and the text is left unchanged. Precedence
                // is deleted, then user-flagged, then blocked or flagged.
                int i3 = -1;
                if (commentItem2.isDeleted()) {
                    i3 = R.string.comment_deleted;
                } else if (commentItem2.isUserFlagged()) {
                    i3 = R.string.comment_from_blocked_user;
                } else if (commentItem2.isBlocked() || commentItem2.isFlagged()) {
                    i3 = R.string.comment_removed_for_inappropriate_content;
                }
                if (i3 != -1) {
                    hiddenCommentViewHolder.hiddenCommentText.setText(this.context.getString(i3));
                }
                applyCornerRadii(hiddenCommentViewHolder, !commentItem2.isReply(), isLastInThread(i));
                applyTopMargin(hiddenCommentViewHolder, commentItem2, i);
                applyIndentAndAvatarSize(hiddenCommentViewHolder.itemView, hiddenCommentViewHolder.avatar, commentItem2);
            }
        }
        // Runs for every holder type after the branches above.
        super.onBindViewHolder(u2_2Var, i);
    }

    public abstract void onLinkClick(View view, String str);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder onCreateViewHolder;
        // Types 34 and 35 inflate the same layout as type 0, and only the holder class differs;
        // any other type is built by the superclass.
        if (i == 0) {
            return new CommentListViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_avatar_comment, viewGroup, false));
        }
        if (i == 34) {
            return new MoreCommentsViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_avatar_comment, viewGroup, false));
        }
        if (i == 35) {
            return new HiddenCommentViewHolder(LayoutInflater.from(this.context).inflate(R.layout.list_item_avatar_comment, viewGroup, false));
        }
        onCreateViewHolder = super.onCreateViewHolder(viewGroup, i);
        return onCreateViewHolder;
    }

    public abstract void refreshHeader();

    public CommentListAdapter(FragmentActivity fragmentActivity, ArtworkListFragment fragment) {
        super(fragmentActivity, fragment, 1);
        this.touchListener = new DraggableTouchListener(this, 1);
    }
}

/*
 * A bar of three icon-and-text tabs for the comment, favorite and repost counts of an artwork. The
 * constructor inflates the layout, builds each tab with a description, an icon and bottom padding
 * on the icon, then adds them to the bar in that order. setText fills all three labels through
 * buildCountLabel, which turns a title and a count into an HTML span with the count colored, and
 * sets each icon's tint. setText must be called after construction to show any counts.
 */
package com.talriren.pen.ui.artwork;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetBottomBar;
import com.talriren.pen.winset.WinsetBottomTab$BottomTabType;
import com.talriren.pen.winset.WinsetBottomTabView;

import compat.ColorUtils;

public class ArtworkSocialView extends LinearLayout {

    public final WinsetBottomTabView commentView;
    public final WinsetBottomTabView favoriteView;
    public final WinsetBottomTabView repostView;

    public ArtworkSocialView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.artwork_social_view, this);

        WinsetBottomBar bar = findViewById(R.id.artwork_social_bottom_bar);

        commentView = new WinsetBottomTabView(context, WinsetBottomTab$BottomTabType.ICON_TEXT);
        commentView.setContentDescription(getResources().getString(R.string.artwork_detail_comments_title));
        commentView.setIcon(getResources().getDrawable(R.drawable.ic_comments));
        int commentMarginBottom = getResources().getDimensionPixelSize(R.dimen.artwork_social_view_icon_padding_bottom);
        // Padding is applied only when the tab exposes an icon view; the same step repeats for the
        // other two tabs.
        View commentIcon = commentView.icon;
        if (commentIcon != null) {
            commentIcon.setPadding(0, 0, 0, commentMarginBottom);
        }

        favoriteView = new WinsetBottomTabView(context, WinsetBottomTab$BottomTabType.ICON_TEXT);
        favoriteView.setContentDescription(getResources().getString(R.string.favorites_people));
        favoriteView.setIcon(getResources().getDrawable(R.drawable.penup_ic_artwork_favorite));
        int favoriteMarginBottom = getResources().getDimensionPixelSize(R.dimen.artwork_social_view_icon_padding_bottom);
        View favoriteIcon = favoriteView.icon;
        if (favoriteIcon != null) {
            favoriteIcon.setPadding(0, 0, 0, favoriteMarginBottom);
        }

        repostView = new WinsetBottomTabView(context, WinsetBottomTab$BottomTabType.ICON_TEXT);
        repostView.setContentDescription(getResources().getString(R.string.reposts));
        repostView.setIcon(getResources().getDrawable(R.drawable.penup_ic_artwork_reposts));
        int repostMarginBottom = getResources().getDimensionPixelSize(R.dimen.artwork_social_view_icon_padding_bottom);
        View repostIcon = repostView.icon;
        if (repostIcon != null) {
            repostIcon.setPadding(0, 0, 0, repostMarginBottom);
        }

        bar.addTab(commentView);
        bar.addTab(favoriteView);
        bar.addTab(repostView);
    }

    /**
     * The count is uppercased inside a font tag colored from the web_link_color string, and the
     * full string, title and markup included, is uppercased again before Html.fromHtml. For
     * example, title "Reposts" with count "12" becomes REPOSTS followed by the colored 12.
     */
    public final Spanned buildCountLabel(String titleText, String formattedCount) {
        String formattedCountInColor = "<font color='" +
                getResources().getString(R.string.web_link_color) + "'>" +
                formattedCount.toUpperCase() + "</font>";
        String labelText = titleText + " " + formattedCountInColor;
        return Html.fromHtml(labelText.toUpperCase());
    }

    public void setText(ArtworkItem artworkItem) {
        Spanned formattedComments = buildCountLabel(
                getResources().getString(R.string.artwork_detail_comments_title),
                org.slf4j.helpers.c_2.formatCount(getContext(), artworkItem.getCommentCount())
        );
        commentView.setText(formattedComments);
        Object obj = vellalor.core.app.ThemeHelper.a;
        // The comment icon uses SRC_ATOP with the off color, while the favorite and repost icons
        // use MULTIPLY.
        commentView.setIconColor(ColorUtils.getColor(getContext(), R.color.artwork_grid_item_large_favorite_off), PorterDuff.Mode.SRC_ATOP);
        DrawingViewUtils.setTooltipText(commentView);

        // Zero or negative counts are shown as 0, e.g. -3 gives 0; the comment and repost counts
        // are not clamped.
        int favoriteCount = artworkItem.getFavoriteCount() <= 0 ? 0 : artworkItem.getFavoriteCount();
        Spanned formattedFavoriteCount = buildCountLabel(
                getResources().getString(R.string.favorites_people),
                org.slf4j.helpers.c_2.formatCount(getContext(), favoriteCount)
        );
        favoriteView.setText(formattedFavoriteCount);
        DrawingViewUtils.setTooltipText(favoriteView);

        // Only the favorite icon's color follows the item's state; the repost icon below always
        // takes the off color.
        if (artworkItem.isFavorite()) {
            favoriteView.setIconColor(ColorUtils.getColor(getContext(), R.color.artwork_grid_item_large_favorite_on), PorterDuff.Mode.MULTIPLY);
        } else {
            favoriteView.setIconColor(ColorUtils.getColor(getContext(), R.color.artwork_grid_item_large_favorite_off), PorterDuff.Mode.MULTIPLY);
        }

        Spanned formattedRepostCount = buildCountLabel(
                getResources().getString(R.string.reposts),
                org.slf4j.helpers.c_2.formatCount(getContext(), artworkItem.getRepostCount())
        );
        repostView.setText(formattedRepostCount);
        repostView.setIconColor(ColorUtils.getColor(getContext(), R.color.artwork_grid_item_large_favorite_off), PorterDuff.Mode.MULTIPLY);
        DrawingViewUtils.setTooltipText(repostView);
    }
}

/*
 * A feed row of three bottom-tab buttons for comments, favorites and reposts, inflated into a
 * bottom bar when the view is created. The constructor gives each button a content description and
 * a tooltip and adds them in order, so only the last one has no end margin. setText fills the
 * counts and setIcon fills the icons from an ArtworkItem; both must be called after construction
 * for the buttons to show anything, and setCommentViewVisibility can hide the comment button.
 */
package com.talriren.pen.ui.artwork;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.winset.WinsetBottomTab$BottomTabType;
import com.talriren.pen.winset.WinsetBottomTabView;
import com.talriren.pen.winset.WinsetFeedSocialViewBottomBar;
import com.bralelio.draw.proxy.SupportProxy;

import compat.ColorUtils;
import compat.ContextCompatDrawable;

public class ArtworkMyFeedSocialView extends LinearLayout {

    public final WinsetBottomTabView commentButton;
    public final WinsetBottomTabView favoriteButton;
    public final WinsetBottomTabView repostButton;

    public ArtworkMyFeedSocialView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View.inflate(context, R.layout.feed_social_view, this);

        // The bar comes from the inflated layout, so the inflate above must run first.
        WinsetFeedSocialViewBottomBar bar = findViewById(R.id.artwork_social_bottom_bar);

        commentButton = new WinsetBottomTabView(context, WinsetBottomTab$BottomTabType.FEED_SOCIAL_VIEW);
        commentButton.setContentDescription(getResources().getString(R.string.artwork_detail_comments_title));
        favoriteButton = new WinsetBottomTabView(context, WinsetBottomTab$BottomTabType.FEED_SOCIAL_VIEW);
        favoriteButton.setContentDescription(getResources().getString(R.string.artwork_detail_option_favorite));
        repostButton = new WinsetBottomTabView(context, WinsetBottomTab$BottomTabType.FEED_SOCIAL_VIEW);
        repostButton.setContentDescription(getResources().getString(R.string.reposts));

        SupportProxy.setTooltipText(commentButton, getResources().getString(R.string.artwork_detail_comments_title));
        SupportProxy.setTooltipText(favoriteButton, getResources().getString(R.string.artwork_detail_option_favorite));
        SupportProxy.setTooltipText(repostButton, getResources().getString(R.string.reposts));

        bar.addItem(commentButton, getResources().getDimensionPixelSize(R.dimen.my_feed_social_view_item_margin_end));
        bar.addItem(favoriteButton, getResources().getDimensionPixelSize(R.dimen.my_feed_social_view_item_margin_end));
        // The repost button is last, so it gets no end margin.
        bar.addItem(repostButton, 0);
    }

    /**
     * Does nothing without a context; otherwise each button's text is the formatCount string for
     * its count.
     */
    public void setText(ArtworkItem artworkItem) {
        Context context = getContext();
        if (context == null) {
            return;
        }

        String formattedComments = org.slf4j.helpers.c_2.formatCount(context, artworkItem.getCommentCount());
        commentButton.setText(formattedComments);

        // Only the favorite count is clamped at 0; the comment and repost counts are passed
        // through unchanged.
        String formattedFavoriteCount = org.slf4j.helpers.c_2.formatCount(context, Math.max(artworkItem.getFavoriteCount(), 0));
        favoriteButton.setText(formattedFavoriteCount);

        String formattedRepostCount = org.slf4j.helpers.c_2.formatCount(context, artworkItem.getRepostCount());
        repostButton.setText(formattedRepostCount);
    }

    public void setCommentViewVisibility(boolean isVisible) {
        if (commentButton == null) {
            return;
        }

        // GONE rather than INVISIBLE, so the remaining buttons take up the freed space in the bar.
        commentButton.setVisibility(isVisible ? VISIBLE : GONE);
    }

    /**
     * Returns without change if the context or item is null.
     */
    public void setIcon(ArtworkItem artworkItem) {
        Context context = getContext();
        if (context == null || artworkItem == null) {
            return;
        }

        // Settings icons
        Object obj = vellalor.core.app.ThemeHelper.a;
        Drawable commentDrawable = ContextCompatDrawable.getDrawable(context, R.drawable.message);
        Drawable favoriteDrawable = artworkItem.isFavorite() ?
                ContextCompatDrawable.getDrawable(context, R.drawable.penup_home_tab_ic_favorite_on) :
                ContextCompatDrawable.getDrawable(context, R.drawable.penup_home_tab_ic_favorite_off);
        Drawable repostDrawable = ContextCompatDrawable.getDrawable(context, R.drawable.repost);

        // If any one of the three drawables cannot be loaded, no icon is set at all, so the
        // buttons never show a mix of old and new icons.
        if (commentDrawable == null || favoriteDrawable == null || repostDrawable == null) {
            return;
        }

        commentDrawable.setTint(ColorUtils.getColor(context, R.color.feed_artwork_social_view_icon_text_color));
        commentButton.setIcon(commentDrawable);

        // Only the favorite icon's tint depends on state; the comment and repost icons always use
        // the neutral icon color.
        favoriteDrawable.setTint(ColorUtils.getColor(context,
                artworkItem.isFavorite() ? R.color.feed_artwork_social_favorite_on_color : R.color.feed_artwork_social_view_icon_text_color));
        favoriteButton.setIcon(favoriteDrawable);

        repostDrawable.setTint(ColorUtils.getColor(context, R.color.feed_artwork_social_view_icon_text_color));
        repostButton.setIcon(repostDrawable);
    }
}

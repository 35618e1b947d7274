/*
 * A sliding bottom tab bar for artwork detail, in which tab 1 holds comments and can be switched
 * off through commentsEnabled. While comments are off, sliding up and tab clicks both avoid that
 * tab, and updateCommentTabState restyles it. startDetailRequest fetches the artwork detail
 * through an ArtworkController that reset cancels, and updateSocialCounts formats the three counts
 * for the tab labels.
 */
package com.talriren.pen.ui.artwork;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.privivik.pen.R;
import com.google.android.material.snackbar.Snackbar;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.content.artwork.Artwork;
import com.talriren.pen.ui.artwork.social.ArtworkCommentListRecyclerFragment;
import com.talriren.pen.ui.artwork.social.SlidingBottomTabLayout;
import com.talriren.pen.ui.common.BaseSocialFragment;

import app.callback.CallbackDispatcher;
import compat.ContextCompatDrawable;
import app.prefs.PenLog;

import org.slf4j.helpers.c_2;

public class ArtworkDetailTabLayout extends SlidingBottomTabLayout {

    /**
     * Set by startDetailRequest and released in reset, which clears its listener before clearing
     * its task.
     */
    public ArtworkController commentRequest;
    /**
     * Read by slideUp and onTabClick; the comment tab's icon, text and colour change only when
     * updateCommentTabState runs.
     */
    public boolean commentsEnabled = true;

    public ArtworkDetailTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void reset() {
        super.reset();
        if (commentRequest != null) {
            commentRequest.setRequestListener(null);
            commentRequest.clearRequestTask();
        }
        commentRequest = null;
    }

    /**
     * After this, slideUp never rests on tab 0, nor on tab 1 while comments are off.
     */
    @Override
    public final void slideUp() {
        // Tab 1 holds the comments; skip it when comments are turned off
        if (currentTab == 0) {
            setCurrentTab(1);
        }
        if (!commentsEnabled && currentTab == 1) {
            setCurrentTab(2);
        }
        // Both adjustments happen before super.slideUp(), so it runs with the corrected tab; a
        // current tab of 2 or later is left unchanged.
        super.slideUp();
    }

    @Override
    public final void onTabClick(View v) {
        // Tab positions are stored as Integer view tags; a click on the disabled comment tab shows
        // a snackbar instead of switching tabs.
        int position = (Integer) v.getTag();

        if (!commentsEnabled && position == 1) {
            Snackbar.make(v, R.string.comment_isnt_allowed, Snackbar.LENGTH_SHORT).show();
        } else {
            super.onTabClick(v);
        }
    }

    /**
     * Returns null when there is no tabManager or when the comment slot holds some other
     * BaseSocialFragment type.
     */
    public ArtworkCommentListRecyclerFragment getCommentRecyclerFragment() {
        if (tabManager != null) {
            BaseSocialFragment socialFragment = tabManager.findCommentFragment();
            if (socialFragment instanceof ArtworkCommentListRecyclerFragment) {
                return (ArtworkCommentListRecyclerFragment) socialFragment;
            }
        }
        return null;
    }

    public final void updateCommentTabState() {
        if (commentTab == null) {
            return;
        }
        if (commentsEnabled) {
            commentTab.setTextViewVisibility(View.VISIBLE);
            commentTab.setIcon(ContextCompatDrawable.getDrawable(context, R.drawable.ic_comments));
            commentTab.setContentDescription(getResources().getString(R.string.artwork_detail_comments_title));
        } else {
            commentTab.setTextViewVisibility(View.GONE);
            commentTab.setIcon(ContextCompatDrawable.getDrawable(context, R.drawable.ic_blocked_comments));
            commentTab.setContentDescription(getResources().getString(R.string.comments_are_turned_off));
        }
        // The colour follows the same flag: deep when comments are enabled and dim when they are
        // disabled.
        setCommentBottomTabDefaultColorRes(commentsEnabled);
    }

    public final void updateSocialCounts(ArtworkItem artwork) {
        if (artwork == null) {
            return;
        }
        commentCount = c_2.formatCount(context, artwork.getCommentCount());
        // Only the favorite count is clamped at zero before formatting, so -1 is shown as 0.
        favoriteCount = c_2.formatCount(context, Math.max(artwork.getFavoriteCount(), 0));
        repostCount = c_2.formatCount(context, artwork.getRepostCount());
        PenLog.logDebug("com.talriren.pen.ui.artwork.ArtworkDetailTabLayout", PLog.LogCategory.UI,
                "[updateSocialCount] comment count: " + commentCount + ", favorite count: " + favoriteCount + ", repost count: " + repostCount);
        // The labels are refreshed once, after all three counts have changed.
        updateTabLabels();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    /**
     * A null artwork leaves any current request untouched; otherwise request type 1 goes to the
     * artwork detail URL with the artwork id appended.
     */
    public final void startDetailRequest(ArtworkItem artwork) {
        if (artwork == null) {
            return;
        }
        commentRequest = new ArtworkController(getContext(), artwork.getId());
        commentRequest.setRequestListener(new CallbackDispatcher(this, 7));
        commentRequest.startRequest(1, Url.withAppendedId(Artwork.DETAIL_URL, commentRequest.getId()));
    }

    public void setCommentBottomTabDefaultColorRes(boolean isCommentEnabled) {
        if (commentTab == null) {
            return;
        }
        if (isCommentEnabled) {
            commentTab.setDefaultColorRes(R.color.bottom_tab_color_deep);
        } else {
            commentTab.setDefaultColorRes(R.color.bottom_tab_color_dim);
        }
    }
}

/*
 * Bottom social bar for a live drawing page with a comments tab and a favorites tab, each backed
 * by its own list fragment. initialize builds the two tab views, registers the fragments under
 * tag_comment and tag_favorite with the item as argument, and restores saved tabs. refresh and
 * updateSocialCount later update the shown counts from a newer item. initialize and refresh both
 * return at once for an account in child mode.
 */
package com.talriren.pen.ui.livedrawing;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.account.SsoAccountManager;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.ui.artwork.social.SlidingBottomTabLayout;
import com.talriren.pen.ui.common.BaseSocialFragment;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingPageCommentListFragment;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingPageFavoriteListFragment;
import com.talriren.pen.winset.WinsetBottomBar;
import com.talriren.pen.winset.WinsetBottomTab$BottomTabType;
import com.talriren.pen.winset.WinsetBottomTabView;

import compat.ContextCompatDrawable;

import app.prefs.PenLog;

public class LiveDrawingPageDetailTabLayout extends SlidingBottomTabLayout {
    public WinsetBottomBar bottomBar;

    public LiveDrawingPageDetailTabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void initialize(Context context, LiveDrawingPageItem item, bouncycastle.jcajce.util.a_2 host) {
        // In child mode nothing is built, so bottomBar, commentTab and favoriteTab stay unset;
        // refresh makes the same check before it touches them.
        if (SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isChildMode()) {
            return;
        }
        this.context = context;
        setSynchronizer(host);

        LinearLayout buttons = headerView.findViewById(R.id.social_handle);
        buttons.setDividerPadding(getResources().getDimensionPixelSize(R.dimen.artwork_detail_social_button_divider_padding));

        bottomBar = headerView.findViewById(R.id.social_bottom_bar);
        // Existing tab views are removed first, so calling initialize again does not add duplicate
        // tabs.
        ViewGroup tabContainer = bottomBar.bottomBarLayout;
        if (tabContainer != null) {
            tabContainer.removeAllViews();
        }

        commentTab = new WinsetBottomTabView(this.context, WinsetBottomTab$BottomTabType.ICON_TEXT);
        commentTab.setIcon(ContextCompatDrawable.getDrawable(this.context, R.drawable.ic_comments));
        commentTab.setContentDescription(getResources().getString(R.string.artwork_detail_comments_title));
        // The tag values 1 and 2 are what tell the two otherwise alike tab views apart.
        commentTab.setTag(1);

        favoriteTab = new WinsetBottomTabView(this.context, WinsetBottomTab$BottomTabType.ICON_TEXT);
        favoriteTab.setIcon(ContextCompatDrawable.getDrawable(this.context, R.drawable.penup_ic_artwork_favorite));
        favoriteTab.setContentDescription(getResources().getString(R.string.favorites_people));
        favoriteTab.setTag(2);

        bottomBar.setBarSize(true);
        bottomBar.addTab(commentTab);
        bottomBar.addTab(favoriteTab);

        // These run after both tabs are in the bar, since updateSocialCount ends by rewriting the
        // tab labels.
        resetTabs();
        setClickListeners();
        updateSocialCount(item);

        // Both tabs share the same arguments bundle
        Bundle bundle = new Bundle();
        // Both fragments receive the same bundle, so each reads the page item from social_item.
        bundle.putParcelable("social_item", item);
        addTab("tag_comment", LiveDrawingPageCommentListFragment.class, bundle);
        addTab("tag_favorite", LiveDrawingPageFavoriteListFragment.class, bundle);

        // Tabs are restored only after both fragments have been registered.
        tabManager.restoreTabs();
    }

    public final void refresh(LiveDrawingPageItem item, boolean isFirstRefresh) {
        if (SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isChildMode()) {
            return;
        }

        // Only the first refresh selects tab 1 and resets the tabs; later refreshes keep the tab
        // that is currently selected.
        if (isFirstRefresh) {
            setCurrentTab(1);
            resetTabs();
        }

        // When drawUp is set, the current tab's fragment is shown again before the counts are
        // updated.
        if (drawUp) {
            tabManager.showCurrentTab();
        }
        updateSocialCount(item);
    }

    public final void updateSocialCount(LiveDrawingPageItem item) {
        // A null item leaves the previous counts in place.
        if (item == null) {
            return;
        }
        commentCount = org.slf4j.helpers.c_2.formatCount(context, item.getCommentCount());
        favoriteCount = org.slf4j.helpers.c_2.formatCount(context, item.getFavoriteCount());
        PenLog.debug("com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailTabLayout", PLog.LogCategory.UI,
                "[updateSocialCount] comment count: " + commentCount + ", favorite count: " + favoriteCount);
        // Both counts are stored before the labels are redrawn, so the labels always show values
        // from the same item.
        updateTabLabels();
    }

    public LiveDrawingPageCommentListFragment getCommentRecyclerFragment() {
        if (tabManager != null) {
            BaseSocialFragment fragment = tabManager.findCommentFragment();
            // Returns null if there is no tab manager or if the comment fragment is missing or of
            // another type.
            if (fragment instanceof LiveDrawingPageCommentListFragment) {
                return (LiveDrawingPageCommentListFragment) fragment;
            }
        }
        return null;
    }
}

/*
 * Bottom tab layout for a coloring page's social area, holding a comments tab and a favorites tab
 * with their counts. initSocialTabs builds the two tab views, wires listeners and registers the
 * comment and favorite list fragments, all fed the same page item. refreshSocialTabs and
 * updateSocialCount later refresh the selected tab and the count labels from a newer item.
 * initSocialTabs and refreshSocialTabs return early in child mode, so there the tabs are never
 * built or refreshed.
 */
package com.talriren.pen.ui.coloring;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.account.SsoAccountManager;
import app.prefs.PenLog;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.ui.artwork.social.SlidingBottomTabLayout;
import com.talriren.pen.ui.common.BaseSocialFragment;
import com.talriren.pen.ui.coloring.social.ColoringPageCommentListFragment;
import com.talriren.pen.ui.coloring.social.ColoringPageFavoriteListFragment;
import com.talriren.pen.winset.WinsetBottomBar;
import com.talriren.pen.winset.WinsetBottomTab$BottomTabType;
import com.talriren.pen.winset.WinsetBottomTabView;
import compat.ContextCompatDrawable;
import bouncycastle.jcajce.util.a_2;
import org.slf4j.helpers.c_2;

public class ColoringPageDetailTabLayout extends SlidingBottomTabLayout {
    private final String TAG = ColoringPageDetailTabLayout.class.getName();

    /**
     * Tab ids stored as view tags on the two tabs; TAB_COMMENT is also the tab that
     * refreshSocialTabs selects.
     */
    private final int TAB_COMMENT = 1;
    private final int TAB_FAVORITE = 2;

    public ColoringPageDetailTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ColoringPageCommentListFragment getCommentRecyclerFragment() {
        if (tabManager != null) {
            BaseSocialFragment fragment = tabManager.findCommentFragment();
            if (fragment instanceof ColoringPageCommentListFragment) {
                return (ColoringPageCommentListFragment) fragment;
            }
        }
        return null;
    }

    public final void initSocialTabs(Context context, ColoringPageItem item, a_2 synchronizer) {
        if (SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isChildMode()) {
            return;
        }
        // Context and synchronizer are set first because the tab views and the count formatting
        // below use this.context.
        this.context = context;
        this.setSynchronizer(synchronizer);

        LinearLayout linearLayout = headerView.findViewById(R.id.social_handle);
        linearLayout.setDividerPadding(getResources().getDimensionPixelSize(R.dimen.artwork_detail_social_button_divider_padding));

        WinsetBottomBar socialBottomBar = headerView.findViewById(R.id.social_bottom_bar);
        ViewGroup tabContainer = socialBottomBar.bottomBarLayout;
        if (tabContainer != null) {
            // Clearing the old tab views keeps a repeated call from stacking duplicate comment and
            // favorite tabs.
            tabContainer.removeAllViews();
        }

        commentTab = new WinsetBottomTabView(this.context, WinsetBottomTab$BottomTabType.ICON_TEXT);
        Object unused = vellalor.core.app.ThemeHelper.a;
        commentTab.setIcon(ContextCompatDrawable.getDrawable(this.context, R.drawable.ic_comments));
        commentTab.setContentDescription(this.getResources().getString(R.string.artwork_detail_comments_title));
        commentTab.setTag(TAB_COMMENT);

        favoriteTab = new WinsetBottomTabView(this.context, WinsetBottomTab$BottomTabType.ICON_TEXT);
        favoriteTab.setIcon(ContextCompatDrawable.getDrawable(this.context, R.drawable.penup_ic_artwork_favorite));
        favoriteTab.setContentDescription(this.getResources().getString(R.string.favorites_people));
        favoriteTab.setTag(TAB_FAVORITE);

        socialBottomBar.addTab(commentTab);
        socialBottomBar.addTab(favoriteTab);

        // Reset, listeners and counts are applied only after both tabs are added, so they act on
        // the new views.
        resetTabs();
        setClickListeners();
        updateSocialCount(item);

        // Both list fragments get the same bundle under social_item, so they show data for the
        // same page.
        Bundle bundle = new Bundle();
        bundle.putParcelable("social_item", item);
        addTab("tag_comment", ColoringPageCommentListFragment.class, bundle);
        addTab("tag_favorite", ColoringPageFavoriteListFragment.class, bundle);

        tabManager.restoreTabs();
    }

    public final void refreshSocialTabs(ColoringPageItem item, boolean isSelected) {
        if (SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isChildMode()) {
            return;
        }
        // Selecting the page sends the tabs back to the comments tab; an unselected page keeps its
        // current tab.
        if (isSelected) {
            setCurrentTab(TAB_COMMENT);
            resetTabs();
        }
        // The current tab's fragment is shown only when drawUp is set; counts are refreshed either
        // way.
        if (drawUp) {
            tabManager.showCurrentTab();
        }
        updateSocialCount(item);
    }

    public final void updateSocialCount(ColoringPageItem item) {
        // A null item leaves the previously shown counts in place; unlike refreshSocialTabs, this
        // method has no child-mode check.
        if (item == null) {
            return;
        }
        commentCount = c_2.formatCount(context, item.getCommentCount());
        favoriteCount = c_2.formatCount(context, item.getFavoriteCount());
        PenLog.logDebug(TAG, PLog.LogCategory.UI, "[updateSocialCount] comment count: " + commentCount + ", favorite count: " + favoriteCount);
        updateTabLabels();
    }
}

/*
 * Reacts to tab changes on the profile pager by updating the profile activity. It records the
 * selected tab and shows the floating action button only on the owner's posts and reposts tabs. It
 * also positions or dismisses the fanbook comment input and sends a screen log for the new
 * position. The two scroll callbacks do nothing.
 */
package com.talriren.pen.ui.artist;

import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.comment.CommentView;
import compat.ColorUtils;
import androidx.viewpager2.widget.ViewPager2;
import raltatia.jvm.internal.m_2;

public final class ProfileTabChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ProfileActivity activity;

    public ProfileTabChangeListener(ProfileActivity profileActivity) {
        this.activity = profileActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        CommentView commentView;
        int defaultFlag = ProfileActivity.DEFAULT_FLAG2;
        PenLog.logDebug("com.talriren.pen.ui.artist.ProfileActivity", PLog.LogCategory.COMMON, "onPageSelected");
        // Being offline only shows a toast; the rest of the tab switch still runs.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
        }
        ProfileActivity profileActivity = this.activity;
        profileActivity.initialTab = position;
        // The button is changed only when the profile belongs to the signed-in account; on other
        // profiles its visibility is left as is.
        if (profileActivity.loginManager.isCurrentAccount(profileActivity.artistId)) {
            if (profileActivity.initialTab != ProfileActivity.ProfileTabItems.POSTS.ordinal() && profileActivity.initialTab != ProfileActivity.ProfileTabItems.REPOSTS.ordinal()) {
                profileActivity.getBinding().floatingActionButton.setVisibility(8);
            } else {
                profileActivity.getBinding().floatingActionButton.setVisibility(0);
            }
        }
        ArtistCommentListFragment artistCommentListFragment = profileActivity.fanbookFragment;
        if (artistCommentListFragment != null) {
            commentView = artistCommentListFragment.getCommentView();
        } else {
            commentView = null;
        }
        if (commentView != null) {
            // On the fanbook tab, the comment view loses focus and is shifted up by savedTab plus
            // the app bar's total scroll range. It is also given the profile tab background color.
            if (profileActivity.initialTab == profileActivity.fanbookTabIndex) {
                commentView.clearFocus();
                commentView.setTranslationY(-profileActivity.savedTab - profileActivity.getBinding().appBarLayout.getTotalScrollRange());
                Object obj = vellalor.core.app.ThemeHelper.a;
                commentView.setBackgroundColor(ColorUtils.getColor(profileActivity, R.color.profile_info_tab_background));
            } else {
                // On any other tab, the comment input's window token is passed to m_2.v0.
                m_2.v0(profileActivity, commentView.getEditText().getWindowToken());
            }
        }
        // Uses the raw page position, which the code above has also stored in initialTab.
        profileActivity.sendScreenLog(position);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }
}

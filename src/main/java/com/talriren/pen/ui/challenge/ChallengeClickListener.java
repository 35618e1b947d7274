/*
 * Handles clicks on the challenge screen's banner and notice title; the action value chosen at
 * construction selects the behaviour. Action 0 passes the banner click on to the upload button.
 * Any other value opens the challenge's notice: it marks the notice id as read in the activity's
 * set and in preferences, sends a read update to the server, starts NoticeDetailActivity and sends
 * an analytics event. It reads challengeItem and checkedNoticeIds from the activity, so both must
 * be set by the time of a click.
 */
package com.talriren.pen.ui.challenge;

import android.content.Intent;
import android.view.View;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.NoticeListController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.model.NoticeItem;
import com.talriren.pen.model.content.notice.Notice;
import com.talriren.pen.ui.notice.NoticeDetailActivity;

import app.prefs.PreferenceStores;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;

import analytics.AnalyticsTracker;

public final class ChallengeClickListener implements View.OnClickListener {

    public final ChallengeActivity activity;
    public final int action;

    public ChallengeClickListener(ChallengeActivity challengeActivity, int action) {
        this.action = action;
        activity = challengeActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                // Reuses the FAB's own click handling, so the banner and the button act the same
                // way.
                activity.binding.contentLayout.uploadButton.performClick();
                break;
            }
            default: {
                // Without a network the notice is not opened and nothing is marked read.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                } else {
                    NoticeItem noticeItem = activity.challengeItem.getNoticeItem();
                    if (noticeItem != null) {
                        String noticeId = noticeItem.getId();
                        activity.checkedNoticeIds.add(noticeId);

                        // Persists the whole set, earlier ids included, under the same key
                        // onCreate read it from.
                        PreferenceStores.notice.putStringSet("key_checked_new_notice_id_set", activity.checkedNoticeIds);
                        BaseRequestController notice = new NoticeListController(activity);
                        Url.Parameter languageCode = new Url.Parameter("languageCode", noticeItem.getLocale());
                        // Posts to the notice read URL with the notice id appended and the
                        // notice's locale as languageCode, using request code 1.
                        notice.startUpdate(1, Url.appendParameters(Url.withAppendedId(Notice.NOTICE_READ_URL, noticeId), languageCode), null);

                        Intent intent = new Intent();
                        intent.setClass(activity, NoticeDetailActivity.class);
                        // CLEAR_TOP brings an existing NoticeDetailActivity in the task to the top
                        // and clears the activities above it, instead of stacking another one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("noticeId", noticeItem.getId());
                        activity.startActivity(intent);

                        AnalyticsTracker.sendEvent(
                                "ChallengeDetail",
                                noticeItem.isLatestChallenge() ? "CLICK_CHALLENGE_INTRODUCTION" : "CLICK_CHALLENGE_EPILOGUE",
                                null);
                    } else {
                        PenLog.logDebug(
                                "com.talriren.pen.ui.challenge.ChallengeActivity",
                                com.talriren.pen.common.tools.PLog.LogCategory.UI,
                                "noticeItem null");
                    }
                }
                break;
            }
        }
    }
}

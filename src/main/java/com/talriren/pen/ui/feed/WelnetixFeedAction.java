/*
 * Answers a pending Welnetix voice state about the feed. When the state is ready, its first
 * parameter is checked as a FeedType slot with a known value. A spoken prompt is then requested
 * for the outcome, and one success or failure result is sent back through the WelnetixApi
 * singleton.
 */
package com.talriren.pen.ui.feed;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.android.sdk.welnetix.data.Parameter;
import com.privivik.android.sdk.welnetix.data.State;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;

import java.util.List;
import java.util.Locale;

import app.gartetix.NlgRequester;
import app.gartetix.PendingStateHandler;
import app.gartetix.ReadyChecker;
import app.prefs.PenLog;

public final class WelnetixFeedAction extends PendingStateHandler {

    public WelnetixFeedAction(State cookieState, ReadyChecker ... readyCheckers) {
        super(cookieState, readyCheckers);
    }

    @Override
    public final void onPendingStateReady(State state) {
        PenLog.logDebug("com.talriren.pen.ui.feed.FeedFragment", PLog.LogCategory.COMMON, "onPendingStateHandled : " + state.getStateId());

        // Starts as a success, so a state with no parameters, or with a null first parameter, is
        // answered with success and the PENUP_9_3 prompt.
        boolean isFeed = true;
        String value = null;

        List<Parameter> parameters = state.getParameters();
        if (parameters != null && !parameters.isEmpty()) {
            // Expect only FeedType parameter from here.
            Parameter parameter = parameters.get(0);
            if (parameter != null) {
                String type = parameter.getSlotType();
                value = parameter.getSlotValue();
                PenLog.logDebug("com.talriren.pen.ui.feed.FeedFragment", PLog.LogCategory.COMMON, "SlotType : " + type + " / SlotValue : " + value);

                // The value is lowercased with the default locale before the lookup, so "Popular"
                // is checked as "popular"; a null value fails before toLowerCase is reached.
                if (!"FeedType".equals(type) || value == null || !FeedFragment.FeedType.contains(value.toLowerCase(Locale.getDefault()))) {
                    // Anything but a known FeedType value fails
                    isFeed = false;
                }
            }
        }

        WelnetixApi.ResponseResults success;
        if (isFeed) {
            NlgRequester.requestNlg(R.string.PENUP_9_3);
            success = WelnetixApi.ResponseResults.STATE_SUCCESS;
        } else {
            // A null value here means the parameter carried no slot value, and it gets PENUP_9_1;
            // a value that was present but rejected gets PENUP_9_2.
            if (value == null) {
                NlgRequester.requestNlg(R.string.PENUP_9_1);
            } else {
                NlgRequester.requestNlg(R.string.PENUP_9_2);
            }
            success = WelnetixApi.ResponseResults.STATE_FAILURE;
        }
        // One response is sent for each ready state, on every path.
        WelnetixApi.getInstance().sendResponse(success);
    }
}

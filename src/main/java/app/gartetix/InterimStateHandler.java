/*
 * Receives Welnetix rule callbacks and, for each state id given to onStateReceived, opens a screen
 * or tab, asks NlgRequester for the matching spoken reply, and then reports STATE_SUCCESS or
 * STATE_FAILURE through MainActivity's welnetixApi. States that need a signed-in user check
 * SsoAccountManager and request the PENUP_0_1 reply when there is none. The other callbacks only
 * log, report the screen state name "PENUP" or decline parameter filling. MyFeedTab is the one
 * state that returns before the shared report and leaves the answer to a WelnetixFeedAction.
 */
package app.gartetix;

import android.content.Context;
import android.content.Intent;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.android.sdk.welnetix.data.ParamFilling;
import com.privivik.android.sdk.welnetix.data.Parameter;
import com.privivik.android.sdk.welnetix.data.ScreenStateInfo;
import com.privivik.android.sdk.welnetix.data.State;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.ui.appsforpenup.AppListActivity;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.coloring.ColoringListActivity;
import com.talriren.pen.ui.feed.WelnetixFeedAction;
import com.talriren.pen.ui.feed.FeedFragment;
import com.talriren.pen.ui.feed.FeedGridFragment;
import com.talriren.pen.ui.halloffame.HallOfFameActivity;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.notice.NoticeActivity;
import com.talriren.pen.ui.notification.RecentActivitiesActivity;
import com.talriren.pen.ui.search.SearchActivity;
import com.talriren.pen.ui.settings.SettingsActivity;

import java.util.List;

import app.account.SsoAccountManager;
import app.prefs.PenLog;
import androidx.fragment.app.Fragment;
import vellalor.picker3.widget.m_2;

/**
 * Maps Welnetix state ids to screens, requests the matching spoken response, and reports success or
 * failure back to Welnetix.
 */
public final class InterimStateHandler implements WelnetixApi.InterimStateListener {
    /**
     * Cast to MainActivity in several cases and at the end of onStateReceived on every path except
     * the MyFeedTab early return, so it must be a MainActivity whenever a state arrives.
     */
    public final ActivityStarter activityStarter;
    /**
     * Fetched once at construction; each state reads hasAccount or account at the moment it
     * arrives, so signing in or out later is still seen.
     */
    public final SsoAccountManager accountManager;
    /**
     * Used to build intents; CategoryTab, HallOfFameDetail and Search also start their activity
     * through it directly rather than through activityStarter.
     */
    public final Context context;

    public InterimStateHandler(Context context, ActivityStarter activityStarter) {
        this.context = context;
        this.activityStarter = activityStarter;
        this.accountManager = SsoAccountManager.getInstance(context);
    }

    @Override // com.privivik.android.sdk.welnetix.WelnetixApi.InterimStateListener
    public final boolean onParamFillingReceived(ParamFilling paramFilling) {
        PenLog.logDebug("p2.g", PLog.LogCategory.COMMON, "onParamFillingReceived");
        return false;
    }

    @Override // com.privivik.android.sdk.welnetix.WelnetixApi.InterimStateListener
    public final void onRuleCanceled(String str) {
        m_2.x("Path Rule is canceled:", str, "p2.g", PLog.LogCategory.COMMON);
    }

    @Override // com.privivik.android.sdk.welnetix.WelnetixApi.InterimStateListener
    public final ScreenStateInfo onScreenStatesRequested() {
        PenLog.logDebug("p2.g", PLog.LogCategory.COMMON, "onScreenStatesRequested");
        return new ScreenStateInfo("PENUP");
    }

    @Override // com.privivik.android.sdk.welnetix.WelnetixApi.InterimStateListener
    public final void onStateReceived(final State state) {
        String stateId = state.getStateId();
        final PLog.LogCategory logCategory = PLog.LogCategory.COMMON;
        PenLog.logDebug("p2.g", logCategory, "onStateReceived : " + stateId);
        final boolean isLastState = state.isLastState();
        stateId.getClass();
        // Whether the state was handled; reported back to Welnetix after the switch
        boolean handled = false;
        switch (stateId) {
            // With an account, opens the activity list for a result with request code 1002 and
            // succeeds; without one, nothing opens and the no-account reply is requested, so the
            // state fails.
            case "Activity":
                if (this.accountManager.hasAccount()) {
                    Intent intent = new Intent(this.context, (Class<?>) RecentActivitiesActivity.class);
                    this.activityStarter.startActivityForResult(intent, 1002);
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_11_1, new Object[0]);
                    handled = true;
                    break;
                }
                NlgRequester.getInstance().getClass();
                NlgRequester.requestNlg(R.string.PENUP_0_1, new Object[0]);
                break;
            // ActivityAll through ActivityReposts share one pattern: with an account they open the
            // recent activities in MainActivity with one filter and succeed, otherwise they
            // request PENUP_0_1 and fail.
            case "ActivityAll":
                if (this.accountManager.hasAccount()) {
                    MainActivity mainActivity = (MainActivity) this.activityStarter;
                    // Filters are passed by ordinal, so reordering Enums.ActivityFilter changes
                    // which filter opens.
                    mainActivity.openRecentActivities(Enums.ActivityFilter.ALL.ordinal());
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_12_1, new Object[0]);
                    handled = true;
                } else {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_0_1, new Object[0]);
                }
                break;
            case "ActivityComments":
                if (this.accountManager.hasAccount()) {
                    MainActivity mainActivity = (MainActivity) this.activityStarter;
                    mainActivity.openRecentActivities(Enums.ActivityFilter.COMMENTS.ordinal());
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_13_1, new Object[0]);
                    handled = true;
                } else {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_0_1, new Object[0]);
                }
                break;
            case "ActivityFavorites":
                if (this.accountManager.hasAccount()) {
                    MainActivity mainActivity = (MainActivity) this.activityStarter;
                    mainActivity.openRecentActivities(Enums.ActivityFilter.FAVORITE.ordinal());
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_14_1, new Object[0]);
                    handled = true;
                } else {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_0_1, new Object[0]);
                }
                break;
            case "ActivityFriends":
                if (this.accountManager.hasAccount()) {
                    MainActivity mainActivity = (MainActivity) this.activityStarter;
                    mainActivity.openRecentActivities(Enums.ActivityFilter.FRIENDS.ordinal());
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_17_1, new Object[0]);
                    handled = true;
                } else {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_0_1, new Object[0]);
                }
                break;
            case "ActivityReposts":
                if (this.accountManager.hasAccount()) {
                    MainActivity mainActivity = (MainActivity) this.activityStarter;
                    mainActivity.openRecentActivities(Enums.ActivityFilter.REPOSTS.ordinal());
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_15_1, new Object[0]);
                    handled = true;
                } else {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_0_1, new Object[0]);
                }
                break;
            // No account check here; the list opens and the state succeeds every time.
            case "AppsForPenup":
                this.activityStarter.startActivity(new Intent(this.context, (Class<?>) AppListActivity.class));
                NlgRequester.getInstance().getClass();
                NlgRequester.requestNlg(R.string.PENUP_26_1, new Object[0]);
                handled = true;
                break;
            // Starts SearchActivity through the context, not activityStarter, speaks only on the
            // last state of the rule, and still reports success when it stays silent.
            case "CategoryTab": {
                Context context = this.context;
                context.startActivity(new Intent(context, (Class<?>) SearchActivity.class));
                if (isLastState) {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_2_1, new Object[0]);
                }
                handled = true;
                break;
            }
            case "ChallengeTab": {
                // Signed-in and guest users have separate tab enums, so the enum is picked by
                // account state before its ordinal is passed to selectTab.
                int ordinal = (this.accountManager.hasAccount() ? Enums.MainTabItems.CHALLENGE : Enums.MainTabItemsForGuestMode.CHALLENGE).ordinal();
                ((MainActivity) this.activityStarter).selectTab(ordinal);
                NlgRequester.getInstance().getClass();
                NlgRequester.requestNlg(R.string.PENUP_10_1, new Object[0]);
                handled = true;
                break;
            }
            case "ColoringNewPages": {
                // The list type travels as a serializable enum extra under "LIST_TYPE"; NEWEST
                // here and POPULAR below are the only difference between the two coloring cases
                // apart from the reply.
                Intent newPagesIntent = new Intent(this.context, (Class<?>) ColoringListActivity.class);
                newPagesIntent.putExtra("LIST_TYPE", Enums.ListType.NEWEST);
                this.activityStarter.startActivity(newPagesIntent);
                NlgRequester.getInstance().getClass();
                NlgRequester.requestNlg(R.string.PENUP_29_1, new Object[0]);
                handled = true;
                break;
            }
            case "ColoringPopularPages": {
                Intent popularPagesIntent = new Intent(this.context, (Class<?>) ColoringListActivity.class);
                popularPagesIntent.putExtra("LIST_TYPE", Enums.ListType.POPULAR);
                this.activityStarter.startActivity(popularPagesIntent);
                NlgRequester.getInstance().getClass();
                NlgRequester.requestNlg(R.string.PENUP_30_1, new Object[0]);
                handled = true;
                break;
            }
            // Uses the same account-dependent ordinal choice as ChallengeTab; the reply is spoken
            // only on the last state.
            case "ColoringTab": {
                int ordinal = (this.accountManager.hasAccount() ? Enums.MainTabItems.COLORING : Enums.MainTabItemsForGuestMode.COLORING).ordinal();
                ((MainActivity) this.activityStarter).selectTab(ordinal);
                if (isLastState) {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_28_1, new Object[0]);
                }
                handled = true;
                break;
            }
            // DrawingTipsList and Notices both open NoticeActivity with no extras; only the
            // requested reply differs.
            case "DrawingTipsList":
                this.activityStarter.startActivity(new Intent(this.context, (Class<?>) NoticeActivity.class));
                NlgRequester.getInstance().getClass();
                NlgRequester.requestNlg(R.string.PENUP_22_1, new Object[0]);
                handled = true;
                break;
            // Started through the context directly, like CategoryTab and Search.
            case "HallOfFameDetail": {
                Context context = this.context;
                context.startActivity(new Intent(context, (Class<?>) HallOfFameActivity.class));
                NlgRequester.getInstance().getClass();
                NlgRequester.requestNlg(R.string.PENUP_19_1, new Object[0]);
                handled = true;
                break;
            }
            case "HelpList": {
                // The cast requires activityStarter to be a MainActivity here as well.
                MainActivity mainActivity = (MainActivity) this.activityStarter;
                mainActivity.getClass();
                raltatia.jvm.internal.m_2.I1(mainActivity);
                NlgRequester.getInstance().getClass();
                NlgRequester.requestNlg(R.string.PENUP_23_1, new Object[0]);
                handled = true;
                break;
            }
            case "HomePopularArtwork": {
                // Only the first parameter is read, and no screen opens in any branch. Example: a
                // slot value of "Weekly" requests PENUP_5_3 and succeeds; "Yearly" is logged,
                // requests PENUP_5_2 and fails; no parameters or a null first parameter requests
                // PENUP_5_1 and fails.
                List<Parameter> parameters = state.getParameters();
                String slotValue = null;
                if (parameters != null && !parameters.isEmpty()) {
                    Parameter parameter = parameters.get(0);
                    if (parameter != null) {
                        String slotType = parameter.getSlotType();
                        slotValue = parameter.getSlotValue();
                        "ArtworkPeriod".equals(slotType);
                    }
                }
                if (slotValue == null) {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_5_1, new Object[0]);
                } else if (slotValue.equals("Daily") || slotValue.equals("Weekly") || slotValue.equals("Monthly") || slotValue.equals("All")) {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_5_3, new Object[0]);
                    handled = true;
                } else {
                    PenLog.logDebug("p2.g", logCategory, "Popular artwork period : ".concat(slotValue));
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_5_2, new Object[0]);
                }
                break;
            }
            case "HomeTab": {
                // HOME comes from MainTabItems even for guests, unlike the challenge and coloring
                // tabs.
                Enums.MainTabItems homeTab = Enums.MainTabItems.HOME;
                ((MainActivity) this.activityStarter).selectTab(homeTab.ordinal());
                if (isLastState) {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_4_1, new Object[0]);
                }
                handled = true;
                break;
            }
            case "MyFeedTab":
                // Without an account the no-account reply is requested and the state falls through
                // to a failure report; with one, the MYFEED tab is selected and the state is
                // passed on only if the fragment at that ordinal is a FeedFragment.
                if (this.accountManager.hasAccount()) {
                    Enums.MainTabItems myFeedTab = Enums.MainTabItems.MYFEED;
                    final MainActivity mainActivity = (MainActivity) this.activityStarter;
                    mainActivity.selectTab(myFeedTab.ordinal());
                    Fragment fragment = mainActivity.pagerAdapter.k(myFeedTab.ordinal());
                    if (fragment instanceof FeedFragment) {
                        final FeedFragment feedFragment = (FeedFragment) fragment;
                        PenLog.logDebug("com.talriren.pen.ui.feed.FeedFragment", logCategory, "setPendingStateHandler : " + state.getStateId());
                        // Creates the grid fragment when missing so the pending handler has an
                        // object to attach to.
                        if (feedFragment.feedGridFragment == null) {
                            feedFragment.feedGridFragment = new FeedGridFragment();
                        }
                        // The feed answers Welnetix itself once its content is ready
                        final PendingStateHandler welnetixFeedAction = new WelnetixFeedAction(state, feedFragment.feedGridFragment);
                        feedFragment.feedGridFragment.pendingStateHandler = welnetixFeedAction;
                        // Tries delivery at once; if a ReadyChecker is not ready yet, the state
                        // stays pending for a later tryHandlePending call.
                        welnetixFeedAction.tryHandlePending();
                    }
                    // Skips the shared sendResponse below, so WelnetixFeedAction is the only sender.
                    // Nothing is sent when the fragment is not a FeedFragment.
                    return;
                } else {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_0_1, new Object[0]);
                }
                break;
            case "Notices":
                this.activityStarter.startActivity(new Intent(this.context, (Class<?>) NoticeActivity.class));
                NlgRequester.getInstance().getClass();
                NlgRequester.requestNlg(R.string.PENUP_25_1, new Object[0]);
                handled = true;
                break;
            case "Profile": {
                // Relies on the stored account object rather than hasAccount; its id becomes the
                // artist_id extra, so the profile shown is the signed-in user's own.
                BaseItem item = this.accountManager.account;
                if (item != null) {
                    final Intent profileIntent = new Intent(this.context, (Class<?>) ProfileActivity.class);
                    profileIntent.setFlags(536870912);
                    profileIntent.putExtra("artist_id", item.getId());
                    this.activityStarter.startActivity(profileIntent);
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_27_1, new Object[0]);
                    handled = true;
                } else {
                    PenLog.logError("p2.g", logCategory, "PENUP account is null");
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_0_1, new Object[0]);
                }
                break;
            }
            // Same screen as CategoryTab, with the search reply instead.
            case "Search": {
                Context context = this.context;
                context.startActivity(new Intent(context, (Class<?>) SearchActivity.class));
                if (isLastState) {
                    NlgRequester.getInstance().getClass();
                    NlgRequester.requestNlg(R.string.PENUP_21_1, new Object[0]);
                }
                handled = true;
                break;
            }
            case "SettingList":
                this.activityStarter.startActivity(new Intent(this.context, (Class<?>) SettingsActivity.class));
                NlgRequester.getInstance().getClass();
                NlgRequester.requestNlg(R.string.PENUP_24_1, new Object[0]);
                handled = true;
                break;
            default:
                break;
        }
        // Every path except the MyFeedTab early return ends here, so each state gets one response;
        // handled stays false for the default branch and for every no-account or unrecognized-slot
        // branch.
        MainActivity mainActivity = (MainActivity) this.activityStarter;
        WelnetixApi.ResponseResults results = handled ? WelnetixApi.ResponseResults.STATE_SUCCESS
                : WelnetixApi.ResponseResults.STATE_FAILURE;
        mainActivity.welnetixApi.sendResponse(results);
    }
}

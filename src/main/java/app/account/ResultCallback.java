/*
 * Routes the outcome of many different server requests through one RequestCallback: the integer
 * kind, fixed at construction, picks a handler pair in onResponse2 and onError2. The three untyped
 * fields target, controller and extra are cast to whatever objects that kind's handlers expect.
 * Handlers cover sign-up completion, the recent-activity count, mention suggestions for comment
 * and description editors, toggling an artwork favorite, and loading a collection list for
 * posting. Two success handlers fall back to onError2 with INVALID_RESPONSE when the payload is
 * unusable. Because onError2 switches on the same kind, that fallback always lands in the same
 * caller's error handler. Callers must supply objects of the types their kind casts to, since a
 * mismatch only surfaces as a ClassCastException when the callback fires.
 */
package app.account;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.callback.PushNotificationManager;
import app.callback.NotificationUtils;
import app.holder.ArtworkViewHolder;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.task.ServerResponse;
import analytics.AnalyticsTracker;
import mention.text.MentionAdapter;

import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.account.PenUpAccount;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtistMentionController;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.StoryListController;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ArtworkItemObserver;
import com.talriren.pen.internal.observer.SettingObservable;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.artwork.social.ArtworkCommentBaseFragment;
import com.talriren.pen.ui.artwork.social.ArtworkCommentListRecyclerFragment;
import com.talriren.pen.ui.coloring.social.AbstractCommentListFragment;
import com.talriren.pen.ui.coloring.social.ColoringPageCommentListFragment;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.home.ArtworkListAdapter;
import com.talriren.pen.ui.home.HomeRecyclerFragment;
import com.talriren.pen.ui.livedrawing.TaggedCallback;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingCommentBaseFragment;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingPageCommentListFragment;
import com.talriren.pen.ui.post.BasePostFragment;
import com.talriren.pen.ui.post.DescriptionEditView;
import com.talriren.pen.ui.post.PostArtworkFragment;
import com.talriren.pen.ui.post.PostMarker;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetMentionEditText;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.fragment.app.Fragment;

/**
 * Shared request callback; {@code kind} selects which caller's handling is run.
 */
public final class ResultCallback implements RequestCallback {
    /**
     * Values 0 through 9 select a specific handler in both dispatch methods; every other value,
     * negatives included, falls to the collection handlers.
     */
    public final int kind;
    /**
     * What the result is applied to, by kind: the SSO account manager for 0, a possibly null
     * Context for 1, a comment fragment for 2 to 5, 7 and 8, the artwork list adapter for 6, the
     * description view for 9, and the post fragment otherwise.
     */
    public final Object target;
    /**
     * By kind: the agreement listener for 0, the push notification manager for 1, the mention
     * controller for 2 to 5 and 7 to 9, the view holder to redraw for 6 on error, and the story
     * list controller otherwise.
     */
    public final Object controller;
    /**
     * By kind: the mention edit text for 2 to 5, 7 and 8, the artwork item for 6, a Context for 9,
     * and the selected collection item otherwise.
     */
    public final Object extra;

    /**
     * The failure is only logged, so the pending count, badge and notification keep their previous
     * values.
     */
    private void onRecentCountError(int responseCode, Object errorMessage, BaseController.Error error, String errorCode) {
        PenLog.logError(PushNotificationManager.TAG, PLog.LogCategory.SERVER, "refreshRecentCount.onError // error = " + error);
    }

    /**
     * Also reached from onSignUpResponse when the reply cannot be parsed. Reporting false lets the
     * sign-up flow end in either case; a null listener gets only the log line.
     */
    private void onSignUpError(int responseCode, Object errorMessage, BaseController.Error error, String errorCode) {
        PenLog.logError("e2.g", PLog.LogCategory.SSO_AUTH, "onError, signUp");
        TaggedCallback listener = (TaggedCallback) controller;
        if (listener != null) {
            listener.onAgreementResult(false);
        }
    }

    /**
     * Failed mention lookups are only logged at debug level; the editor keeps whatever mentions
     * and adapter it already had.
     */
    private void onArtworkCommentMentionError(int responseCode, Object errorMessage, BaseController.Error error, String errorCode) {
        PenLog.logDebug(ArtworkCommentBaseFragment.TAG, PLog.LogCategory.COMMON, error.toString());
    }

    private void onArtworkCommentListMentionError(int responseCode, Object errorMessage, BaseController.Error error, String errorCode) {
        PenLog.logDebug(ArtworkCommentBaseFragment.TAG, PLog.LogCategory.COMMON, error.toString());
    }

    /**
     * Same debug-only handling as the artwork comment case, tagged with the coloring fragment's
     * class name.
     */
    private void onColoringCommentMentionError(int responseCode, Object errorMessage, BaseController.Error error, String errorCode) {
        PenLog.logDebug(AbstractCommentListFragment.FRAGMENT_CLASS_NAME, PLog.LogCategory.COMMON, error.toString());
    }

    private void onColoringPageMentionError(int responseCode, Object errorMessage, BaseController.Error error, String errorCode) {
        PenLog.logDebug(AbstractCommentListFragment.FRAGMENT_CLASS_NAME, PLog.LogCategory.COMMON, error.toString());
    }

    /**
     * The in-progress flag is cleared first so a new favorite request can start; the item's own
     * favorite state is left untouched.
     */
    private void onFavoriteError(int responseCode, Object errorMessage, BaseController.Error error, String errorCode) {
        ArtworkListAdapter adapter = (ArtworkListAdapter) target;
        adapter.favoriteInProgress.set(false);
        // The flag passed is true for every code except 1, e.g. responseCode 2 passes true and
        // responseCode 1 passes false.
        adapter.updateFavoriteView((ArtworkViewHolder) controller, responseCode != 1);
    }

    private void onLiveDrawingCommentMentionError(int responseCode, Object errorMessage, BaseController.Error error, String errorCode) {
        PenLog.logDebug(LiveDrawingCommentBaseFragment.TAG, PLog.LogCategory.COMMON, error.toString());
    }

    private void onLiveDrawingPageMentionError(int responseCode, Object errorMessage, BaseController.Error error, String errorCode) {
        PenLog.logDebug(LiveDrawingCommentBaseFragment.TAG, PLog.LogCategory.COMMON, error.toString());
    }

    /**
     * Even on failure the post fragment's progress indicator is hidden.
     */
    private void onDescriptionMentionError(int responseCode, Object errorMessage, BaseController.Error error, String errorCode) {
        PenLog.logDebug("com.talriren.pen.ui.post.DescriptionEditView", PLog.LogCategory.COMMON, error.toString());
        DescriptionEditView view = (DescriptionEditView) target;
        PostMarker requestFollowingListener = view.requestFollowingListener;
        if (requestFollowingListener != null) {
            ((BasePostFragment) ((bouncycastle.jcajce.util.a_2) requestFollowingListener).b).setProgressVisible(false);
        }
        Context ctx = (Context) extra;
        // With a Context in extra, the view gets a new adapter over an empty list, replacing any
        // earlier suggestions.
        if (ctx != null) {
            view.descriptionListener = new MentionAdapter(ctx, new ArrayList<>());
        }
    }

    /**
     * Clears the loading flag, then only when the activity check passes refreshes the lock state
     * and shows a POST_FAIL error dialog carrying responseCode.
     */
    private void onCollectionError(int responseCode, Object errorMessage, BaseController.Error error, String errorCode) {
        // The stack trace comes from a freshly created Throwable, so it records the call path into
        // this handler rather than a real exception.
        PenLog.logDebug(BasePostFragment.TAG, PLog.LogCategory.SERVER, "requestCollection.onError\n" + Log.getStackTraceString(new Throwable()));
        PostArtworkFragment postArtworkFragment = (PostArtworkFragment) target;
        // Reset before the activity check so the fragment is not left marked as loading when its
        // activity is gone.
        postArtworkFragment.isCollectionLoading.set(false);
        if (raltatia.jvm.internal.m_2.q(postArtworkFragment.getActivity())) {
            postArtworkFragment.updateLockState();
            // Both the dispatcher and the cancel listener keep a reference to this callback
            // instance.
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 22);
            WinsetDialogFragment.showFragment(postArtworkFragment.getActivity(),
                    ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.POST_FAIL, responseCode, callbackDispatcher,
                            new com.facebook.internal.DialogCancelListener(this, 6)));
        }
    }

    /**
     * Also called from inside this class by the sign-up and collection response handlers; the
     * switch on kind sends those calls back to the matching error handler.
     */
    @Override
    public final void onError2(int responseCode, Object errorMessage, BaseController.Error error, String errorCode) {
        switch (kind) {
            case 0: onSignUpError(responseCode, errorMessage, error, errorCode); break;
            case 1: onRecentCountError(responseCode, errorMessage, error, errorCode); break;
            case 2: onArtworkCommentMentionError(responseCode, errorMessage, error, errorCode); break;
            case 3: onArtworkCommentListMentionError(responseCode, errorMessage, error, errorCode); break;
            case 4: onColoringCommentMentionError(responseCode, errorMessage, error, errorCode); break;
            case 5: onColoringPageMentionError(responseCode, errorMessage, error, errorCode); break;
            case 6: onFavoriteError(responseCode, errorMessage, error, errorCode); break;
            case 7: onLiveDrawingCommentMentionError(responseCode, errorMessage, error, errorCode); break;
            case 8: onLiveDrawingPageMentionError(responseCode, errorMessage, error, errorCode); break;
            case 9: onDescriptionMentionError(responseCode, errorMessage, error, errorCode); break;
            // Covers every kind outside 0 to 9, matching the default branch of onResponse2.
            default: onCollectionError(responseCode, errorMessage, error, errorCode); break;
        }
    }

    /**
     * A reply code of "SCOM_0001" is handled as a duplicated user name and reported as failure.
     * Any other reply builds and stores the account, reports success, and sends an analytics event
     * labelled by account type.
     */
    private void onSignUpResponse(int responseCode, Object o, Url url, ServerResponse response) {
        JSONObject result = response.result;
        try {
            boolean isDuplicateName = "SCOM_0001".equals(response.code);
            TaggedCallback listener = (TaggedCallback) controller;
            if (isDuplicateName) {
                PenLog.logError("e2.g", PLog.LogCategory.SSO_AUTH, "onComplete, SignUp failed, Duplicated UserName");
                if (listener != null) {
                    ArrayList<String> suggestedUserNames = new ArrayList<>();
                    // If "suggestedUsernames" is missing or not an array, getJSONArray throws
                    // before the false below. Control then passes to onSignUpError, which reports
                    // false instead, so a non-null listener hears false exactly once either way.
                    JSONArray jsonArray = result.getJSONArray("suggestedUsernames");
                    int jsonArrayLength = jsonArray.length();
                    for (int i = 0; i < jsonArrayLength; i++) {
                        suggestedUserNames.add(jsonArray.getString(i));
                    }
                    listener.onAgreementResult(false);
                }
                // A duplicate-name reply never touches the account manager or analytics.
                return;
            }
            PenLog.logDebug("e2.g", PLog.LogCategory.SSO_AUTH, "onComplete, SignUp success");

            SsoAccountManager manager = (SsoAccountManager) target;
            // The account is set in memory first, then the same result JSON is persisted as a
            // string.
            manager.setAccount(new PenUpAccount(result));
            PenUpAccount.saveToSharedPreferences(result.toString());
            if (listener != null) {
                listener.onAgreementResult(true);
            }

            String accountName;
            // The account type comes from the manager's provider session.
            switch (((AccountSession) manager.provider).accountType) {
                case SAMSUNG_ACCOUNT:
                    // A missing preference counts as false, which selects the label with the NEW
                    // suffix.
                    if (PreferenceStores.linkedAccount.getBoolean("KEY_CHECK_HAS_SAMSUNG_ACCOUNT_IN_DEVICE", false)) {
                        accountName = "Samsung Account";
                    } else {
                        accountName = "Samsung Account(NEW)";
                    }
                    break;
                case FACEBOOK:
                    accountName = "Facebook";
                    break;
                case GOOGLE:
                    accountName = "Google";
                    break;
                case TWITTER:
                    accountName = "Twitter";
                    break;
                // Any other account type returns here, so sign-up has already succeeded but no
                // analytics event is sent.
                default:
                    return;
            }
            // The chosen label fills the %s in the event format.
            AnalyticsTracker.sendEvent("SignUp", "SIGN_UP - %s", accountName);
        } catch (JSONException e) {
            onError2(responseCode, o, BaseController.Error.INVALID_RESPONSE, null);
        }
    }

    /**
     * A null response is only logged and changes nothing.
     */
    private void onRecentCountResponse(int responseCode, Object o, Url url, ServerResponse response) {
        PushNotificationManager notificationManager = (PushNotificationManager) controller;
        PenLog.logDebug(PushNotificationManager.TAG, PLog.LogCategory.SERVER,
                "refreshRecentCount.onComplete // response = " + (response == null ? "null" : response));
        if (response != null) {
            try {
                // Any exception here, such as a missing "recentactivityCount" key or a null
                // result, is logged and returns before the broadcast, leaving mPendingCount
                // unchanged.
                notificationManager.mPendingCount.set(response.result.getInt("recentactivityCount"));
            } catch (Exception e) {
                PenLog.logException(PushNotificationManager.TAG, PLog.LogCategory.SERVER, e.getMessage(), e);
                return;
            }
            SettingObservable eventData = ObserverHub.getInstance().registry.getSettingObservable();
            // Read back from the atomic after the set, so the broadcast carries the value just
            // stored.
            int count = notificationManager.mPendingCount.get();
            Handler handler = eventData.handler;
            // The message's what is the event type's ordinal and its obj the boxed count;
            // listeners receive it when the handler processes its queue, not inline.
            Message message = handler.obtainMessage(SettingObservable.EVENT_TYPE.EVENT_RECENT_COUNT_CHANGED.ordinal());
            message.obj = count;
            handler.sendMessage(message);
            Context context = (Context) target;
            // Badge, notification count and notification all need a Context. A null target leaves
            // only the broadcast.
            if (context != null) {
                NotificationUtils.setBadgeCount(context, notificationManager.mPendingCount.get());
                NotificationUtils.setNotificationCount(context, notificationManager.mPendingCount.get());
                notificationManager.showNotification(context);
            }
        }
    }

    /**
     * All list updates are skipped unless the activity check on the fragment passes.
     */
    private void onCollectionResponse(int responseCode, Object o, Url url, ServerResponse response) {
        PostArtworkFragment fragment = (PostArtworkFragment) target;
        if (raltatia.jvm.internal.m_2.q(fragment.getActivity())) {
            // The previous list is emptied in place before the field is pointed at the list
            // returned by getList.
            if (fragment.itemList != null) {
                fragment.itemList.clear();
            }
            fragment.itemList = ((StoryListController) controller).getList(url, response);
            if (fragment.itemList != null && !fragment.itemList.isEmpty()) {
                // A cached reply arriving while a request is pending is ignored to await the fresh
                // one. For example, pending true with cached true skips, pending false applies
                // even cached data, and cached false always applies and clears pending.
                if (!fragment.isCollectionPending.get() || !response.cached) {
                    fragment.isCollectionPending.set(false);
                    fragment.updateCollection(fragment.itemList, (CollectionItem) extra);
                    fragment.isCollectionLoading.set(false);
                    // Lock state is refreshed after loading is cleared, then collection observers
                    // are told to refresh.
                    fragment.updateLockState();
                    ObserverHub.getInstance().registry.getCollectionObservable().postRefresh();
                }
            } else {
                // A null or empty list is treated as an invalid response; since kind is unchanged,
                // onError2 runs onCollectionError.
                onError2(responseCode, o, BaseController.Error.INVALID_RESPONSE, null);
            }
        }
    }

    /**
     * Both the user-id map and the mention list are derived from the response and must be
     * non-null; if either is null, nothing is updated.
     */
    private void onArtworkCommentMentionResponse(int responseCode, Object o, Url url, ServerResponse response) {
        ArtistMentionController amc = (ArtistMentionController) controller;
        HashMap mentionList = amc.toUserIdMap(response);
        ArrayList list = amc.toMentionList(response);
        if (mentionList != null && list != null) {
            WinsetMentionEditText etComment = (WinsetMentionEditText) extra;
            // Cloning gives the editor its own shallow copy, so later changes to the controller's
            // map do not alter it.
            etComment.addMentions((HashMap) mentionList.clone());
            ArtworkCommentBaseFragment fragment = (ArtworkCommentBaseFragment) target;
            MentionAdapter commentAdapter = fragment.commentAdapter;
            // The first result creates the adapter from a copied list and attaches it to the edit
            // text, but only while the fragment has a context. Later results append to the
            // existing adapter.
            if (commentAdapter == null) {
                if (fragment.getContext() != null) {
                    fragment.commentAdapter = new MentionAdapter(fragment.getContext(), (ArrayList) list.clone());
                    etComment.setAdapter(fragment.commentAdapter);
                }
            } else {
                commentAdapter.addItems((ArrayList) list.clone());
            }
        }
    }

    /**
     * Same mention flow as the artwork comment handler, but the adapter lives on the comment list
     * recycler fragment.
     */
    private void onArtworkCommentListMentionResponse(int responseCode, Object o, Url url, ServerResponse response) {
        ArtistMentionController amc = (ArtistMentionController) controller;
        HashMap mentionList = amc.toUserIdMap(response);
        ArrayList list = amc.toMentionList(response);
        if (mentionList != null && list != null) {
            WinsetMentionEditText etComment = (WinsetMentionEditText) extra;
            etComment.addMentions((HashMap) mentionList.clone());
            ArtworkCommentListRecyclerFragment fragment = (ArtworkCommentListRecyclerFragment) target;
            MentionAdapter commentAdapter = fragment.commentAdapter;
            if (commentAdapter == null) {
                if (fragment.getContext() != null) {
                    fragment.commentAdapter = new MentionAdapter(fragment.getContext(), (ArrayList) list.clone());
                    etComment.setAdapter(fragment.commentAdapter);
                }
            } else {
                commentAdapter.addItems((ArrayList) list.clone());
            }
        }
    }

    /**
     * Same mention flow, storing the adapter on the abstract coloring comment fragment.
     */
    private void onColoringCommentMentionResponse(int responseCode, Object o, Url url, ServerResponse response) {
        ArtistMentionController amc = (ArtistMentionController) controller;
        HashMap mentionList = amc.toUserIdMap(response);
        ArrayList list = amc.toMentionList(response);
        if (mentionList != null && list != null) {
            WinsetMentionEditText etComment = (WinsetMentionEditText) extra;
            etComment.addMentions((HashMap) mentionList.clone());
            AbstractCommentListFragment fragment = (AbstractCommentListFragment) target;
            MentionAdapter commentAdapter = fragment.commentAdapter;
            if (commentAdapter == null) {
                if (fragment.getContext() != null) {
                    fragment.commentAdapter = new MentionAdapter(fragment.getContext(), (ArrayList) list.clone());
                    etComment.setAdapter(fragment.commentAdapter);
                }
            } else {
                commentAdapter.addItems((ArrayList) list.clone());
            }
        }
    }

    /**
     * Same mention flow, storing the adapter on the coloring page comment list fragment.
     */
    private void onColoringPageMentionResponse(int responseCode, Object o, Url url, ServerResponse response) {
        ArtistMentionController amc = (ArtistMentionController) controller;
        HashMap mentionList = amc.toUserIdMap(response);
        ArrayList list = amc.toMentionList(response);
        if (mentionList != null && list != null) {
            WinsetMentionEditText etComment = (WinsetMentionEditText) extra;
            etComment.addMentions((HashMap) mentionList.clone());
            ColoringPageCommentListFragment fragment = (ColoringPageCommentListFragment) target;
            MentionAdapter commentAdapter = fragment.commentAdapter;
            if (commentAdapter == null) {
                if (fragment.getContext() != null) {
                    fragment.commentAdapter = new MentionAdapter(fragment.getContext(), (ArrayList) list.clone());
                    etComment.setAdapter(fragment.commentAdapter);
                }
            } else {
                commentAdapter.addItems((ArrayList) list.clone());
            }
        }
    }

    /**
     * Code 1 favorites and code 2 unfavorites, each only when the item's state differs. For
     * example, code 1 on an item already favorited changes nothing, and any other code leaves the
     * item alone. In every case the item is still posted below.
     */
    private void onFavoriteResponse(int responseCode, Object o, Url url, ServerResponse response) {
        ArtworkListAdapter adapter = (ArtworkListAdapter) target;
        // Cleared before anything else, so another toggle can start even if posting fails.
        adapter.favoriteInProgress.set(false);
        ArtworkItem artworkItem = (ArtworkItem) extra;
        if (responseCode == 1 || responseCode == 2) {
            if (responseCode == 1 && !artworkItem.isFavorite()) {
                artworkItem.favorite();
            } else if (responseCode == 2 && artworkItem.isFavorite()) {
                artworkItem.unfavorite();
            }
        }
        Fragment fragment = adapter.fragment;

        // The home fragment passes its view-holder observer along with the item; every other
        // fragment passes null.
        if (fragment instanceof HomeRecyclerFragment) {
            ArtworkItemObserver observable = ObserverHub.getInstance().registry.getArtworkObservable();
            ArtworkDataObserver o1 = ((HomeRecyclerFragment) fragment).viewHolderObserver;
            observable.postArtworkItem(artworkItem, o1);
        } else {
            ArtworkItemObserver observable = ObserverHub.getInstance().registry.getArtworkObservable();
            observable.postArtworkItem(artworkItem, null);
        }
    }

    /**
     * Same mention flow, storing the adapter on the live drawing comment base fragment.
     */
    private void onLiveDrawingCommentMentionResponse(int responseCode, Object o, Url url, ServerResponse response) {
        ArtistMentionController amc = (ArtistMentionController) controller;
        HashMap mentionList = amc.toUserIdMap(response);
        ArrayList list = amc.toMentionList(response);
        if (mentionList != null && list != null) {
            WinsetMentionEditText etComment = (WinsetMentionEditText) extra;
            etComment.addMentions((HashMap) mentionList.clone());
            LiveDrawingCommentBaseFragment fragment = (LiveDrawingCommentBaseFragment) target;
            MentionAdapter commentAdapter = fragment.commentAdapter;
            if (commentAdapter == null) {
                if (fragment.getContext() != null) {
                    fragment.commentAdapter = new MentionAdapter(fragment.getContext(), (ArrayList) list.clone());
                    etComment.setAdapter(fragment.commentAdapter);
                }
            } else {
                commentAdapter.addItems((ArrayList) list.clone());
            }
        }
    }

    /**
     * Same mention flow, storing the adapter on the live drawing page comment list fragment.
     */
    private void onLiveDrawingPageMentionResponse(int responseCode, Object o, Url url, ServerResponse response) {
        ArtistMentionController amc = (ArtistMentionController) controller;
        HashMap mentionList = amc.toUserIdMap(response);
        ArrayList list = amc.toMentionList(response);
        if (mentionList != null && list != null) {
            WinsetMentionEditText etComment = (WinsetMentionEditText) extra;
            etComment.addMentions((HashMap) mentionList.clone());
            LiveDrawingPageCommentListFragment fragment = (LiveDrawingPageCommentListFragment) target;
            MentionAdapter commentAdapter = fragment.commentAdapter;
            if (commentAdapter == null) {
                if (fragment.getContext() != null) {
                    fragment.commentAdapter = new MentionAdapter(fragment.getContext(), (ArrayList) list.clone());
                    etComment.setAdapter(fragment.commentAdapter);
                }
            } else {
                commentAdapter.addItems((ArrayList) list.clone());
            }
        }
    }

    /**
     * Unlike the comment handlers, the map and list are handed over without cloning, and the
     * description adapter is replaced rather than appended to.
     */
    private void onDescriptionMentionResponse(int responseCode, Object o, Url url, ServerResponse response) {
        ArtistMentionController amc = (ArtistMentionController) controller;
        HashMap mentionList = amc.toUserIdMap(response);
        DescriptionEditView view = (DescriptionEditView) target;

        // Mentions go into the edit text inside the view's edit text layout before the progress
        // indicator is hidden.
        view.editTextLayout.getEditText().addMentions(mentionList);
        ArrayList list = amc.toMentionList(response);
        PostMarker requestFollowingListener = view.requestFollowingListener;
        if (requestFollowingListener != null) {
            ((BasePostFragment) ((bouncycastle.jcajce.util.a_2) requestFollowingListener).b).setProgressVisible(false);
        }
        Context ctx = (Context) extra;
        // Without a Context in extra, the view keeps its previous description adapter.
        if (ctx != null) {
            view.descriptionListener = new MentionAdapter(ctx, list);
        }
    }

    /**
     * Chooses the success handler by kind; numbering matches onError2 so each caller's success and
     * failure paths stay paired.
     */
    @Override
    public final void onResponse2(int responseCode, Object o, Url url, ServerResponse response) {
        switch (kind) {
            case 0: onSignUpResponse(responseCode, o, url, response); break;
            case 1: onRecentCountResponse(responseCode, o, url, response); break;
            case 2: onArtworkCommentMentionResponse(responseCode, o, url, response); break;
            case 3: onArtworkCommentListMentionResponse(responseCode, o, url, response); break;
            case 4: onColoringCommentMentionResponse(responseCode, o, url, response); break;
            case 5: onColoringPageMentionResponse(responseCode, o, url, response); break;
            case 6: onFavoriteResponse(responseCode, o, url, response); break;
            case 7: onLiveDrawingCommentMentionResponse(responseCode, o, url, response); break;
            case 8: onLiveDrawingPageMentionResponse(responseCode, o, url, response); break;
            case 9: onDescriptionMentionResponse(responseCode, o, url, response); break;
            default: onCollectionResponse(responseCode, o, url, response); break;
        }
    }

    /**
     * Stores the four values as given without checking their types. Each kind's handlers cast them
     * when a result arrives.
     */
    public ResultCallback(Object target, int kind, Object controller, Object extra) {
        this.kind = kind;
        this.target = target;
        this.controller = controller;
        this.extra = extra;
    }

    /**
     * Preset for the recent-count request with kind 1. The context becomes target and may be null,
     * which skips the badge and notification updates.
     */
    public ResultCallback(PushNotificationManager notificationManager, FollowLoader followLoader, Context context) {
        kind = 1;
        this.controller = notificationManager;
        this.extra = followLoader;
        this.target = context;
    }
}

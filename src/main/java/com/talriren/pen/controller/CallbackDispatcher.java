/*
 * Routes dialog button clicks and server request results from many screens through one class. The
 * int code chosen at construction decides which class target is cast to and which of its methods
 * runs. onPositiveClick handles codes 0 to 28 plus a default, while onNegativeClick, onError2 and
 * onResponse2 act only for some codes and return quietly for the rest. Several branches build new
 * dispatchers or TargetCallback objects with other codes, so a retry button comes back into this
 * class under a different code; for example, a type 1 error creates a type 28 retry that reloads
 * the blocked artist list. Wrapped targets are unwrapped through their own target or controller
 * field before the cast.
 */
package com.talriren.pen.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.util.Log;

import com.privivik.pen.R;
import com.talriren.pen.account.sso.LoginService;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.AgreementItem;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.content.artist.Fanbook;
import com.talriren.pen.model.content.artwork.Collection;
import com.talriren.pen.ui.artist.ArtistCommentAdapter;
import com.talriren.pen.ui.artist.ArtistCommentListFragment;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.artwork.social.ArtworkCommentBaseFragment;
import com.talriren.pen.ui.challenge.ChallengeActivity;
import com.talriren.pen.ui.challenge.ChallengeFragment;
import com.talriren.pen.ui.collection.CollectionActivity;
import com.talriren.pen.ui.collection.CollectionEditorActivity;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.coloring.social.AbstractCommentListFragment;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.ArtworkFlagDialogFragment;
import com.talriren.pen.ui.common.dialog.DeleteArtworkDialogFragment;
import com.talriren.pen.ui.common.dialog.DialogCallback;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.common.dialog.ReportProfileDialog;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.halloffame.HallOfFameActivity;
import com.talriren.pen.ui.home.HomeListFragment;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;
import com.talriren.pen.ui.livedrawing.social.LiveDrawingCommentBaseFragment;
import com.talriren.pen.ui.notice.NoticeFragment;
import com.talriren.pen.ui.post.PostArtworkActivity;
import com.talriren.pen.ui.post.PostArtworkCallback;
import com.talriren.pen.ui.post.PostArtworkFragment;
import com.talriren.pen.ui.post.PostSelectFragment;
import com.talriren.pen.ui.setup.LoginServiceConnection;
import com.talriren.pen.ui.setup.ProfileSetupFragment;
import com.talriren.pen.ui.setup.SaResponseReceiverActivity;
import com.talriren.pen.ui.setup.SetupFinishRunnable;
import com.talriren.pen.ui.setup.SignInAccountStatusListener;
import com.talriren.pen.ui.setup.SignInActivity;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetMentionEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import app.databinding.AbstractCommentBinding;
import app.account.AccountSession;
import app.account.AuthProvider;
import app.account.ResultCallback;
import app.account.SsoAccountManager;
import app.dalmevia.DalmeViaFragment;
import app.callback.PushRegistrar;
import callback.TargetCallback;
import app.category.CategoryRegistry;
import app.drawing.layers.ArtworkListAdapter;
import app.drawing.layers.ArtworkListFragment;
import listener.RefreshCallback;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.account2.DownloadDataVerificationFragment;
import app.account2.RemoveAccountConfirmFragment;
import app.account2.RemoveAccountInitialFragment;
import app.screens.BlockedArtistFragment;
import app.screens.SettingsFragment;
import app.screens.SettingsCallback;
import app.sync.TypedHolder;
import app.task.ServerResponse;

import org.json.JSONException;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shared callback for several screens; {@link #type} selects which screen's handler runs.
 */
public final class CallbackDispatcher
        implements RefreshCallback, DialogCallback, RequestCallback
{

    /**
     * The meaning of a type code depends on which method is called. Type 1 is an DalmeViaFragment
     * in onPositiveClick and onNegativeClick, but a BlockedArtistFragment in onError2 and onResponse2. Type 2 is
     * an ArtistCommentAdapter in onPositiveClick but a ProfileSetupFragment in the request callbacks.
     * A dispatcher is valid only for the methods its creator routes to it.
     */
    public final Object target;
    /**
     * Selects the branch in every callback method and is fixed at construction. To reroute a
     * result, callers create a new dispatcher with another code, as onError2 does, instead of
     * changing this one.
     */
    public final int type;

    /**
     * Stores the pair without checking it. If target's class does not match what the type expects,
     * the error shows up only later, as a ClassCastException when a callback casts target.
     */
    public CallbackDispatcher(Object target, int type){
        this.type = type;
        this.target = target;
    }

    /**
     * The parameter shadows the field. this.type picks the screen, while the parameter picks the
     * button or event and is read only by types 8, 9, 25 and 27. Any type outside 0 to 28 falls
     * into the default branch, whose target must be a SettingsFragment.
     */
    @Override
    public void onPositiveClick(int type) {
        switch(this.type) {
            case 0: {
                // The type 0 target is the Activity itself. Before it is finished, any callbacks
                // queued on the current account session are cleared and the list is set to null,
                // so the session no longer holds them.
                Context context = (Context) this.target;
                SsoAccountManager manager = SsoAccountManager.getInstance(context);
                AuthProvider provider = manager.provider;
                if (provider != null) {
                    // The cast requires the manager's provider to be an AccountSession. A null
                    // provider skips the cleanup, but the activity is still finished.
                    AccountSession session = (AccountSession) provider;
                    ArrayList callbacks = session.pendingCallbacks;
                    if (callbacks != null) {
                        callbacks.clear();
                        session.pendingCallbacks = null;
                    }
                }
                ((Activity)context).finish();return;
            }
            case 1: {
                DalmeViaFragment dalmeViaFragment = (DalmeViaFragment) this.target;
                // Reloads using the fragment's current position and selected filter id, so the
                // action repeats the last filter load rather than choosing a new one.
                dalmeViaFragment.loadFilter(dalmeViaFragment.currentPosition, dalmeViaFragment.selectedFilterId);
                return;
            }
            case 2: {
                ArtistCommentAdapter adapter = (ArtistCommentAdapter) this.target;
                FragmentActivity activity = adapter.fragment.getActivity();
                // The adapter's delete target must be set before this dialog is confirmed. A null
                // target throws IllegalStateException instead of sending a request.
                BaseItem item = adapter.getDeleteTarget();
                if (item == null) {
                    throw new IllegalStateException("Required value was null.");
                } else {
                    // The controller is keyed by the item's id, while the delete URL below is
                    // built from the comment's activity id; both values come from the adapter's
                    // delete target.
                    BaseRequestController controller = new CommentActionController(activity, item.getId());
                    // Results of the delete come back to the adapter through TargetCallback code
                    // 6.
                    controller.setRequestListener(new TargetCallback(adapter, 6));
                    CommentItem commentItem = adapter.getDeleteTarget();
                    if (commentItem == null) {
                        throw new IllegalStateException("Required value was null.");
                    } else {
                        String activityId = commentItem.getActivityId();
                        // Token 2 identifies this delete in the callback. The URL is
                        // Fanbook.DELETE_URL with the activity id appended.
                        controller.startDelete(2, null, Url.withAppendedId(Fanbook.DELETE_URL, activityId));
                        return;
                    }
                }
            }
            case 3: {
                ArtistCommentListFragment artistCommentListFragment = (ArtistCommentListFragment) this.target;
                org.slf4j.helpers.c_2.U0(artistCommentListFragment.getActivity(), true);
                AbstractCommentBinding binding = artistCommentListFragment.binding;
                // The comment text and its mention map are both read from the comment view's edit
                // text at the moment of the click.
                WinsetMentionEditText winsetMentionEditText = binding.commentView.getEditText();
                BaseRequestController controller = artistCommentListFragment.requestController;
                String textMention = winsetMentionEditText.getTextMention();
                HashMap<String, String> mentionList = winsetMentionEditText.getMentionList();
                // Token 4 marks the insert. The URL appends the controller's id to
                // Fanbook.ADD_URL, and the CommentRequest carries 0 followed by the mention text
                // and the mention map.
                controller.startInsert(4, Url.withAppendedId(Fanbook.ADD_URL, controller.getId()), new CommentRequest(0, textMention, mentionList));
                return;
            }
            case 4:
                ((ArtworkDetailActivity) this.target).toggleFavorite();return;
            case 5: {
                // The type 5 target is a KindListener whose own target is the comment fragment.
                // Types 11 and 19 use the same unwrap-then-delete steps, with a different listener
                // code and deleteComment argument.
                ArtworkCommentBaseFragment artworkCommentBaseFragment = (ArtworkCommentBaseFragment) ((vellalor.preference.KindListener) this.target).target;
                // With no selected comment the click does nothing, so confirming after the
                // selection is cleared sends no request.
                if (artworkCommentBaseFragment.selectedComment != null) {
                    FragmentActivity activity = artworkCommentBaseFragment.getActivity();
                    String id2 = artworkCommentBaseFragment.selectedComment.getId();
                    CommentActionController controller = new CommentActionController(activity, id2);
                    // Delete results reach the fragment as TargetCallback code 9. The second
                    // deleteComment argument is 0 here, against 4 for type 11 and 2 for type 19.
                    controller.setRequestListener(new TargetCallback(artworkCommentBaseFragment, 9));
                    controller.deleteComment(artworkCommentBaseFragment.selectedComment, 0);
                }
                return;
            }
            case 6: {
                ChallengeActivity challengeActivity = (ChallengeActivity) this.target;
                // The retry takes one of two paths. Without a loaded challenge item, it shows
                // progress and requests the detail with token 0; with an item, it only redraws
                // from the data already held. If there is neither an item nor a controller, the
                // click has no effect.
                if (challengeActivity.challengeItem == null) {
                    if (challengeActivity.challengeController != null) {
                        challengeActivity.showProgressDialog(true);
                        challengeActivity.challengeController.requestDetail(0, challengeActivity.challengeId);
                    }
                } else {
                    challengeActivity.updateViews();
                }
                return;
            }
            case 7: {
                ChallengeFragment challengeFragment = (ChallengeFragment) this.target;
                challengeFragment.retryRequest();
                return;
            }
            case 8:
                // Here the parameter, not this.type, picks the action. Event 0 shows progress and
                // reloads the detail with token 1. Event 5 resends the collection title with token
                // 5. Event 2 shows progress and deletes at Collection.DETAIL_URL plus the
                // controller id, with token 2. Any other value does nothing.
                switch (type) {
                case 0: {
                    CollectionActivity activity = (CollectionActivity) this.target;
                    activity.showProgressDialog(true);
                    CollectionController collectionController = activity.collectionInfoController;
                    if (collectionController != null) {
                        collectionController.loadDetail(1);
                    }
                    break;
                }
                case 5: {
                    CollectionActivity activity = (CollectionActivity) this.target;
                    CollectionController collectionController = activity.collectionInfoController;
                    if (collectionController != null) {
                        // No progress dialog is shown for the title update, unlike events 0 and 2.
                        collectionController.updateCollection(5, activity.collectionTitle);
                    }
                    break;
                }
                case 2: {
                    CollectionActivity activity = (CollectionActivity) this.target;
                    activity.showProgressDialog(true);
                    BaseRequestController collectionController = activity.collectionInfoController;
                    if (collectionController != null) {
                        collectionController.startDelete(2, Url.withAppendedId(Collection.DETAIL_URL, collectionController.getId()));
                    }
                    break;
                }
                default:
                    break;
                }
                return;
            case 9:
                // Only event 8 reruns the editor's list request; every other event code is ignored
                // for this type.
                if (type == 8) {
                    CollectionEditorActivity activity = (CollectionEditorActivity) this.target;
                    BaseListController listRequest = activity.listRequest;
                    if (listRequest != null) {
                        listRequest.request();
                    }
                }
                return;
            case 10:
                ((ColoringPageDetailActivity)this.target).toggleFavorite();return;
            case 11: {
                // Coloring page variant of type 5: results go to TargetCallback code 13, and
                // deleteComment gets 4.
                AbstractCommentListFragment fragment4 = (AbstractCommentListFragment) ((vellalor.preference.KindListener) this.target).target;
                if (fragment4.selectedComment != null) {
                    FragmentActivity activity = fragment4.getActivity();
                    String id2 = fragment4.selectedComment.getId();
                    CommentActionController controller = new CommentActionController(activity, id2);
                    controller.setRequestListener(new TargetCallback(fragment4, 13));
                    controller.deleteComment(fragment4.selectedComment, 4);
                }
                return;
            }
            case 12: {
                // Types 12, 13, 14 and 17 receive a TargetCallback whose target is the dialog or
                // fragment that performs the action.
                DeleteArtworkDialogFragment fragment5 = (DeleteArtworkDialogFragment) ((TargetCallback) this.target).target;
                fragment5.deleteArtwork();return;
            }
            case 13: {
                ReportProfileDialog fragment6 = (ReportProfileDialog) ((TargetCallback) this.target).target;
                fragment6.submitReport();return;
            }
            case 14: {
                ArtworkFlagDialogFragment fragment7 = (ArtworkFlagDialogFragment) ((TargetCallback) this.target).target;
                fragment7.submitFlag();return;
            }
            case 15:
                ((ArtworkListFragment) this.target).retryRequest();return;
            case 16:
                ((HallOfFameActivity) this.target).requestHallOfFame();return;
            case 17: {
                HomeListFragment fragment8 = (HomeListFragment) ((TargetCallback) this.target).target;
                fragment8.requestList();return;
            }
            case 18:
                ((LiveDrawingPageDetailActivity)(this.target)).toggleFavorite();return;
            case 19: {
                LiveDrawingCommentBaseFragment fragment9 = (LiveDrawingCommentBaseFragment) ((vellalor.preference.KindListener) this.target).target;
                if (fragment9.selectedComment != null) {
                    FragmentActivity activity = fragment9.getActivity();
                    CommentActionController controller = new CommentActionController(activity, fragment9.selectedComment.getId());
                    // Live drawing variant of type 5: results go to TargetCallback code 25, and
                    // deleteComment gets 2.
                    controller.setRequestListener(new TargetCallback(fragment9, 25));
                    controller.deleteComment(fragment9.selectedComment, 2);
                }
                return;
            }
            case 20: {
                NoticeFragment noticeFragment = (NoticeFragment) this.target;
                TypedItemController listController;
                org.slf4j.helpers.c_2.U0(noticeFragment.getActivity(), false);
                Context context1 = noticeFragment.getContext();
                // Builds a fresh notice list controller for the default locale's string form, for
                // example "en_US", and hands it to the fragment through setRequestController
                // instead of reusing the old one.
                listController = NoticeListController.createNoticeList(context1, Locale.getDefault().toString());
                noticeFragment.setRequestController(listController);
                return;
            }
            case 21:
                ((VersionCheckController) ((PostArtworkCallback)this.target).controller).requestVersion();return;
            case 22:
                ((StoryListController)((ResultCallback)this.target).controller).request();return;
            case 23: {
                TypedItemController postArtworkController = (TypedItemController)((PostArtworkCallback)this.target).controller;
                postArtworkController.request();return;
            }
            case 24: {
                // The local is typed as ArtworkListFragment, but the cast is to
                // PostSelectFragment, so the inner dispatcher's target must be a
                // PostSelectFragment. Its request controller reruns the request.
                ArtworkListFragment postSelectFragment = (PostSelectFragment) ((CallbackDispatcher) this.target).target;
                postSelectFragment.requestController.request();
                return;
            }
            case 25: {
                DownloadDataVerificationFragment emailVerificationFragment2 = (DownloadDataVerificationFragment) this.target;
                // Event 0 verifies the entered code, 1 sends the verification email and 2
                // downloads the account data. Other values do nothing.
                if (type != 0) {
                    if (type != 1) {
                        if (type == 2) {
                            emailVerificationFragment2.downloadAccountData();
                        }
                    } else {
                        emailVerificationFragment2.sendVerificationEmail();
                    }
                } else {
                    emailVerificationFragment2.verifyCode();
                }
                return;
            }
            case 26:
                // A static helper that takes the fragment; the event code is not read for this
                // type.
                RemoveAccountInitialFragment.sendVerificationEmail((RemoveAccountInitialFragment) this.target);return;
            case 27: {
                RemoveAccountConfirmFragment removeAccountConfirmFragment = (RemoveAccountConfirmFragment) this.target;
                // Event 0 verifies the code, 1 resends the email and 3 removes the account. Event
                // 2 and any other value do nothing.
                if (type != 0) {
                    if (type != 1) {
                        if (type == 3) {
                            RemoveAccountConfirmFragment.removeAccount(removeAccountConfirmFragment);
                        }
                    } else {
                        removeAccountConfirmFragment.sendVerificationEmail();
                    }
                } else {
                    removeAccountConfirmFragment.verifyCode();
                }
                return;
            }
            case 28: {
                BlockedArtistFragment blockedArtistFragment = (BlockedArtistFragment) this.target;
                // This reload is the retry action that onError2 type 1 attaches to its
                // save-failure dialog.
                blockedArtistFragment.loadArtists();return;
            }
            default:
                SettingsFragment.sendEmailRequest((SettingsFragment) this.target);
                return;
        }
    }

    /**
     * cookie is not read here. Type 2 is the only branch that looks at error, and each dialog
     * shown gets the failing token.
     */
    @Override
    public void onError2(int token, Object cookie, BaseController.Error error, String str) {
        switch(this.type) {
            case 0: {
                // The debug entry records the current stack trace, taken from a new Throwable,
                // under the server log category.
                PenLog.logDebug("com.talriren.pen.ui.post.l0", PLog.LogCategory.SERVER, "requestCategory.onError\n" + Log.getStackTraceString(new Throwable()));
                // Shows a POST_FAIL dialog on the fragment's activity, carrying the failing token.
                // Cancel goes to a DialogCancelListener given this dispatcher and code 9.
                // onResponse2 type 0 also lands here when the category list comes back empty.
                PostSelectFragment postSelectFragment = (PostSelectFragment) this.target;
                // The retry dispatcher wraps this dispatcher rather than the fragment. onPositiveClick
                // and run for type 24 unwrap it twice to reach the PostSelectFragment again.
                WinsetDialogFragment.showFragment(postSelectFragment.getActivity(), ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.POST_FAIL, token, new CallbackDispatcher(this, 24), new com.facebook.internal.DialogCancelListener(this, 9)));
                return;
            }
            case 1: {
                BlockedArtistFragment blockedArtistFragment = (BlockedArtistFragment) this.target;
                // The dialog is skipped when the fragment is detached or has no activity. Its
                // retry builds a type 28 dispatcher, whose onPositiveClick reloads the artists; no
                // cancel callback is passed.
                if (!blockedArtistFragment.isDetached() && blockedArtistFragment.getActivity() != null) {
                    WinsetDialogFragment.showFragment(blockedArtistFragment.getActivity(), ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.SAVE_FAIL, token, new CallbackDispatcher(blockedArtistFragment, 28), null));
                }
                return;
            }
            case 2: {
                ProfileSetupFragment profileSetupFragment = (ProfileSetupFragment) this.target;
                FragmentActivity activity = profileSetupFragment.getActivity();
                // The progress dialog is hidden on every error, but only when the host activity is
                // a BaseActivity.
                if (activity instanceof BaseActivity) {
                    ((BaseActivity) activity).showProgressDialog(false);
                }
                // Only the two no-network errors get a dialog, and only while the activity exists
                // and is not finishing. Other errors leave the screen with progress hidden and no
                // message.
                if (
                        (error == BaseController.Error.NETWORK_NOT_AVAILABLE
                        || error == BaseController.Error.CONNECTION_NOT_AVAILABLE)
                        && profileSetupFragment.getActivity() != null
                        && !profileSetupFragment.getActivity().isFinishing()
                        ) {
                    // The retry of the DATA_LOAD_FAIL dialog goes through a SettingsCallback that
                    // wraps this dispatcher with code 1.
                    WinsetDialogFragment.showFragment(profileSetupFragment.getActivity(),
                            ErrorDialogFragment.newInstance(
                                    Enums.ERROR_TYPE.DATA_LOAD_FAIL,
                                    token,
                                    new SettingsCallback(this, 1),
                                    null));
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * url and resultCode feed the list parse in type 0. The other types read token together with
     * resultCode's message, code or result fields.
     */
    @Override
    public void onResponse2(int token, Object cookie, Url url, ServerResponse resultCode) {
        switch(this.type) {
            case 0: {
                PenLog.logDebug("com.talriren.pen.ui.post.l0", PLog.LogCategory.SERVER, "requestCategory.onComplete\n");
                PostSelectFragment postSelectFragment = (PostSelectFragment) this.target;
                // Category items are first stored in CategoryRegistry, then copied into a new
                // ArrayList for the fragment, so the fragment's list is a separate object from the
                // registry's.
                CategoryRegistry.setCategoryItems(postSelectFragment.requestController.getRefreshList(url, resultCode));
                ArrayList items = postSelectFragment.list = new ArrayList<>(CategoryRegistry.categoryItems);
                postSelectFragment.adapter.setItems(items);
                postSelectFragment.adapter.notifyDataSetChanged();
                ArrayList list = postSelectFragment.list;
                // An empty or missing list is treated as a failure: onError2 is called with
                // INVALID_RESPONSE and a null message, which for type 0 shows the POST_FAIL
                // dialog. The adapter has already been given the empty list by then.
                if (list == null || list.isEmpty()) {
                    onError2(token, cookie, BaseController.Error.INVALID_RESPONSE, null);
                }
                return;
            }
            case 1:
                // Only token 0 with the message "OK" counts as a successful unblock. Any other
                // response is ignored without feedback.
                if (token == 0 && "OK".equals(resultCode.message)) {
                    BlockedArtistFragment blockedArtistFragment = (BlockedArtistFragment) this.target;
                    ArtworkListAdapter blockedAdapter = blockedArtistFragment.adapter;
                    ArtistItem artistItem = blockedArtistFragment.selectedItem;
                    ArrayList arrayList = blockedAdapter.items;
                    if (arrayList != null) {
                        // Removes the artist currently selected in the fragment. If the adapter
                        // has no list, the removal is skipped, but the refresh, toast and
                        // notifications still run.
                        arrayList.remove(artistItem);
                    }
                    blockedArtistFragment.adapter.notifyDataSetChanged();
                    Context context = blockedArtistFragment.getActivity();
                    if (context != null) {
                        String string = context.getResources().getString(R.string.text_unblocked_toast);
                        // The toast text formats the unblocked string resource with the artist key
                        // as its single argument.
                        String str = String.format(string, Arrays.copyOf(new Object[]{blockedArtistFragment.artistKey}, 1));
                        DrawingViewUtils.showToastWithDuration(context, 1, str);
                    }
                    // Notifies observers: the artwork observable posts a current-id refresh, and
                    // the block observable posts the selected artist with false.
                    ObserverHub.getInstance().registry.getArtworkObservable().postCurrentIdRefresh();
                    ObserverHub.getInstance().registry.getBlockObservable().postArtistItem(blockedArtistFragment.selectedItem, false);
                    org.slf4j.helpers.c_2.U0(blockedArtistFragment.getActivity(), false);
                    // When the last artist is removed, for example the count going from 1 to 0,
                    // the adapter switches to its empty state.
                    if (blockedArtistFragment.adapter.getDataCount() == 0) {
                        blockedArtistFragment.adapter.setEmptyState(true);
                    }
                }
                return;
            case 2:
                // Only result code SCOM_0000 continues. Token 1 sends the agreement through
                // ProfileSetupFragment, token 2 runs the work below, and other tokens do nothing.
                if ("SCOM_0000".equals(resultCode.code)) {
                    if (token == 1) {
                        ProfileSetupFragment.sendAgreement((ProfileSetupFragment) this.target);
                    } else if (token == 2) {
                        ProfileSetupFragment profileSetupFragment1 = (ProfileSetupFragment) this.target;
                        Handler handler = ObserverHub.getInstance().registry.getAccountObservable().handler;
                        // Sends message 0 to the account observable's handler, then registers for
                        // push with the application context.
                        handler.sendMessage(handler.obtainMessage(0));
                        PushRegistrar.register(PenUpApp.instance.getApplicationContext());
                        vellalor.lifecycle.u0_2.i().refreshRecentCount(PenUpApp.instance.getApplicationContext());
                        FragmentActivity activity = profileSetupFragment1.getActivity();
                        // The launch mode picks the ending. SHARE_VIA starts a SetupFinishRunnable
                        // with mode 0 on a new thread. APP_SHORTCUT_POST_AN_IMAGE only resets the
                        // mode to GENERAL and starts no runnable. Every other mode runs the
                        // runnable with mode 1.
                        if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SHARE_VIA)) {
                            Thread thread = new Thread(new SetupFinishRunnable(profileSetupFragment1, activity, 0));
                            thread.start();
                        } else if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.APP_SHORTCUT_POST_AN_IMAGE)) {
                            PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.GENERAL;
                        } else {
                            Thread thread = new Thread(new SetupFinishRunnable(profileSetupFragment1, activity, 1));
                            thread.start();
                        }
                        // The fragment may no longer have an activity, so the intent extras are
                        // read only when it is non-null.
                        if (activity != null) {
                            BaseBundle extras = activity.getIntent().getExtras();
                            // With extra_login_service set to true, the client id, redirect URL
                            // and scope extras go to a LoginServiceConnection while LoginService
                            // is bound; flag 1 is Context.BIND_AUTO_CREATE. The cast requires the
                            // host to be a BaseActivity.
                            if (extras != null && extras.getBoolean("extra_login_service", false)) {
                                ((BaseActivity) activity).showProgressDialog(true);
                                String clientId = extras.getString("extra_login_service_client_id");
                                String redirectUrl = extras.getString("extra_login_service_redirect_url");
                                String scope = extras.getString("extra_login_service_scope");
                                Intent bindIntent = new Intent(activity, LoginService.class);
                                bindIntent.putExtra("extra_local_binder", true);
                                activity.bindService(bindIntent, new LoginServiceConnection(profileSetupFragment1, clientId, redirectUrl, scope, activity), 1);
                            }
                        }
                    }
                }
                return;
            default: {
                // Covers every type other than 0, 1 and 2, and expects target to be a
                // SignInAccountStatusListener whose activity receives the age and agreement data.
                SignInActivity activity = ((SignInAccountStatusListener) this.target).activity;
                // Falls back to 13 when the response carries no usable minor age
                int minorAge = 13;
                try {
                    // Any failure while reading minorAge, including a missing key or a null
                    // result, leaves the default of 13 in place.
                    minorAge = resultCode.result.getInt("minorAge");
                } catch (Exception unused) {
                }
                try {
                    // The age is written to the activity's minAccountVersion field, then read back
                    // from it to store the KEY_MINOR_AGE preference.
                    activity.minAccountVersion = minorAge;
                    int minAccountVersion = ((SignInAccountStatusListener) this.target).activity.minAccountVersion;
                    PreferenceStores.agreementPreferences.putInt(minAccountVersion, "KEY_MINOR_AGE");
                    // A JSONException anywhere in this block is caught below and handled like an
                    // empty list: a could-not-load toast, then finishSignIn.
                    ArrayList<AgreementItem> agreements = AgreementController.parseAgreements(resultCode);
                    if (agreements == null || agreements.isEmpty()) {
                        DrawingViewUtils.showToastWithDuration(((SignInAccountStatusListener) this.target).activity, 0, ((SignInAccountStatusListener) this.target).activity.getString(R.string.error_dialog_could_not_load, ((SignInAccountStatusListener) this.target).activity.getString(R.string.agreement_string)));
                        ((SignInAccountStatusListener) this.target).activity.finishSignIn();
                        return;
                    }
                    // Only one agreement type is kept per region: PS2 when isKorea() is true, PP
                    // otherwise. Each match becomes the activity's agreementItem and has its file
                    // URL saved, so when two items match, the later one wins.
                    Iterator<AgreementItem> it = agreements.iterator();
                    while (it.hasNext()) {
                        AgreementItem next = it.next();
                        TypedHolder preferences;
                        String key;
                        if (DrawingViewUtils.isKorea()) {
                            if (!"PS2".equals(next.getAgreementType())) {
                                continue;
                            }
                            ((SignInAccountStatusListener) this.target).activity.agreementItem = next;
                            preferences = PreferenceStores.agreementPreferences;
                            key = "key_agreement_kr_ps2_url";
                        } else {
                            if (!"PP".equals(next.getAgreementType())) {
                                continue;
                            }
                            ((SignInAccountStatusListener) this.target).activity.agreementItem = next;
                            preferences = PreferenceStores.agreementPreferences;
                            // The privacy policy key comes from AppUtils rather than from a fixed
                            // string, unlike the Korean key above.
                            key = raltatia.reflect.AppUtils.getPrivacyPolicyUrlKey();
                        }
                        preferences.putString(key, next.getFileUrl());
                    }
                    // When this check passes, an activity is started for result with request code
                    // 4101, and user info is not requested here.
                    if (raltatia.jvm.internal.m_2.G0()) {
                        ((SignInAccountStatusListener) this.target).activity.startActivityForResult(raltatia.jvm.internal.m_2.b0(), 4101);
                        return;
                    }
                    SignInActivity signInActivity = ((SignInAccountStatusListener) this.target).activity;
                    // Otherwise user info is requested, and its results go to the sign-in activity
                    // through TargetCallback code 3.
                    SaResponseReceiverActivity.requestUserInfo(new TargetCallback(signInActivity, 3));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    DrawingViewUtils.showToastWithDuration(activity, 0, activity.getString(R.string.error_dialog_could_not_load, activity.getString(R.string.agreement_string)));
                    activity.finishSignIn();
                }
                return;
            }
        }
    }

    /**
     * Only types 1, 3, 8, 9, 15, 21, 22, 23 and 24 act on cancel. Every other type returns without
     * doing anything, including types that do work in onPositiveClick.
     */
    @Override
    public void onNegativeClick() {
        switch(this.type) {
            case 1: {
                Fragment dalmeViaFragment = (DalmeViaFragment) this.target;
                // The activity is finished and the temp files are deleted only while the fragment
                // still has an activity; otherwise cancel does nothing.
                if (dalmeViaFragment.getActivity() != null) {
                    dalmeViaFragment.getActivity().finish();
                    DrawingViewUtils.deleteOtherTempFile();
                }
                return;
            }
            case 3: {
                ArtistCommentListFragment artistCommentListFragment = (ArtistCommentListFragment) this.target;
                AbstractCommentBinding binding = artistCommentListFragment.binding;
                FragmentActivity activity = artistCommentListFragment.getActivity();
                // Cancel clears the comment text and hides the keyboard, keeping the screen open.
                binding.commentView.clearAndHideKeyboard(activity);
                return;
            }
            case 8:
               ((CollectionActivity)(this.target)).finish();return;
            case 9:
                ((CollectionEditorActivity)(this.target)).showProgressDialog(false);return;
            case 15: {
                ArtworkListFragment artworkListFragment = (ArtworkListFragment) this.target;
                ArtworkListAdapter listAdapter = artworkListFragment.adapter;
                // The loading footer is removed only when one is shown, so no extra refresh is
                // posted.
                if (listAdapter != null && listAdapter.hasFooter) {
                    listAdapter.hasFooter = false;
                    listAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 21: {
                // Types 21 to 23 all close the posting screen. Type 21 finishes the activity held
                // by the wrapper, while 22 and 23 finish the fragment's activity when it has one.
                PostArtworkActivity activity = (PostArtworkActivity)((PostArtworkCallback) this.target).target;
                activity.finish();return;
            }
            case 22: {
                PostArtworkFragment postArtworkFragment = (PostArtworkFragment) ((ResultCallback) this.target).target;
                if (postArtworkFragment.getActivity() != null) {
                    postArtworkFragment.getActivity().finish();
                }
                return;
            }
            case 23: {
                PostArtworkFragment fragment3 = (PostArtworkFragment) ((PostArtworkCallback) this.target).target;
                if (fragment3.getActivity() != null) {
                    fragment3.getActivity().finish();
                }
                return;
            }
            case 24: {
                // This unwraps the same two layers as onPositiveClick type 24 to reach the fragment.
                PostSelectFragment fragment3 = (PostSelectFragment) ((CallbackDispatcher) this.target).target;
                if (fragment3.getActivity() != null) {
                    fragment3.getActivity().finish();
                }
                return;
            }
            default:
                return;
        }
    }
}

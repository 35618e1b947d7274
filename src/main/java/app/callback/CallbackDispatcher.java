/*
 * Routes server request results, a retrofit user-info call, dialog choices and collection creation
 * to one of many screen objects. The constructor stores a target and a kind. Each callback either
 * switches on kind or checks the target's type, then casts the target to the class that branch
 * expects. Kinds with no case in a method are logged or ignored. The report kinds reuse the
 * activity captured at construction, and kind 21 hands off to a second dispatcher of kind 1
 * through askToBlockReported.
 */
package app.callback;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.model.DalmeViaApplyItem;
import com.talriren.pen.model.TagItem;
import com.talriren.pen.ui.artwork.ArtworkDetailTabLayout;
import com.talriren.pen.ui.artwork.ArtworkItemLayout;
import com.talriren.pen.ui.comment.CommentView;
import com.talriren.pen.ui.artwork.social.RepostView;
import com.talriren.pen.ui.collection.CollectionEditorActivity;
import com.talriren.pen.ui.common.dialog.DeleteArtworkDialogFragment;
import com.talriren.pen.ui.common.dialog.ReportBlockDialog;
import com.talriren.pen.ui.common.dialog.ReportProfileDialog;
import com.talriren.pen.ui.artist.ProfileBaseActivity;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.ui.collection.CollectionMoveListener;
import com.talriren.pen.ui.common.BaseSocialFragment;
import com.talriren.pen.ui.common.dialog.CollectionChooserDialogFragment;
import com.talriren.pen.ui.common.dialog.CollectionMoveDialogFragment;
import com.talriren.pen.ui.common.dialog.OnCollectionItemCallback;
import com.talriren.pen.ui.common.dialog.CollectionNameDialogFragment;
import com.talriren.pen.ui.common.dialog.CommentDeleteDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.common.TimelapseDialogs;
import com.talriren.pen.ui.artist.ProfileEditorActivity;
import com.talriren.pen.ui.draft.DraftListActivity;
import com.talriren.pen.ui.home.HomeListFragment;
import com.talriren.pen.ui.post.DescriptionEditView;
import mention.text.MentionAdapter;
import com.talriren.pen.winset.WinsetMentionEditText;

import org.json.JSONException;
import org.slf4j.helpers.c_2;

import java.util.ArrayList;
import java.util.HashMap;

import com.talriren.pen.ui.dalmevia.DalmeViaActivity;
import app.dalmevia.DalmeViaFragment;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.task.ServerResponse;
import callback.ItemSelectListener;
import listener.DialogListener;

/**
 * The screens' request and dialog callbacks in one class; kind and the target's type pick the
 * handler. Request results: 5 a DalmeVia filter applied, 7 the artwork counts of a detail tab
 * bar, 8 a favorite toggled on an artwork card, 11/15/27 the social lists' own request handling,
 * 10/14/26 the comment lists' completion and error handling, 12 the account's collections for a
 * repost, 16 the mention candidates of a comment box, 18 a collection created, 20 a comment
 * deleted, 21/22/23 a profile, artwork or comment reported, 29 the popular tags of a description box. Dialog
 * choices: 0 the profile editor's changes saved or dropped, 2 the auto-saved draft kept or deleted, 3 a recording saved (back to its preview) or
 * discarded. A new collection (0 the collection editor, 2 its move dialog) gets the selected
 * artworks moved into it. 3, 4 and 5 are also the flag dialogs' result holders.
 */
public final class CallbackDispatcher implements RequestCallback, DialogListener, ItemSelectListener, OnCollectionItemCallback, retrofit2.Callback {
    /**
     * Used as the log tag by every logging call in this class.
     */
    public static final String TAG = CallbackDispatcher.class.getCanonicalName();
    /**
     * Its runtime type must match what the kind's branch casts it to; a mismatched pair fails with
     * a ClassCastException at that cast.
     */
    public final Object target;
    public final int kind;
    /** A fragment target's activity when this was made: the report dialogs (21-23) are gone when their answer comes. */
    private final Activity host;

    public CallbackDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        // Only a Fragment target gets a host; for any other target it stays null, and kinds 21 to
        // 23 pass that null on unchanged.
        this.host = target instanceof androidx.fragment.app.Fragment ? ((androidx.fragment.app.Fragment) target).getActivity() : null;
    }

    @Override
    public final void onResponse2(int requestCode, Object tag, Url url, ServerResponse response) {
        // Each case ends in return, so control never runs from one kind into another; shared
        // labels such as 15 and 27 are the only grouping.
        switch (kind) {
            // A null response, a failed one or a missing result all take the same path as a JSON
            // parse error, through onDalmeViaFailed.
            case 5: {
                DalmeViaFragment fragment = (DalmeViaFragment) target;
                c_2.U0(fragment.getActivity(), false);
                if (response == null || !response.isSuccess() || response.result == null) {
                    onDalmeViaFailed(fragment);
                    return;
                }
                try {
                    // The first result keeps the uploaded drawing's content id for later filters.
                    DalmeViaApplyItem applied = new DalmeViaApplyItem(response.result);
                    if (fragment.applyItem == null) {
                        fragment.applyItem = applied;
                    }
                    // Later results do not replace applyItem; they only change the preview that is
                    // shown.
                    fragment.showPreview(applied.getPreviewUrl(), true, false);
                } catch (JSONException e) {
                    PenLog.logErrorTrace(TAG, PLog.LogCategory.SERVER, e.getMessage(), e);
                    onDalmeViaFailed(fragment);
                }
                return;
            }
            case 7: {
                // A failure here shows nothing to the user. A null parsed artwork also leaves the
                // tab bar's counts as they were.
                if (response == null || !response.isSuccess()) {
                    return;
                }
                try {
                    ArtworkItem artwork = ArtworkController.parseArtwork(response);
                    if (artwork != null) {
                        ((ArtworkDetailTabLayout) target).updateSocialCounts(artwork);
                    }
                } catch (JSONException e) {
                    PenLog.logErrorTrace(TAG, PLog.LogCategory.SERVER, e.getMessage(), e);
                }
                return;
            }
            case 8: {
                ArtworkItemLayout layout = (ArtworkItemLayout) target;
                // The flag is static, so it is shared by every card. It is cleared before either
                // outcome, so the next toggle can be sent whether this one succeeded or not.
                ArtworkItemLayout.favoriteRequestPending.set(false);
                if (response != null && response.isSuccess() && layout.artwork != null) {
                    ArtworkItemLayout.notifyFavoriteChanged(layout, layout.artwork);
                } else {
                    // A success without an artwork also lands here, and revertFavorite then
                    // returns without doing anything.
                    revertFavorite(layout);
                }
                return;
            }
            case 15:
            case 27:
                ((RequestCallback) target).onResponse2(requestCode, tag, url, response);
                return;
            case 10:
            case 11:
            case 14:
            case 26:
                ((BaseSocialFragment) target).onRequestComplete(requestCode, tag, response);
                return;
            case 12: {
                RepostView view = (RepostView) target;
                // The view's context must be an Activity, or this cast fails.
                Activity activity = (Activity) view.context;
                c_2.U0(activity, false);
                if (response == null || !response.isSuccess()) {
                    return;
                }
                view.repostList = view.repostController.getList(url, response);
                CollectionChooserDialogFragment chooser = new CollectionChooserDialogFragment();
                chooser.collections = view.repostList;
                chooser.collectionCreator = view.signInListener;
                // The fetched list is stored on the view even when the chooser cannot be shown,
                // that is, when the activity is not a FragmentActivity or is finishing.
                if (activity instanceof androidx.fragment.app.FragmentActivity && !activity.isFinishing()) {
                    chooser.show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(), "com.talriren.pen.ui.common.dialog.h");
                }
                return;
            }
            case 16: {
                CommentView view = (CommentView) target;
                // The following list arrives as request type 1, the item's commenters as 2.
                com.talriren.pen.controller.ArtistMentionController loader = requestCode == 1 ? view.commentLoader : view.activityLoader;
                // A loader that was never made, or a null response, leaves the mention list
                // unchanged.
                if (loader == null || response == null) {
                    return;
                }
                HashMap mentions = loader.toUserIdMap(response);
                ArrayList list = loader.toMentionList(response);
                if (mentions == null || list == null) {
                    return;
                }
                WinsetMentionEditText editText = view.editLayout.getEditText();
                // The edit text and the adapter get shallow copies, so they do not hold the
                // loader's own collections.
                editText.addMentions((HashMap) mentions.clone());
                // The first response creates the adapter and attaches it to the edit text; each
                // later response appends to that same adapter.
                if (view.adapter == null) {
                    view.adapter = new MentionAdapter(view.getContext(), (ArrayList) list.clone());
                    editText.setAdapter(view.adapter);
                } else {
                    view.adapter.addItems((ArrayList) list.clone());
                }
                return;
            }
            case 18: {
                CollectionNameDialogFragment dialog = (CollectionNameDialogFragment) target;
                c_2.U0(dialog.getActivity(), false);
                if (response != null && response.isSuccess() && response.result != null) {
                    // Even with no listener, a success still dismisses the dialog.
                    if (dialog.listener != null) {
                        dialog.listener.onCollectionCreated(new CollectionItem(response.result));
                    }
                    dialog.dismissAllowingStateLoss();
                } else {
                    // The name may be sent again.
                    dialog.submitted = false;
                    NetworkUtils.showNetworkErrorToast();
                }
                return;
            }
            case 20: {
                CommentDeleteDialogFragment dialog = (CommentDeleteDialogFragment) target;
                c_2.U0(dialog.getActivity(), false);
                // The dialog is dismissed on success and on failure alike; without a listener,
                // dismissal is the only effect.
                if (dialog.listener != null) {
                    if (response != null && response.isSuccess()) {
                        dialog.listener.removeComment(dialog.comment);
                    } else {
                        dialog.listener.onDeleteFailed();
                    }
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 21:
            case 22:
            case 23: {
                DialogFragment dialog = (DialogFragment) target;
                // The host is used here because the dialog, already dismissed by now, may no
                // longer have an activity.
                c_2.U0(host, false);
                if (response == null || !response.isSuccess()) {
                    NetworkUtils.showNetworkErrorToast();
                } else if (kind == 21) {
                    // A profile reported: its report callback (kind 1) asks whether to block the artist too.
                    ((CallbackDispatcher) ((ReportProfileDialog) dialog).callback).askToBlockReported();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 17: {
                // The artwork delete the dialog sent: its listener takes the artwork off the screen.
                DeleteArtworkDialogFragment dialog = (DeleteArtworkDialogFragment) target;
                c_2.U0(dialog.getActivity(), false);
                // On failure, or when the listener or artwork is missing, nothing more happens
                // here, and the dialog is not dismissed by this method.
                if (response != null && response.isSuccess() && dialog.listener != null && dialog.artworkItem != null) {
                    dialog.listener.onConfirm(dialog.artworkItem.getId());
                }
                return;
            }
            case 24:
                // A home "see all" page: the fragment hands it on to its result list.
                ((HomeListFragment) target).handleRequest(requestCode, tag, url, response);
                return;
            case 29: {
                DescriptionEditView view = (DescriptionEditView) target;
                if (response == null) {
                    return;
                }
                // A null response or list keeps the previously shown tags.
                ArrayList list = view.popularTagRequest.getList(url, response);
                if (list == null) {
                    return;
                }
                ArrayList tags = view.tagErrorHighlighter.tags;
                // The highlighter's list is cleared and refilled in place, and items that are not
                // TagItem are skipped. Example: three TagItems and one other item give three
                // names.
                tags.clear();
                for (Object item : list) {
                    if (item instanceof TagItem) {
                        tags.add(((TagItem) item).getName());
                    }
                }
                view.tagErrorHighlighter.notifyDataSetChanged();
                return;
            }
            default:
                // Kinds with no case are only logged, at debug level.
                PenLog.logDebug(TAG, PLog.LogCategory.SERVER, "onResponse2 // kind = " + kind + ", requestCode = " + requestCode);
        }
    }

    @Override
    public final void onError2(int requestCode, Object tag, BaseController.Error error, String message) {
        // Every error is logged at error level before the switch, whatever the kind.
        PenLog.logError(TAG, PLog.LogCategory.SERVER, "onError2 // kind = " + kind + ", requestCode = " + requestCode + ", error = " + error);
        switch (kind) {
            case 17:
                // For kind 17 no listener is told; the deleted artwork stays on screen.
                c_2.U0(((DeleteArtworkDialogFragment) target).getActivity(), false);
                return;
            case 5: {
                DalmeViaFragment fragment = (DalmeViaFragment) target;
                c_2.U0(fragment.getActivity(), false);
                onDalmeViaFailed(fragment);
                return;
            }
            case 8: {
                // This is the same recovery as a failed response: clear the shared pending flag,
                // then turn the card's toggle back.
                ArtworkItemLayout layout = (ArtworkItemLayout) target;
                ArtworkItemLayout.favoriteRequestPending.set(false);
                revertFavorite(layout);
                return;
            }
            case 15:
            case 27:
                ((RequestCallback) target).onError2(requestCode, tag, error, message);
                return;
            case 10:
            case 11:
            case 14:
            case 26:
                ((BaseSocialFragment) target).onRequestError(requestCode);
                return;
            case 12:
                // No chooser is shown when the collection list cannot be fetched.
                c_2.U0((Activity) ((RepostView) target).context, false);
                return;
            case 18: {
                CollectionNameDialogFragment dialog = (CollectionNameDialogFragment) target;
                c_2.U0(dialog.getActivity(), false);
                // This resets the same flag as a failed response, so the name may be sent again.
                dialog.submitted = false;
                NetworkUtils.showNetworkErrorToast();
                return;
            }
            case 20: {
                CommentDeleteDialogFragment dialog = (CommentDeleteDialogFragment) target;
                c_2.U0(dialog.getActivity(), false);
                if (dialog.listener != null) {
                    dialog.listener.onDeleteFailed();
                }
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 21:
            case 22:
            case 23: {
                DialogFragment dialog = (DialogFragment) target;
                // Kind 21 never reaches the block question on an error.
                c_2.U0(host, false);
                NetworkUtils.showNetworkErrorToast();
                dialog.dismissAllowingStateLoss();
                return;
            }
            // All other kinds get only the log line above.
            default:
        }
    }

    @Override
    public final void onChoiceSelected(int which) {
        // Only kinds 0, 2 and 3 react to a choice.
        switch (kind) {
            // The type check makes another target a no-op rather than a crash.
            case 0:
                // The profile editor's unsaved changes: saved as its Save button saves them, or left.
                if (target instanceof ProfileEditorActivity) {
                    // Only -1 and -2 are handled; any other value leaves the editor open with its
                    // changes.
                    if (which == -1) {
                        ((ProfileEditorActivity) target).setupListeners();
                    } else if (which == -2) {
                        ((ProfileEditorActivity) target).finish();
                    }
                }
                return;
            case 2:
                // The auto-saved draft: kept as a draft, or left to be replaced by the next one.
                if (which == -1 && target instanceof DraftListActivity) {
                    ((DraftListActivity) target).saveAutoSavedDraft2();
                }
                return;
            case 3:
                // Save goes back to the recording's preview, where it is exported; discard keeps
                // nothing.
                if (which == -1) {
                    ((TimelapseDialogs) target).showTimelapsePreview();
                }
                return;
            default:
        }
    }

    /**
     * Cancelling does nothing for any kind.
     */
    @Override
    public final void onCancel() {
    }

    /** Kind 1, a profile's report callback: asks whether to block the reported artist too. */
    final void askToBlockReported() {
        // The target must be a ProfileBaseActivity. The block dialog is given the profile's
        // handler, so its answer goes back to that screen.
        ProfileBaseActivity profile = (ProfileBaseActivity) target;
        ReportBlockDialog ask = new ReportBlockDialog();
        ask.reportBlockHandler = profile.profileHandler;
        WinsetDialogFragment.showFragment(profile, ask);
    }

    /**
     * Kind 0, the onboarding agreement's user-info request: an adult sees the agreements, a minor
     * the minor notice.
     */
    @Override
    public final void onResponse(retrofit2.Call call, retrofit2.Response response) {
        // This method ignores kind: the target is always treated as the onboarding agreement
        // fragment.
        com.talriren.pen.ui.setup.OnboardingAgreementFragment fragment = (com.talriren.pen.ui.setup.OnboardingAgreementFragment) target;
        com.talriren.pen.ui.setup.SaUserInfoResponse body = (com.talriren.pen.ui.setup.SaUserInfoResponse) response.body();
        // A null body and a fragment no longer attached to an activity are both logged and
        // dropped.
        if (body == null || fragment.getActivity() == null) {
            PenLog.logError(TAG, PLog.LogCategory.NETWORK, "response of /v2/profile/user/userinfo is null");
            return;
        }
        // The test is inclusive: a value equal to minorAge takes the agreement path.
        if (raltatia.jvm.internal.m_2.L(body.getBirthdate()) >= fragment.minorAge) {
            boolean hasAccount = app.account.SsoAccountManager.getInstance(fragment.getActivity()).hasAccount();
            raltatia.reflect.AppUtils.showAgreementDialog(fragment.getActivity(), fragment.agreementList, hasAccount, true, fragment.agreementCallback);
        } else {
            fragment.showMinorNotice();
        }
    }

    @Override
    public final void onFailure(retrofit2.Call call, Throwable error) {
        // Only logged; nothing is shown and the request is not retried.
        PenLog.logError(TAG, PLog.LogCategory.NETWORK, "/v2/profile/user/userinfo is failed");
    }

    @Override
    public final void onCollectionCreated(CollectionItem collectionItem) {
        // The move dialog's listener must be a CollectionMoveListener, or the new collection is
        // ignored; targets of any other type are ignored as well.
        if (target instanceof CollectionMoveDialogFragment) {
            Object listener = ((CollectionMoveDialogFragment) target).listener;
            if (listener instanceof CollectionMoveListener) {
                ((CollectionMoveListener) listener).moveArtworks(collectionItem);
            }
        } else if (target instanceof CollectionEditorActivity) {
            // The editor gets a fresh CollectionMoveListener on each call, not a stored one.
            new CollectionMoveListener((CollectionEditorActivity) target).moveArtworks(collectionItem);
        }
    }

    /** The filter could not be applied: the message, and next enabled again. */
    private static void onDalmeViaFailed(DalmeViaFragment fragment) {
        Activity activity = fragment.getActivity();
        // The toast is shown before the host check, so it appears whatever activity, if any, the
        // fragment has.
        NetworkUtils.showNetworkErrorToast();
        if (activity instanceof DalmeViaActivity) {
            ((DalmeViaActivity) activity).setNextEnabled(true);
        }
    }

    /** The card showed the toggle at once; a failed request turns it back. */
    private static void revertFavorite(ArtworkItemLayout layout) {
        ArtworkItem artwork = layout.artwork;
        if (artwork == null) {
            return;
        }
        // This flips the artwork's local state back. Example: a tap marked it favorite, so
        // isFavorite is true and a failure unfavorites it, before the card is redrawn from it.
        if (artwork.isFavorite()) {
            artwork.unfavorite();
        } else {
            artwork.favorite();
        }
        layout.setFavoriteToViewHolder(artwork);
    }
}

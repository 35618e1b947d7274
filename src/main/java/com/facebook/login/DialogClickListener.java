/*
 * Routes a dialog's click to one of several screens by kind: the constructor pairs a target object
 * with a kind, and onClick casts the target to the type that kind expects and forwards which, the
 * list's checked position, or nothing. Each case returns on its own, and a kind without a case
 * does nothing. The target's type must match its kind, or the cast throws ClassCastException when
 * the click arrives. Several cases first check a callback, listener or presenter for null and do
 * nothing when it is missing.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.artwork.social.ArtworkRepostListFragment;
import com.talriren.pen.ui.artwork.social.RepostView;
import com.talriren.pen.ui.common.BaseFabActivity;
import com.talriren.pen.ui.common.dialog.AgeWarningDialogFragment;
import com.talriren.pen.ui.common.dialog.CollectionChooserDialogFragment;
import com.talriren.pen.ui.common.dialog.CollectionMoveDialogFragment;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.common.dialog.NoticePopupDialogFragment;
import com.talriren.pen.ui.common.dialog.RemoveAccountDialog;
import com.talriren.pen.ui.common.dialog.SignUpFailedDialog;
import com.talriren.pen.ui.setup.SignInActivity;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.LayerListLayout;

import app.account2.RemoveAccountConfirmFragment;
import app.brush.settings2.ImageSourceView;
import app.prefs.AppDataHelper;
import app.prefs.PreferenceStores;

/**
 * Dialog button and item clicks, by kind: 2 the photo-drawing image chooser, 3 the age warning,
 * 4 reposting into the collection checked in the repost chooser, 5 moving to another collection, 6 "do not show again" of a notice popup, 7 confirming account
 * removal, 8 the unregistered-account notice, 11 a brush image source chooser, 12 merging all
 * layers though some are locked, 13 and 14 closing a layer dialog, 15 confirming sign-out. which is the button (-1 positive, -2 negative) or the
 * item index.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Cast on each click to the type its kind expects, so a mismatched target and kind pair fails
     * only at click time.
     */
    public final Object target;
    /**
     * Selects the case in onClick.
     */
    public final int kind;

    public DialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2: {
                // Item 0 takes a picture, item 1 picks one from the gallery; the crop follows.
                BaseFabActivity activity = (BaseFabActivity) target;
                if (which == 0) {
                    // The path launchCamera returns is stored on the activity; camera and gallery
                    // use request codes 6101 and 6102, so their results can be told apart.
                    activity.cameraImagePath = ImageChooserDialogFragment.launchCamera(6101, activity);
                } else if (which == 1) {
                    ImageChooserDialogFragment.launchGalleryPicker(6102, activity);
                }
                return;
            }
            case 3: {
                AgeWarningDialogFragment fragment = (AgeWarningDialogFragment) target;
                if (fragment.callback != null) {
                    // which goes through unchanged, so the callback gets -1 or -2 for a button, or
                    // an item index.
                    fragment.callback.onChoiceSelected(which);
                }
                return;
            }
            case 4: {
                // The repost panel that opened the chooser reposts into the checked collection.
                CollectionChooserDialogFragment fragment = (CollectionChooserDialogFragment) target;
                // getCheckedItemPosition gives -1 when nothing is checked; the range test below
                // rejects that and any index past the list's end.
                int checked = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
                if (fragment.collectionCreator != null && fragment.collections != null && checked >= 0 && checked < fragment.collections.size()) {
                    // The chooser's creator holds the repost panel as its owner, and the repost
                    // runs on the fragment behind that panel's listener.
                    RepostView view = (RepostView) fragment.collectionCreator.owner;
                    if (view.repostListener != null) {
                        ArtworkRepostListFragment.repostArtwork((ArtworkRepostListFragment) ((AppDataHelper) view.repostListener).target,
                                view.context, (CollectionItem) fragment.collections.get(checked));
                    }
                }
                return;
            }
            case 5: {
                CollectionMoveDialogFragment fragment = (CollectionMoveDialogFragment) target;
                // Unlike kind 4, the dialog's type is checked here; the checked position, possibly
                // -1, is forwarded as it is, and which is not used.
                if (fragment.listener != null && dialog instanceof AlertDialog) {
                    ((listener.DialogListener) fragment.listener).onChoiceSelected(((AlertDialog) dialog).getListView().getCheckedItemPosition());
                }
                return;
            }
            case 6: {
                NoticePopupDialogFragment fragment = (NoticePopupDialogFragment) target;
                if (fragment.popupItem != null) {
                    // Stores false under the popup's id whichever button was pressed; without a
                    // popup item nothing is stored.
                    PreferenceStores.noticePopup.putBoolean(fragment.popupItem.getId(), false);
                }
                return;
            }
            case 7: {
                RemoveAccountDialog fragment = (RemoveAccountDialog) target;
                if (fragment.presenter != null) {
                    // which is not read, so a click on any button of this dialog goes on to remove
                    // the account.
                    RemoveAccountConfirmFragment.removeAccount((RemoveAccountConfirmFragment) fragment.presenter.target);
                }
                return;
            }
            case 8: {
                // Sign-up is offered only with the maker's account; cancel ends the sign-in.
                SignUpFailedDialog fragment = (SignUpFailedDialog) target;
                Activity activity = fragment.getActivity();
                // A negative answer, or a positive one when the host is not SignInActivity, goes
                // to the cancel callback when there is one.
                if (which == DialogInterface.BUTTON_POSITIVE && activity instanceof SignInActivity) {
                    ((SignInActivity) activity).signIn(AccountType.SAMSUNG_ACCOUNT);
                } else if (fragment.signInCallback != null) {
                    fragment.signInCallback.onCancel();
                }
                return;
            }
            case 11: {
                ImageSourceView view = (ImageSourceView) target;
                if (which == 0) {
                    // The brush type is passed where kind 2 passes its fixed request code.
                    ImageChooserDialogFragment.launchCamera(view.brushType, view.activity);
                } else if (which == 1) {
                    ImageChooserDialogFragment.launchGalleryPicker(view.brushType, view.activity);
                }
                return;
            }
            case 12: {
                LayerPresenter presenter = ((LayerListLayout) target).presenter;
                if (presenter != null) {
                    // Merges whatever button was clicked; without a presenter nothing happens.
                    presenter.mergeLayers();
                }
                return;
            }
            case 13:
            case 14:
                ((DialogFragment) target).dismiss();
                return;
            case 15:
                // Takes the context from the application instance, so the target is not read here.
                app.account.SsoAccountManager.getInstance(com.talriren.pen.common.tools.PenUpApp.instance.getApplicationContext()).signOutAndRedirect();
                return;
            // Any kind without a case ends here and does nothing.
            default:
        }
    }
}

/*
 * Casts the stored target by kind and reacts to the clicked button or list index, so a target must
 * be created with the kind that matches its type. Kinds other than 2 and 3 ignore the click.
 */
package vellalor.preference;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.common.dialog.SignInRetryDialog;
import com.talriren.pen.ui.setup.ProfileSetupFragment;
import com.talriren.pen.ui.setup.SignInAccountStatusListener;

/**
 * Dialog clicks, by kind. 2: the sign-in retry dialog (retry signs in again with the same account
 * type, later cancels the sign-in). 3: the profile setup's avatar chooser (item 0 the camera,
 * 1 the gallery, 2 removes the picked avatar).
 */
public final class KindDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public KindDialogClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 2: {
                SignInRetryDialog retryDialog = (SignInRetryDialog) target;
                // Only the positive button retries; negative, neutral and any list index count as
                // cancelling, and with no callback set they do nothing.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Sign-in goes through the presenter's owner, which must be a
                    // SignInAccountStatusListener, reusing the activity's current accountType.
                    SignInAccountStatusListener listener = (SignInAccountStatusListener) retryDialog.presenter.owner;
                    listener.activity.signIn(listener.activity.accountType);
                } else if (retryDialog.signInCallback != null) {
                    retryDialog.signInCallback.onCancel();
                }
                return;
            }
            case 3: {
                ProfileSetupFragment fragment = (ProfileSetupFragment) target;
                FragmentActivity activity = fragment.getActivity();
                // A fragment with no activity has nothing to launch from, so the click is dropped.
                if (activity == null) {
                    return;
                }
                if (which == 0) {
                    // Only the camera launch returns a path, and it is kept on the fragment.
                    fragment.cameraImagePath = ImageChooserDialogFragment.launchCamera(6101, activity);
                } else if (which == 1) {
                    ImageChooserDialogFragment.launchGalleryPicker(6102, activity);
                } else if (which == 2) {
                    // Removal clears the uri and the flag and resets the preview together.
                    fragment.avatarUri = null;
                    fragment.hasAvatar = false;
                    fragment.binding.cameraView.resetImage();
                }
                return;
            }
            default:
        }
    }
}

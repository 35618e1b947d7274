/*
 * Lets a profile editor pick, crop and apply an avatar or cover image, and checks the website and
 * name fields. requestStoragePermission uses request code 5005. A granted permission result, a
 * returning 5005 activity result or a resume with permission reopens the chooser through
 * showImageChooser for the remembered chooserType. Camera (6101) and gallery (6102) results are
 * copied to a cache JPEG and sent to ProfileImageCropActivity under 6103 or 6104. A successful
 * crop posts an ImageDecodeTask and flags that image as changed. onSaveInstanceState and onCreate
 * carry chooserType across recreation and reattach listeners to dialogs found by tag, while
 * subclasses supply the views, listeners, progress display and saving.
 */
package com.talriren.pen.ui.artist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.WindowManager;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.DeleteImageDialogFragment;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.common.dialog.StoragePermissionDialog;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.talriren.pen.winset.WinsetEditTextLayout;

import java.io.File;

import app.databinding.AbstractBottomNavigationBinding;
import app.databinding.SignatureFormBinding;

import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import app.util.Utils2;

public abstract class ProfileEditorBaseChooserAndEditTextActivity extends BaseActivity {

    public static final int DEFAULT_CHOOSER_ID = 0;
    /**
     * When true, onResume forces the soft keyboard visible; otherwise onResume hides it. It is
     * saved under is_soft_keyboard_shown.
     */
    public boolean isSoftKeyboardShown;
    /**
     * Passed to the chooser as its sized flag when the avatar chooser is built; the cover chooser
     * uses isCoverChooserSized instead.
     */
    public boolean isAvatarChooserSized;
    public boolean isCoverChooserSized;
    /**
     * Looked up again by the "chooser_dialog" tag in several places, because the fragment manager
     * may hold a dialog this field no longer points to. It is set to null after a successful crop.
     */
    public ImageChooserDialogFragment chooserDialog;
    /**
     * Set only by requestStoragePermission; onResume dismisses it once permission has been
     * granted.
     */
    public StoragePermissionDialog permissionDialog;
    public DeleteImageDialogFragment deleteDialog;
    // camera image path
    public String cameraImagePath;
    public Uri avatarUri;
    public Uri coverUri;
    // the request code that is waiting for the storage permission
    public int pendingRequestCode;
    // the chooser type
    public CHOOSER_TYPE chooserType = CHOOSER_TYPE.NONE;
    public boolean isImageUploading;
    // the flags indicate that the avatar/cover image has changed
    public boolean isAvatarImageChanged;
    public boolean isCoverImageChanged;
    public int savedRequestCode;
    public boolean isEditingUsername;
    /**
     * These validity flags start true, so untouched fields count as valid. validateWebsite
     * rewrites isWebsiteValid on each call.
     */
    public boolean isNameValid = true;
    public boolean isBioValid = true;
    public boolean isPhoneValid = true;
    public boolean isWebsiteValid = true;
    public ArtistItem artistItem;
    /**
     * Both bindings are read through getters that throw when the subclass has not assigned them
     * yet.
     */
    public SignatureFormBinding profileEditorBinding;
    public AbstractBottomNavigationBinding editAppBarBinding;

    // the callback of deleteDialog
    public final ProfileChooserDialogListener deleteDialogListener = new ProfileChooserDialogListener(this, 0);

    // the callback of chooser dialog
    public final ProfileChooserDialogListener chooserDialogListener = new ProfileChooserDialogListener(this, 1);

    public final ProfileNameTextWatcher nameTextWatcher = new ProfileNameTextWatcher(this, 2);

    public final ProfileNameTextWatcher bioTextWatcher = new ProfileNameTextWatcher(this, 0);

    public final ProfileNameTextWatcher phoneTextWatcher = new ProfileNameTextWatcher(this, 1);

    public final com.privivik.android.sdk.pen.setting.colorpicker.DispatchInputFilter colorPickerListener = new com.privivik.android.sdk.pen.setting.colorpicker.DispatchInputFilter(
            this, 1);

    public enum CHOOSER_TYPE {
        NONE,
        AVATAR,
        COVER_IMAGE;

        /**
         * Built once from values(), so getEntries returns the same list on every call.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    public abstract void setupViews();

    public abstract void setupListeners();

    public abstract void showProgress(boolean show);

    public abstract void saveProfile();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5005 is the storage permission request code. When it comes back and permission is now
        // held, the chooser reopens for the remembered type; otherwise nothing happens.
        if (requestCode != 5005) {
            switch (requestCode) {
                // 6101: image taken by the camera, 6102: image picked from the gallery
                case 6101:
                case 6102: {
                    // A cancelled pick closes the chooser; any other non-OK result leaves
                    // everything as it is.
                    if (resultCode != RESULT_OK) {
                        if (resultCode != RESULT_CANCELED) {
                            break;
                        }
                        DialogFragment fragment = chooserDialog;
                        if (fragment != null) {
                            fragment.dismiss();
                        }
                        break;
                    }
                    Intent cropIntent = new Intent(getApplicationContext(), ProfileImageCropActivity.class);
                    // Width is always 320. Height is 320 for an avatar and 130 otherwise, so
                    // avatars crop square (drawn as an oval by the crop screen) and covers crop at
                    // 320:130.
                    cropIntent.putExtra("CROP_RATIO_WIDTH", 320.0);
                    cropIntent.putExtra("CROP_RATIO_HEIGHT", chooserType != CHOOSER_TYPE.AVATAR ? 130.0 : 320.0);
                    String path;
                    // A camera shot is read from cameraImagePath, which was stored when the camera
                    // was launched. A gallery pick is resolved from the returned Uri. An empty
                    // path stops here without starting the crop.
                    if (requestCode == 6101) {
                        path = cameraImagePath;
                        if (TextUtils.isEmpty(path)) {
                            break;
                        }
                    } else {
                        path = raltatia.jvm.internal.m_2.S(this, data != null ? data.getData() : null);
                        if (TextUtils.isEmpty(path)) {
                            break;
                        }
                    }
                    // The image is decoded with its rotation applied and rewritten as a JPEG at
                    // one fixed cache path. Each pick therefore overwrites the previous one before
                    // the crop screen reads it.
                    Bitmap bitmap = Utils2.decodeRotatedBitmap(this, path);
                    String tmpPath = Utils2.buildCachePath("/before_crop_image.jpg");
                    Utils2.saveBitmap(Bitmap.CompressFormat.JPEG, bitmap, tmpPath);
                    cropIntent.putExtra("image_path", tmpPath);
                    // The crop output goes to a separate temp file per image type; if that file
                    // cannot be prepared, no crop is started.
                    final File tmpFile = new File(getExternalCacheDir(),
                            chooserType == CHOOSER_TYPE.AVATAR ? "/avatar_temp.png" : "/cover_image_temp.png");
                    if (!ImageChooserDialogFragment.ensureTempFile(tmpFile)) {
                        break;
                    }
                    cropIntent.putExtra("cropped_output_path", Uri.fromFile(tmpFile).getPath());
                    // Camera 6101 maps to 6103 and gallery 6102 maps to 6104, so the crop result
                    // tells which source to reopen if the user cancels.
                    launchActivityForResult(cropIntent, requestCode != 6101 ? 6104 : 6103, false);
                    break;
                }
                // 6103/6104: result of cropping a camera/gallery image
                case 6103:
                case 6104: {
                    // Cancelling the crop reopens the same source. A camera relaunch stores its
                    // new output path in cameraImagePath for the next 6101 result.
                    if (resultCode != RESULT_OK) {
                        if (resultCode != RESULT_CANCELED) {
                            break;
                        }
                        if (requestCode == 6103) {
                            cameraImagePath = ImageChooserDialogFragment.launchCamera(6101, this);
                        } else {
                            ImageChooserDialogFragment.launchGalleryPicker(6102, this);
                        }
                        break;
                    }
                    DialogFragment fragment = chooserDialog;
                    if (fragment != null) {
                        // dismissAllowingStateLoss does not throw if the activity's state has
                        // already been saved, which can be the case when a result is delivered.
                        fragment.dismissAllowingStateLoss();
                    }
                    // For both types the decode task is posted to avatarView, so it runs on the UI
                    // thread. With NONE nothing is decoded, but the chooser reference is still
                    // cleared.
                    if (chooserType == CHOOSER_TYPE.AVATAR) {
                        ImageDecodeTask task = new ImageDecodeTask(this, 0);
                        getProfileEditorBinding().avatarView.post(task);
                        showProgress(true);
                        isAvatarImageChanged = true;
                    } else if (chooserType == CHOOSER_TYPE.COVER_IMAGE) {
                        ImageDecodeTask task = new ImageDecodeTask(this, 1);
                        getProfileEditorBinding().avatarView.post(task);
                        showProgress(true);
                        isCoverImageChanged = true;
                    }
                    chooserDialog = null;
                    break;
                }
                default:
                    break;
            }
        } else if (Utils2.hasStoragePermission(this)) {
            showImageChooser(chooserType);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only chooser_type is read back here. Dialogs recreated by the fragment manager are found
        // by tag and given this activity's listeners again, so their callbacks reach this
        // instance.
        if (savedInstanceState != null) {
            chooserType = (CHOOSER_TYPE) savedInstanceState.getSerializable("chooser_type");
            chooserDialog = (ImageChooserDialogFragment) getSupportFragmentManager().findFragmentByTag("chooser_dialog");
            if (chooserDialog != null) {
                chooserDialog.listener = chooserDialogListener;
            }
            deleteDialog = (DeleteImageDialogFragment) getSupportFragmentManager().findFragmentByTag("delete_dialog");
            if (deleteDialog != null) {
                deleteDialog.listener = deleteDialogListener;
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Utils2.checkNotNullParameter(permissions, "permissions");
        Utils2.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 0 is PackageManager.PERMISSION_GRANTED. Only the first result is checked, and only for
        // request 5005.
        if (grantResults.length > 0 && grantResults[0] == 0 && requestCode == 5005) {
            showImageChooser(chooserType);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isSoftKeyboardShown) {
            hideKeyboard();
        } else {
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE keeps the keyboard open when the window regains
            // focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        // If permission arrived while the explanation dialog was up, the dialog is closed and,
        // when 5005 was pending, the chooser opens.
        if (Utils2.hasStoragePermission(this) && (permissionDialog != null && permissionDialog.isDialogShowing())) {
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            if (pendingRequestCode == 5005) {
                showImageChooser(chooserType);
            }
        } else if (!Utils2.hasStoragePermission(this)) {
            // Without permission, a chooser left behind the explanation dialog is dismissed. If
            // permissionDialog is not set, the chooser is left as it is.
            chooserDialog = (ImageChooserDialogFragment) getSupportFragmentManager().findFragmentByTag("chooser_dialog");
            if (chooserDialog != null) {
                if (permissionDialog == null) {
                    return;
                }
                if (permissionDialog.isDialogShowing()) {
                    if (chooserDialog != null) {
                        chooserDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Utils2.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        // chooser_type must be written here for onCreate to restore the chooser type after
        // recreation.
        outState.putSerializable("chooser_type", chooserType);
        outState.putBoolean("is_avatar_image_changed", isAvatarImageChanged);
        outState.putBoolean("is_cover_image_changed", isCoverImageChanged);
        outState.putBoolean("is_soft_keyboard_shown", isSoftKeyboardShown);
        outState.putString("camera_image_path", cameraImagePath);
    }

    /**
     * Records the type first, so later permission or result callbacks reopen the same chooser. A
     * dialog already attached under "chooser_dialog" is kept, so repeated calls never add a second
     * one. Any type other than AVATAR, including NONE, opens the cover mode.
     */
    public final void showImageChooser(CHOOSER_TYPE type) {
        chooserType = type;
        chooserDialog = (ImageChooserDialogFragment) getSupportFragmentManager().findFragmentByTag("chooser_dialog");
        if (chooserDialog == null) {
            ImageChooserDialogFragment.DIALOG_MODE mode;
            boolean isSized;
            if (chooserType == CHOOSER_TYPE.AVATAR) {
                mode = ImageChooserDialogFragment.DIALOG_MODE.AVATAR_IMAGE;
            } else {
                mode = ImageChooserDialogFragment.DIALOG_MODE.COVER_IMAGE;
            }
            if (chooserType == CHOOSER_TYPE.AVATAR) {
                isSized = isAvatarChooserSized;
            } else {
                isSized = isCoverChooserSized;
            }
            chooserDialog = ImageChooserDialogFragment.newInstance(mode, isSized, chooserDialogListener);
            // The keyboard is hidden before the dialog is added.
            hideKeyboard();
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(fragmentManager);
            ImageChooserDialogFragment imageChooserDialogFragment = chooserDialog;
            if (imageChooserDialogFragment == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            transaction.d(0, imageChooserDialogFragment, "chooser_dialog", 1);
            transaction.i();
        }
    }

    /**
     * An empty field counts as valid and clears the error. Otherwise isWebsiteValid takes the
     * result of matching Patterns.WEB_URL. On a mismatch the invalid-address message is stored,
     * shown, and the field is marked invalid.
     */
    public final void validateWebsite() {
        CharSequence text = getProfileEditorBinding().websiteInput.getText();
        if (text != null && text.length() == 0) {
            getProfileEditorBinding().websiteInput.clearErrorState();
            isWebsiteValid = true;
            getProfileEditorBinding().websiteInput.updateValidState(false, false);
            return;
        }
        if (isWebsiteValid = Patterns.WEB_URL.matcher(text).matches()) {
            getProfileEditorBinding().websiteInput.clearErrorState();
            getProfileEditorBinding().websiteInput.updateValidState(false, false);
            return;
        }
        if (text != null && text.toString().length() == 0) {
            getProfileEditorBinding().websiteInput.clearErrorState();
            return;
        }
        WinsetEditTextLayout winsetEditTextLayout = getProfileEditorBinding().websiteInput;
        winsetEditTextLayout.showError(winsetEditTextLayout.errorMessage = winsetEditTextLayout.getResources().getString(R.string.website_invalid_address));
        raltatia.jvm.internal.m_2.u1(getProfileEditorBinding().scrollView, getProfileEditorBinding().websiteInput);
        getProfileEditorBinding().websiteInput.updateValidState(false, true);
    }

    public final AbstractBottomNavigationBinding getEditAppBarBinding() {
        AbstractBottomNavigationBinding editAppBarBinding = this.editAppBarBinding;
        if (editAppBarBinding != null) {
            return editAppBarBinding;
        } else {
            // Fails instead of returning null when editAppBarBinding has not been assigned.
            Utils2.throwUninitialized("mEditAppBarActivityBinding");
            throw null;
        }
    }

    public final SignatureFormBinding getProfileEditorBinding() {
        SignatureFormBinding profileEditorBinding = this.profileEditorBinding;
        if (profileEditorBinding != null) {
            return profileEditorBinding;
        }
        Utils2.throwUninitialized("mProfileEditorBinding");
        throw null;
    }

    /**
     * Does nothing when no view has focus, because the focused view's window token is needed.
     */
    public final void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            raltatia.jvm.internal.m_2.v0(this, currentFocus.getWindowToken());
        }
    }

    /**
     * Stops the progress display, marks the name field invalid and shows the minimum-length
     * message.
     */
    public final void showUsernameError() {
        showProgress(false);
        getProfileEditorBinding().nameInput.updateValidState(false, true);
        WinsetEditTextLayout winsetEditTextLayout = getProfileEditorBinding().nameInput;
        winsetEditTextLayout.showError(winsetEditTextLayout.errorMessage = winsetEditTextLayout.getResources().getString(R.string.edit_text_error_username_min_length));
        raltatia.jvm.internal.m_2.u1(getProfileEditorBinding().scrollView, getProfileEditorBinding().nameInput);
    }

    /**
     * The first run goes through a separate request path. After that, when
     * checkOrRequestStoragePermission returns true, the explanation dialog is shown.
     * pendingRequestCode is also set to 5005, so onResume can reopen the chooser once permission
     * arrives.
     */
    public final void requestStoragePermission() {
        if (Utils2.isStoragePermissionFirstRun()) {
            Utils2.requestStoragePermissionFirstRun(this, 5005);
        } else if (Utils2.checkOrRequestStoragePermission(this, 5005)) {
            StoragePermissionDialog dialog = permissionDialog = StoragePermissionDialog.newInstance(5005);
            pendingRequestCode = 5005;
            WinsetDialogFragment.showFragment(this, dialog);
        }
    }
}

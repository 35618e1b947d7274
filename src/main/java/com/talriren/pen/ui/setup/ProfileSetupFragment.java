/*
 * Drives the profile setup screen, where the user enters a username, optionally an email address,
 * and may pick an avatar from the camera or gallery that is cropped in a separate activity before
 * it is shown. Field watchers and validators change flags such as isUsernameValid, and
 * updateSubmitButton turns those flags into the OK button's enabled state and look. Avatar
 * selection is a chain of activity results (permission, then capture or pick, then crop).
 * cameraImagePath and avatarUri survive recreation through the saved instance state. The agreement
 * and account request objects created in onActivityCreated both report back through the shared
 * requestListener.
 */
package com.talriren.pen.ui.setup;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.model.AgreementItem;
import com.talriren.pen.ui.artist.ProfileImageCropActivity;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.home.HomeClickListener;

import app.account.SsoAccountManager;
import app.databinding.EditProfileBinding;
import app.clicks.ClickDispatcher;
import app.prefs.PenLog;
import app.prefs.StoragePaths;
import compat.ContextCompatDrawable;
import app.util.Utils2;

import java.io.File;

import androidx.databinding.DataBindingUtil;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * State is kept in public fields, and the listener and watcher objects built in the field
 * initializers and onCreateView receive this fragment as their first argument.
 */
public class ProfileSetupFragment extends Fragment {

	public EditProfileBinding binding;
	public SsoAccountManager accountManager;
	public final SetupTextWatcher usernameWatcher = new SetupTextWatcher(this, 0);
	public final SetupTextWatcher emailWatcher = new SetupTextWatcher(this, 1);
	public final UserNameInputFilter usernameValidator = new UserNameInputFilter(this);
	/**
	 * True when the email input is on screen. The email checks in updateSubmitButton and
	 * isEmailValid, and the email save and restore steps, all depend on it.
	 */
	public boolean isEmailFieldShown;
	public boolean isUsernameValid;

	public Uri avatarUri;
	/**
	 * Only while this is true is avatarUri written to the saved state. It is also passed to the
	 * chooser dialog when the dialog is created.
	 */
	public boolean hasAvatar;
	public boolean isProcessing;

	public String cameraImagePath;
	/**
	 * This is a second gate for the OK button besides isUsernameValid, and both must be true for
	 * the button to be enabled.
	 */
	public boolean canSubmit = true;

	public com.talriren.pen.controller.AgreementController requestController;
	public com.talriren.pen.account.FollowLoader accountRequest;
	public AgreementItem agreement;

	public static final int DEFAULT_VALUE = 0;

	/**
	 * The listener for main request
	 */
	public final CallbackDispatcher requestListener = new CallbackDispatcher(this, 2);

	/**
	 * The listener for choosing image dialog
	 */
	public final vellalor.preference.KindDialogClickListener dialogListener = new vellalor.preference.KindDialogClickListener(this, 3);
	public ImageChooserDialogFragment avatarChooserDialog;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment is rebuilt on configuration changes, so text, validity, avatar and camera
		// path survive only through onSaveInstanceState.
		setRetainInstance(false);
	}

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.setup_fragment, container, false);

		FragmentActivity activity = getActivity();
		// Without a host activity there is no account manager or fragment manager, so no view is
		// returned.
		if (activity == null) {
			return null;
		}

		accountManager = SsoAccountManager.getInstance(activity);

		binding.cameraView.setOnClickListener(new HomeClickListener(11, this, activity));
		// A chooser dialog already registered under the tag is pointed at this instance's
		// dialogListener, so its clicks reach the current fragment.
		avatarChooserDialog = (ImageChooserDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("avatar_chooser");
		if (avatarChooserDialog != null) {
			avatarChooserDialog.listener = dialogListener;
		}

		binding.secondInputLayout.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

		binding.secondInputLayout.editText.setPrivateImeOptions("disableEmoticonInput=true;disableImage=true;inputType=PredictionOff");
		binding.secondInputLayout.setHintTextColor(R.color.setup_profile_edittext_hint_color);
		binding.secondInputLayout.setHintText(R.string.enter_username_hint);
		// The length cap comes from an integer resource, and usernameValidator is passed along
		// with it.
		binding.secondInputLayout.setMaxLength(getResources().getInteger(R.integer.user_name_max_length), false, usernameValidator);
		binding.secondInputLayout.setTextWatcher(usernameWatcher);
		binding.secondInputLayout.getEditText().setImeOptions(EditorInfo.IME_ACTION_DONE);
		binding.secondInputLayout.applyPadding();
		binding.secondInputLayout.editText.setBackgroundResource(com.pridelor.data.R.color.transparent);
		binding.secondInputLayout.container.getViewTreeObserver().addOnGlobalLayoutListener(new vellalor.appcompat.view.menu.KindGlobalLayoutListener(binding.secondInputLayout, 3));
		binding.secondInputLayout.getEditText().setOnFocusChangeListener(new SetupFocusChangeListener(this, 0));

		// The email field is shown for one specific account type, or when the account has no email
		// on record. Otherwise its header layout is hidden.
		isEmailFieldShown = AccountType.TWITTER.equals(accountManager.getAccountType()) || TextUtils.isEmpty(accountManager.getEmail());
		if (isEmailFieldShown) {
			binding.maxLenInput.disableEmoticonInput();
			binding.maxLenInput.setHintTextColor(R.color.setup_profile_edittext_hint_color);
			binding.maxLenInput.setHintText(R.string.email_enter_address);
			binding.maxLenInput.setTextWatcher(emailWatcher);
			binding.maxLenInput.applyPadding();
			binding.maxLenInput.setMaxLength(getResources().getInteger(R.integer.email_max_length),false);
			binding.maxLenInput.editText.setBackgroundResource(com.pridelor.data.R.color.transparent);
			binding.maxLenInput.container.getViewTreeObserver().addOnGlobalLayoutListener(new vellalor.appcompat.view.menu.KindGlobalLayoutListener(binding.maxLenInput, 3));
			binding.maxLenInput.getEditText().setOnFocusChangeListener(new SetupFocusChangeListener(this, 1));
		} else {
			binding.headerLayout.setVisibility(View.GONE);
		}
		// Margins depend on screen size, so they are computed here and again in
		// onConfigurationChanged.
		updateLayoutMargins();

		// The message is formatted with "<" and ">" so the linked part can be found. For a
		// formatted text such as "Accept the <terms> now", link becomes "terms" and the shown text
		// becomes "Accept the terms now". The resource must contain both markers, with '<' before
		// '>'.
		String generalHeaderText = getString(R.string.setup_message, "<", ">");
		String link = generalHeaderText.substring(generalHeaderText.indexOf('<') + 1, generalHeaderText.indexOf('>'));
		generalHeaderText = generalHeaderText.replace("<", "").replace(">", "");
		SpannableStringBuilder sbuilder = new SpannableStringBuilder(generalHeaderText);
		org.slf4j.helpers.c_2.makeClickable(sbuilder, link, true, new com.talriren.pen.ui.common.FragmentTask(this, 2));
		org.slf4j.helpers.c_2.applyTextAppearance(getContext(), sbuilder, link, R.style.TextAppearance_CustomDialogBody_Link);
		binding.title.setText(sbuilder);
		// Without LinkMovementMethod the clickable span in the title would not receive taps.
		binding.title.setMovementMethod(LinkMovementMethod.getInstance());
		// isUsernameValid starts false, so this first call leaves the button disabled until a
		// valid username is entered.
		updateSubmitButton();
		binding.okButton.setOnClickListener(new ClickDispatcher(this, 24));

		return binding.c;
	}

	@Override
	public final void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This restores what onSaveInstanceState stored, and it runs after onCreateView has
		// attached the watchers and set up the email field.
		if (savedInstanceState != null) {
			String username = savedInstanceState.getString("username_text");
			if (username != null && !username.equals("")) {
				binding.secondInputLayout.setText(username);
			}
			if (isEmailFieldShown) {
				String email = savedInstanceState.getString("email_text");
				if (!TextUtils.isEmpty(email)) {
					binding.maxLenInput.setText(email);
				}
			}
			// The saved validity flag is reapplied and the button is refreshed straight away.
			isUsernameValid = savedInstanceState.getBoolean("is_username_valid");
			updateSubmitButton();
			Uri avatarUri = savedInstanceState.getParcelable("avatar_uri");
			if (avatarUri != null) {
				this.avatarUri = avatarUri;
				// The avatar is applied by a runnable posted to the avatar view, so it runs on the
				// UI thread after the view is attached.
				binding.cameraView.post(new com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable(this, 16));
			}
			// This is kept so that a camera result (request 6101) arriving after recreation can
			// still find the captured file.
			cameraImagePath = savedInstanceState.getString("camera_image_path");
		}
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		// An empty username is not stored, and onViewCreated treats a missing or empty value the
		// same way.
		if (!binding.secondInputLayout.getText().toString().equals("")) {
			outState.putString("username_text", binding.secondInputLayout.getText().toString());
		}
		if (isEmailFieldShown && binding.maxLenInput.getText() != null) {
			outState.putString("email_text", binding.maxLenInput.getText().toString());
		}
		outState.putBoolean("is_username_valid", isUsernameValid);
		// While hasAvatar is false, no avatar URI is saved, so none is restored.
		if (hasAvatar) {
			outState.putParcelable("avatar_uri", avatarUri);
		}
		outState.putString("camera_image_path", cameraImagePath);
		super.onSaveInstanceState(outState);
	}

	@Override
	public final void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Both request objects share requestListener. sendAgreement uses requestController, so it
		// may only run after this method has run.
		accountRequest = new com.talriren.pen.account.FollowLoader(getActivity(), SsoAccountManager.getInstance(getContext()).getAccountIdOrMe());
		accountRequest.setRequestListener(requestListener);

		requestController = new com.talriren.pen.controller.AgreementController(getContext());
		requestController.setRequestListener(requestListener);
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateLayoutMargins();
	}

	/**
	 * Sends the accepted agreement for the current user
	 */
	public static void sendAgreement(ProfileSetupFragment fragment) {
		// Nothing is sent until an agreement item has been stored in the agreement field.
		if (fragment.agreement != null) {
			String userGuid = SsoAccountManager.getInstance(fragment.getActivity()).getGuestId();
			fragment.requestController.updateGuestAgreement(2, userGuid, fragment.agreement.getAgreementId(), raltatia.reflect.AppUtils.getRegionCode(), true);
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		switch (requestCode) {
			// Storage access request
			case 5005:
				// The chooser opens only if the permission is now held. Otherwise the result is
				// ignored.
				if (Utils2.hasStoragePermission(activity)) {
					showAvatarChooser();
				}
				break;

			// Photo taken with the camera (6101) or picked from the gallery (6102)
			case 6101:
			case 6102:
				if (resultCode == Activity.RESULT_OK) {
					Intent intent = new Intent(activity.getApplicationContext(), ProfileImageCropActivity.class);
					// Equal width and height ratios of 500 ask the crop activity for a square
					// crop.
					intent.putExtra("CROP_RATIO_WIDTH", 500d);
					intent.putExtra("CROP_RATIO_HEIGHT", 500d);

					String imagePath;

					// A camera result uses cameraImagePath, recorded when the camera was launched,
					// while a gallery result resolves a path from the returned data URI.
					if (requestCode == 6101) {
						imagePath = cameraImagePath;
					} else {
						imagePath = raltatia.jvm.internal.m_2.S(activity, data.getData());
					}

					// When no path is found, the flow stops here and the chooser is left as it is.
					if (TextUtils.isEmpty(imagePath)) {
						return;
					}

					// The picked image is decoded and rewritten as a JPEG cache file, and that
					// file's path is what the crop activity receives.
					Bitmap bitmap = Utils2.decodeRotatedBitmap(activity, imagePath);
					String tempImagePath = Utils2.buildCachePath("/before_crop_image.jpg");
					Utils2.saveBitmap(Bitmap.CompressFormat.JPEG, bitmap, tempImagePath);
					intent.putExtra("image_path", tempImagePath);

					File file = new File(activity.getExternalCacheDir(), "/avatar_temp.png");
					// If the output file cannot be prepared, the crop activity is not started.
					if (!ImageChooserDialogFragment.ensureTempFile(file)) {
						return;
					}
					intent.putExtra("cropped_output_path", Uri.fromFile(file).getPath());

					// The crop request code mirrors the source, with 6101 leading to 6103 and 6102
					// to 6104. The cancel branch below relies on this to reopen the right source.
					if (requestCode == 6101) {
						startActivityForResult(intent, 6103);
					} else {
						startActivityForResult(intent, 6104);
					}

				} else if (resultCode == Activity.RESULT_CANCELED) {
					if (avatarChooserDialog != null) {
						avatarChooserDialog.dismiss();
					}
				}
				break;

			// Cropped camera (6103) or gallery (6104) image
			case 6103:
			case 6104:
				if (resultCode == Activity.RESULT_OK) {
					if (avatarChooserDialog != null) {
						// dismissAllowingStateLoss avoids the exception a normal dismiss throws if
						// the fragment state has already been saved when this result arrives.
						avatarChooserDialog.dismissAllowingStateLoss();
					}

					// The cropped image is read from StoragePaths.avatarTempFile. If the file is
					// missing or is a directory, an error is logged and avatarUri keeps its old
					// value.
					File file = new File(StoragePaths.avatarTempFile);
					if (file.exists() && !file.isDirectory()) {
						avatarUri = Uri.fromFile(file);
						binding.cameraView.post(new com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable(this, 16));
					} else {
						PenLog.logError("com.talriren.pen.ui.setup.v", PLog.LogCategory.IO,
								"Failed to access temp file, " + StoragePaths.avatarTempFile);
					}
					avatarChooserDialog = null;
				} else if (resultCode == Activity.RESULT_CANCELED) {
					// Cancelling the crop reopens the same source: the camera again, storing its
					// new path, or the gallery picker.
					if (requestCode == 6103) {
						cameraImagePath = ImageChooserDialogFragment.launchCamera(6101, activity);
					} else {
						ImageChooserDialogFragment.launchGalleryPicker(6102, activity);
					}
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Shows the chooser only if none is already registered under the tag, so repeated taps or a
	 * restored dialog do not add a second one.
	 */
	public final void showAvatarChooser() {
		final FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}

		avatarChooserDialog = (ImageChooserDialogFragment) activity
				.getSupportFragmentManager().findFragmentByTag("avatar_chooser");
		if (avatarChooserDialog == null) {
			avatarChooserDialog = ImageChooserDialogFragment
					.newInstance(ImageChooserDialogFragment.DIALOG_MODE.AVATAR_IMAGE, hasAvatar, dialogListener);
			raltatia.jvm.internal.m_2.v0(getActivity() , binding.secondInputLayout.getWindowToken());
			FragmentManager fragmentManager = activity.getSupportFragmentManager();
			FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(fragmentManager);
			transaction.d(0, avatarChooserDialog, "avatar_chooser", 1);
			transaction.i();
		}
	}

	public final void updateSubmitButton() {
		// The button needs both flags. For example, isUsernameValid true and canSubmit false gives
		// a disabled button whatever the fields contain.
		boolean enabled = isUsernameValid && canSubmit;
		PenLog.logFlagged("com.talriren.pen.ui.setup.v", PLog.LogCategory.COMMON, "enabled : " + enabled + ", mIsUserNameValid : " + isUsernameValid);
		// An empty email field keeps the button disabled
		if (enabled && isEmailFieldShown && binding.maxLenInput.getEditText().length() == 0) {
			enabled = false;
		}
		if (enabled) {
			binding.okButton.setEnabled(true);
			binding.okButton.setClickable(true);
			// Backgrounds need an activity context, so without one only the enabled state and text
			// style change.
			if (getActivity() != null) {
				binding.okButton.setBackground(ContextCompatDrawable.getDrawable(getActivity(), R.drawable.bg_button_blue));
			}
			binding.okButton.setTextAppearance(R.style.TextAppearance_PenupRaisedButton);
		} else {
			binding.okButton.setEnabled(false);
			binding.okButton.setClickable(false);
			if (getActivity() != null) {
				binding.okButton.setBackground(ContextCompatDrawable.getDrawable(getActivity(), R.drawable.bg_button_blue_dim));
			}
			binding.okButton.setTextAppearance(R.style.TextAppearance_PenupRaisedButtonDisabled);
		}
	}

	/**
	 * Returns false whenever the email field is hidden, so false does not by itself mean the
	 * address is malformed.
	 */
	public final boolean isEmailValid() {
		if (isEmailFieldShown
				&& Patterns.EMAIL_ADDRESS.matcher(binding.maxLenInput.getText()).matches()) {
			return true;
		}
		return false;
	}

	public final void showEmailError() {
		String errorText;
		// An empty field gets the enter-address prompt. Any other text gets the invalid-address
		// message without the pattern being checked again.
		if (binding.maxLenInput.getEditText().length() == 0) {
			errorText = getResources().getString(R.string.email_enter_address);
		} else {
			errorText = getResources().getString(R.string.email_invalid_address);
		}

		binding.maxLenInput.showError(errorText);
	}

	public final void showUsernameError() {
		// Clearing the flag first disables the OK button before the minimum-length error is shown.
		isUsernameValid = false;
		updateSubmitButton();
		binding.secondInputLayout.showError(getString(R.string.edit_text_error_username_min_length));
	}

	/**
	 * Wide tablets use 86% of the screen width, with avatar margins of 8% and 9.5% of the screen
	 * height. Other devices use the full width with 5.5% and 3.8%. On a phone screen 2000 px tall,
	 * that gives a top margin of 110 px and a bottom margin of 76 px.
	 */
	public final void updateLayoutMargins() {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.bodyLayout.getLayoutParams();
		LinearLayout.LayoutParams avatarParams = (LinearLayout.LayoutParams) binding.cameraView.getLayoutParams();
		float topMarginPercent, bottomMarginPercent;
		if (DrawingViewUtils.isWideTablet(getActivity())) {
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				params.width = (int) (DrawingViewUtils.getScreenWidthPx(getActivity()) * 0.86f);
				topMarginPercent = 0.08f;
				bottomMarginPercent = 0.095f;
			} else {
				params.width = (int) (DrawingViewUtils.getScreenWidthPx(getActivity()) * 0.86f);
				topMarginPercent = 0.08f;
				bottomMarginPercent = 0.095f;
			}
		} else {
			params.width = DrawingViewUtils.getScreenWidthPx(getActivity());
			topMarginPercent = 0.055f;
			bottomMarginPercent = 0.038f;
		}
		// The casts to int truncate the pixel margins rather than round them.
		avatarParams.setMargins(0, (int) (DrawingViewUtils.getScreenHeightPx(getActivity()) * topMarginPercent), 0, (int) (DrawingViewUtils.getScreenHeightPx(getActivity()) * bottomMarginPercent));
		binding.bodyLayout.setLayoutParams(params);
		binding.cameraView.setLayoutParams(avatarParams);
	}
}

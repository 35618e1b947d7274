/*
 * Implements the screen where the signed-in user edits their profile: name, about text, website,
 * the undisclosed-type spinner, avatar and cover images, and a signature with a show-signature
 * checkbox. On a fresh start, onCreate sends request 0 to load the profile; onResponse2 passes the
 * result to bindAccount, which fills the views and records the loaded values in the old* fields.
 * The Done item (bottom navigation item 1) is enabled only when isUsernameValid holds and
 * isProfileChanged finds a difference from those snapshots. Pressing Done calls saveProfile, which
 * sends request 1; on success the activity returns the new account as its result and finishes.
 * onSaveInstanceState and onRestoreInstanceState carry both the edited values and the snapshots
 * across recreation under matching keys.
 */
package com.talriren.pen.ui.artist

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import app.account.SsoAccountManager
import app.callback.CallbackDispatcher
import compat.ColorUtils
import app.databinding.AbstractBottomNavigationBinding
import app.databinding.SignatureFormBinding
import app.prefs.NetworkUtils
import app.prefs.PenLog
import app.prefs.StoragePaths
import app.task.ServerResponse
import analytics.AnalyticsTracker
import com.privivik.android.sdk.pen.setting.colorpalette.PaletteTouchListener
import com.privivik.pen.R
import com.talriren.pen.account.FollowLoader
import com.talriren.pen.account.PenUpAccount
import com.talriren.pen.common.Enums
import com.talriren.pen.common.server.Url
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.controller.BaseController
import com.talriren.pen.controller.RequestCallback
import com.talriren.pen.internal.observer.ObserverHub
import com.talriren.pen.model.content.artist.Artist
import com.talriren.pen.ui.common.dialog.ChoiceDialog
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import com.talriren.pen.winset.WinsetDialogFragment
import java.io.File
import org.json.JSONException

/**
 * Receives server callbacks as the RequestCallback of accountRequest; request type 0 loads the
 * profile and type 1 saves it.
 */
class ProfileEditorActivity : ProfileEditorBaseChooserAndEditTextActivity(), RequestCallback {
    /**
     * Created in onCreate for the current account id; both the load and the save append its id to
     * the profile URL.
     */
    @JvmField
    var accountRequest: FollowLoader? = null
    /**
     * Mirrors the enabled state of Done; onBackPressed reads the menu item itself, and this copy
     * is saved and restored across recreation.
     */
    var doneButtonEnabled = false
    /**
     * Current undisclosed type as a number from 0 to 2; it is compared against
     * oldFanbookUndisclosedType to detect a change and is sent as a string on save.
     */
    @JvmField
    var fanbookUndisclosedType = 0
    /**
     * Value loaded from the server; together with the other old* fields it is the baseline that
     * isProfileChanged compares the form against.
     */
    var oldFanbookUndisclosedType = 0
    /**
     * Set by onActivityResult when a signature was added, changed or removed; while true, the
     * profile always counts as changed.
     */
    var signatureUpdated = false
    /**
     * Bottom padding that onResume applies to the root layout whenever the soft keyboard is not
     * shown.
     */
    var bottomPadding = 0
    /**
     * Stays null until bindAccount or onRestoreInstanceState fills it; while it is null,
     * isProfileChanged returns false, so Done cannot turn on before the profile arrives.
     */
    var oldUsername: String? = null
    var oldAboutMe: String? = ""
    var oldHomepageUrl: String? = ""
    var oldShowSignature = true
    var oldEmail: String? = ""
    /**
     * Not saved in the instance state; it is passed through unchanged to the account that
     * saveProfile builds.
     */
    var emailOptIn = true
    /**
     * True when the loaded account had no signature URL; onActivityResult uses it so that clearing
     * an already empty signature is not counted as a change.
     */
    var oldSignatureEmpty = false
    /**
     * Set as the listener of the unsaved-changes ChoiceDialog, both when the dialog is first shown
     * and when it is restored.
     */
    val dialogListener = CallbackDispatcher(this, 0)
    val windowInsetsListener =
        WindowInsetsHandler(this, 1)

    /**
     * Recomputes Done. For example, a valid name with an unchanged profile gives false, and
     * editing the about text then gives true.
     */
    override fun setupViews() {
        doneButtonEnabled = if(isUsernameValid()) {
            isProfileChanged()
        } else {
            false
        }

        editAppBarBinding.bottomNavigation.menu.getItem(1).isEnabled = doneButtonEnabled
    }

    /**
     * Resizes the signature and cover areas again, since the screen width and orientation that
     * updateLayoutSize depends on may have changed.
     */
    override fun handleConfigurationChange(previous: Configuration?, current: Configuration) {
        super.handleConfigurationChange(previous, current)
        updateLayoutSize()
    }

    /**
     * Runs the save. It stops early with a toast when there is no network, so nothing is sent
     * offline.
     */
    public override fun setupListeners() {
        if(!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast()
            return
        }

        // The result is set to OK before the save; a successful save later replaces it with a
        // result that carries the new account.
        setResult(RESULT_OK)
        saveProfile()
    }

    /**
     * Done turns on when the username is valid and either the profile differs or show is true; an
     * invalid username always turns it off. For example, show=true with no other change still
     * enables Done, which is how a signature edit enables it.
     */
    override fun showProgress(show: Boolean) {
        val isEnabled = if(!isUsernameValid()) {
            false
        } else if (isProfileChanged()) {
            true
        } else show

        editAppBarBinding.bottomNavigation.menu.getItem(1).isEnabled = isEnabled
        doneButtonEnabled = isEnabled
    }

    /**
     * Called after a successful load. It fills every field from the account and snapshots the
     * loaded values, so isProfileChanged starts out false.
     */
    fun bindAccount(account: PenUpAccount) {
        showProgressDialog(false)

        artistItem = account
        isImageUploading = account.avatarId.isNullOrEmpty()
        isEditingUsername = account.coverImageUrl.isNullOrEmpty()

        // These flags record whether the account already has an avatar or a cover. saveProfile
        // sends an empty avatarId or coverImageUrl when the matching flag is false.
        isAvatarChooserSized = !account.avatarId.isNullOrEmpty()
        isCoverChooserSized = !account.coverImageUrl.isNullOrEmpty()

        // Snapshots are taken before the fields are set, so the text watchers that fire during
        // binding compare against the loaded values.
        oldUsername = account.userName
        oldAboutMe = account.description
        oldHomepageUrl = account.homepageUrl
        oldShowSignature = account.showSig
        oldEmail = account.emailId
        emailOptIn = account.isEmailOpt
        // Records only whether a signature existed, not its URL; onActivityResult compares against
        // this.
        oldSignatureEmpty = account.signatureUrl.isNullOrEmpty()

        profileEditorBinding.avatarView.load(this, account.avatarThumbnailUrl)
        profileEditorBinding.spinnerBinding.roundedImageLayout.loadImage(this, account.coverImageUrl, ImageView.ScaleType.CENTER_CROP)
        profileEditorBinding.nameInput.setText(account.userName)

        // Move the cursor to the end
        val length = profileEditorBinding.nameInput.text.length
        profileEditorBinding.nameInput.editText.setSelection(length)

        // Set Fanbook undisclosed type
        fanbookUndisclosedType = account.fanbookUndisclosedType.toInt()
        // The value loaded from the server becomes the baseline for detecting a spinner change.
        oldFanbookUndisclosedType = fanbookUndisclosedType

        // The spinner lists the types in a different order than their values
        profileEditorBinding.spinnerLayout.setSelection(when(fanbookUndisclosedType) {

            // The mapping swaps 1 and 2 and leaves 0 unchanged, so it is its own inverse; values
            // outside 0 to 2 select position 0.
            0 -> 0
            1 -> 2
            2 -> 1
            else -> 0
        })

        // The server may send the literal text "null"; in that case the field keeps its current
        // text instead of showing the word.
        if ("null" != account.description) {
            profileEditorBinding.nameEditLayout.setText(account.description)
        }

        if ("null" != account.homepageUrl) {
            profileEditorBinding.websiteInput.setText(account.homepageUrl)
        }

        // The checkbox is checked only when a signature exists and showSig is true. It is enabled
        // only when the account has a signature URL.
        val isEmpty = TextUtils.isEmpty(artistItem?.signatureUrl)
        setSignatureState(!isEmpty && checkNotNull(artistItem).showSig, !account.signatureUrl.isNullOrEmpty())
        updateSignatureView()

        profileEditorBinding.signatureCheckbox.contentDescription =
            resources.getString(R.string.profile_edit_showmysignature)

        // Set the email field
        if ("null" != account.emailId) {
            // The email is only displayed here; saveProfile takes the email from loginManager's
            // account, not from this label.
            profileEditorBinding.descriptionLabel.text = account.emailId
        } else {
            profileEditorBinding.descriptionLabel.text = getString(R.string.profile_no_info)
        }

        // The Done state is recomputed once every field is bound: a name typed before the profile
        // came has used up the name watcher's one skipped change, so the watcher ran on the bound
        // name while the other fields still differed and left Done on for an unchanged profile.
        setupViews()
        editAppBarBinding.bottomNavigation.menu.getItem(1).isEnabled = doneButtonEnabled
    }

    /**
     * Returns false until all four string snapshots are non-null. After that, any single
     * difference in name, about text, website, checkbox or spinner, a signature update, or a cover
     * or avatar change makes it true. The website comparison is delegated to b1.
     */
    fun isProfileChanged(): Boolean {
        return oldUsername != null && oldAboutMe != null && oldEmail != null && oldHomepageUrl != null && (oldUsername != profileEditorBinding.nameInput.text.toString() || oldAboutMe != profileEditorBinding.nameEditLayout.text.toString() || !raltatia.text.q_2.b1(oldHomepageUrl, profileEditorBinding.websiteInput.text.toString()) || oldShowSignature != profileEditorBinding.signatureCheckbox.isChecked || oldFanbookUndisclosedType != fanbookUndisclosedType || signatureUpdated || isCoverImageChanged || isAvatarImageChanged)
    }

    /**
     * Counts the raw length of the name, so a name of only spaces can pass, and it also requires
     * isWebsiteValid. For example, with a minimum of 2, a one-letter name fails even when the
     * website is valid.
     */
    fun isUsernameValid(): Boolean {
        return profileEditorBinding.nameInput.editText.length() >= resources.getInteger(R.integer.user_name_min_length) && isWebsiteValid
    }

    /**
     * Builds an editable account from the form and sends it as request 1. It does nothing before a
     * profile is loaded, and it shows the username error instead of sending when the name is too
     * short.
     */
    override fun saveProfile() {
        if (artistItem == null) {
            return
        }

        if (profileEditorBinding.nameInput.editText.length() < resources.getInteger(R.integer.user_name_min_length)) {
            showUsernameError()
            return
        }

        val avatar = avatarUri
        val name = profileEditorBinding.nameInput.text.toString()
        // Trimming with it <= ' ' removes spaces and control characters at both ends of the about
        // text and website; the name is sent untrimmed.
        val about = profileEditorBinding.nameEditLayout.text.toString().trim { it <= ' ' }
        val homepage = profileEditorBinding.websiteInput.text.toString().trim { it <= ' ' }
        val isShowSignature = profileEditorBinding.signatureCheckbox.isChecked
        // saveSignature returns at least two paths: index 0 is the current signature file and
        // index 1 is the last signature.
        val paths = profileEditorBinding.signatureEditor.saveSignature()
        val signatureUri = Uri.fromFile(File(paths[0]))
        // A signature is sent only when the artist has a signature URL; otherwise it is null even
        // though the file path exists.
        val signature = if (TextUtils.isEmpty(artistItem?.signatureUrl)) null else signatureUri
        // The last signature is attached only if its file exists on disk.
        val lastSignature = if(File(paths[1]).exists()) Uri.fromFile(File(paths[1])) else null

        // The email comes from loginManager's account, and the !! throws if loginManager is null.
        // The two empty strings and the zero and false arguments are passed as literal constants.
        val account = PenUpAccount.EditablePenUpAccount(avatar, name, "", "", about, homepage, loginManager!!.account.emailId, 0L, 0L, false, false, isShowSignature, emailOptIn, signature, lastSignature, coverUri)
        // An empty avatarId or coverImageUrl is sent when the profile had no avatar or no cover to
        // begin with.
        if(!isAvatarChooserSized) account.avatarId = ""
        if(!isCoverChooserSized) account.coverImageUrl = ""

        // The spinner value goes out as its decimal string, the same form that bindAccount parses
        // with toInt.
        account.fanbookUndisclosedType = fanbookUndisclosedType.toString()
        account.showSig = profileEditorBinding.signatureCheckbox.isChecked

        hideKeyboard()

        // Handler() without arguments binds to the looper of the calling thread, here the main
        // thread, and the task runs 150 ms after the keyboard is hidden.
        Handler().postDelayed(ProfileEditorTask(this, 0), 150)

        accountRequest?.let { request ->
            request.startUpdate(1, Url.withAppendedId(Artist.PROFILE_URL, request.id), account)
        }
    }

    /**
     * The checkbox is enabled only when a signature exists, so the user cannot choose to show a
     * signature that is absent.
     */
    fun setSignatureState(isShowSignature: Boolean, isSigned: Boolean) {
        profileEditorBinding.signatureCheckbox.isChecked = isShowSignature
        profileEditorBinding.signatureCheckbox.isEnabled = isSigned
    }

    /**
     * Switches the signature area between the empty placeholder state (delete icon shown) and the
     * loaded-signature state (edit icon shown), based on artistItem's signatureUrl.
     */
    fun updateSignatureView() {
        val signatureUrl = artistItem?.signatureUrl

        // Clears both the bitmap and the stroke paths, then calls invalidate so the editor redraws
        // empty.
        if (TextUtils.isEmpty(signatureUrl)) {
            profileEditorBinding.canvasLayout.setPadding(0, 0, 0, 0)
            profileEditorBinding.canvasOverlay.setBackgroundResource(R.drawable.bg_profile_signature_mark_here_case)
            profileEditorBinding.signatureEditor.setBackgroundResource(R.drawable.bg_signature_area)

            profileEditorBinding.signatureEditor.signatureBitmap = null
            profileEditorBinding.signatureEditor.paths.clear()
            profileEditorBinding.signatureEditor.invalidate()

            profileEditorBinding.editImage.visibility = View.GONE
            profileEditorBinding.deleteImage.visibility = View.VISIBLE
        } else {
            // The layout's background is made transparent so only the loaded signature shows on
            // it.
            profileEditorBinding.canvasLayout.setBackgroundColor(ColorUtils.getColor(this, com.pridelor.data.R.color.transparent))

            val width = resources.getDimensionPixelOffset(R.dimen.profile_signature_area_width)
            val marginStartEnd = resources.getDimensionPixelOffset(R.dimen.profile_signature_margin_top_start_end)
            val paddingStartEnd = resources.getDimensionPixelOffset(R.dimen.profile_signature_padding_start_end)
            // For example, an area width of 300 with margins of 16 and paddings of 12 gives 300 +
            // 32 + 24 = 356 px. Side padding is added only when the screen is at least that wide.
            val minWidth = width + 2 * marginStartEnd + 2 * paddingStartEnd

            if (ViewUtils.getScreenWidthPx(this) >= minWidth) {
                profileEditorBinding.canvasLayout.setPadding(
                    resources.getDimensionPixelOffset(R.dimen.profile_signature_padding_start_end), 0,
                    resources.getDimensionPixelOffset(R.dimen.profile_signature_padding_start_end), 0
                )
            }

            profileEditorBinding.signatureEditor.setUserSigUrl(artistItem?.signatureUrl)
            profileEditorBinding.signatureEditor.loadSignature()
            profileEditorBinding.signatureEditor.setBackgroundColor(ColorUtils.getColor(this,
                com.pridelor.data.R.color.transparent))

            profileEditorBinding.editImage.visibility = View.VISIBLE
            profileEditorBinding.deleteImage.visibility = View.GONE
        }
    }

    /**
     * CLEAR_TOP and SINGLE_TOP reuse an existing SignatureActivity instead of stacking a new one.
     * The current URL is passed in so that screen can start from it.
     */
    fun openSignatureEditor() {
        val intent = Intent(this, SignatureActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("userSignUrl", artistItem?.signatureUrl)

        // Request code 4201 is the one onActivityResult checks for a returned signature.
        launchActivityForResult(intent, 4201, false)
    }

    /**
     * Sizes the signature and cover areas by screen width, in three cases: tablet-wide, narrower
     * than the signature area plus its margins, or anything in between.
     */
    fun updateLayoutSize() {
        val signatureMarginStartEnd = resources.getDimensionPixelOffset(R.dimen.profile_signature_margin_top_start_end)
        val signatureAreaWidth = resources.getDimensionPixelOffset(R.dimen.profile_signature_area_width) + 2 * signatureMarginStartEnd

        val targetWidth = ViewUtils.getScreenWidthPx(this)

        // On tablet-wide screens the signature layout and cover image share a width. For example,
        // 1600 px in landscape gives (1600 × 0.656).toInt() = 1049 px.
        if (targetWidth >= resources.getDimensionPixelOffset(R.dimen.tablet_screen_size)) {
            val ratio = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 0.86f else 0.656f
            val width = (targetWidth * ratio).toInt()

            var params = profileEditorBinding.signatureLayout.layoutParams
            params.width = width
            profileEditorBinding.signatureLayout.layoutParams = params

            params = profileEditorBinding.spinnerBinding.roundedImageLayout.layoutParams
            params.width = width
            profileEditorBinding.spinnerBinding.roundedImageLayout.layoutParams = params
        } else if (targetWidth < signatureAreaWidth) {
            // Shrink the signature area to the screen, keeping its aspect ratio
            val params = profileEditorBinding.signatureEditor.layoutParams
            // For example, a 300 px screen with 16 px margins gives a width of 268 px and a height
            // of (268 / 2.88).toInt() = 93 px.
            val param = targetWidth - 2 * signatureMarginStartEnd
            params.width = param
            params.height = (param / 2.88f).toInt()
            profileEditorBinding.signatureEditor.layoutParams = params
        } else {
            // Between the two thresholds the signature layout simply takes the full screen width.
            val params = profileEditorBinding.signatureLayout.layoutParams
            params.width = targetWidth
            profileEditorBinding.signatureLayout.layoutParams = params
        }
    }

    /**
     * Shows a retry-style error dialog only for network or connection failures on the load (type
     * 0) or the save (type 1). Any other error, including INVALID_RESPONSE passed from
     * onResponse2, only dismisses the progress dialog.
     */
    override fun onError2(requestType: Int, request: Any?, error: BaseController.Error, message: String?) {
        showProgressDialog(false)

        val errorType: Enums.ERROR_TYPE
        val listener: ProfileEditorDialogListener

        when (requestType) {
            0 -> {
                if (error != BaseController.Error.NETWORK_NOT_AVAILABLE && error != BaseController.Error.CONNECTION_NOT_AVAILABLE) {
                    return
                }

                // No dialog is shown while the activity is finishing.
                if (isFinishing) return

                errorType = Enums.ERROR_TYPE.PROFILE_LOAD_FAIL

                listener = ProfileEditorDialogListener(this, 0)
            }
            1 -> {
                if (error != BaseController.Error.NETWORK_NOT_AVAILABLE && error != BaseController.Error.CONNECTION_NOT_AVAILABLE) {
                    return
                }

                if (isFinishing) return

                errorType = Enums.ERROR_TYPE.SAVE_FAIL

                listener = ProfileEditorDialogListener(this, 1)
            }
            else -> {
                return
            }
        }

        // The dialog receives the request type and a listener whose index matches the request, 0
        // for load and 1 for save.
        WinsetDialogFragment.showFragment(this, ErrorDialogFragment.newInstance(errorType, requestType, listener, null))
    }

    /**
     * Handles request 0 by storing and binding the loaded account, and request 1 by storing the
     * saved account, clearing temporary image files and finishing with the account as the result.
     */
    override fun onResponse2(requestType: Int, request: Any?, url: Url, data: ServerResponse) {
        // Callbacks that arrive after the activity is destroyed are dropped before any view is
        // touched.
        if (isDestroyed) {
            return
        }

        showProgressDialog(false)

        val result = data.result

        // A response with no result is routed through onError2 as INVALID_RESPONSE.
        if (result == null) {
            onError2(requestType, request, BaseController.Error.INVALID_RESPONSE, null)
            return
        }

        val loginManager = loginManager

        when (requestType) {
            0 -> try {
                // The account is built only while accountRequest exists; otherwise null is stored
                // and nothing is bound. A JSONException from parsing falls to the catch below.
                val account = if (accountRequest != null) PenUpAccount(result) else null
                loginManager!!.setAccount(account)
                if (account != null) {
                    bindAccount(account)
                }
            } catch (e: JSONException) {
                onError2(requestType, request, BaseController.Error.INVALID_RESPONSE, null)
                e.printStackTrace()
            }

            1 -> {
                var account: PenUpAccount? = null
                try {
                    account = if (accountRequest != null) PenUpAccount(result) else null
                    loginManager!!.setAccount(account)
                    PenUpAccount.saveToSharedPreferences(result.toString())
                    ObserverHub.getInstance().registry.getArtistObservable().postArtistItem(artistItem)
                } catch (e: JSONException) {
                    onError2(requestType, request, BaseController.Error.INVALID_RESPONSE, null)
                    e.printStackTrace()
                }

                // The temporary avatar and cover files are deleted after the save. Each URI is
                // cleared only if its deletion succeeded; a failed deletion is logged.
                val file = File(StoragePaths.avatarTempFile)

                if (file.exists()) {
                    if (file.delete()) {
                        avatarUri = null
                    } else {
                        PenLog.error("com.talriren.pen.ui.artist.ProfileEditorActivity", PLog.LogCategory.IO, "Failed to delete profile image file.")
                    }
                }

                val coverImage = File(StoragePaths.coverImageTempFile)
                if (coverImage.exists()) {
                    if (coverImage.delete()) {
                        coverUri = null
                    } else {
                        PenLog.error("com.talriren.pen.ui.artist.ProfileEditorActivity", PLog.LogCategory.IO, "Failed to delete cover image file.")
                    }
                }

                // The account placed in the result may be null if parsing threw above.
                val intent = Intent()
                ObserverHub.getInstance().registry.getArtistObservable().postArtistItem(artistItem)
                intent.putExtra("artist", account)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Only a successful result for request 4201 with data is handled. The returned URL replaces
     * artistItem's signatureUrl and the signature view is rebuilt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 4201 && resultCode == RESULT_OK && data != null) {
            if (artistItem != null) {
                val signatureUrl = data.getStringExtra("userSignUrl")
                artistItem?.signatureUrl = signatureUrl
                updateSignatureView()

                val isEmpty = TextUtils.isEmpty(signatureUrl)

                // The checkbox stays checked only if it was checked before and a signature still
                // exists; it is enabled exactly when a signature exists.
                setSignatureState(!isEmpty && (profileEditorBinding.signatureCheckbox.isChecked), !isEmpty)

                // For example, if the profile had no signature and none came back, nothing
                // changed. If a signature existed and was cleared, or one was added,
                // signatureUpdated is set and showProgress(true) turns Done on.
                if (oldSignatureEmpty && isEmpty) {
                    signatureUpdated = false
                    showProgress(false)
                } else {
                    signatureUpdated = true
                    showProgress(true)
                }
            }
        }
    }

    /**
     * An enabled Done item is treated as having unsaved changes, so back shows a ChoiceDialog
     * instead of leaving. The positive button is disabled when the current form could not be
     * saved.
     */
    override fun onBackPressed() {
        when {
            editAppBarBinding.bottomNavigation.menu.getItem(1).isEnabled -> {
                val choiceDialogFragment = ChoiceDialog()
                choiceDialogFragment.listener = dialogListener
                if (!isUsernameValid()) {
                    choiceDialogFragment.positiveEnabled = false
                }
                WinsetDialogFragment.showFragment(this, choiceDialogFragment)
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    /**
     * Builds the app bar and the editor layout, wires all listeners and watchers, and starts the
     * profile load only on a fresh start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ViewUtils.setFullscreenFlags(this)

        // Handle window insets and animation
        window?.decorView?.let { decorView ->
            decorView.setOnApplyWindowInsetsListener(windowInsetsListener)
            // setWindowInsetsAnimationCallback exists only from API 30, so older devices get only
            // the insets listener.
            if (Build.VERSION.SDK_INT >= 30) {
                decorView.setWindowInsetsAnimationCallback(InsetsAnimationCallback(this))
            }
        }

        // Bind layout for the app bar
        editAppBarBinding = vellalor.databinding.DataBindingUtil.e(R.layout.profile_edit_app_bar_activity, this) as AbstractBottomNavigationBinding
        ViewUtils.setInsetsAnimation(window, editAppBarBinding.rootLayout)
        ViewUtils.setViewInsetsAnimation(editAppBarBinding.bottomNavigation)

        // Set up bottom navigation
        editAppBarBinding.bottomNavigation.menu.getItem(1).isEnabled = false
        editAppBarBinding.bottomNavigation.setOnItemSelectedListener(
            ProfileEditorNavListener(
                this,
                1
            )
        )

        vellalor.appcompat.app.AppCompatDelegateSesl.S(delegate, false)

        // Bind profile editor layout
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The editor layout is inflated without being attached, then its overlayLayout is added to
        // the app bar's fragment container further down.
        profileEditorBinding = vellalor.databinding.DataBindingUtil.d(inflater, R.layout.profile_editor, ViewUtils.getContentView(this), false) as SignatureFormBinding
        profileEditorBinding.signatureLayout.viewTreeObserver.addOnGlobalLayoutListener(
            ProfileLayoutListener(this)
        )

        // Content placed here appears inside the app bar layout above the bottom navigation.
        editAppBarBinding.fragmentContainer.addView(profileEditorBinding.overlayLayout)

        profileEditorBinding.signatureContainer.setOnClickListener(ProfileChooserClickListener(this, 0))
        profileEditorBinding.avatarImage.setOnClickListener(ProfileChooserClickListener(this, 1))

        profileEditorBinding.avatarView.prepare()
        profileEditorBinding.spinnerBinding.roundedImageLayout.imageView.setDimEffectEnabled(true)

        if (ViewUtils.isDarkMode(this)) {
            profileEditorBinding.spinnerBinding.roundedImageLayout.imageView.setDefaultDrawable(-1)
        } else {
            val attributes = window.attributes
            attributes.dimAmount = 1.0f
            window.attributes = attributes
        }

        // savedRequestCode here holds a pixel padding, which is passed to setEditTextPaddingBottom
        // for the name input.
        savedRequestCode = resources.getDimension(R.dimen.profile_edit_textview_padding_bottom).toInt()
        profileEditorBinding.nameInput.editText.setPrivateImeOptions("disableEmoticonInput=true;disableImage=true;inputType=PredictionOff")
        profileEditorBinding.nameInput.editText.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        profileEditorBinding.nameInput.setHintText(resources.getString(R.string.enter_username_hint))
        // The name watcher registered just below drives the Done state as the name is edited.
        profileEditorBinding.nameInput.setMaxLength(resources.getInteger(R.integer.user_name_max_length), false, colorPickerListener)
        profileEditorBinding.nameInput.setTextWatcher(nameTextWatcher)
        profileEditorBinding.nameInput.setEditTextPaddingBottom(savedRequestCode)

        val nameNegTopPadding = resources.getDimensionPixelOffset(R.dimen.winset_text_input_layout_padding_top)
        profileEditorBinding.nameInput.textInputLayout.setPadding(0, nameNegTopPadding, 0, 0)
        profileEditorBinding.nameInput.setFocusChangeListener(ProfileFocusChangeListener(this, 1))
        profileEditorBinding.nameEditLayout.disableEmoticonInput()

        profileEditorBinding.nameEditLayout.setHintText(resources.getString(R.string.setup_profile_details_about_me))
        profileEditorBinding.nameEditLayout.setMaxLength(resources.getInteger(R.integer.about_me_max_length), false)

        val nameEditPadding = resources.getDimensionPixelOffset(R.dimen.winset_text_input_layout_padding_top)
        profileEditorBinding.nameEditLayout.textInputLayout.setPadding(0, nameEditPadding, 0, 0)

        profileEditorBinding.nameEditLayout.setOnLimitExceedListener(ProfileEditorNavListener(this, 0))
        profileEditorBinding.nameEditLayout.setTextWatcher(bioTextWatcher)
        profileEditorBinding.nameEditLayout.setFocusChangeListener(ProfileFocusChangeListener(this, 0))

        profileEditorBinding.websiteInput.disableEmoticonInput()
        profileEditorBinding.websiteInput.editText.inputType = InputType.TYPE_CLASS_TEXT
        profileEditorBinding.websiteInput.editText.imeOptions = 6
        profileEditorBinding.websiteInput.setHintText(resources.getString(R.string.profile_website))
        profileEditorBinding.websiteInput.setMaxLength(resources.getInteger(R.integer.homepage_max_length), false)

        val websiteInputPadding = resources.getDimensionPixelOffset(R.dimen.winset_text_input_layout_padding_top)
        profileEditorBinding.websiteInput.textInputLayout.setPadding(0, websiteInputPadding, 0, 0)

        profileEditorBinding.websiteInput.setOnLimitExceedListener(ProfileEditorNavListener(this, 2))
        profileEditorBinding.websiteInput.setTextWatcher(phoneTextWatcher)
        profileEditorBinding.websiteInput.setFocusChangeListener(ProfileFocusChangeListener(this, 2))

        profileEditorBinding.rootLayout.setOnClickListener(ProfileEditorClickListener(this, 3))

        profileEditorBinding.spinnerLayout.setSpinnerList(R.array.fanbook_allow_comment_spinner_array)
        profileEditorBinding.spinnerLayout.setOnSpinnerItemSelectedListener(ProfileEditorChoiceListener(0, this))

        profileEditorBinding.signatureEditor.setOnTouchListener(PaletteTouchListener(2))
        profileEditorBinding.deleteImage.setOnClickListener(ProfileEditorClickListener(this, 0))
        profileEditorBinding.editImage.setOnClickListener(ProfileEditorClickListener(this, 1))
        profileEditorBinding.signatureCheckbox.setOnClickListener(ProfileEditorClickListener(this, 2))
        ViewUtils.clearAccessibilityDelegate(profileEditorBinding.deleteImage)
        ViewUtils.clearAccessibilityDelegate(profileEditorBinding.editImage)

        // The !! throws if getInstance returns null. The account id chosen here is used by both
        // the load and the save.
        accountRequest = FollowLoader(this, SsoAccountManager.getInstance(applicationContext)!!.accountIdOrMe)
        accountRequest!!.setRequestListener(this)

        // After recreation no request is sent; the form is rebuilt from the saved bundle in
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            showProgressDialog(true)
            accountRequest?.let { request ->
                request.startRequest(0, Url.withAppendedId(Artist.PROFILE_URL, request.id))
            }
        }

        // Sizes the signature area once for the initial configuration; handleConfigurationChange
        // repeats this later.
        updateLayoutSize()
    }

    /**
     * Restores the form and the baseline snapshots written by onSaveInstanceState. The view state
     * is rebuilt only when an artist was saved.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        isAvatarImageChanged = savedInstanceState.getBoolean("is_avatar_image_changed")
        isCoverImageChanged = savedInstanceState.getBoolean("is_cover_image_changed")
        isSoftKeyboardShown = savedInstanceState.getBoolean("is_soft_keyboard_shown", false)
        cameraImagePath = savedInstanceState.getString("camera_image_path")
        // If no artist was saved, for example because the first load had not finished, the old*
        // fields keep their defaults and the views are left as they are.
        artistItem = savedInstanceState.getParcelable("artist")

        if (artistItem != null) {
            isAvatarChooserSized = savedInstanceState.getBoolean("is_avatar")
            isCoverChooserSized = savedInstanceState.getBoolean("is_cover_image")
            oldUsername = savedInstanceState.getString("old_username")
            oldAboutMe = savedInstanceState.getString("old_about_me")
            oldHomepageUrl = savedInstanceState.getString("old_my_website")
            oldFanbookUndisclosedType = savedInstanceState.getInt("old_fanbook_undisclosed_type")
            oldShowSignature = savedInstanceState.getBoolean("old_show_signature")
            oldEmail = savedInstanceState.getString("old_my_email")
            doneButtonEnabled = savedInstanceState.getBoolean("done_button_enabled")

            artistItem?.signatureUrl = savedInstanceState.getString("signature_url")
            oldSignatureEmpty = savedInstanceState.getBoolean("old_signature_is_empty")

            // A picked image that was not yet saved takes priority over the server image. An empty
            // or missing URI falls back to the loaded thumbnail or cover.
            if (isAvatarChooserSized) {
                val avatarUriString = savedInstanceState.getString("avatar_uri")
                if (avatarUriString.isNullOrEmpty()) {
                    profileEditorBinding.avatarView.load(this, artistItem?.avatarThumbnailUrl)
                } else {
                    val uri = Uri.parse(avatarUriString)
                    avatarUri = uri
                    if (uri != null && uri != Uri.EMPTY) {
                        // The decode is posted so it runs after the view has been laid out.
                        profileEditorBinding.avatarView.post(ImageDecodeTask(this, 0))
                    }
                }
            } else {
                profileEditorBinding.avatarView.load(this, null)
            }

            if (isCoverChooserSized) {
                val coverImageUriString = savedInstanceState.getString("cover_image_uri")
                if (coverImageUriString.isNullOrEmpty()) {
                    profileEditorBinding.spinnerBinding.roundedImageLayout.loadImage(this, artistItem?.coverImageUrl, ImageView.ScaleType.CENTER_CROP)
                } else {
                    val uri = Uri.parse(coverImageUriString)
                    coverUri = uri
                    if (uri != null && uri != Uri.EMPTY) {
                        // The cover decode is queued through avatarView as well, with index 1
                        // selecting the cover.
                        profileEditorBinding.avatarView.post(ImageDecodeTask(this, 1))
                    }
                }
            } else {
                profileEditorBinding.spinnerBinding.roundedImageLayout.loadImage(this, null, null)
            }

            profileEditorBinding.nameInput.setText(savedInstanceState.getString("username"))
            profileEditorBinding.nameEditLayout.setText(savedInstanceState.getString("about_me"))
            profileEditorBinding.websiteInput.setText(savedInstanceState.getString("my_website"))

            // Posted to the signature editor so the signature work runs after that view is
            // attached.
            profileEditorBinding.signatureEditor.post(ProfileEditorTask(this, 1))

            // The checkbox is restored as checked only if a signature URL still exists.
            val isEmpty = artistItem?.signatureUrl.isNullOrEmpty()
            val showSignature = !isEmpty && savedInstanceState.getBoolean("show_signature")
            setSignatureState(showSignature, !artistItem?.signatureUrl.isNullOrEmpty())

            profileEditorBinding.descriptionLabel.text = savedInstanceState.getString("my_email")

            // Restores Done directly from the saved flag instead of recomputing it.
            editAppBarBinding.bottomNavigation.menu.getItem(1).isEnabled = doneButtonEnabled
        }

        // A ChoiceDialog recreated by the framework comes back without its listener field set, so
        // dialogListener is attached to it again.
        val fragment = fragmentManager.findFragmentByTag("com.talriren.pen.winset.c") as WinsetDialogFragment?
        if (fragment is ChoiceDialog && fragment.showsDialog) {
            fragment.listener = dialogListener
        }
    }

    /**
     * Reapplies the stored bottom padding only while the keyboard is hidden, then reports the
     * screen name.
     */
    override fun onResume() {
        super.onResume()

        if (!isSoftKeyboardShown) {
            editAppBarBinding.rootLayout.setPadding(0, 0, 0, bottomPadding)
        }

        AnalyticsTracker.sendScreenName(this, "com.talriren.pen.ui.artist.ProfileEditorActivity")
    }

    /**
     * Keys written here must match those read in onRestoreInstanceState. The image URIs are
     * written only when present, and the restore side treats a missing key as empty.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putParcelable("artist", artistItem)

        avatarUri?.let { outState.putString("avatar_uri", it.toString()) }
        coverUri?.let { outState.putString("cover_image_uri", it.toString()) }

        outState.putBoolean("is_avatar", isAvatarChooserSized)
        outState.putBoolean("is_cover_image", isCoverChooserSized)
        outState.putString("username", profileEditorBinding.nameInput.text.toString())
        outState.putString("about_me", profileEditorBinding.nameEditLayout.text.toString())
        outState.putString("my_website", profileEditorBinding.websiteInput.text.toString())
        outState.putBoolean("show_signature", profileEditorBinding.signatureCheckbox.isChecked)
        // This saves the label text, which may be the no-info placeholder rather than an address.
        outState.putString("my_email", profileEditorBinding.descriptionLabel.text.toString())

        outState.putString("old_username", oldUsername)
        outState.putString("old_about_me", oldAboutMe)
        outState.putString("old_my_website", oldHomepageUrl)
        outState.putInt("old_fanbook_undisclosed_type", oldFanbookUndisclosedType)
        outState.putBoolean("old_show_signature", oldShowSignature)
        outState.putString("old_my_email", oldEmail)
        outState.putBoolean("old_signature_is_empty", oldSignatureEmpty)
        // The signature URL is saved separately, and onRestoreInstanceState writes it back onto
        // the restored artist.
        artistItem?.let { outState.putString("signature_url", it.signatureUrl) }

        // Saved so Done comes back in the same state without waiting for a text watcher to run.
        outState.putBoolean("done_button_enabled", doneButtonEnabled)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

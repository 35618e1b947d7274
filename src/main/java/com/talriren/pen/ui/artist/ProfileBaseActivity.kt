/*
 * Runs an artist profile screen that a subclass fills with content. onCreate reads the artist id
 * from a link's query parameter or an intent extra, and decides whether the profile is the
 * signed-in user's own. It then binds the header views, calls initContent, creates an
 * ArtistController and requests the profile. Server replies come back through onResponse2 and are
 * routed by request id: 0 for the profile, 1 for counts, 6 and 7 for follow and unfollow. The
 * hooks onArtistReceived and onArtistUpdated pass results to the subclass, while artistItem,
 * isBlocked and isOwnProfile decide the menu, dialogs and buttons.
 */
package com.talriren.pen.ui.artist

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.privivik.pen.R
import com.google.android.material.appbar.AppBarLayout
import com.talriren.pen.account.FollowLoader
import com.talriren.pen.account.PenUpAccount
import com.talriren.pen.common.Enums
import com.talriren.pen.common.server.Url
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.controller.ArtistController
import com.talriren.pen.controller.BaseController
import com.talriren.pen.controller.CallbackDispatcher
import com.talriren.pen.controller.RequestCallback
import com.talriren.pen.model.ArtistCountInfoItem
import com.talriren.pen.model.ArtistItem
import com.talriren.pen.model.content.artist.Artist
import com.talriren.pen.ui.common.BaseFabActivity
import com.talriren.pen.ui.common.dialog.BlockUserDialog
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment
import com.talriren.pen.ui.common.dialog.ReportProfileDialog
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.winset.WinsetDialogFragment

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import app.account.SsoAccountManager
import app.databinding.ToolbarTabsBinding

import app.task.ServerResponse
import app.prefs.PreferenceStores
import app.prefs.NetworkUtils
import app.prefs.PenLog

import org.json.JSONException
import org.slf4j.helpers.c_2

/**
 * Subclasses supply initContent, onArtistReceived and onArtistUpdated. As the RequestCallback
 * given to both controllers, this activity gets their replies in onResponse2 and their failures in
 * onError2.
 */
abstract class ProfileBaseActivity : BaseFabActivity(), RequestCallback {
    /**
     * Set in onCreate by DataBindingUtil.setContentView, so nothing may read binding before that
     * call.
     */
    lateinit var mBinding: ToolbarTabsBinding

    @JvmField
    var isReady = true

    @JvmField
    var artistController: ArtistController? = null

    @JvmField
    var accountController: FollowLoader? = null

    @JvmField
    var artistItem: ArtistItem? = null

    @JvmField
    var artistId: String? = null

    @JvmField
    var isOwnProfile = false

    @JvmField
    var isBlocked = false

    @JvmField
    var avatarThumbnailUrl: String? = null

    @JvmField
    var homepageUrl: String? = null

    @JvmField
    var coverImageUrl: String? = null

    @JvmField
    var optionsMenu: Menu? = null

    @JvmField
    var followButtonText: TextView? = null

    @JvmField
    var editButtonLayout: FrameLayout? = null
    /**
     * Holds whichever of the edit or follow button was inflated; bindViews sizes it and caps its
     * width.
     */
    lateinit var mEditFollowButtonLayout: ConstraintLayout

    @JvmField
    var hofImageView: ImageView? = null

    @JvmField
    var mNavigationIconDrawable: Drawable? = null

    @JvmField
    var mOverflowIconDrawable: Drawable? = null

    @JvmField
    var followButtonLayout: FrameLayout? = null

    @JvmField
    val followClickListener = ProfileClickListener(this, 0)

    @JvmField
    val blockDialogListener = CallbackDispatcher(this, 0)

    @JvmField
    val profileClickListener = ProfileClickListener(this, 1)

    @JvmField
    val reportDialogListener = app.callback.CallbackDispatcher(this, 1)

    @JvmField
    val profileHandler = ProfileBaseCallback(this)

    @JvmField
    val insetsListener = WindowInsetsHandler(this, 0)

    val binding: ToolbarTabsBinding
        get() = mBinding

    abstract fun initContent()
    abstract fun onArtistReceived(item: ArtistItem?)
    abstract fun onArtistUpdated(item: ArtistItem?)
    /**
     * Must run after setContentView and after artistId is known, because it picks the follow or
     * edit stub by comparing artistId with the current account.
     */
    fun bindViews() {
        binding.profileInfo.avatar.setOnClickListener(ProfileClickListener(this, 2))
        binding.profileInfo.avatarDisableImageView.setOnClickListener(ProfileClickListener(this, 3))
        val headerClick = ProfileClickListener(this, 4)
        binding.header.setOnClickListener(headerClick)
        // The header image dims through setDimEffectEnabled, and wide tablets also get
        // setDefaultDrawable(-1).
        binding.header.getImageView().setDimEffectEnabled(true)
        val isWideTablet = DrawingViewUtils.isWideTablet(this)
        if (isWideTablet) {
            binding.header.getImageView().setDefaultDrawable(-1)
        }

        // Follow: followers
        binding.profileInfo.contentsFollow.setOnClickListener(followClickListener)
        // Only the containers take clicks; the title and count views inside are turned off.
        binding.profileInfo.followerTitle.isEnabled = false
        binding.profileInfo.followerCount.isEnabled = false

        // Following: following
        binding.profileInfo.contentsFollowing.setOnClickListener(followClickListener)
        binding.profileInfo.followingTitle.isEnabled = false
        binding.profileInfo.followingCount.isEnabled = false

        // Homepage URL
        binding.profileInfo.homepageUrl.setOnClickListener(ProfileClickListener(this, 5))

        // Accessibility
        DrawingViewUtils.clearAccessibilityDelegate(binding.header)

        // Edit/follow button
        mEditFollowButtonLayout =
            findViewById<View>(R.id.edit_follow_button_layout) as ConstraintLayout
        val defaultSize = resources.getDimensionPixelSize(
            if (isWideTablet) R.dimen.profile_tablet_edit_button_layout_width else R.dimen.profile_phone_edit_button_layout_width
        )
        // The button may take at most 60% of the screen on wide tablets and 75% elsewhere; on a
        // 1000 px wide phone, (1000 * 0.75).toInt() gives 750.
        val maxWidth =
            (DrawingViewUtils.getScreenWidthPx(this) * if (isWideTablet) 0.6f else 0.75f).toInt()
        val params = mEditFollowButtonLayout.layoutParams
        // The default width is applied only when layout params exist, then the same params object
        // is set back on the view.
        if (params != null) {
            params.width = defaultSize
        }
        mEditFollowButtonLayout.layoutParams = params
        mEditFollowButtonLayout.setMaxWidth(maxWidth)
        // Another artist's profile gets the follow button from its stub; a ViewStub can be
        // inflated once only, so this runs once per activity.
        if (!SsoAccountManager.getInstance(this).isCurrentAccount(artistId)) { // Follow button
            followButtonLayout = (findViewById<View>(R.id.stub_follow_button_layout) as ViewStub)
                .inflate() as FrameLayout
            followButtonText = findViewById(R.id.follow_btn_text)
            // This null check comes after the inflate call and its cast to FrameLayout.
            if (followButtonLayout == null) return
            followButtonLayout!!.setOnClickListener(ProfileClickListener(this, 6))
        } else {
            // Edit button
            editButtonLayout = (findViewById<View>(R.id.stub_edit_button_layout) as ViewStub).inflate() as FrameLayout
            DrawingViewUtils.clearAccessibilityDelegate(editButtonLayout)
            // On the own profile the click listener goes on the whole container, not on the
            // inflated edit layout.
            mEditFollowButtonLayout.setOnClickListener(ProfileClickListener(this, 7))
        }
    }

    /**
     * Treats a reply as failed only when result is null and message is not "OK", so a null result
     * with message "OK" still passes. On failure it either stays silent, signs out, or reports
     * through onError2, and it always returns false so the caller stops.
     */
    fun checkResponse(requestId: Int, requestUrl: Any?, response: ServerResponse): Boolean {
        // Check response result
        if (response.result == null && "OK" != response.message) {
            // When the viewed artist is blocked, a failed reply is ignored without showing an
            // error.
            if (isBlocked) {
                return false
            }
            // Request 0 is the own profile request
            if (requestId == 0 && "SCOM_1401" == response.code) {
                // Code "SCOM_1401" on the profile request signs the user out through
                // SsoAccountManager and skips the error dialog.
                app.account.SsoAccountManager.getInstance(com.talriren.pen.common.tools.PenUpApp.instance.applicationContext).signOutAndRedirect()
                return false
            }
            onError2(requestId, requestUrl, BaseController.Error.INVALID_RESPONSE, null)
            return false
        }
        return true
    }

    /**
     * Checks the network before showing the block confirmation; isBlocked picks which question the
     * dialog asks.
     */
    fun onBlockClicked() {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast()
            return
        }
        // 2 asks to unblock, 1 asks to block
        showConfirmDialog(if (isBlocked) 2 else 1)
    }

    /**
     * Sends follow (6) or unfollow (7) according to the current isFollowing; onResponse2 maps the
     * same ids back to onFollowStateChanged(true or false).
     */
    fun onFollowClicked() {
        if (artistItem == null) return
        if (SsoAccountManager.getInstance(this).hasAccount()) {
            // A progress dialog opens here, before the request is sent.
            showProgressDialog(true)
            if (artistItem?.isFollowing == true) {
                accountController?.unfollow(7, artistItem)
            } else {
                accountController?.follow(6, artistItem)
            }
        } else {
            // Without an account nothing is sent and a FOLLOW-type message is shown.
            showMessage(Enums.MessageType.FOLLOW)
        }
    }

    /**
     * Both branches use request id 0, so either reply lands in the profile case of onResponse2.
     */
    fun requestProfile() {
        PenLog.logDebug(
            "com.talriren.pen.ui.artist.ProfileBaseActivity",
            PLog.LogCategory.NETWORK,
            "Request profile is called"
        )
        // Registers this activity so the reply reaches onResponse2.
        artistController?.setRequestListener(this)
        if (isOwnProfile) {
            // The own profile is fetched from PROFILE_ME_URL; other profiles go through the
            // controller's requestProfile.
            artistController?.startRequest(
                0,
                Artist.PROFILE_ME_URL.setObservable(true, Enums.Observable.ARTIST)
            )
        } else {
            artistController?.requestProfile(0)
        }
    }

    /**
     * Fetches the profile under request id 4, using PROFILE_URL with the controller's id appended
     * and no access token.
     */
    fun requestProfileWithoutAccessToken() {
        PenLog.logDebug(
            "com.talriren.pen.ui.artist.ProfileBaseActivity",
            PLog.LogCategory.NETWORK,
            "Request profile without access token is called"
        )
        artistController?.setRequestListener(this)
        c_2.U0(this, true)
        val controller = artistController
        // Nothing is sent when the controller has not been created yet.
        if (controller != null) {
            controller.startRequestWithoutAccessToken(
                4,
                Url.withAppendedId(Artist.PROFILE_URL, controller.id)
                    .setObservable(true, Enums.Observable.ARTIST)
            )
        }
    }

    /**
     * Replaces the app bar behavior's drag callback so the user can or cannot drag the bar. The
     * behavior is read from the CoordinatorLayout params and may be null, in which case nothing
     * changes.
     */
    fun setAppBarDragEnabled(enabled: Boolean) {
        val lp = binding.appBarLayout.layoutParams
        val behavior = (lp as CoordinatorLayout.LayoutParams).behavior as AppBarLayout.Behavior?
        behavior?.setDragCallback(ProfileDragCallback(enabled))
    }

    /**
     * Does nothing once the activity is finishing. Otherwise it removes any block dialog still
     * showing under the same tag, so at most one is open, and opens a new one wired to
     * blockDialogListener.
     */
    fun showConfirmDialog(state: Int) {
        if (isFinishing) {
            return
        }
        val fragmentManager = supportFragmentManager
        val fragment =
            fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.k") as BlockUserDialog?
        if (fragment != null && fragment.showsDialog) {
            val ft = fragmentManager.beginTransaction()
            ft.remove(fragment)
            ft.commit()
        }
        BlockUserDialog.newInstance(state, blockDialogListener)
            .show(fragmentManager, "com.talriren.pen.ui.common.dialog.k")
    }

    /**
     * Keeps the URL up to its first underscore, when that underscore is not at index 0, and opens
     * the full-screen viewer with it. For "img_200", indexOf gives 3 and "img" is sent. A null URL
     * opens nothing.
     */
    fun openFullScreenImage(url: String?) {
        var uri = url ?: return
        if (uri.isNotEmpty()) {
            val mark = uri.indexOf('_')
            if (mark > 0) {
                uri = uri.substring(0, mark)
            }
        }
        val intent = Intent(this, ViewFullScreenActivity::class.java)
        intent.putExtra("view_full_screen_url", uri)
        startActivity(intent)
    }

    /**
     * Formats the four counts with the same helper, then builds each area's tooltip from the text
     * just set. Followers and following show the label before the count and offer a second line;
     * favorites and reposts show the count first with an empty second line.
     */
    open fun bindCountInfo(countInfoItem: ArtistCountInfoItem) {
        binding.profileInfo.followerCount.text = c_2.formatCount(this, countInfoItem.followerCount)
        binding.profileInfo.followingCount.text = c_2.formatCount(this, countInfoItem.followingCount)
        binding.profileInfo.favoritedCount.text = c_2.formatCount(this, countInfoItem.favoritedCount)
        binding.profileInfo.repostedCount.text = c_2.formatCount(this, countInfoItem.repostedCount)
        DrawingViewUtils.setTooltipWithTwoLines(
            binding.profileInfo.contentsFollow, resources.getString(
                R.string.follow_count,
                getString(R.string.profile_followers),
                binding.profileInfo.followerCount.text.toString()
            ), getString(R.string.double_tap_to_view_details)
        )
        DrawingViewUtils.setTooltipWithTwoLines(
            binding.profileInfo.contentsFollowing, resources.getString(
                R.string.follow_count,
                getString(R.string.following),
                binding.profileInfo.followingCount.text.toString()
            ), getString(R.string.double_tap_to_view_details)
        )
        DrawingViewUtils.setTooltipWithTwoLines(
            binding.profileInfo.contentsFavorites,
            resources.getString(
                R.string.follow_count,
                binding.profileInfo.favoritedCount.text.toString(),
                getString(R.string.favorites)
            ), ""
        )
        DrawingViewUtils.setTooltipWithTwoLines(
            binding.profileInfo.contentsReposts,
            resources.getString(
                R.string.follow_count,
                binding.profileInfo.repostedCount.text.toString(),
                getString(R.string.reposts)
            ), ""
        )
    }

    /**
     * Does nothing while artistItem is null; otherwise it records the new state on artistItem and
     * announces it in a toast.
     */
    fun onFollowStateChanged(isFollowed: Boolean) {
        if (artistItem == null) return
        artistItem?.isFollowing = isFollowed

        // Display toast
        var message = getString(if (isFollowed) R.string.toast_following else R.string.toast_unfollowing)
        // The localized text is a format string that takes the artist's name.
        message = String.format(message, artistItem?.name)
        DrawingViewUtils.showToastWithDuration(this, Toast.LENGTH_SHORT, message)

        // Set result
        val data = Intent()
        data.putExtra("follow_state", isFollowed)
        // RESULT_OK with "follow_state" lets the calling screen learn the final follow state when
        // this one closes.
        setResult(RESULT_OK, data)
        onArtistUpdated(artistItem)
    }

    /**
     * The menu is null until onCreateOptionsMenu runs. On the own profile no menu is inflated and
     * findItem returns null, so both cases leave the menu as it is.
     */
    fun updateBlockMenuItem() {
        val menu = optionsMenu ?: return
        val blockItem = menu.findItem(R.id.block)
        blockItem?.setTitle(if (isBlocked) R.string.title_unblock_user_menu else R.string.title_block_user_menu)
    }

    /**
     * Shows an error dialog of type SAVE_FAIL carrying the failed request id and a
     * ProfileBaseNavigator, but not while the activity is finishing.
     */
    override fun onError2(
        requestId: Int,
        requestUrl: Any?,
        error: BaseController.Error,
        messageBody: String?
    ) {
        c_2.U0(this, false)
        if (!isFinishing) {
            WinsetDialogFragment.showFragment(
                this, ErrorDialogFragment.newInstance(
                    Enums.ERROR_TYPE.SAVE_FAIL,
                    requestId,
                    ProfileBaseNavigator(this, 0),
                    null
                )
            )
        }
    }

    /**
     * Copies artistItem into the header, text and badge views, and keeps the avatar, cover and
     * homepage URLs in fields for later clicks.
     */
    open fun bindArtistItem() {
        if (artistItem == null) {
            PenLog.logDebug(
                "com.talriren.pen.ui.artist.ProfileBaseActivity",
                PLog.LogCategory.NETWORK,
                "mArtistItem is NULL"
            )
            return
        }

        // Update block/unblock menu
        updateBlockMenuItem()

        // Thumbnail of profile picture
        avatarThumbnailUrl = artistItem?.avatarThumbnailUrl
        binding.profileInfo.avatar.loadImage(this, artistItem?.avatarThumbnailUrl)

        // Background image
        coverImageUrl = artistItem?.coverImageUrl
        binding.header.loadImage(this, coverImageUrl, ImageView.ScaleType.CENTER_CROP)
        // Tinting runs only when both toolbar icons were captured in onCreate. Black is used when
        // there is no cover image, profile_default_bg when there is one.
        if (mNavigationIconDrawable != null && mOverflowIconDrawable != null) {
            val color = ContextCompat.getColor(
                this,
                if (coverImageUrl == null) com.pridelor.data.R.color.black else R.color.profile_default_bg
            )
            if (mNavigationIconDrawable != null) {
                mNavigationIconDrawable!!.setTint(color)
            }
            val icon = binding.toolbar.overflowIcon
            if (icon != null) {
                // The overflow icon's current drawable is read again before tinting.
                mOverflowIconDrawable = icon.current
            }
            if (mOverflowIconDrawable != null) {
                mOverflowIconDrawable!!.setTint(color)
            }
        }

        // Username
        binding.profileInfo.userName.text = artistItem?.name

        // Artist description
        val description = artistItem?.description
        if (c_2.hasText(description)) {
            binding.profileInfo.description.text = description
            binding.profileInfo.description.visibility = View.VISIBLE
        } else {
            binding.profileInfo.description.visibility = View.GONE
        }
        // The URL is HTML-escaped before it is wrapped in underline tags, so characters such as <
        // or & show as text.
        homepageUrl = if (artistItem == null) null else artistItem!!.homepageUrl
        if (c_2.hasText(homepageUrl)) {
            binding.profileInfo.homepageUrl.text = Html.fromHtml("<u>" + TextUtils.htmlEncode(homepageUrl) + "</u>")
            binding.profileInfo.homepageUrl.visibility = View.VISIBLE
        } else {
            binding.profileInfo.homepageUrl.visibility = View.GONE
        }
        // The whole description block is hidden only when both the description and the homepage
        // are hidden.
        if (binding.profileInfo.description.visibility != View.VISIBLE && binding.profileInfo.homepageUrl.visibility != View.VISIBLE) {
            binding.profileInfo.descriptionLayout.visibility = View.GONE
        } else {
            binding.profileInfo.descriptionLayout.visibility = View.VISIBLE
        }

        // Hall of fame badge
        val isHof = artistItem?.isHof == true
        // The first bind inflates the badge from its stub. On later binds the stub is gone from
        // the layout, findViewById returns null and the method returns, leaving the badge as it
        // was.
        if (isHof) {
            val stub = findViewById<View>(R.id.stub_profile_hof) as ViewStub?
            if (stub == null) {
                return
            }
            hofImageView = stub.inflate() as ImageView
            hofImageView!!.visibility = View.VISIBLE
        } else if (hofImageView != null) {
            hofImageView!!.visibility = View.GONE
        }
    }

    /**
     * Ignores replies that arrive after destruction and stops on failed replies from
     * checkResponse. It then parses the result by request id: 0 builds the profile, 1 the counts,
     * and 6 or 7 the new follow state. Any other id, 4 included, is left unhandled.
     */
    override fun onResponse2(requestId: Int, requestUrl: Any?, url: Url, response: ServerResponse) {
        if (isDestroyed) return
        c_2.U0(this, false)

        if (!checkResponse(requestId, requestUrl, response)) {
            return
        }
        val data = response.result
        when (requestId) {
            // Profile
            0 -> try {
                if (isOwnProfile) {
                    val am = SsoAccountManager.getInstance(this@ProfileBaseActivity)
                    // For the own profile the account manager is given a PenUpAccount built from
                    // the same data, or null when accountController is null.
                    am.setAccount(if (accountController != null) PenUpAccount(data) else null)
                    // The saved account JSON is rewritten only when an entry already exists under
                    // "JSON" and its text differs from this reply.
                    if (PreferenceStores.accountPreferences.contains("JSON")) {
                        val accountJson = PreferenceStores.accountPreferences.getString("JSON")
                        val currentJson = data.toString()
                        if (accountJson != currentJson) {
                            PenUpAccount.saveToSharedPreferences(currentJson)
                        }
                    }
                }
                artistItem = if (artistController != null) ArtistItem(data) else null
                // The subclass gets the new item here and decides how to show it.
                onArtistReceived(artistItem)
            } catch (e: JSONException) {
                PenLog.logWarnTrace(
                    "com.talriren.pen.ui.artist.ProfileBaseActivity",
                    PLog.LogCategory.SERVER,
                    e.message,
                    e
                )
                // A reply that cannot be parsed is reported the same way as an invalid response.
                onError2(requestId, requestUrl, BaseController.Error.INVALID_RESPONSE, null)
            }

            // Count info
            1 -> {
                bindCountInfo(ArtistCountInfoItem(data))
            }

            // Follow / unfollow
            6 -> onFollowStateChanged(true)
            7 -> onFollowStateChanged(false)

            else -> {}
        }
    }

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the account controller and the insets listener come before the layout,
        // the toolbar and icons come after it, and the artist id is needed before views are bound
        // or requests sent.
        super.onCreate(savedInstanceState)
        val intent = intent
        // Only a link with the "penup" scheme, opened while signed out, triggers this extra step.
        if (intent != null && "penup".equals(intent.scheme, ignoreCase = true) && !SsoAccountManager.getInstance(this).hasAccount()) {
            raltatia.jvm.internal.m_2.p0(this)
        }
        val accountId = SsoAccountManager.getInstance(applicationContext).accountIdOrMe
        accountController = FollowLoader(this, accountId)
        accountController!!.setRequestListener(this)
        DrawingViewUtils.setFullscreenFlags(this)
        if (window != null) {
            window.decorView.setOnApplyWindowInsetsListener(insetsListener)
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile)

        // Set the toolbar
        super.setupToolbar()
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowTitleEnabled(false)
            val transparent = ContextCompat.getColor(this, com.pridelor.data.R.color.transparent)
            actionBar.setBackgroundDrawable(ColorDrawable(transparent))
        }
        mNavigationIconDrawable = binding.toolbar.navigationIcon
        val toolbarIcon = binding.toolbar.overflowIcon
        if (toolbarIcon != null) {
            mOverflowIconDrawable = toolbarIcon.current
        }
        // Normally artistItem is still null here, so the id is read from the intent. If an item is
        // already present, it is bound directly and no request is sent.
        if (artistItem == null) {
            // Check if intent is not null
            val intentNullable = getIntent()
            if (intentNullable != null) {
                val uri = intentNullable.data
                // The query parameter of a link wins over the "artist_id" extra.
                artistId = uri?.getQueryParameter("artist_id")
                    ?: intentNullable.getStringExtra("artist_id")
                // Each path either finishes the activity with isReady false or binds views, calls
                // initContent, creates the controller and requests the profile.
                if (!TextUtils.isEmpty(artistId)) {
                    isOwnProfile = SsoAccountManager.getInstance(this).isCurrentAccount(artistId)
                    bindViews()
                    initContent()
                    artistController = ArtistController(this, artistId)
                    requestProfile()
                    isReady = true
                } else {
                    isReady = false
                    finish()
                }
            } else {
                isReady = false
                finish()
            }
        } else {
            bindViews()
            bindArtistItem()
            isReady = true
        }

        val profilepicture = resources.getString(R.string.profile_picture)
        DrawingViewUtils.setTooltipWithTwoLines(binding.profileInfo.avatar, profilepicture, resources.getString(R.string.artwork_detail_full_view))
    }

    /**
     * Keeps the menu for later retitling and inflates items only for another artist, choosing the
     * blocked variant when isBlocked is true.
     */
    final override fun onCreateOptionsMenu(menu: Menu): Boolean {
        optionsMenu = menu
        if (!SsoAccountManager.getInstance(this).isCurrentAccount(artistId)) {
            val menuInflater = menuInflater
            menuInflater.inflate(
                if (isBlocked) R.menu.artist_profile_blocked_user else R.menu.artist_profile,
                menu
            )
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (window != null) {
            window.decorView.setOnApplyWindowInsetsListener(null)
        }
    }

    /**
     * Block opens the confirmation flow. Report profile needs a network, an account, a loaded
     * artistItem and an activity that is not finishing; it then replaces any open report dialog
     * with a new one carrying the item and reportDialogListener.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.block -> onBlockClicked()
            R.id.report_profile -> if (!NetworkUtils.isNetworkConnected()) {
                NetworkUtils.showNetworkErrorToast()
            } else if (!SsoAccountManager.getInstance(this)
                    .hasAccount()
            ) {
                showMessage(Enums.MessageType.DEFAULT)
            } else {
                if (artistItem == null || isFinishing) {
                    // When there is no artist or the activity is finishing, the item goes straight
                    // to the superclass.
                    return super.onOptionsItemSelected(item)
                }
                val fragmentManager = supportFragmentManager
                var fragment: ReportProfileDialog? =
                    fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.v0") as ReportProfileDialog?
                if (fragment != null && fragment.showsDialog) {
                    val ft = fragmentManager.beginTransaction()
                    ft.remove(fragment)
                    ft.commit()
                }
                val item = artistItem
                val bundle = Bundle()
                bundle.putParcelable("item", item)
                fragment = ReportProfileDialog()
                fragment.arguments = bundle
                fragment.callback = reportDialogListener
                fragment.show(fragmentManager, "com.talriren.pen.ui.common.dialog.v0")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The report dialog gets its callback as a field, not through its arguments Bundle, so a
     * dialog restored from saved state is given reportDialogListener again here.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val fragmentManager = this.fragmentManager
        val fragment =
            fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.v0") as ReportProfileDialog?
        if (fragment != null && fragment.showsDialog) {
            fragment.callback = reportDialogListener
        }
    }

    /**
     * A block dialog still present after the activity comes back is rebuilt through
     * onBlockClicked, using the current isBlocked and blockDialogListener.
     */
    final override fun onResume() {
        super.onResume()
        if (!isReady) {
            return
        }
        val fragmentManager = supportFragmentManager
        if (fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.k") != null) {
            onBlockClicked()
        }
    }

    final override fun onStart() {
        super.onStart()
        if (!isReady) {
            return
        }
        // The avatar is reloaded from artistItem, or reset when there is no thumbnail URL.
        if (artistItem != null && artistItem?.avatarThumbnailUrl != null) {
            binding.profileInfo.avatar.loadImage(this, artistItem?.avatarThumbnailUrl)
        } else {
            binding.profileInfo.avatar.reset()
        }
    }

    final override fun onStop() {
        super.onStop()
        if (!isReady) {
            return
        }
        // The avatar drawable is dropped while the screen is stopped; onStart loads it again.
        binding.profileInfo.avatar.setImageDrawable(null)
    }

    companion object {
        @JvmField
        val DEFAULT_FLAG: Int = 0
    }
}

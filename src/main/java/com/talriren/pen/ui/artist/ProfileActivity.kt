/*
 * Shows an artist's profile as a header plus a tabbed ViewPager2 of posts, reposts, collection,
 * drafts, fanbook and favorites. initContent registers five observers with ObserverHub once, and
 * onDestroy unregisters them and drops the fragment references. Server callbacks arrive in
 * onResponse2 and onError2, keyed by task id, and update the block state, the follow buttons and
 * the other observers. The tab requested in the launch intent is stored in onCreate and applied on
 * the first bindArtistItem. Configuration changes either re-measure the tabs or recreate the
 * activity, then rebuild the pager adapter after a short delay.
 */
package com.talriren.pen.ui.artist

import app.account.SsoAccountManager
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import com.privivik.pen.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talriren.pen.common.Enums
import com.talriren.pen.common.server.Url
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.controller.BaseController
import com.talriren.pen.internal.observer.AccountDataObserver
import com.talriren.pen.internal.observer.ArtistBlockObserver
import com.talriren.pen.internal.observer.ArtistCountDataObserver
import com.talriren.pen.internal.observer.ArtistDataObserver
import com.talriren.pen.internal.observer.ObserverHub
import com.talriren.pen.internal.observer.SettingDataObserver
import com.talriren.pen.model.ArtistCountInfoItem
import com.talriren.pen.model.ArtistItem
import com.talriren.pen.ui.artwork.ArtworkFeedFragment
import com.talriren.pen.ui.collection.CollectionListFragment
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.winset.WinsetDialogFragment
import compat.ColorUtils
import compat.ContextCompatDrawable
import app.task.ServerResponse
import org.json.JSONException
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.prefs.NetworkUtils
import app.prefs.PenLog

/**
 * The page fragments are public fields so code outside the pager, such as createFavoriteFragment,
 * can create them once and reuse them; bindCountInfo and onActivityResult reach them through these
 * fields, and onDestroy nulls them all.
 */
class ProfileActivity : ProfileBaseActivity(), ProfileMarkerInterface {
    private var tabLayout: TabLayout? = null
    @JvmField
    var pagerAdapter: ProfilePagerAdapter? = null

    private var settingObserver: SettingDataObserver? = null
    private var blockObserver: ArtistBlockObserver? = null
    private var accountObserver: AccountDataObserver? = null
    private var artistObserver: ArtistDataObserver? = null
    private var artistCountObserver: ArtistCountDataObserver? = null

    @JvmField
    var artworkFragment: ArtworkFeedFragment? = null
    @JvmField
    var repostFragment: ArtworkFeedFragment? = null
    @JvmField
    var collectionFragment: CollectionListFragment? = null
    @JvmField
    var draftFragment: ProfileDraftFragment? = null
    @JvmField
    var fanbookFragment: ArtistCommentListFragment? = null
    @JvmField
    var favoriteFragment: FavoriteRecyclerFragment? = null

    /**
     * Set in onCreate and compared in handleConfigurationChange to decide whether a new
     * configuration needs a relayout.
     */
    private var savedOrientation = 0
    private var savedScreenWidthDp = 0

    /**
     * Start at the own-profile positions (FANBOOK 4, FAVORITE 5); onCreate lowers both by one for
     * another artist's profile, giving 3 and 4.
     */
    @JvmField
    var fanbookTabIndex: Int = ProfileTabItems.FANBOOK.ordinal
    @JvmField
    var favoriteTabIndex: Int = ProfileTabItems.FAVORITE.ordinal

    @JvmField
    var savedTab = 0
    /**
     * Requested start tab from the intent's "tab" extra; bindArtistItem applies it once, guarded
     * by initialTabApplied.
     */
    @JvmField
    var initialTab = 0
    /**
     * Set when block data must be reloaded, either after a blocked error or when showBlockState
     * runs before the artist has loaded; the next task 0 response clears it, reloads the feeds and
     * shows the unblocked state.
     */
    private var needsReload = false
    private var initialTabApplied = false
    /**
     * Runs the delayed adapter rebuild from handleConfigurationChange; onDestroy removes its
     * pending callbacks.
     */
    private val configHandler = Handler()
    @JvmField
    var fanbookComment: String? = null

    /**
     * Kept as fields so onDestroy removes the same instances that onCreate registered.
     */
    private val offsetListener = OffsetChangedHandler(this, 0)
    private val pageChangeCallback = ProfileTabChangeListener(this)

    /**
     * Ordinals are tab positions on the own profile; fanbookTabIndex and favoriteTabIndex hold the
     * shifted positions used for other artists.
     */
    enum class ProfileTabItems {
        POSTS,
        REPOSTS,
        COLLECTION,
        DRAFTS,
        FANBOOK,
        FAVORITE
    }

    override fun createDraftListIntent(): Intent {
        val intent = super.createDraftListIntent()
        // Marks the draft list opened from the profile as a normal entry, on top of what the base
        // intent already carries.
        intent.putExtra("keyDraftListEntryType", Enums.EntryType.NORMAL)
        return intent
    }

    /**
     * Spreads an artist change: sends the id to the artist observable's handler, refreshes the
     * artist and the current artwork, then refreshes counts for the signed-in account and for the
     * changed artist.
     */
    override fun onArtistUpdated(item: ArtistItem?) {
        item?.let {
            // Post the artist id to the artist item observer's handler
            val artistItemObserver = ObserverHub.getInstance().registry.getArtistObservable()
            val id = item.id
            if (id != null) {
                val handler = artistItemObserver.handler
                // obtainMessage takes a pooled Message with what set to 1, and the handler gets
                // the id in obj; a null id sends nothing.
                val message = handler.obtainMessage(1)
                message.obj = id
                handler.sendMessage(message)
            }
            ObserverHub.getInstance().registry.getArtistObservable().refreshItem(item.id, null)

            ObserverHub.getInstance().registry.getArtworkObservable().postCurrentId()
            ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(loginManager.accountId, null)
            // Skips a second count refresh when the updated artist is the signed-in account, which
            // was already refreshed on the line above.
            if (!loginManager.isCurrentAccount(item.id)) {
                ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(item.id, null)
            }
        }
    }

    override fun onArtistReceived(item: ArtistItem?) {
        // A null item posts nothing.
        item?.let { ObserverHub.getInstance().registry.getArtistObservable().postArtistItem(it) }
    }

    /**
     * Each observer is created and registered only while its field is null, so repeated calls do
     * not register duplicates with the hub.
     */
    override fun initContent() {
        if(settingObserver == null) {
            settingObserver = object : SettingDataObserver() {
                override fun onProfileLaunch() {
                    // A profile launch signalled through the settings observer closes this
                    // instance.
                    finish()
                }
            }
            ObserverHub.getInstance().registry.register(settingObserver)
        }

        if(artistObserver == null) {
            artistObserver = object : ArtistDataObserver(artistId) {
                override fun onArtistUpdated(artistItem: ArtistItem) {
                    this@ProfileActivity.artistItem = artistItem
                    // Read before bindArtistItem, because that call sets initialTabApplied to
                    // true.
                    val applyInitialTab = !initialTabApplied
                    bindArtistItem()
                    // A nonzero requested tab is applied again when the artist first arrives,
                    // because pages may not have accepted it before binding.
                    if (applyInitialTab && initialTab != 0) {
                        binding.viewPager.currentItem = initialTab
                    }
                }
            }
            ObserverHub.getInstance().registry.register(artistObserver)
        }

        if(artistCountObserver == null) {
            artistCountObserver = object : ArtistCountDataObserver() {
                override fun onArtistCountUpdated(artistCountInfoItem: ArtistCountInfoItem) {
                    // Count updates for other ids, or with a null id on either side, are ignored,
                    // so only this profile's counts are bound.
                    if (artistCountInfoItem.id != null && artistId != null && artistCountInfoItem.id == artistId) {
                        bindCountInfo(artistCountInfoItem)
                    }
                }
            }
            ObserverHub.getInstance().registry.register(artistCountObserver)
            // Registers first, then tells the observer which artist id to track.
            artistCountObserver?.addIds(artistId)
        }

        if(accountObserver == null) {
            accountObserver = object : AccountDataObserver() {
                override fun notifyAccountInfoAdded() {
                    if (loginManager.isCurrentAccount(artistId)) {
                        // Once the account is known and this profile turns out to be the signed-in
                        // user's, onCreate must run again to build the own-profile tabs and FAB.
                        recreate() // create own profile
                    } else {
                        requestProfile()
                        artistController?.requestCount(1)
                    }
                }
            }
            ObserverHub.getInstance().registry.register(accountObserver)
        }

        if(blockObserver == null) {
            blockObserver = object : ArtistBlockObserver() {
                override fun onArtistUpdated(artistItem: ArtistItem, isBlocked1: Boolean) {
                    if (artistId == artistItem.id) {
                        // Only an actual change of the flag updates the buttons and the blocked
                        // layout.
                        if (isBlocked != isBlocked1) {
                            isBlocked = isBlocked1
                            updateFollowButtons()
                        }
                    } else if (SsoAccountManager.getInstance(this@ProfileActivity).isCurrentAccount(artistId)) {
                        // update block data by reload artist
                        requestProfile()
                        artistController?.requestCount(1)
                    }
                }
            }
            ObserverHub.getInstance().registry.register(blockObserver)
        }
    }

    /**
     * Pushes the new counts into each page's adapter after the base class binds the header counts;
     * pages that are not created yet are skipped.
     */
    override fun bindCountInfo(countInfoItem: ArtistCountInfoItem) {
        super.bindCountInfo(countInfoItem)
        artworkFragment?.adapter2?.let {
            it.postCount = countInfoItem.postCount
            it.notifyDataSetChanged()
        }
        repostFragment?.adapter2?.let {
            it.postCount = countInfoItem.repostCount
            it.notifyDataSetChanged()
        }
        fanbookFragment?.mArtistCommentAdapter?.let {
            it.mCommentCount = countInfoItem.fanbookCount
            it.notifyDataSetChanged()
        }
        // checkNotNull throws IllegalStateException if the favorite fragment exists but its
        // adapter3 is still null.
        favoriteFragment?.let { checkNotNull(it.adapter3) }?.let {
            val artworkCount = countInfoItem.favoriteCount
            val coloringCount = countInfoItem.favoriteCpCount
            val liveColorCount = countInfoItem.favoriteLvCount
            val current = it.selectedType
            // While ARTWORK is the selected type and the server count is below 30, the adapter's
            // loaded count is shown instead. For example, server 12 and loaded 10 gives 10, while
            // server 45 gives 45.
            it.setTypeCount(FavoriteRecyclerFragment.FAVORITE_TYPE.ARTWORK, if (current == FavoriteRecyclerFragment.FAVORITE_TYPE.ARTWORK && artworkCount < 30) it.getDataCount() else artworkCount)
            it.setTypeCount(FavoriteRecyclerFragment.FAVORITE_TYPE.COLORING, coloringCount)
            it.setTypeCount(FavoriteRecyclerFragment.FAVORITE_TYPE.LIVE_DRAWING, liveColorCount)
        }
    }

    /**
     * Handles specific server error codes first, then shows a retry dialog chosen by task id
     * unless the activity is finishing, offline or looking at a blocked profile.
     */
    override fun onError2(taskId: Int, key: Any?, error: BaseController.Error, errorCode: String?) {
        if (errorCode != null) {
            when(errorCode) {
                "SCOM_7050" -> {
                    // This code puts the profile into the blocked state and re-requests it without
                    // an access token; needsReload lets the following task 0 response reload the
                    // feeds.
                    isBlocked = true
                    setAppBarDragEnabled(false)
                    if (artistController != null) {
                        needsReload = true
                        requestProfileWithoutAccessToken()
                    }
                }
                "SCOM_4001" -> {
                    // On the own profile this code signs out and redirects, and on another profile
                    // it leaves the page.
                    if (isOwnProfile) {
                        app.account.SsoAccountManager.getInstance(com.talriren.pen.common.tools.PenUpApp.instance.applicationContext).signOutAndRedirect()
                    } else {
                        onBackPressed()
                    }
                }
            }
        }
        org.slf4j.helpers.c_2.U0(this, false)
        if (isFinishing) return
        // Without a network a toast is shown and no dialog is opened.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast()
            return
        }
        val errorDialog: ErrorDialogFragment
        // Each task id gets its own navigator argument: 0 gives 1, 2 and 3 give 2, 4 gives 3. Any
        // other id returns without a dialog.
        when (taskId) {
            0 -> {
                // A blocked profile suppresses the load-failure dialog for tasks 0 and 4.
                if (isBlocked) {
                    return
                }
                errorDialog = ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.PROFILE_LOAD_FAIL, 0, ProfileBaseNavigator(this, 1), null)
            }
            2, 3 -> {
                // Task 2 re-enables app bar dragging and task 3 disables it.
                setAppBarDragEnabled(taskId == 2)
                errorDialog = ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.PROFILE_LOAD_FAIL, 0, ProfileBaseNavigator(this, 2), null)
            }
            4 -> {
                if (isBlocked) {
                    return
                }
                errorDialog = ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.PROFILE_LOAD_FAIL, 0, ProfileBaseNavigator(this, 3), null)
            }
            else -> return
        }
        WinsetDialogFragment.showFragment(this, errorDialog)
    }

    /**
     * Besides the base binding, this passes fanbook visibility, ownership and follow state to the
     * fanbook page, then refreshes the buttons and moves to the requested tab the first time.
     */
    override fun bindArtistItem() {
        super.bindArtistItem()
        artistItem?.let {
            fanbookFragment?.let { f ->
                val undisclosedType = it.fanbookUndisclosedType
                // Ownership is checked against artistId, not the item's id.
                val ownProfile = loginManager.isCurrentAccount(artistId)
                val following = it.isFollowing
                f.commentState = undisclosedType
                f.isOwnProfile = ownProfile
                f.isFollowing = following
                f.updateViewState()
            }
        }
        updateFollowButtons()
        // Only the first bind moves the pager to initialTab, so later rebinds keep the user's
        // current tab.
        if (!initialTabApplied) {
            binding.viewPager.currentItem = initialTab
            initialTabApplied = true
        }
    }

    /**
     * Spreads the tabs across the screen width. Each tab's minimum width is 10 dip per title
     * character, plus an equal share of the leftover space.
     */
    fun adjustTabWidths() {
        // tabLayout is assigned only in onCreate, so earlier calls, or calls after an early return
        // there, do nothing.
        if (tabLayout == null) {
            return
        }
        val horizontalPadding: Int = DrawingViewUtils.getHorizontalMargin(this)
        binding.tabLayout.setTabLayoutMargins(horizontalPadding, horizontalPadding)

        tabLayout?.setTabMode(TabLayout.MODE_SCROLLABLE)
        tabLayout?.setTabGravity(TabLayout.GRAVITY_CENTER)

        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)

        // Worked example: 1080 px wide, 24 px padding, 10 dip equal to 30 px, six titles totalling
        // 20 characters. textWidth is 600, leftover 1032 - 600 = 432, and each tab gets 72 px
        // extra. If the titles are wider than the space, each tab gets no extra.
        val totalWidth = metrics.widthPixels - (horizontalPadding * 2)
        val oneDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, metrics).toInt()
        var textWidth = 0
        tabLayout?.tabCount?.let { tabCount ->
            for (i in 0 until tabCount) {
                // checkNotNull throws if the adapter or a title is missing; the adapter must
                // supply at least tabCount titles.
                val length = checkNotNull(pagerAdapter?.tabTitles?.get(i)?.length)
                textWidth += (oneDP * length)
            }
            val addedPadding = (totalWidth - textWidth).let { if (it > 0) it / tabCount else 0 }
            // The first child of a TabLayout is the strip holding one view per tab, in tab order.
            val tabStrip = tabLayout?.getChildAt(0) as ViewGroup
            for (i in 0 until tabCount) {
                val length = checkNotNull(pagerAdapter?.tabTitles?.get(i)?.length)
                val tabWidth = (oneDP * length) + addedPadding
                tabStrip.getChildAt(i).minimumWidth = tabWidth
            }
        }
    }

    /**
     * Before the artist has loaded, nothing is shown and needsReload is set, so the next task 0
     * response calls this again with false.
     */
    fun showBlockState(isBlocked: Boolean, byReport: Boolean) {
        if (artistItem == null) {
            needsReload = true
            return
        }
        this.isBlocked = isBlocked
        // Unblocked, blocked by report and plain blocked each get their own toast text, formatted
        // with the artist name.
        val msg = when {
            !isBlocked -> String.format(resources.getString(R.string.text_unblocked_toast), artistItem?.name)
            byReport -> String.format(resources.getString(R.string.toast_block_user_by_report_user_ok), artistItem?.name)
            else -> String.format(resources.getString(R.string.text_blocked_toast), artistItem?.name)
        }
        DrawingViewUtils.showToastWithDuration(this, Toast.LENGTH_LONG, msg)
        updateFollowButtons()
    }

    fun sendScreenLog(tabIndex: Int) {
        // The trim with a predicate strips characters at or below a space from both ends. The
        // result looks like "<class name>_MyProfile_0" on the own profile and "<class
        // name>_ArtistProfile_0" elsewhere.
        val className = javaClass.name.trim { it <= ' ' }
        val screenName = StringBuilder()
            .append(className)
            .append(if (isOwnProfile) "_MyProfile_" else "_ArtistProfile_")
            .append(tabIndex)
            .toString()
        AnalyticsTracker.sendScreenName(this, screenName)
    }

    /**
     * Restyles the edit or follow button from the artist and block state, then, on other artists'
     * profiles, swaps the pager for the blocked message or back.
     */
    private fun updateFollowButtons() {
        artistItem?.let {
            if (isOwnProfile) {
                findViewById<ImageView?>(R.id.edit_button_background)?.let { buttonBackground ->
                    editButtonLayout?.let { buttonLayout ->
                        buttonBackground.background = ContextCompatDrawable.getDrawable(this, R.drawable.sesl_btn_default)
                        val padding = resources.getDimensionPixelSize(R.dimen.profile_edit_button_padding_start_end_top)
                        // Width is the header container's width less the padding on both sides;
                        // for example 600 - 2 * 24 = 552 px.
                        val param = LinearLayout.LayoutParams(mEditFollowButtonLayout.width - 2 * padding, buttonLayout.height)
                        buttonLayout.layoutParams = param
                    }
                }
            } else {
                findViewById<ImageView?>(R.id.follow_button_background)?.let { buttonBackground ->
                    followButtonText?.let { buttonText->
                        followButtonLayout?.let { buttonLayout ->
                            if (artistItem?.isFollowing == true && !isBlocked) {
                                buttonText.text = resources.getString(R.string.following)
                                buttonText.setTextColor(ColorUtils.getColor(this, R.color.button_grey_text_color))
                                buttonBackground.background = ContextCompatDrawable.getDrawable(this, R.drawable.sesl_btn_default)
                                DrawingViewUtils.setTooltipAccessibility(buttonLayout, getString(R.string.double_tap_to_unfollow))
                            } else {
                                if (artistItem?.isFollowingBack == true) {
                                    buttonText.text = resources.getString(R.string.profile_option_follow_back)
                                } else {
                                    buttonText.text = resources.getString(R.string.profile_option_follow)
                                }
                                buttonText.setTextColor(ColorUtils.getColor(this, R.color.always_white))
                                buttonBackground.background = ContextCompatDrawable.getDrawable(this, R.drawable.bg_button_blue)
                                DrawingViewUtils.setTooltipAccessibility(buttonLayout, getString(R.string.double_tap_to_follow))
                            }
                            followButtonLayout?.apply {
                                isEnabled = !isBlocked
                                val padding = resources.getDimensionPixelSize(R.dimen.profile_edit_button_padding_start_end_top)
                                val param = LinearLayout.LayoutParams(mEditFollowButtonLayout.width - 2 * padding, buttonLayout.height)
                                layoutParams = param
                            }
                        }
                    }
                }
            }
        }
        // The header's buttons are the follow and edit buttons that bindViews inflated.
        followButtonLayout?.isEnabled = !isBlocked
        editButtonLayout?.isEnabled = !isBlocked

        if (!isOwnProfile) {
            if (isBlocked) {
                // A blocked profile pins the app bar expanded without animation and hides the tabs
                // and the pager.
                binding.appBarLayout.setFixedAppBar(true)
                binding.appBarLayout.setExpanded(true, false)
                binding.viewPager.visibility = View.GONE
                binding.tabLayout.visibility = View.GONE
                val params = binding.appBarContent.blockedContainer.layoutParams as CoordinatorLayout.LayoutParams
                // The top margin equals the app bar height, so the blocked message starts below
                // the expanded header.
                params.topMargin = binding.appBarLayout.height
                binding.appBarContent.blockedContainer.layoutParams = params
                artistItem?.let {
                    binding.appBarContent.blockedText.text = String.format(getString(R.string.text_blocked_user_profile), it.name)
                }
                binding.appBarContent.blockedContainer.visibility = View.VISIBLE
            } else {
                binding.appBarLayout.setFixedAppBar(false)
                binding.viewPager.visibility = View.VISIBLE
                binding.tabLayout.visibility = View.VISIBLE
                binding.appBarContent.blockedContainer.visibility = View.GONE
            }
            updateBlockMenuItem()
        }
    }

    /**
     * Routes successful responses by task id: 0 finishes a pending reload, 2 and 5 apply a block
     * (5 by report), 3 removes it, and 4 parses the artist.
     */
    override fun onResponse2(taskId: Int, key: Any?, url: Url, response: ServerResponse) {
        super.onResponse2(taskId, key, url, response)
        // Failed checks return before any state changes.
        if (!checkResponse(taskId, key, response)) {
            return
        }
        if (taskId == 0) {
            // needsReload makes a task 0 response reload the post, repost and favorite feeds and
            // show the unblocked state.
            if (needsReload) {
                needsReload = false
                artworkFragment?.loadData()
                repostFragment?.loadData()
                favoriteFragment?.loadData()
                showBlockState(false, false)
            }
            return
        }
        val message = response.message
        when (taskId) {
            2 -> {
                when (message) {
                    "OK" -> {
                        showBlockState(true, false)
                        ObserverHub.getInstance().registry.getArtworkObservable().postCurrentIdRefresh()
                        ObserverHub.getInstance().registry.getBlockObservable().postArtistItem(artistItem, true)
                    }
                    else -> {
                        return
                    }
                }
            }
            3 -> {
                when (message) {
                    "OK" -> {
                        showBlockState(false, false)
                        // Unblocking also reloads the profile and its counts, because the blocked
                        // view did not load them.
                        requestProfile()
                        artistController?.requestCount(1)
                        ObserverHub.getInstance().registry.getArtworkObservable().postCurrentIdRefresh()
                        ObserverHub.getInstance().registry.getBlockObservable().postArtistItem(artistItem, false)
                    }
                    else -> {
                        return
                    }
                }
            }
            4 -> {
                response.result?.let { result ->
                    try {
                        // Without an artistController, artistItem becomes null. A JSONException
                        // goes to onError2 as task 4, which may show the load-failure dialog.
                        artistItem = if (artistController != null) ArtistItem(result) else null
                        bindArtistItem()
                    } catch (e: JSONException) {
                        PenLog.logWarnTrace(TAG, PLog.LogCategory.SERVER, e.message, e)
                        onError2(taskId, key, BaseController.Error.INVALID_RESPONSE, null)
                    }
                }
                return
            }
            5 -> {
                when (message) {
                    "OK" -> {
                        showBlockState(true, true)
                        ObserverHub.getInstance().registry.getArtworkObservable().postCurrentIdRefresh()
                        ObserverHub.getInstance().registry.getBlockObservable().postArtistItem(artistItem, true)
                    }
                    else -> {
                        return
                    }
                }
            }
            else -> {
                return
            }
        }
        // Reached only after an OK for task 2, 3 or 5, so every observer sees the new block state.
        ObserverHub.getInstance().registry.getArtistObservable().postArtistItem(artistItem)
    }

    /**
     * 6204 opens the profile editor for result 4202, and 4202 refreshes block and artwork data on
     * the own profile. 6209 and 6210 relaunch the returned intent as 3004 and 3005. 3003 to 3005
     * go to the page currently shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            4202 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (SsoAccountManager.getInstance(this).isCurrentAccount(artistId)) {
                        ObserverHub.getInstance().registry.getBlockObservable().refreshItem(artistId, null)
                        ObserverHub.getInstance().registry.getArtworkObservable().postCurrentId()
                    }
                }
            }
            6204 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val intent = Intent(this, ProfileEditorActivity::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        putExtra("artist_id", artistId)
                    }
                    startActivityForResult(intent, 4202)
                }
            }
            6209 -> { // sticker
                if (resultCode == Activity.RESULT_OK) {
                    data?.let { launchActivityForResult(it, 3004, true) }
                }
            }
            6210 -> { // photo drawing
                if (resultCode == Activity.RESULT_OK) {
                    data?.let { launchActivityForResult(it, 3005, true) }
                }
            }
            3003, 3004, 3005 -> {
                // POSTS is position 0 and REPOSTS is position 1 on both own and other profiles, so
                // their ordinals can be compared directly.
                val fragment: ArtworkFeedFragment? = when (binding.viewPager.currentItem) {
                    ProfileTabItems.POSTS.ordinal -> artworkFragment
                    ProfileTabItems.REPOSTS.ordinal -> repostFragment
                    else -> null
                }
                if (fragment != null) {
                    fragment.onActivityResult(requestCode, resultCode, data)
                } else if (binding.viewPager.currentItem == favoriteTabIndex) {
                    favoriteFragment?.onActivityResult(requestCode, resultCode, data)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The header image animation starts after the base back handling.
        binding.header.imageView.startAnimation()
    }

    // Lifecycle
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the base class is not ready, setup stops here; tabLayout stays null and the pager
        // has no adapter.
        if (!isReady) {
            return
        }

        savedOrientation = resources.configuration.orientation
        savedScreenWidthDp = resources.configuration.screenWidthDp

        // add own profile items
        if (isOwnProfile) {
            fanbookTabIndex = ProfileTabItems.FANBOOK.ordinal
            favoriteTabIndex = ProfileTabItems.FAVORITE.ordinal
        } else {
            // Another artist's profile has one tab fewer before FANBOOK, so FANBOOK and FAVORITE
            // move down by one.
            fanbookTabIndex = ProfileTabItems.FANBOOK.ordinal - 1
            favoriteTabIndex = ProfileTabItems.FAVORITE.ordinal - 1
        }

        val artistId = artistId
        pagerAdapter = ProfilePagerAdapter(this, this, artistId)
        val tabHeight = resources.getDimensionPixelOffset(R.dimen.profile_tab_height)
        binding.tabLayout.setTabHeight(tabHeight)
        tabLayout = binding.tabLayout.tabLayout
        // With the limit equal to the tab count, a loaded page stays created, so the fragment
        // fields keep pointing at live pages.
        binding.viewPager.offscreenPageLimit = checkNotNull(pagerAdapter).tabTitles.size
        binding.viewPager.adapter = pagerAdapter
        // The mediator labels each tab from the adapter title at the same position; attach needs
        // the adapter that was set on the line above.
        TabLayoutMediator(checkNotNull(tabLayout), binding.viewPager) { tab: TabLayout.Tab, position: Int ->
            tab.text = pagerAdapter?.tabTitles?.get(position)
        }.attach()
        tabLayout?.let { com.google.android.material.tabs.TabLayoutSesl.seslSetSubTabStyle(it) }
        binding.viewPager.setBackgroundResource(R.drawable.bg_profile_viewpager)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener)
        binding.appBarContent.confirmButton.setOnClickListener(profileClickListener)

        // Runs after tabLayout is assigned; if it ran earlier it would return without measuring.
        adjustTabWidths()

        // fab
        if (isOwnProfile) {
            binding.floatingActionButton.setImageResource(R.drawable.ic_fab_add)
            binding.floatingActionButton.setTintToIcon(ColorUtils.getColor(this, R.color.fab_icon_color))
            binding.floatingActionButton.setColorNormalResId(R.color.fab_color)
            binding.floatingActionButton.setColorPressedResId(R.color.fab_press_color)
            binding.floatingActionButton.setColorRippleResId(R.color.default_ripple)
            binding.floatingActionButton.contentDescription = resources.getString(R.string.create_drawing)
            binding.floatingActionButton.visibility = View.VISIBLE
            DrawingViewUtils.setTooltipText(binding.floatingActionButton)
            // The FAB's menu is built before the FAB is attached to it, as ChallengeActivity does.
            showFabPopupMenu()
            attachFab(binding.floatingActionButton)
        }

        if (intent != null) {
            // The extra is reset to 0 so a recreate, which reuses this intent, does not apply the
            // requested tab again.
            initialTab = intent.getIntExtra("tab", 0)
            intent.putExtra("tab", 0)
            if (isOwnProfile) {
                when (initialTab) {
                    // On the own profile tab 3 becomes 4, which is FANBOOK's position there; on
                    // other profiles fanbookTabIndex is already 3.
                    3 -> initialTab++
                }
            }
            // Set now and again by the first bindArtistItem, since the pages may not accept it
            // before the artist binds.
            binding.viewPager.currentItem = initialTab
        }
        // Logs the POSTS index even when another start tab was requested.
        sendScreenLog(ProfileTabItems.POSTS.ordinal)
        // Asks for the counts that bindCountInfo will push into the pages.
        artistController?.requestCount(1)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing pending callbacks keeps the delayed adapter rebuild from running after
        // destruction.
        configHandler.removeCallbacksAndMessages(null)
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.appBarLayout.removeOnOffsetChangedListener(offsetListener)

        // Unregisters the five observers created in initContent; fields that were never set pass
        // null.
        ObserverHub.getInstance().registry.unregister(settingObserver)
        ObserverHub.getInstance().registry.unregister(artistObserver)
        ObserverHub.getInstance().registry.unregister(artistCountObserver)
        ObserverHub.getInstance().registry.unregister(accountObserver)
        ObserverHub.getInstance().registry.unregister(blockObserver)
        artworkFragment = null
        repostFragment = null
        collectionFragment = null
        draftFragment = null
        fanbookFragment = null
        favoriteFragment = null
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores the fanbook draft text and the block flag written by onSaveInstanceState under
        // the same keys.
        fanbookComment = savedInstanceState.getString("fanbook_comment")
        isBlocked = savedInstanceState.getBoolean("userblock")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (fanbookFragment != null) {
            // Only saved while the fanbook page exists; otherwise the key is absent and restores
            // as null.
            outState.putString("fanbook_comment", fanbookFragment!!.getCommentView().text)
        }
        outState.putBoolean("userblock", isBlocked)
    }

    override fun handleConfigurationChange(configuration: Configuration?, newConfig: Configuration) {
        super.handleConfigurationChange(configuration, newConfig)
        // A change in orientation or width triggers the relayout. Because dark mode is checked as
        // a current state, any configuration change while dark mode is on also triggers it.
        if (savedOrientation != newConfig.orientation
            || savedScreenWidthDp != newConfig.screenWidthDp
            || DrawingViewUtils.isDarkMode(this)
        ) {
            // In multi-window mode only the tab widths are recomputed; otherwise the activity is
            // recreated.
            if (isInMultiWindowMode()) {
                adjustTabWidths()
            } else {
                recreate()
            }

            // After 150 ms the pager gets a fresh adapter and keeps its current position, unless
            // the activity is destroyed or never built its adapter.
            configHandler.postDelayed({
                if (pagerAdapter == null || isDestroyed) {
                    return@postDelayed
                }
                val position: Int = binding.viewPager.currentItem
                pagerAdapter = ProfilePagerAdapter(this@ProfileActivity, this@ProfileActivity, artistId)
                binding.viewPager.offscreenPageLimit = pagerAdapter!!.tabTitles.size
                binding.viewPager.adapter = pagerAdapter
                binding.viewPager.currentItem = position
            }, 150L)
            // Stored so the next change is compared against this configuration.
            savedOrientation = newConfig.orientation
            savedScreenWidthDp = newConfig.screenWidthDp
        }
    }

    companion object {
        const val DEFAULT_FLAG2 = 0
        private const val TAG = "com.talriren.pen.ui.artist.ProfileActivity"

        /**
         * Creates the favorite page only once. It fills the given bundle with the artist id and
         * feed type "my_favorite" on the own profile or "favorite" otherwise. Later calls return
         * the existing page and ignore their arguments.
         */
        @JvmStatic
        fun createFavoriteFragment(activity: ProfileActivity, arguments: Bundle): FavoriteRecyclerFragment {
            if (activity.favoriteFragment == null) {
                activity.favoriteFragment = FavoriteRecyclerFragment()
                arguments.putString("artist_id", activity.artistId)
                arguments.putString(
                    "feed_type",
                    if (SsoAccountManager.getInstance(activity.applicationContext).isCurrentAccount(activity.artistId)) {
                        "my_favorite"
                    } else {
                        "favorite"
                    }
                )
                activity.favoriteFragment?.arguments = arguments
            }
            // checkNotNull throws if the field was cleared between creation and return, such as by
            // onDestroy.
            return checkNotNull(activity.favoriteFragment)
        }
    }

}

/*
 * Routes view clicks to per-screen handling. Each ClickDispatcher is built with a target object
 * and an integer action code. onClick casts the target to the type that code expects and runs that
 * screen's logic. The dispatcher keeps no state beyond those two values, and all reads and writes
 * go to fields of the target or of the activity reached through it. A code must be paired with a
 * target of the matching type, since any code not listed from 0 to 23 falls through to the profile
 * setup screen, and several branches show a network error toast instead of acting when offline.
 */
package app.clicks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.privivik.pen.R
import com.talriren.pen.account.PenUpAccount
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.controller.DefaultController
import com.talriren.pen.controller.BaseRequestController
import com.talriren.pen.internal.sns.SnsInfoManager.SnsType
import com.talriren.pen.model.ArtistItem
import com.talriren.pen.model.content.artist.Artist
import com.talriren.pen.ui.artist.ProfileActivity
import com.talriren.pen.ui.common.BaseActivity
import com.talriren.pen.ui.common.dialog.BlockUserDialog
import com.talriren.pen.ui.common.dialog.CollectionNameDialogFragment
import com.talriren.pen.ui.common.dialog.EmailDialogBase
import com.talriren.pen.ui.common.dialog.EmailInputDialog
import com.talriren.pen.ui.drawing.activity.basicpainting.ActivityCallbackHolder
import com.talriren.pen.ui.drawing.activity.basicpainting.LayerOpacityListener
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.talriren.pen.ui.drawing.activity.settings.DrawingTipsActivity
import com.talriren.pen.ui.drawing.dialog.LiveDrawingLayerSettingDialogFragment
import com.talriren.pen.ui.home.HomeArtworkCardViewHolder
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailPagerFragment
import com.talriren.pen.ui.livedrawing.LiveDrawingVideoPlayer
import com.talriren.pen.ui.livedrawing.TaggedCallback
import com.talriren.pen.ui.main.MainActivity
import com.talriren.pen.ui.main.MainBaseActivity
import com.talriren.pen.ui.notice.NoticeDetailActivity
import com.talriren.pen.ui.post.PostSelectCollectionActivity
import com.talriren.pen.ui.remix.RemixedArtworkListActivity
import com.talriren.pen.ui.search.SearchActivity
import com.talriren.pen.ui.search.SearchHistoryFragment
import com.talriren.pen.ui.search.SearchResultContainerFragment
import com.talriren.pen.ui.settings.DetailAppsWithPenupActivity
import com.talriren.pen.ui.settings.SettingsServiceActivity
import com.talriren.pen.ui.setup.OnboardingActivity
import com.talriren.pen.ui.setup.OnboardingAgreementFragment
import com.talriren.pen.ui.setup.OnboardingPermissionFragment
import com.talriren.pen.ui.setup.OnboardingTurkeyAgreementFragment
import com.talriren.pen.ui.setup.ProfileSetupFragment
import com.talriren.pen.winset.WinsetDialogFragment
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity
import app.account.AccountSession
import app.account.SsoAccountManager
import app.account.ResultCallback
import app.account2.RemoveAccountInitialFragment
import app.canvassize.TimelapsePreviewDialog
import app.drawing.pen.PenSettingView
import app.drawing.pen.BrushLayoutPenSettingView
import app.holder.ArtworkViewHolder
import app.holder.SelectPostViewHolder
import app.prefs.NetworkUtils
import app.prefs.PenLog
import app.prefs.PreferenceStores
import app.screens.BlockedArtistFragment
import app.sns.SnsAccountStore
import analytics.AnalyticsTracker

/**
 * Click listener shared by unrelated view-owning classes; the action code
 * selects the branch that handles the click for the given target.
 */
class ClickDispatcher(val target: Any, val action: Int) : View.OnClickListener {
    /**
     * Only codes 8, 18 and 21 read the clicked view (its tag or id); every other branch acts on
     * the target alone.
     */
    override fun onClick(v: View) {
        // Each branch starts with an unchecked cast of target, which lets the rest of the branch
        // use that type's members; a target of another type throws ClassCastException before
        // anything else runs.
        when (action) {
            0 -> {
                target as GestureViewHolder
                // Forwards the click to the holder's spinner, so its own click handling runs as if
                // it had been tapped directly.
                target.spinner.spinner.performClick()
            }

            1 -> {
                target as GestureFragment
                // performClick runs the switch's own listener, so tapping the surrounding view
                // toggles it the same way a direct tap would.
                target.binding.enableSwitch.performClick()
            }

            2 -> {
                target as BrushLayoutPenSettingView
                // The eraser listener is cast to ActivityCallbackHolder to reach the drawing
                // activity whose canvas is cleared; without a listener only the pen reset below
                // runs.
                val callbacks = target.eraserListener
                if (callbacks != null) {
                    val activity = (callbacks as ActivityCallbackHolder).activity
                    // Clearing needs both the painting view and its document; if either is missing
                    // the clear is skipped but the popup and pen are still reset.
                    if (activity.paintingView != null) {
                        val paintingDoc = activity.paintingDoc
                        if (paintingDoc != null) {
                            try {
                                // Objects are removed from the document first, then the view's
                                // current layer is cleared, and isCanvasCleared is recomputed from
                                // isAllLayersBlank, so it can stay false when other layers still
                                // hold content.
                                paintingDoc.removeAllObject()
                                val penSettingView = activity.penSettingView
                                // The current pen info is reapplied only when it is an eraser pen.
                                if (penSettingView != null && PenSettingView.isEraser(penSettingView.currentPenInfo)) {
                                    activity.penSettingView.reapplyPenInfo()
                                }
                                // After the clear the clear button is disabled, when the activity
                                // has one.
                                val clearButton = activity.eraserButton
                                if (clearButton != null) {
                                    clearButton.isEnabled = false
                                }
                                activity.paintingView.clearCurrentLayer()
                                activity.isCanvasCleared = activity.isAllLayersBlank()
                            } catch (e: Exception) {
                                // Any exception during the clear becomes a toast and a stack trace
                                // rather than being rethrown, so the popup hiding and pen reset
                                // below still run.
                                DrawingViewUtils.showToastWithDuration(
                                    activity, 0,
                                    activity.getString(R.string.drawing_error_message_for_clear)
                                )
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // Runs whether or not the clear happened: with smudgeSelected set the smudge pen
                // is selected and the flag cleared, so the next click falls to the default pen
                // info instead.
                target.popupLayout.hidePopup(2)
                if (target.smudgeSelected) {
                    target.penInfoManager.selectPen("com.samsung.android.sdk.pen.pen.preload.Smudge")
                    target.smudgeSelected = false
                } else {
                    target.penInfoManager.updatePenInfo(target.defaultPenInfo)
                }
                target.updatePenView()
            }

            3 -> {
                target as LiveDrawingLayerSettingDialogFragment
                // Nothing happens without an adapter, since the adapter is the only route to the
                // activity.
                if (target.adapter != null) {
                    // The flag is flipped before the button is redrawn and before the activity
                    // reads it, so both use the new value.
                    target.layerVisible = !target.layerVisible
                    target.updateVisibilityButton()
                    val listener = target.adapter
                    val layerType = target.layerType
                    val visible = target.layerVisible
                    val activity = (listener as LayerOpacityListener).activity
                    // For MY_ARTWORK the activity's artwork visibility, its icon and the layer
                    // toggle are all updated; any other layer type only changes the original's
                    // visibility.
                    if (layerType == LiveDrawingLayerSettingDialogFragment.LayerType.MY_ARTWORK) {
                        activity.isMyArtworkVisible = visible
                        activity.applyMyArtworkVisibility()
                        activity.updateMyArtworkVisibilityIcon()
                        activity.updateLayerVisibilityToggle()
                    } else {
                        activity.isOriginalVisible = visible
                        activity.updateOriginalVisibility()
                    }
                }
            }

            4 -> {
                target as TimelapsePreviewDialog
                val mediaPlayer = target.mediaPlayer
                if (mediaPlayer != null) {
                    // Playback goes back to the start, and started is cleared, before loading
                    // restarts, so the preview replays from the beginning.
                    mediaPlayer.seekTo(0)
                }
                // The progress bar's max is reset to 100, and cancelLoading runs before
                // startLoading, so loading is cancelled before it begins again.
                target.binding.progressBar.max = 100
                target.started = false
                target.cancelLoading()
                target.startLoading()
            }

            5 -> {
                target as ArtworkViewHolder
                // Offline, only the network error toast is shown and the favorite state stays as
                // it was.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast()
                } else {
                    target.artworkItem.toggleFavorite()
                }
            }

            6 -> {
                // no action for this holder
                target as HomeArtworkCardViewHolder
            }

            7 -> {
                target as LiveDrawingPageDetailPagerFragment
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast()
                } else {
                    // The page item goes into a Bundle under liveDrawingPageItemInfo, and that
                    // Bundle becomes the LIVE_DRAWING_PAGE_ITEM extra, so the receiver reads the
                    // bundle first and the parcelable from it.
                    val drawingIntent = Intent(target.activity, SpenLiveDrawingActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("liveDrawingPageItemInfo", target.liveDrawingPageItem)
                    drawingIntent.putExtra("LIVE_DRAWING_PAGE_ITEM", bundle)
                    raltatia.jvm.internal.m_2.M1(target.activity, 3, drawingIntent, 3006)
                    // The analytics event is sent only when online, after the launch call.
                    AnalyticsTracker.sendEvent("LiveDrawingPageDetail", "LEARN_TO_DRAW", null)
                }
            }

            8 -> {
                target as LiveDrawingVideoPlayer
                // the tag toggles between 0 and 1, giving speed 1 or 2
                val speedIndex = ((v.tag as Int) + 1) % 2
                v.tag = speedIndex
                target.setPlaybackSpeed((speedIndex + 1).toFloat())
            }

            9 -> {
                target as MainActivity
                // When the drawer adapter reports open, l(true) is called on the pane; otherwise
                // three pane fields are set before i(true), so i sees those values.
                if (target.drawerAdapter.isOpen) {
                    target.binding.slidingPane.l(true)
                } else {
                    val slidingPane = target.binding.slidingPane
                    slidingPane.H0 = 0
                    slidingPane.L = true
                    slidingPane.I = false
                    slidingPane.i(true)
                }
            }

            10 -> {
                target as MainBaseActivity
                // Guests get no response; a user without an account is sent to login, and one with
                // an account opens their own profile.
                if (!target.loginManager.isGuest) {
                    if (!target.loginManager.hasAccount()) {
                        target.startLogin()
                    } else {
                        val profile = target.loginManager.account
                        // An account reported present but returning no profile is only logged, and
                        // no screen opens.
                        if (profile == null) {
                            PenLog.logError(
                                "com.talriren.pen.ui.main.MainBaseActivity",
                                PLog.LogCategory.NETWORK,
                                "Samsung account is not linked. but menu_layout is on sign in status"
                            )
                        } else {
                            val intent = Intent(target, ProfileActivity::class.java)
                            // Assigning flags replaces any set earlier on the intent; the profile
                            // id travels as artist_id.
                            intent.flags = 536870912
                            intent.putExtra("artist_id", profile.id)
                            target.startActivity(intent)
                            AnalyticsTracker.sendEvent("Main", "CLICK_MAIN_MY_PROFILE", null)
                        }
                    }
                }
            }

            11 -> {
                target as NoticeDetailActivity
                target.binding.webView.flingScroll(0, 0)
                // The delay is a thirtieth of the truncated maximum offset, capped at 400: an
                // offset of 9000 gives 300, while 15000 gives 500, which is cut to 400.
                val scrollDelay = target.maxScrollOffset.toInt() / 30
                target.scrollDelay = scrollDelay
                if (scrollDelay > 400) {
                    target.scrollDelay = 400
                }
                // Any queued scrollRunnable is removed from the handler before scrolling starts
                // again, so an earlier queued run does not fire alongside the new one.
                target.scrollHandler.removeCallbacks(target.scrollRunnable)
                target.scrollContentBy(target.scrollDelay)
            }

            12 -> {
                target as SelectPostViewHolder
                // Sound effects are switched off before the programmatic click, so it makes no
                // click sound; the flag is not restored afterwards.
                target.selectedRadio.isSoundEffectsEnabled = false
                target.selectedRadio.performClick()
            }

            13 -> {
                target as PostSelectCollectionActivity
                // collectionName stays null unless a dialog is already showing, in which case that
                // dialog's savedName is carried into the new one.
                var collectionName: String? = null
                val supportFragmentManager = target.supportFragmentManager
                val dialogTag = CollectionNameDialogFragment.className
                val existingDialog = supportFragmentManager.findFragmentByTag(dialogTag) as CollectionNameDialogFragment?
                if (existingDialog != null && existingDialog.showsDialog) {
                    collectionName = existingDialog.savedName
                    val fm = target.supportFragmentManager
                    val ft = vellalor.fragment.app.FragmentTransactionWrapper(fm)
                    ft.e(existingDialog)
                    ft.h()
                }
                val dialogFragment = raltatia.jvm.internal.n_2.L(collectionName)
                dialogFragment.show(target.supportFragmentManager, dialogTag)
                // The listener is assigned after show, and the cancel listener is set to null.
                dialogFragment.listener = target.clickHandler
                dialogFragment.cancelListener = null
            }

            14 -> {
                target as RemoveAccountInitialFragment
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast()
                } else {
                    // The current account's email, or null when there is no account, is stored on
                    // the fragment and prefilled in the input dialog, whose callback is the
                    // fragment's action listener.
                    val currentAccount = SsoAccountManager.getInstance(target.activity).account
                    val email = currentAccount?.emailId
                    target.email = email
                    val dialog: EmailDialogBase = EmailInputDialog()
                    dialog.callback = target.actionListener
                    dialog.currentEmail = email
                    WinsetDialogFragment.showFragment(target.activity, dialog)
                }
            }

            15 -> {
                target as RemixedArtworkListActivity
                var cls: Class<*> = SpenProDrawingActivity::class.java
                // The tips screen replaces the drawing screen when first-run tips should show;
                // either way the remixed artwork goes in a Bundle under the artwork extra.
                if (DrawingViewUtils.shouldShowFirstRunTips()) {
                    cls = DrawingTipsActivity::class.java
                }
                val intent = Intent(target, cls)
                val bundle = Bundle()
                bundle.putParcelable("artworkItemInfo", target.artworkItem)
                intent.putExtra("artwork", bundle)
                raltatia.jvm.internal.m_2.L1(target, 6, intent, 536870912)
            }

            16 -> {
                target as SearchHistoryFragment
                target.showClearHistoryDialog()
            }

            17 -> {
                target as SearchResultContainerFragment
                // A detached fragment has no activity, so the click is ignored.
                if (target.activity != null) {
                    val activity = target.activity as SearchActivity
                    val query = target.query
                    // showRecentSearches is read from the activity and passed as performSearch's
                    // third argument.
                    val single = activity.showRecentSearches
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkErrorToast()
                    } else {
                        // The query is written into the search view before performSearch runs with
                        // that same query.
                        activity.binding.searchView.a.setText(query)
                        activity.performSearch(query, false, single)
                    }
                }
            }

            18 -> {
                target as BlockedArtistFragment
                // The clicked row's tag must be an ArtistItem; it is stored as selectedItem before
                // any dialog appears.
                target.selectedItem = v.tag as ArtistItem
                val manager = target.supportFragmentManagerOrNull
                // Without a fragment manager no dialog is shown, though selectedItem has already
                // been set.
                if (manager != null) {
                    val tag = "com.talriren.pen.ui.common.dialog.k"
                    val existing = manager.findFragmentByTag(tag)
                    val dialog = existing as BlockUserDialog?
                    if (dialog != null && dialog.showsDialog) {
                        val ft = vellalor.fragment.app.FragmentTransactionWrapper(manager)
                        ft.e(dialog)
                        ft.h()
                    }
                    // The tag string used for the lookup is also used for show, so a repeated
                    // click finds the earlier dialog before the new one is created with 2 and the
                    // fragment's dialog listener.
                    val blockDialog = BlockUserDialog.newInstance(2, target.dialogListener)
                    blockDialog.show(manager, tag)
                }
            }

            19 -> {
                target as DetailAppsWithPenupActivity
                // Only with iClient set does the activity set a result with an empty Intent and
                // finish; otherwise the click does nothing.
                if (target.iClient != null) {
                    target.setResult(-1, Intent())
                    target.finish()
                }
            }

            20 -> {
                target as SettingsServiceActivity
                raltatia.jvm.internal.m_2.J1(target)
            }

            21 -> {
                target as OnboardingAgreementFragment
                if (target.activity != null) {
                    // Only the two bottom buttons are handled; any other view id does nothing.
                    when (v.id) {
                        // finishAffinity closes this activity and the ones below it in the same
                        // task that share its affinity.
                        R.id.bottom_button1 -> target.activity!!.finishAffinity()
                        R.id.bottom_button2 ->
                            if (DrawingViewUtils.isTurkey() && !target.hasGuestIdOnCreate) {
                                val activity = target.activity as OnboardingActivity
                                // prepareNextStep runs before the transaction is built.
                                activity.prepareNextStep()
                                val supportFragmentManager = activity.supportFragmentManager
                                val ft = vellalor.fragment.app.FragmentTransactionWrapper(supportFragmentManager)
                                ft.d(R.id.fragment, activity.turkeyAgreementFragment, "TAG_TURKEY_AGREEMENT_FRAGMENT", 1)
                                ft.c()
                                ft.i()
                                activity.currentFragmentTag = "TAG_TURKEY_AGREEMENT_FRAGMENT"
                                activity.agreementFragment.setBottomLayoutVisibility(8)
                            } else if (raltatia.jvm.internal.m_2.z1()) {
                                (target.activity as OnboardingActivity).showPermissionFragment()
                            } else {
                                // A guest id selects sendAgreementAcceptance, none selects
                                // submitAgreement; branches 22 and 23 end with the same choice.
                                val accountManager2 = SsoAccountManager.getInstance(target.activity)
                                if (accountManager2.hasGuestId()) {
                                    target.sendAgreementAcceptance()
                                } else {
                                    target.submitAgreement()
                                }
                            }
                    }
                }
            }

            22 -> {
                target as OnboardingPermissionFragment
                // The permission step completes the agreement held by the onboarding activity,
                // choosing by guest id exactly as the agreement screen does.
                if (target.activity != null) {
                    val parent = target.activity as OnboardingActivity
                    val agreementFrag = parent.agreementFragment
                    val accountManager = SsoAccountManager.getInstance(agreementFrag.activity)
                    if (accountManager.hasGuestId()) {
                        agreementFrag.sendAgreementAcceptance()
                    } else {
                        agreementFrag.submitAgreement()
                    }
                }
            }

            23 -> {
                target as OnboardingTurkeyAgreementFragment
                if (target.activity != null) {
                    // Same z1 check as the agreement screen: when it holds the permission screen
                    // comes next, else the agreement is sent or submitted by guest id.
                    if (raltatia.jvm.internal.m_2.z1()) {
                        (target.activity as OnboardingActivity).showPermissionFragment()
                    } else {
                        val parent = target.activity as OnboardingActivity
                        val agreementFrag = parent.agreementFragment
                        val accountManager = SsoAccountManager.getInstance(agreementFrag.activity)
                        if (accountManager.hasGuestId()) {
                            agreementFrag.sendAgreementAcceptance()
                        } else {
                            agreementFrag.submitAgreement()
                        }
                    }
                }
            }

            else -> {
                // Any code not listed above lands here, so the target must be a
                // ProfileSetupFragment.
                target as ProfileSetupFragment
                val minLength = target.resources.getInteger(R.integer.user_name_min_length)
                val nameLength = target.binding.secondInputLayout.editText.length()
                // A name shorter than the minimum shows the name error; with a minimum of 2, a
                // one-character name stops here and no request or progress dialog follows.
                if (nameLength < minLength) {
                    target.showUsernameError()
                } else if (!target.isEmailFieldShown || target.isEmailValid) {
                    val sns = PreferenceStores.snsPreferences
                    val facebookIdStr = sns.getString("key_facebook_user_id")
                    val twitterIdStr = sns.getString("key_twitter_user_id")
                    // An empty stored id becomes 0; a non-empty one must be numeric or toLong
                    // throws.
                    val fbId = if (TextUtils.isEmpty(facebookIdStr)) 0L else facebookIdStr.toLong()
                    val twId = if (TextUtils.isEmpty(twitterIdStr)) 0L else twitterIdStr.toLong()
                    // The email comes from the visible field first, then from the stored social
                    // account when a Facebook id is set, and last from the account manager.
                    val email: String? =
                        if (target.isEmailFieldShown) target.binding.maxLenInput.text.toString()
                        else if (fbId != 0L) SnsAccountStore.instance.getAccount(SnsType.FACEBOOK).email
                        else target.accountManager.email
                    // The new account carries the avatar, the typed name, four empty strings, the
                    // email, both social ids and four fixed flags.
                    val artistItem = PenUpAccount(
                        target.avatarUri, target.binding.secondInputLayout.text.toString(), "", "", "", "",
                        email, fbId, twId, false, false, true, false
                    )
                    val accountManager = target.accountManager
                    // TaggedCallback with code 12 is wrapped in a ResultCallback that becomes the
                    // request listener.
                    val callback = TaggedCallback(target, 12)
                    val contextRef = accountManager.contextRef
                    // The request is built only while contextRef holds a live context; otherwise
                    // no request is sent.
                    if (contextRef != null && contextRef.get() != null) {
                        val controller: BaseRequestController = DefaultController(
                            accountManager.contextRef.get() as Context,
                            SsoAccountManager.getInstance(accountManager.contextRef.get() as Context).getAccessToken()
                        )
                        val session = accountManager.provider
                        // With no session or no account info the activity is finished. The request
                        // below is then not sent.
                        if (session == null || (session as AccountSession).accessToken == null) {
                            (accountManager.contextRef.get() as Activity).finish()
                        } else {
                            // The listener is set before startInsert, so it is in place when the
                            // sign-up insert reports back.
                            controller.setRequestListener(ResultCallback(accountManager, 0, callback, controller))
                            controller.startInsert(0, Artist.SIGN_UP_URL, artistItem)
                        }
                    }
                    // The progress dialog is shown whenever the fragment has an activity,
                    // independent of whether the request above was started.
                    if (target.activity != null) {
                        (target.activity as BaseActivity).showProgressDialog(true)
                    }
                } else {
                    // Besides the error, focus moves to the email input and canSubmit is cleared.
                    target.showEmailError()
                    target.binding.maxLenInput.requestFocus()
                    target.canSubmit = false
                }
            }
        }
    }
}

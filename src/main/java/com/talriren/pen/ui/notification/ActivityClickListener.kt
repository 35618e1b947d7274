/*
 * Handles taps in the activity notification list, using the int type given at construction to
 * choose a branch. Every branch first needs a network connection; without one it shows a toast and
 * stops. Each branch then reads an IActivity or FollowableItem stored in the view's tag under the
 * view's own id. Profile and artwork taps only navigate. Follow taps on a ToggleButton need a
 * signed-in account and start a FollowLoader that reports to FollowToggleCallback. Any other type
 * navigates and marks the activity read, which lowers the shared pending count and notifies
 * observers.
 */
package com.talriren.pen.ui.notification

import android.view.View
import android.widget.ToggleButton
import app.callback.PushNotificationManager
import app.callback.NotificationUtils
import app.prefs.NetworkUtils
import app.prefs.PenLog
import app.account.SsoAccountManager
import vellalor.lifecycle.u0_2
import com.talriren.pen.account.FollowLoader
import com.talriren.pen.common.Enums
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.controller.ActivityListController
import com.talriren.pen.internal.observer.ObserverHub
import com.talriren.pen.internal.observer.SettingObservable
import com.talriren.pen.model.FollowableItem
import com.talriren.pen.model.IActivity
import com.talriren.pen.ui.common.BaseActivity
import com.talriren.pen.ui.common.MessageCallback
import org.slf4j.helpers.c_2

/**
 * Type is matched against the companion constants; any value other than 0, 1 or 2 takes the else
 * branch.
 */
class ActivityClickListener(
    val adapter: ActivityNotificationAdapter,
    val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            TYPE_PROFILE -> {
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast()
                    return
                }
                (view.getTag(view.id) as? IActivity)?.let {
                    // The artist id is passed as is, so it may be null when the activity has no
                    // artist.
                    c_2.goProfile(
                        adapter.context, 0, it.artist?.id
                    )
                }
            }
            TYPE_ARTWORK -> {
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast()
                    return
                }
                (view.getTag(view.id) as? IActivity)?.let {
                    NotificationUtils.navigate(adapter.context, it, true)
                }
            }
            TYPE_FOLLOW -> {
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast()
                    return
                }
                // When there is no account, the toggle is unchecked to undo the tap. The context
                // is asked to handle a FOLLOW message, and the cast throws if the context is not a
                // MessageCallback.
                if (!SsoAccountManager.getInstance(
                        adapter.context
                    )
                        .hasAccount()
                ) {
                    (view as? ToggleButton)?.isChecked = false
                    (adapter.context as MessageCallback).handleMessage(Enums.MessageType.FOLLOW)
                    return
                }
                // Further taps are blocked while the request is being set up. Clickability comes
                // back at the end of this branch, after the button has been updated.
                view.isClickable = false
                // The cast throws if the follow branch is wired to a view that is not a
                // ToggleButton.
                val parent = view as ToggleButton
                val context = adapter.context
                if (context != null) {
                    if (!NetworkUtils.isNetworkConnected()) {
                        NetworkUtils.showNetworkErrorToast()
                        return
                    } else {
                        if (!SsoAccountManager.getInstance(context).hasAccount()) {
                            parent.isChecked = false
                        }
                        val call = parent.getTag(parent.id) as? FollowableItem
                        if (call != null) {
                            // The toggle has already flipped from the tap, so checked means send a
                            // follow and unchecked means send an unfollow.
                            val call2 = parent.isChecked
                            val context3 = adapter.context
                            if (context3 != null) {
                                // The progress dialog is shown only when the context is a
                                // BaseActivity. Otherwise activity is null and is handed to the
                                // callback as null.
                                val activity = context3 as? BaseActivity
                                if (activity != null) {
                                    activity.showProgressDialog(true)
                                }
                                val activity2 = context3
                                // The loader acts for the account returned by accountIdOrMe.
                                val followLoader = FollowLoader(
                                    activity2,
                                    SsoAccountManager.getInstance(activity2).accountIdOrMe
                                )
                                followLoader.setRequestListener(
                                    FollowToggleCallback(
                                        adapter, activity, call
                                    )
                                )
                                if (call2) {
                                    followLoader.follow(0, call)
                                } else {
                                    followLoader.unfollow(1, call)
                                }
                            }
                            // The button is redrawn right away from the new checked state and the
                            // item's isFollowingBack, before the request result arrives.
                            adapter.updateFollowButton(
                                parent,
                                parent.isChecked,
                                call.isFollowingBack
                            )
                            parent.isClickable = true
                        }
                    }
                }
            }
            else -> {
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast()
                    return
                }
                (view.getTag(view.id) as? IActivity)?.let {
                    PenLog.logDebug(
                        TAG,
                        PLog.LogCategory.UI,
                        "item.getActivityType: " + it.activityType
                    )
                    // This branch passes false to navigate, while the artwork branch passes true.
                    NotificationUtils.navigate(adapter.context, it, false)
                    // The item counts as read if it is not newer than the last update date OR its id was already marked as read
                    val isActivityRead =
                        it.date <= (adapter.fragment.requestController as ActivityListController).lastActivityCheckTime || u0_2.i()
                            .readActivityIds.contains(it.activityId)

                    // Set the activity as read if it wasn't already read
                    if (!isActivityRead) {
                        val manager = u0_2.i()
                        val context = adapter.context
                        val activityId: String = it.activityId
                        val category = PLog.LogCategory.COMMON
                        val tag = PushNotificationManager.TAG
                        PenLog.logDebug(tag, category, "setActivityRead // activityId = $activityId")
                        val failure: String
                        // add returns false when the id is already in readActivityIds, and that
                        // case is logged as an error.
                        if (!manager.readActivityIds.add(activityId)) {
                            failure = "setActivityRead // activityId = $activityId - error"
                        } else {
                            val unreadCount = manager.mPendingCount
                            // The count is lowered only while it is positive, so it never drops
                            // below zero. For example, 3 becomes 2, the message carries 2 and the
                            // badge is set to 2.
                            if (unreadCount.get() > 0) {
                                // Notifies observers about the decreased unread count
                                val observable = ObserverHub.getInstance().registry.getSettingObservable()
                                val count = unreadCount.decrementAndGet()
                                // The count change is posted on the observable's handler. Its what
                                // is the EVENT_RECENT_COUNT_CHANGED ordinal and its obj is the new
                                // count.
                                val handler = observable.handler
                                val message = handler.obtainMessage(
                                    SettingObservable.EVENT_TYPE.EVENT_RECENT_COUNT_CHANGED.ordinal
                                )
                                message.obj = count
                                handler.sendMessage(message)
                                NotificationUtils.setNotificationCount(context, unreadCount.get())
                                // Returning here skips the error log below.
                                return
                            }
                            // Reached when the id was newly recorded but the pending count was
                            // already zero.
                            failure = "setActivityRead // count <= 0"
                        }
                        PenLog.logError(tag, category, failure)
                    }
                }
            }
        }
    }

    companion object {
        private const val TAG = "com.talriren.pen.ui.notification.d"
        const val TYPE_PROFILE: Int = 0
        const val TYPE_ARTWORK: Int = 1
        const val TYPE_FOLLOW: Int = 2
    }
}

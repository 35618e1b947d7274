/*
 * Turns taps on artist cards into either a profile launch or a follow change. Both paths stop at a
 * network error toast when offline. The follow path needs a signed-in account; without one, the
 * adapter's context must implement MessageCallback and is sent a FOLLOW message. With an account
 * it flips the item's follow flag, sends the request and leaves the outcome to
 * FollowArtistCallback. That callback receives the new state, the earlier follow-back flag and the
 * tapped button.
 */
package com.talriren.pen.ui.artist

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Button
import app.account.SsoAccountManager
import app.prefs.NetworkUtils
import com.talriren.pen.account.FollowLoader
import com.talriren.pen.common.Enums
import com.talriren.pen.controller.ClickCountController
import com.talriren.pen.model.ArtistItem
import com.talriren.pen.ui.common.MessageCallback
import org.slf4j.helpers.c_2

// Mode 0 opens the artist's profile, any other mode toggles following the artist
class ArtistItemClickListener(private val adapter: ArtistAdapter, private val item: ArtistItem, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> when (!NetworkUtils.isNetworkConnected()) {
                true -> NetworkUtils.showNetworkErrorToast()
                else -> {
                    val id = item.id
                    Intent(adapter.context, ProfileActivity::class.java).let {
                        it.putExtra("artist_id", id)
                        adapter.context.startActivity(it)
                    }

                    // The click is counted after the profile activity is started, using the item
                    // id and the adapter's source, which may be null.
                    ClickCountController(adapter.context, ClickCountController.ClickItemType.ARTIST.toString(), item.id, adapter.source).request()
                }
            }

            else ->  when (!NetworkUtils.isNetworkConnected()) {
                true -> NetworkUtils.showNetworkErrorToast()
                else -> when (SsoAccountManager.getInstance(adapter.context).hasAccount()) {
                    true -> {
                        // Target state, read before the item flag is overwritten below; for
                        // example, isFollowing true gives false and leads to unfollow.
                        val following = !item.isFollowing
                        val isFollowingBack = item.isFollowingBack
                        // In this mode the tapped view must be a Button; ArtistAdapter attaches
                        // this mode to its action button.
                        val button = view as Button
                        val activity = adapter.context as Activity
                        c_2.U0(activity, true)

                        FollowLoader(adapter.context, SsoAccountManager.getInstance(adapter.context).accountIdOrMe).let {
                            // The callback is registered before follow or unfollow is called, so
                            // it is in place before the request starts.
                            it.setRequestListener(FollowArtistCallback(activity, adapter, following, isFollowingBack, button, item))
                            // The flag changes before the request finishes, so a rebind during the
                            // request already shows the new state.
                            item.isFollowing = following
                            when (following) {
                                true -> it.follow(0, item)
                                else -> it.unfollow(1, item)
                            }
                        }
                    }
                    else -> (adapter.context as MessageCallback).handleMessage(Enums.MessageType.FOLLOW)
                }
            }
        }
    }
}

/*
 * Shows a grid of artists loaded from a home card's link, with the column count chosen from screen
 * width. onCreate builds the request controller from the fragment arguments. onViewCreated creates
 * the adapter, attaches the controller and registers two observers, which onDestroyView
 * unregisters again. The data observer patches single entries in place when an artist's follow
 * state or profile changes, while the block observer throws away the whole list and requests it
 * anew.
 */
package com.talriren.pen.ui.artist

import android.os.Bundle
import android.view.View
import com.privivik.pen.R
import com.talriren.pen.common.server.Url
import com.talriren.pen.controller.TypedItemController
import com.talriren.pen.internal.observer.ArtistBlockObserver
import com.talriren.pen.internal.observer.ArtistDataObserver
import com.talriren.pen.internal.observer.ObserverHub
import com.talriren.pen.model.ArtistItem
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import app.drawing.layers.StaggeredListFragment

open class HomeArtistAllFragment : StaggeredListFragment() {
    @JvmField
    var cardType: String? = null
    @JvmField
    var artistAdapter: ArtistAdapter? = null

    final override fun getSpanCount(): Int {
        // The width in dp picks the columns: 935 and above gives 5, 523 to 934 gives 3 (so a 600dp
        // screen shows 3), and anything narrower gives 2.
        val width = DrawingViewUtils.getScreenWidthDp(activity)
        return if (width >= 935) {
            5
        } else if (width >= 523) {
            3
        } else {
            2
        }
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments no controller is built here, so onViewCreated passes on whatever
        // requestController already holds.
        if (arguments != null) {
            cardType = requireArguments().getString("home_card_type")
            requireArguments().getString("home_card_link_url")
            val url = Url(requireArguments().getString("home_card_link_url"))
            requestController = TypedItemController(activity, url, "artistList", true, 2)
        }
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here pairs with the registration in onViewCreated, so recreating the view
        // does not leave the previous registrations in the hub.
        recyclerView?.adapter = null
        ObserverHub.getInstance().registry.unregister(artistDataObserver)
        ObserverHub.getInstance().registry.unregister(artistBlockObserver)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cardType read in onCreate is passed on as the adapter's source.
        artistAdapter = ArtistAdapter(requireActivity(), this).apply {
            source = cardType
        }
        adapter = artistAdapter
        recyclerView.adapter = artistAdapter
        setEmptyMessage(R.string.no_artists)
        setRequestController(requestController)

        ObserverHub.getInstance().registry.register(artistDataObserver)
        ObserverHub.getInstance().registry.register(artistBlockObserver)
    }

    @JvmField
    val artistDataObserver: ArtistDataObserver = object : ArtistDataObserver() {
        // Flips isFollowing on the first artist with a matching id instead of reading a new value,
        // so each event must arrive exactly once per real change. The list is refreshed even when
        // no artist matched, and every entry is cast to ArtistItem.
        override fun onArtistFollowUpdated(artistId: String) {
            artistAdapter?.let {
                val items = it.items
                if (items != null) {
                    for (index in 0 until items.size) {
                        val artist = items[index] as ArtistItem
                        if (artist.id == artistId) {
                            artist.isFollowing = !artist.isFollowing
                            break
                        }
                    }
                }
                artistAdapter?.notifyDataSetChanged()
            }
        }

        // A null artist is ignored. Otherwise the matching entry is replaced by the incoming item,
        // which first takes over the old entry's artwork cover URL.
        override fun onArtistUpdated(artistItem: ArtistItem?) {
            artistAdapter?.let {
                if (artistItem != null) {
                    val items = it.items
                    if (items != null) {
                        for (index in 0 until items.size) {
                            val artist = items[index] as ArtistItem
                            if (artist.id == artistItem.id) {
                                artistItem.setArtworkCoverImageUrl(artist.artworkCoverImageFileUrl)
                                items[index] = artistItem
                                break
                            }
                        }
                    }
                    artistAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    @JvmField
    val artistBlockObserver: ArtistBlockObserver = object : ArtistBlockObserver() {
        // Runs for any block change, whatever the artist or isAdd, but only when both the adapter
        // and the controller exist. The list is then emptied, redrawn and fetched again.
        override fun onArtistUpdated(artistItem: ArtistItem?, isAdd: Boolean) {
            artistAdapter?.let {
                requestController?.let {
                    artistAdapter?.clearItems()
                    artistAdapter?.notifyDataSetChanged()
                    requestController?.request()
                }
            }
        }
    }

}

/*
 * Shows a user's favorites under a three-tab header (artwork, coloring, live drawing) on top of
 * CounterHeaderAdapter. getItemViewType and onCreateViewHolder both branch on selectedType. The
 * header row gets a per-tab type but always the same holder class, and coloring or live drawing
 * pages get their own holders only while their tab is selected; everything else goes to the base
 * adapter. Binding the header stores it in mHeaderViewHolder, which selectTab and setTypeCount
 * then use, so the header must be bound before either is called. The per-tab counts are public
 * vars that the adapter itself changes through setTypeCount.
 */
package com.talriren.pen.ui.artist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import analytics.AnalyticsTracker
import app.account.SsoAccountManager
import app.holder.ButtonsViewHolder
import app.holder.ColoringPageViewHolder
import app.holder.LiveDrawingPageViewHolder
import com.privivik.pen.R
import com.talriren.pen.common.tools.PenUpApp
import com.talriren.pen.model.ColoringPageItem
import com.talriren.pen.model.LiveDrawingPageItem
import com.talriren.pen.ui.artist.FavoriteRecyclerFragment.FAVORITE_TYPE
import com.talriren.pen.ui.artwork.CounterHeaderAdapter
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils
import com.bumptech.glide.load.engine.DiskCacheStrategy
import compat.ContextCompatDrawable
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FavoriteAdapter(context: FragmentActivity, @JvmField val mFavoriteRecyclerFragment: FavoriteRecyclerFragment) : CounterHeaderAdapter(context, mFavoriteRecyclerFragment) {

    /**
     * Assigned each time a header holder is bound; until then, selectTab throws
     * UninitializedPropertyAccessException when it reads this.
     */
    lateinit var mHeaderViewHolder: ButtonsViewHolder
    /**
     * Built once per adapter and reattached on every header bind; indexes 0, 1 and 2 go to
     * button1, button2 and button3 in that order.
     */
    val artworkTabListener: FavoriteTabClickListener = FavoriteTabClickListener(this, 0)
    val coloringTabListener: FavoriteTabClickListener = FavoriteTabClickListener(this, 1)
    val liveDrawingTabListener: FavoriteTabClickListener = FavoriteTabClickListener(this, 2)
    /**
     * Last counts passed to setTypeCount; the header bind passes them back in and compares
     * artworkCount with a threshold of 30.
     */
    var artworkCount: Int = 0
    var coloringCount: Int = 0
    var liveDrawingCount: Int = 0
    @JvmField
    var selectedType: FavoriteRecyclerFragment.FAVORITE_TYPE? = null
    @JvmField
    val identityKey = this.hashCode().toString()
    @JvmField
    val identityTag = this.hashCode().toString()

    /**
     * Only header type 21 from the base adapter is remapped, by the selected tab: artwork keeps
     * 21, coloring gives 22, live drawing gives 23. All other types pass through unchanged.
     */
    override fun getItemViewType(position: Int): Int {
        fun viewType(): Int {
            val itemViewType = super.getItemViewType(position)

            // With selectedType null, every position, the header included, keeps the base type.
            return when (selectedType) {
                FAVORITE_TYPE.ARTWORK -> if (itemViewType == 21) {
                    21
                } else super.getItemViewType(position)
                FAVORITE_TYPE.COLORING -> if (itemViewType == 21) {
                    22
                } else super.getItemViewType(position)
                FAVORITE_TYPE.LIVE_DRAWING -> if (itemViewType == 21) {
                    23
                } else super.getItemViewType(position)
                else -> super.getItemViewType(position)
            }
        }

        return viewType()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ButtonsViewHolder -> {
                // Stored so that selectTab and setTypeCount can restyle the header after this
                // bind.
                mHeaderViewHolder = holder
                // -1 and -2 are the match-parent width and wrap-content height; full span
                // stretches the header across every column of the staggered grid.
                mHeaderViewHolder.itemView.layoutParams = StaggeredGridLayoutManager.LayoutParams(-1, -2).also { it.isFullSpan = true}
                // Reattached on each bind so whichever holder currently shows the header sends its
                // taps to this adapter's tab listeners.
                mHeaderViewHolder.button1.setOnClickListener(artworkTabListener)
                mHeaderViewHolder.button2.setOnClickListener(coloringTabListener)
                mHeaderViewHolder.button3.setOnClickListener(liveDrawingTabListener)

                // With the artwork tab selected and fewer than 30 stored, getDataCount()
                // replaces the stored value. For example, 12 stored and 20 loaded stores 20. At 30
                // or more the stored count is kept.
                setTypeCount(FAVORITE_TYPE.ARTWORK,
                    when {
                        (selectedType == FAVORITE_TYPE.ARTWORK) && (artworkCount < 30) -> getDataCount()
                        else -> artworkCount
                    }
                )

                // The coloring and live drawing counts are passed back unchanged, which stores the
                // same values again.
                setTypeCount(FAVORITE_TYPE.COLORING, coloringCount)
                setTypeCount(FAVORITE_TYPE.LIVE_DRAWING, liveDrawingCount)
                // Called only after mHeaderViewHolder has been assigned above, because selectTab
                // styles the stored header.
                selectTab(selectedType)

                // Each tab header gets a spoken label made of the tab word followed by the tab's
                // name.
                DrawingViewUtils.setAccessibilityLabel(mHeaderViewHolder.artworkHeader, "${context.getString(R.string.tab)} ${context.getString(R.string.artwork)}")
                DrawingViewUtils.setAccessibilityLabel(mHeaderViewHolder.coloringHeader, "${context.getString(R.string.tab)} ${context.getString(R.string.coloring)}")
                DrawingViewUtils.setAccessibilityLabel(mHeaderViewHolder.liveDrawingHeader, "${context.getString(R.string.tab)} ${context.getString(R.string.live_drawing)}")

                val myArtworkCount = when {
                    artworkCount > 1 -> context.getString(R.string.favorites)
                    else -> context.getString(R.string.artwork_detail_option_favorite)
                }

                val myColoringCount = when {
                    coloringCount > 1 -> context.getString(R.string.favorites)
                    else -> context.getString(R.string.artwork_detail_option_favorite)
                }

                val myLiveDrawingCount = when {
                    liveDrawingCount > 1 -> context.getString(R.string.favorites)
                    else -> context.getString(R.string.artwork_detail_option_favorite)
                }
            }
        }

        // Runs after the header branch for every holder, so a header holder that is neither page
        // type also gets the base binding.
        when (holder) {
            is ColoringPageViewHolder -> items[position - super.headerCount].let {
                val item = it as ColoringPageItem

                when {
                    // New pages show the badge and add the new-page wording to the spoken text.
                    // Other pages hide the badge, which a recycled holder may still be showing.
                    item.isNew -> {
                        holder.coloringPageNew.setVisibility(android.view.View.VISIBLE)
                        DrawingViewUtils.setAccessibilityText(holder.coloringPage, "${item.description}, ${context.getString(R.string.new_coloring_page)}", context.getString(R.string.double_tap_to_view_details))
                    }
                    else -> {
                        holder.coloringPageNew.setVisibility(android.view.View.GONE)
                        DrawingViewUtils.setAccessibilityText(holder.coloringPage, "${item.description}, ${context.getString(R.string.coloring_page)}", context.getString(R.string.double_tap_to_view_details))
                    }
                }

                // Page taps go to ArtistClickListener with mode 1 here and mode 2 for live drawing
                // pages.
                holder.itemView.setOnClickListener(ArtistClickListener(holder, this, item, 1))
                holder.coloringPage.imageView.sameSizeAsWidth = true
                holder.coloringPage.imageView.setGlideFadeInAnimation(true)

                // A saved coloring draft takes priority over the server thumbnail. It is loaded
                // with disk caching off, so a draft rewritten at the same path is not served from
                // an older cached copy.
                when {
                    (DrawingViewUtils.getColoringDraftPath(item) != null) -> {
                        holder.coloringPage.imageView.loadImage(context, DrawingViewUtils.getColoringDraftPath(item), null, ImageView.ScaleType.CENTER_CROP,
                            true, DiskCacheStrategy.NONE)
                    }
                    else -> holder.coloringPage.imageView.loadWithRatio(1.0, context,
                        ImageView.ScaleType.CENTER_CROP, null, item.thumbnailUrl, true)
                }
            }

            is LiveDrawingPageViewHolder -> items[position - super.headerCount].let {
                val item = it as LiveDrawingPageItem

                when {
                    // Same badge and spoken-text rule as coloring pages, with the live drawing
                    // wording.
                    item.isNew -> {
                        holder.newPageBadge.setVisibility(android.view.View.VISIBLE)
                        DrawingViewUtils.setAccessibilityText(holder.livePagePreview, "${item.description}, ${context.getString(R.string.new_live_drawing_page)}", context.getString(R.string.double_tap_to_view_details))
                    }
                    else -> {
                        holder.newPageBadge.setVisibility(android.view.View.GONE)
                        DrawingViewUtils.setAccessibilityText(holder.livePagePreview, "${item.description}, ${context.getString(R.string.live_drawing_page)}", context.getString(R.string.double_tap_to_view_details))
                    }
                }

                holder.itemView.setOnClickListener(ArtistClickListener(holder, this, item, 2))
                // Live drawing previews load with ratio 1.5, where coloring thumbnails use 1.0.
                holder.livePagePreview.imageView.loadWithRatio(1.5, context, ImageView.ScaleType.CENTER_CROP,
                    null, item.thumbnailUrl, true)
            }
            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Each local factory inflates its own layout into the parent without attaching it, leaving
        // attachment to the RecyclerView.
        fun button() = ButtonsViewHolder(LayoutInflater.from(context).inflate(R.layout.profile_header, parent, false))
        fun coloringPage() = ColoringPageViewHolder(LayoutInflater.from(context).inflate(R.layout.coloring_page_item_favorite_layout, parent, false))
        fun liveDrawing() = LiveDrawingPageViewHolder(LayoutInflater.from(context).inflate(R.layout.live_drawing_page_item_layout, parent, false))

        return when (viewType) {
            // All three header types inflate the same profile header layout; only the type number
            // differs per tab.
            21, 22, 23 -> button()
            // Type 31 gets the coloring holder only while the coloring tab is selected; under any
            // other tab the base adapter creates the holder. Type 30 follows the same rule for
            // live drawing.
            31 -> when (selectedType) {
                FAVORITE_TYPE.COLORING -> coloringPage()
                else -> super.onCreateViewHolder(parent, viewType)
            }
            30 -> when (selectedType) {
                FAVORITE_TYPE.LIVE_DRAWING -> liveDrawing()
                else -> super.onCreateViewHolder(parent, viewType)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * Exactly one tab gets the selected text style, the header background and the selected state;
     * the other two get the plain style, no background and selected false. Null or any other value
     * leaves the header as it was.
     */
    fun selectTab(favoriteType: FavoriteRecyclerFragment.FAVORITE_TYPE?) {
        when (favoriteType) {
            FAVORITE_TYPE.ARTWORK -> {
                mHeaderViewHolder.artworkHeader.setTextAppearance(R.style.TextAppearance_ProfileHeader_Selected)
                mHeaderViewHolder.button1.run {
                    background = ContextCompatDrawable.getDrawable(this@FavoriteAdapter.context, R.drawable.bg_btn_profile_header)
                    setSelected(true)
                }
                mHeaderViewHolder.coloringHeader.setTextAppearance(R.style.TextAppearance_ProfileHeader)
                mHeaderViewHolder.button2.background = null
                mHeaderViewHolder.button2.setSelected(false)
                mHeaderViewHolder.liveDrawingHeader.setTextAppearance(R.style.TextAppearance_ProfileHeader)
                mHeaderViewHolder.button3.background = null
                mHeaderViewHolder.button3.setSelected(false)
            }

            FAVORITE_TYPE.COLORING -> {
                mHeaderViewHolder.artworkHeader.setTextAppearance(R.style.TextAppearance_ProfileHeader)
                mHeaderViewHolder.button1.background = null
                mHeaderViewHolder.button1.setSelected(false)
                mHeaderViewHolder.coloringHeader.setTextAppearance(R.style.TextAppearance_ProfileHeader_Selected)
                mHeaderViewHolder.button2.run {
                    background = ContextCompatDrawable.getDrawable(this@FavoriteAdapter.context, R.drawable.bg_btn_profile_header)
                    setSelected(true)
                }

                mHeaderViewHolder.liveDrawingHeader.setTextAppearance(R.style.TextAppearance_ProfileHeader)
                mHeaderViewHolder.button3.background = null
                mHeaderViewHolder.button3.setSelected(false)
            }

            FAVORITE_TYPE.LIVE_DRAWING -> {
                mHeaderViewHolder.artworkHeader.setTextAppearance(R.style.TextAppearance_ProfileHeader)
                mHeaderViewHolder.button1.background = null
                mHeaderViewHolder.button1.setSelected(false)
                mHeaderViewHolder.coloringHeader.setTextAppearance(R.style.TextAppearance_ProfileHeader)
                mHeaderViewHolder.button2.background = null
                mHeaderViewHolder.button2.setSelected(false)
                mHeaderViewHolder.liveDrawingHeader.setTextAppearance(R.style.TextAppearance_ProfileHeader_Selected)
                mHeaderViewHolder.button3.run {
                    background = ContextCompatDrawable.getDrawable(this@FavoriteAdapter.context, R.drawable.bg_btn_profile_header)
                    setSelected(true)
                }
            }
            else -> Unit
        }
    }

    /**
     * The event category is MyProfile when the fragment's artistId belongs to the signed-in
     * account and ArtistProfile otherwise; str is passed as the second argument.
     */
    fun logScreen(str: String) {
        AnalyticsTracker.sendEvent(
            if (SsoAccountManager.getInstance(PenUpApp.instance.applicationContext).isCurrentAccount(mFavoriteRecyclerFragment.artistId)) "MyProfile" else "ArtistProfile",
            str, null)
    }

    /**
     * Only stores the count, and only while context is non-null; no header view is updated here,
     * so the new value is next read at the following header bind.
     */
    fun setTypeCount(type: FAVORITE_TYPE, count: Int) {
        if (context != null) {
            // Fails if the header has not been bound yet
            mHeaderViewHolder
            when (type) {
                FAVORITE_TYPE.ARTWORK -> artworkCount = count
                FAVORITE_TYPE.COLORING -> coloringCount = count
                FAVORITE_TYPE.LIVE_DRAWING -> liveDrawingCount = count
                else -> Unit
            }
        }
    }

}

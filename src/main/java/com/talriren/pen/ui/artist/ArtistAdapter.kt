/*
 * Shows artist cards in a staggered grid. View type 0 is inflated into a BindingViewHolder, and
 * binding fills the cover, avatar and name. The card is wired to ArtistItemClickListener mode 0
 * and the action button to mode 1. The action button is hidden on the signed-in account's own
 * card; on any other card updateFollowButton styles it from the item's follow state. The click
 * listener reads this adapter's context and source when a tap arrives.
 */
package com.talriren.pen.ui.artist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import app.account.SsoAccountManager
import app.databinding.AvatarCardBinding
import app.drawing.layers.StaggeredGridAdapter
import app.drawing.layers.StaggeredGridFragment
import app.holder.BindingViewHolder
import com.privivik.pen.R
import com.talriren.pen.model.ArtistItem
import compat.ContextCompatDrawable
import vellalor.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

class ArtistAdapter(context: FragmentActivity, recyclerFragment: StaggeredGridFragment<*>) : StaggeredGridAdapter(context, recyclerFragment) {

    companion object {
        /**
         * onCreateViewHolder builds the artist card only for this type; every other type goes to
         * the base adapter.
         */
        const val ARTIST_VIEW_TYPE: Int = 0
    }

    /**
     * Click source that ArtistItemClickListener passes to ClickCountController when a profile is
     * opened; it stays null unless a caller sets it.
     */
    var source: String? = null

    /**
     * isFollowing takes precedence: when true, the button reads following in the basic style
     * whatever isFollowingBack is. When false, isFollowingBack only picks the label, so false and
     * true gives the follow back text in the primary style.
     */
    fun updateFollowButton(isFollowing: Boolean, isFollowingBack: Boolean, button: Button) {
        when {
            isFollowing -> {
                button.text = context.getString(R.string.following)
                button.background = ContextCompatDrawable.getDrawable(context, R.drawable.bg_raised_small_button_basic_color)
                button.setTextAppearance(R.style.DefaultSmallButtonTextStyle)
            }
            else -> {
                button.text = context.getString(if (isFollowingBack) R.string.profile_option_follow_back else R.string.profile_option_follow)
                button.background = ContextCompatDrawable.getDrawable(context, R.drawable.bg_raised_small_button_primary_color)
                button.setTextAppearance(R.style.PrimaryColorSmallButtonTextStyle)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BindingViewHolder) {
            // Positions are used without a header offset, so every position bound with a
            // BindingViewHolder must hold an ArtistItem or the cast throws.
            val item = items[position] as ArtistItem
            holder.binding.let {
                it.coverImage.imageView.loadWithRatio(1.0, context, ImageView.ScaleType.CENTER_CROP, null, item.artworkCoverImageThumbnailUrl, true)
                it.avatarImage.loadAvatar(context, item.avatarThumbnailUrl)
                it.titleText.text = item.userName
                it.cardView.setOnClickListener(ArtistItemClickListener(this, item, 0))
            }

            when (SsoAccountManager.getInstance(context).isCurrentAccount(item.id)) {
                false -> {
                    // The button is made visible again here because a recycled holder may come
                    // from the account's own card, where it was set to GONE.
                    holder.binding.actionButton.setVisibility(android.view.View.VISIBLE)

                    updateFollowButton(item.isFollowing, item.isFollowingBack, holder.binding.actionButton)

                    holder.binding.actionButton.setOnClickListener(ArtistItemClickListener(this, item, 1))
                }
                else -> holder.binding.actionButton.setVisibility(android.view.View.GONE)
            }
        }

        // Runs for every holder after the artist fields are set, so the base binding also applies
        // to artist cards.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ARTIST_VIEW_TYPE -> {
                val inflate = DataBindingUtil.d(
                    LayoutInflater.from(context),
                    R.layout.artist_item_view, parent, false) as AvatarCardBinding

                BindingViewHolder(inflate)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
}

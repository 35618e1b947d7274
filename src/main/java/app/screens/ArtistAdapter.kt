/*
 * Shows blocked artists as rows with a name, an avatar and an unblock button. Clicks on the button
 * go to a ClickDispatcher. Each button's tag holds its artist item so the click handler can tell
 * which artist to unblock. View type 0 inflates the avatar row layout into a
 * BlockedUserViewHolder; other view types, and the final bind step, are left to the base adapter.
 */
package app.screens

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import app.drawing.layers.BaseItemSizeAdapter
import app.holder.BlockedUserViewHolder
import com.privivik.pen.R
import com.talriren.pen.model.ArtistItem
import com.talriren.pen.model.ArtistSimpleItem
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils

class ArtistAdapter(
    activity: FragmentActivity?,
    fragment: BlockedArtistFragment?,
    private val listener: ClickDispatcher
) :
    BaseItemSizeAdapter(activity, fragment, 1) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BlockedUserViewHolder) {
            // Positions are shifted by headerCount before indexing the items. The item is cast to
            // ArtistItem and then used as an ArtistSimpleItem.
            val item: ArtistSimpleItem = items!![position - headerCount] as ArtistItem
            holder.artistName.text = item.getName()
            holder.avatar.loadImage(context, item.getAvatarThumbnailUrl())

            val button = holder.unblockButton
            // The listener reads this tag to learn which artist's button was pressed.
            button.tag = item
            button.setOnClickListener(listener)

            // narrow screens get a smaller unblock button
            if (ViewUtils.getScreenWidthPx(context) < 720) {
                button.width = ViewUtils.dpToPixels(
                    context,
                    90.0
                )
            }
        }

        // Runs for every holder type after the row-specific binding.
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.winset_list_item_avatar, parent, false)
            return BlockedUserViewHolder(view)
        }

        return super.onCreateViewHolder(parent, viewType)
    }
}

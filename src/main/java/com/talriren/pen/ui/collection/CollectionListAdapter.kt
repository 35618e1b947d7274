/*
 * Binds a RecyclerView of an artist's collections, one row per CollectionItem after a header
 * offset, and binds the create-collection row when that holder appears. The constructor fixes
 * ownership once from the signed-in account. That flag decides which row buttons appear and how
 * empty collections are shown. For each row the adapter either draws cached artwork thumbnails
 * through bindThumbnails or starts a TypedItemController request, with a
 * CollectionResponseCallback given the item, this adapter and the holder. deleteCollection sends
 * its request with the owning fragment as listener, so the result is handled there.
 */
package com.talriren.pen.ui.collection

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.privivik.pen.R
import com.google.android.material.snackbar.ClickDispatcher
import com.talriren.pen.common.server.Url
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.controller.ArtistController
import com.talriren.pen.controller.BaseRequestController
import com.talriren.pen.controller.CallbackDispatcher
import com.talriren.pen.controller.CollectionController
import com.talriren.pen.controller.TypedItemController
import com.talriren.pen.model.ArtworkSimpleItem
import com.talriren.pen.model.CollectionItem
import com.talriren.pen.model.content.artwork.Collection
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils
import java.util.ArrayList
import app.account.SsoAccountManager
import app.drawing.layers.BaseItemSizeAdapter
import app.drawing.layers.RecyclerListFragment
import app.holder.CollectionViewHolder
import app.holder.CreateCollectionViewHolder
import app.prefs.PenLog
import org.slf4j.helpers.c_2
import androidx.fragment.app.FragmentActivity
import vellalor.preference.KindListener
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * headerCount starts at 1 here and the fragment raises it when it shows the add-collection row;
 * every item lookup below subtracts it from the adapter position.
 */
class CollectionListAdapter(
    activity: FragmentActivity?,
    fragment: RecyclerListFragment<CollectionViewHolder>?,
    artistId: String?,
) : BaseItemSizeAdapter(activity, fragment, /* headerCount = */1) {
    val fragmentManager = this.fragment.getSupportFragmentManagerOrNull()
    @JvmField
    val concatAdapter = ItemTouchHelper(CollectionDragCallback(OwnerWrapper(this)))

    /**
     * One instance is set on every row's container, and each container's tag is set to its item
     * index during binding.
     */
    val itemClickListener = CollectionClickListener(this, 1)
    /**
     * The fragment reattaches this listener and dialogListener to a delete or rename dialog that
     * is still showing after the fragment is recreated.
     */
    val actionClickListener = KindListener(this, 2)
    val thumbnailTouchListener = CollectionCreatedCallback()

    val dialogListener = CallbackDispatcher(this, 1)

    /**
     * Fixed at construction: true only when artistId belongs to the account SsoAccountManager
     * reports as current.
     */
    val isOwner: Boolean

    @JvmField
    var pendingArtistId: String? = null

    /**
     * These four are applied to every row container on each bind, and stay 0 until other code sets
     * them.
     */
    var paddingLeft = 0
    var paddingRight = 0
    var paddingBottom = 0
    var paddingTop = 0
    var listController: ArtistController? = null

    /**
     * When false, every bind clears the row's thumbnails before deciding what to show; the
     * fragment also reads it after the post-reorder reload to post a delayed update.
     */
    @JvmField
    var hasThumbnailsShown = false

    init {
        val accountManager = SsoAccountManager.getInstance(context)
        isOwner = accountManager.isCurrentAccount(artistId)

        // listController is declared above this block with a null initializer, so this always
        // creates the ArtistController; the fragment nulls it again in onDestroyView.
        if (listController == null) {
            listController = ArtistController(context, artistId)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // View type 0 is the collection row; every other type is left to the base adapter.
        when (viewType) {
            0 -> {
                return CollectionViewHolder(
                    LayoutInflater.from(context).inflate(
                        R.layout.collection_list_item,
                        parent, false
                    )
                )
            }
            else -> {
                return super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CollectionViewHolder) {
            // Items are offset by headerCount: with one header, adapter position 3 maps to
            // items[2].
            val itemPosition = position - headerCount
            val TAG = CLASS_TAG
            // An out-of-range position is logged and the method returns early, so the base bind at
            // the end is skipped too.
            if (itemPosition < 0 || itemPosition >= items.size) {
                PenLog.logError(
                    TAG, PLog.LogCategory.COMMON,
                    " Invalid position = $position"
                )
                return
            }
            val item = items[position - headerCount] as CollectionItem

            val viewHolder = holder
            val binding = viewHolder.binding

            binding.container.setOnClickListener(itemClickListener)
            // The container tag is the item index, while the more button also stores the raw
            // adapter position under key_position.
            binding.container.setTag(position - headerCount)

            binding.container.setBackgroundResource(R.drawable.bg_list_content_area)
            binding.container.elevation = context.resources.getDimensionPixelOffset(
                R.dimen.winset_collection_list_item_elevation_none_selected
            ).toFloat()
            binding.container.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)

            // A new touch listener holding this holder is made on each bind.
            val moreClickListener: View.OnTouchListener = CollectionTouchListener(this, viewHolder, 0)
            binding.secondButton.setOnTouchListener(moreClickListener)

            val renameClickListener = ClickDispatcher(
                9,
                this, viewHolder
            )
            binding.firstButton.setOnClickListener(renameClickListener)

            binding.secondButton.setTag(R.id.key_position, position)

            // Owners see the more button only when more than one item exists; non-owners never see
            // either button.
            when {
                isOwner -> {
                    if (getDataCount() > 1) {
                        binding.secondButton.visibility = View.VISIBLE
                    } else {
                        binding.secondButton.visibility = View.GONE
                    }
                    binding.secondButton.tag = position - headerCount
                    binding.firstButton.tag = position - headerCount
                }

                else -> {
                    binding.secondButton.visibility = View.GONE
                    binding.firstButton.visibility = View.GONE
                }
            }

            binding.firstButton.tag = position - headerCount
            ViewUtils.setTooltipText(binding.secondButton)
            ViewUtils.setTooltipText(binding.firstButton)

            val titleCollection = item.name
            binding.firstLabel.text = titleCollection

            val numberOfArtworkCollection = item.artworkCount

            val labelLoadingErrorCollection = binding.secondLabel

            val listThumbnailCollection = binding.thumbnailList

            var isRequestThumbnail = false

            when {
                // An owner's empty collection shows the placeholder label, sized to the
                // full-screen thumbnail height, instead of thumbnails.
                numberOfArtworkCollection <= 0 && isOwner -> {
                    labelLoadingErrorCollection.visibility = View.VISIBLE
                    labelLoadingErrorCollection.height = listThumbnailCollection.defaultThumbnailSizeOfFullScreen
                }

                else -> {
                    // Unless thumbnails are flagged as shown, a recycled row's old images are
                    // cleared before new ones are loaded or requested.
                    if (!hasThumbnailsShown) {
                        listThumbnailCollection.clearThumbnails()
                    }

                    when {
                        numberOfArtworkCollection > 0 -> {
                            val listArtworkCollections = item.artworkList
                            val numberOfThumbnailCell = listThumbnailCollection.numColumns

                            listThumbnailCollection.visibility = View.VISIBLE

                            // Request thumbnails when fewer are cached than can be shown
                            isRequestThumbnail = when {
                                // && binds tighter than ||, so a request is made when nothing is
                                // cached, or when the cache is short of both the artwork count and
                                // the column count. Example: 10 artworks, 4 columns and 2 cached
                                // gives true; 4 cached gives false because 4 < 4 fails.
                                listArtworkCollections == null ||
                                    listArtworkCollections.size < numberOfArtworkCollection &&
                                    listArtworkCollections.size < numberOfThumbnailCell -> {
                                    true
                                }

                                else -> false
                            }

                            PenLog.logDevelopment(
                                TAG, PLog.LogCategory.UI,
                                "position : $position, needRequestThumbnail : $isRequestThumbnail"
                            )

                            when {
                                isRequestThumbnail -> {
                                    // Each bind that needs thumbnails builds a fresh controller
                                    // for the collection's artwork URL, and the callback receives
                                    // the item and holder.
                                    val collectionThumbnailController =
                                        TypedItemController(
                                            context, Url.withAppendedId(
                                                Collection.ARTWORK_URL,
                                                item.id
                                            )
                                                .let { url ->
                                                    if (numberOfThumbnailCell > 0) {
                                                        // The limit caps the request at the column count; it
                                                        // is left off when numColumns is 0 or less.
                                                        Url.appendParameters(
                                                            url, Url.Parameter(
                                                                "limit", numberOfThumbnailCell
                                                            )
                                                        )
                                                    } else url
                                                },
                                            "artworkList",
                                            3,
                                            0
                                        )
                                    collectionThumbnailController.setRequestListener(
                                        CollectionResponseCallback(
                                            collectionThumbnailController,
                                            item,
                                            this,
                                            viewHolder
                                        )
                                    )
                                    collectionThumbnailController.request()
                                }

                                else -> {
                                    // A null list always takes the request branch, so the list
                                    // passed here is non-null.
                                    bindThumbnails(listArtworkCollections, viewHolder)
                                }
                            }

                            labelLoadingErrorCollection.visibility = View.GONE
                        }

                        else -> {
                            // This branch is reached only by a non-owner whose artwork count is 0
                            // or less, and it shows the same placeholder label.
                            labelLoadingErrorCollection.visibility = View.VISIBLE
                            labelLoadingErrorCollection.height =
                                listThumbnailCollection.defaultThumbnailSizeOfFullScreen
                        }
                    }
                }
            }

            when {
                // Only an exact count of 0 hides the strip, so a recycled row that showed
                // thumbnails does not keep it visible.
                numberOfArtworkCollection == 0 -> listThumbnailCollection.visibility = View.GONE
                else -> Unit
            }
        } else if (holder is CreateCollectionViewHolder) {
            val createHolder = holder
            // A new listener is made on each bind, with argument 0 where item rows use 1.
            val createClickListener = CollectionClickListener(this, 0)
            createHolder.createButton.setOnClickListener(createClickListener)
        }

        // Runs for every holder type once the branches above finish.
        super.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int, payloads: MutableList<Any?>
    ) {
        // An empty payload list means a full rebind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            val item = items[position - headerCount] as CollectionItem
            if (holder is CollectionViewHolder) {
                for (payload in payloads) {
                    // Only the String payload PAYLOAD_RENAME is handled, and it refreshes just the
                    // title; any other payload leaves the row unchanged.
                    if (payload is String) {
                        val todo = payload
                        when (todo) {
                            "PAYLOAD_RENAME" -> {
                                holder.binding.firstLabel.text = item.name
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the strip first, so each early return below leaves the row with no thumbnails: no
     * activity, no context, a null list, or zero items or columns.
     */
    public fun bindThumbnails(
        thumbnails: ArrayList<ArtworkSimpleItem>?,
        viewHolder: CollectionViewHolder
    ) {
        val collectionViewHolder: CollectionViewHolder = viewHolder
        collectionViewHolder.binding.thumbnailList.clearThumbnails()
        fragment.activity ?: run {
            return
        }
        context ?: run {
            return
        }

        thumbnails ?: run {
            return
        }

        // At most one thumbnail per column: 6 artworks in 4 columns loads indices 0 to 3.
        val numberOfValidThumbnail = Math.min(
            thumbnails.size.toDouble(), collectionViewHolder.binding.thumbnailList.numColumns.toDouble()
        ).toInt()

        if (numberOfValidThumbnail == 0) {
            return
        }

        for (index in 0 until numberOfValidThumbnail) {
            var thumbnailUrl = thumbnails[index].smallThumbnailUrl

            // Wide tablets in landscape use the larger thumbnailUrl; every other case keeps
            // smallThumbnailUrl.
            if (ViewUtils.isWideTablet(fragment.activity) &&
                context.resources.configuration.orientation ==
                Configuration.ORIENTATION_LANDSCAPE
            ) {
                thumbnailUrl = thumbnails[index].thumbnailUrl
            }

            collectionViewHolder.binding.thumbnailList.loadThumbnail(
                index, thumbnailUrl,
                thumbnails.get(index).ratio, ImageView.ScaleType.CENTER_CROP
            )
        }

        // The corners use a 12 dp radius converted to pixels, applied across the cells just
        // loaded.
        val cornerRadius = ViewUtils.dpToPixels(context, 12.0)
        collectionViewHolder.binding.thumbnailList.setRoundedCorners(cornerRadius.toFloat(), numberOfValidThumbnail)
    }

    /**
     * The fragment is the request listener and the request code is 5, which the fragment's
     * onResponse2 handles by reloading the list, refreshing the profile and posting a collection
     * refresh.
     */
    fun deleteCollection(collectionId: String?) {
        val activity = fragment.activity
        if (activity == null) {
            val TAG: String = CLASS_TAG
            PenLog.logError(TAG, PLog.LogCategory.COMMON, "ProfileActivity in null")
            return
        }

        val requestController: BaseRequestController =
            CollectionController(activity, collectionId)
        requestController.setRequestListener(fragment)
        c_2.U0(activity, true)
        // The detail URL is built from the controller's id.
        requestController.startDelete(
            5, Url.withAppendedId(Collection.DETAIL_URL, requestController.id)
        )
    }

    companion object {
        val CLASS_TAG: String = CollectionListAdapter::class.java.canonicalName

    }
}

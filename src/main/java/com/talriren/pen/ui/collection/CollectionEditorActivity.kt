/*
 * Runs the screen that edits one artwork collection. It reads that collection and its list
 * position from the launching intent, loads the account's collections, and hosts a
 * CollectionArtworkFragment whose checked artworks end up in selectedList. That selection drives
 * the multiple-selection header and the bottom bar built from menu_move_delete. Pending edits sit
 * in deleteList, moveList and reorderList. On save these lists, selectedList and collectionList go
 * as JSON into PreferenceStores.bundleArrayList, while the collection items and positions go into
 * the Bundle, and onCreate reads both back when restoring. Listener fields built with this are
 * reattached by tag to dialogs that are still showing after the activity is recreated.
 */
package com.talriren.pen.ui.collection

import app.account.SsoAccountManager
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.privivik.pen.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talriren.pen.common.server.Url
import com.talriren.pen.common.tools.PLog.LogCategory
import com.talriren.pen.controller.StoryListController
import com.talriren.pen.controller.ArtistController
import com.talriren.pen.controller.CallbackDispatcher
import com.talriren.pen.controller.CollectionController
import com.talriren.pen.controller.ControllerTaskAdapter
import com.talriren.pen.internal.observer.ObserverHub
import com.talriren.pen.model.ArtworkItem
import com.talriren.pen.model.CollectionItem
import com.talriren.pen.model.content.artwork.Collection
import com.talriren.pen.ui.common.BaseActivity
import com.talriren.pen.ui.common.dialog.CollectionDeleteAlertDialogFragment
import com.talriren.pen.ui.common.dialog.CollectionMoveDialogFragment
import com.talriren.pen.ui.common.dialog.CollectionNameDialogFragment
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView
import com.talriren.pen.winset.WinsetDialogFragment
import com.talriren.pen.winset.WinsetMultipleSelection
import app.databinding.CheckBoxBinding
import app.holder.ArtworkViewHolder
import java.lang.reflect.Type
import app.prefs.NetworkUtils
import app.prefs.PenLog
import app.prefs.PreferenceStores
import androidx.appcompat.widget.Toolbar
import vellalor.fragment.app.FragmentTransactionWrapper
import vellalor.preference.KindListener

/**
 * Overrides handleConfigurationChange from a parent type and uses setupToolbar and
 * showProgressDialog from BaseActivity.
 */
class CollectionEditorActivity : BaseActivity() {
    @JvmField
    var listRequest: StoryListController? = null
    @JvmField
    var artworkFragment: CollectionArtworkFragment? = null
    /**
     * Bound to R.id.bottom_bar near the end of onCreate, so it is still null in anything onCreate
     * calls before that point.
     */
    var mBottomMenu: BottomNavigationView? = null
    @JvmField
    var artworkCount = 0
    @JvmField
    var selection: WinsetMultipleSelection? = null
    @JvmField
    var stateChanged = false
    @JvmField
    var needsRefresh = false
    @JvmField
    var collection: CollectionItem? = null
    /**
     * Returned through setCollectionResult only while its id still equals collection's id.
     */
    var mOldCollection: CollectionItem? = null
    @JvmField
    var selectedPosition = 0
    var mOldPosition = 0
    @JvmField
    var collectionList: ArrayList<CollectionItem>? = null
    @JvmField
    var reorderList: ArrayList<ArtworkItem>? = null
    @JvmField
    var deleteList: ArrayList<ArtworkItem> = ArrayList()
    @JvmField
    var selectedList: ArrayList<ArtworkItem>? = ArrayList()
    @JvmField
    var moveList: ArrayList<MoveArtworkItemList> =
        ArrayList<MoveArtworkItemList>()

    /**
     * Gson serializes both fields by reflection when saved, but a parcel round trip carries
     * mCollectionId alone.
     */
    class MoveArtworkItemList : Parcelable {
        var mArtworkList: ArrayList<ArtworkItem>? = null
        var mCollectionId: String? = null

        constructor() {
            // The no-arg constructor starts with an empty list, which is also what Gson relies on
            // when it can call it.
            mArtworkList = ArrayList()
        }

        constructor(parcel: Parcel) {
            // Reads only mCollectionId, matching writeToParcel, so an instance made by CREATOR has
            // mArtworkList null.
            mCollectionId = parcel.readString()
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The write order must match the single readString in the parcel constructor.
            dest.writeString(mCollectionId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MoveArtworkItemList> =
                MoveArtworkItemListCreator()

            private class MoveArtworkItemListCreator : Parcelable.Creator<MoveArtworkItemList> {
                override fun createFromParcel(parcel: Parcel): MoveArtworkItemList {
                    return MoveArtworkItemList(parcel)
                }

                override fun newArray(size: Int): Array<MoveArtworkItemList?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    fun updateSelectionEnabled() {
        // Selection stays enabled unless the collection at selectedPosition is known and holds
        // zero artworks. Before the list loads, collectionList is null, so selection is enabled.
        if (collectionList == null || collectionList!![selectedPosition] == null || collectionList!![selectedPosition]!!.artworkCount != 0) {
            selection?.setEnabled(true)
        } else {
            selection?.setEnabled(false)
        }
    }

    /**
     * Offline, this shows a toast and sends nothing. Otherwise it replaces listRequest, attaches a
     * CollectionLoadCallback carrying z, shows the progress dialog and then sends. onCreate passes
     * false, and openCollectionPicker passes true after finding collectionList null.
     */
    fun loadCollections(z: Boolean) {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast()
            return
        }
        listRequest = ArtistController.createCollection(
            this, SsoAccountManager.getInstance(applicationContext).accountIdOrMe,
            100, false
        )
        // The listener is attached before request() so that the response has a receiver.
        listRequest!!.setRequestListener(CollectionLoadCallback(this, z))
        showProgressDialog(true)
        listRequest?.request()
    }

    fun reorderArtworks(i: Int) {
        // Nothing is sent when collection is null. When reorderList is null, a controller is
        // built but startUpdate is never called. Back press passes 2 here and a configuration
        // change passes 1.
        collection?.let {
            // The listener is CollectionRequestCallback with 2 whatever i is, while i is forwarded
            // as startUpdate's first argument.
            val collectionController = CollectionController(this, it.id)
            collectionController.setRequestListener(CollectionRequestCallback(this, 2))
            reorderList?.let { artworkList ->
                collectionController.startUpdate(
                    i,
                    Url.withAppendedId(Collection.ARTWORK_REORDER_URL, collectionController.id),
                    ControllerTaskAdapter(1, artworkList, collectionController)
                )
            }
        }
    }

    /**
     * The fragment's artworkList is cleared first, so false leaves an empty selection and true
     * leaves every adapter item in adapter order. For example, with 5 items and true, the list
     * ends with 5 entries and updateSelectionUi(5) runs.
     */
    fun selectAllArtworks(z: Boolean) {
        artworkFragment?.let {
            val selectedItems: ArrayList<ArtworkItem?>? = it.artworkList as ArrayList<ArtworkItem?>?

            selectedItems?.clear()
            // mark every item with the given state and collect the selected ones
            it.adapter?.let { adapter ->
                if (adapter.getItems() != null) {
                    var i = 0
                    // The item count is read once, before the loop starts.
                    val j = adapter.getItems().size

                    while (i < j) {
                        (adapter.getItems()[i] as ArtworkItem).setIsSelected(z)

                        if (z) {
                            selectedItems?.add(adapter.getItems()[i] as ArtworkItem)
                        }
                        val recyclerGroup: ViewGroup? = it.recyclerView

                        // Every item's model flag is set, but only views currently bound to
                        // this adapter position are redrawn here.
                        if (recyclerGroup != null) {
                            val recycler: ExRecyclerView = it.recyclerView
                            val childViewHolder =
                                recycler.findViewHolderForAdapterPosition(i)

                            if (childViewHolder is ArtworkViewHolder) {
                                // The binding is kept as the item view's tag, and the cast assumes
                                // every ArtworkViewHolder stores a CheckBoxBinding there.
                                val binding = childViewHolder.itemView.tag as CheckBoxBinding

                                binding.checkBox.isChecked = z

                                if (z) {
                                    binding.checkBoxFrame.visibility = View.VISIBLE
                                } else {
                                    binding.checkBoxFrame.visibility = View.INVISIBLE
                                }
                                (it.adapter as CollectionEditorAdapter).updateContentDescription(
                                    binding,
                                    adapter.getItems()[i] as ArtworkItem
                                )
                            }
                        }
                        ++i
                    }
                }
            }
        }

        // onCreate hands selectedList to the fragment as its selectedItems, so this size is
        // the count just built above.
        selectedList?.let { updateSelectionUi(it.size) }
    }

    /**
     * Enables or disables the first two bottom-menu items together and does nothing while the bar
     * or its menu is absent.
     */
    fun setMenuItemsEnabled(flag: Boolean) {
        val menuItem: MenuItem?
        val menu: Menu?
        var menuItem2: MenuItem? = null
        menuItem = if (mBottomMenu != null && mBottomMenu!!.menu != null) {
            mBottomMenu!!.menu.getItem(0)
        } else {
            null
        }
        menuItem?.isEnabled = flag
        if (mBottomMenu != null) {
            menu = mBottomMenu!!.menu
        } else {
            menu = null
        }
        if (menu != null) {
            menuItem2 = menu.getItem(1)
        }
        if (menuItem2 != null) {
            menuItem2.isEnabled = flag
        }
    }

    /**
     * Always posts a collection refresh and sets RESULT_OK. The extras are added only when
     * mOldCollection exists with the same id as collection. For example, after switching the
     * target to another collection the intent carries no extras.
     */
    fun setCollectionResult() {
        ObserverHub.getInstance().registry.getCollectionObservable().postRefresh()
        val intent = Intent()

        mOldCollection?.let {
            if (it.id == collection?.id) {
                intent.putExtra("collection", it)
                intent.putExtra("collection_position", mOldPosition)
            }
        }
        setResult(Activity.RESULT_OK, intent)
    }

    fun updateSelectionUi(i: Int) {
        if (artworkFragment != null) {
            // Checked with delete_all only when i is positive and equals the adapter's item count.
            // Choosing 3 of 3 gives checked and delete_all, while 2 of 3 or 0 gives unchecked and
            // delete.
            if (i <= 0 || artworkFragment!!.adapter!!.items.size != i) {
                selection?.setChecked(false)
                if (mBottomMenu != null && mBottomMenu!!.menu != null) {
                    mBottomMenu!!.menu.findItem(R.id.delete)
                        ?.setTitle(R.string.delete)
                }
            } else {
                selection?.setChecked(true)
                if (mBottomMenu != null && mBottomMenu!!.menu != null) {
                    mBottomMenu!!.menu.findItem(R.id.delete)
                        ?.setTitle(R.string.delete_all)
                }
            }
        }
        // A positive count shows the formatted count, and zero or less shows the select_items
        // prompt.
        if (i > 0) {
            selection?.getTextView()?.text = org.slf4j.helpers.c_2.formatCount(this, i)
        } else {
            selection?.getTextView()?.text = getString(R.string.select_items)
        }
        // Move and delete are usable only while at least one artwork is selected.
        setMenuItemsEnabled(i > 0)
    }

    fun showCollectionDialog() {
        if (collectionList == null || collection == null) {
            return
        }
        val bundle = Bundle()
        // The collection travels as a parcelable argument, but the list goes as JSON under
        // collection_list, the same key onSaveInstanceState writes.
        bundle.putParcelable("collection_item", collection)

        PreferenceStores.bundleArrayList.putString(
            "collection_list",
            Gson().toJson(collectionList)
        )

        val moveDialogFragment = CollectionMoveDialogFragment()
        moveDialogFragment.arguments = bundle
        // Both listeners are set before showing; onResume sets them again on a recreated dialog.
        moveDialogFragment.listener = mDialogListener
        moveDialogFragment.collectionEditor = mDialogDismissListener

        WinsetDialogFragment.showFragment(this, moveDialogFragment)
    }

    @JvmField
    val moveListener: CallbackDispatcher = CallbackDispatcher(
        this,
        9
    )

    /**
     * Offline shows a toast. A missing list is logged and reloaded with true instead of opening
     * the dialog. Otherwise the move dialog opens.
     */
    fun openCollectionPicker() {
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast()
        } else if (collectionList == null) {
            PenLog.logError(TAG, LogCategory.COMMON, "mCollectionList is null")
            loadCollections(true)
        } else {
            showCollectionDialog()
        }
    }

    @JvmField
    val deleteAlertListener: KindListener = KindListener(
        this,
        1
    )
    /**
     * Given to the move dialog both when it is first shown and again in onResume.
     */
    private val mDialogListener: CollectionMoveListener = CollectionMoveListener(this)
    @JvmField
    val saveDialogListener: app.callback.CallbackDispatcher = app.callback.CallbackDispatcher(
        this, 0
    )
    /**
     * Passed to the artwork fragment as its editorContext.
     */
    private val mAdapterListener: CollectionEditorContext =
        CollectionEditorContext(this)
    /**
     * Set as the move dialog's collectionEditor; the bottom bar gets its own separate
     * CollectionBottomMenuListener instance in onCreate.
     */
    private val mDialogDismissListener: CollectionBottomMenuListener =
        CollectionBottomMenuListener(this)

    override fun onBackPressed() {
        // The refresh is posted ahead of both branches, so it goes out even when the activity
        // stays open to send a reorder.
        if (needsRefresh) {
            ObserverHub.getInstance().registry.getCollectionObservable().postRefresh()
        }

        // When there are pending reorders, the activity is not finished here; the reorder request
        // is sent instead.
        if (stateChanged) {
            PenLog.logDebug(TAG, LogCategory.COMMON, "Collection state(name,reorder,delete) changed")

            // A null or empty reorder list means nothing remains to send, so the result is set and
            // the activity finishes at once.
            if (reorderList.isNullOrEmpty()) {
                setCollectionResult()
                finish()
            } else {
                reorderArtworks(2)
            }
        } else {
            PenLog.logDebug(
                TAG,
                LogCategory.COMMON,
                "Collection Edit(name,reorder,delete) didn't changed"
            )
            // With no edits, no result is set, and finish follows the default back handling.
            super.onBackPressed()
            finish()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_with_app_bar_and_bottom_bar)
        super.setupToolbar()

        val toolbar: Toolbar? = findViewById<View>(com.pridelor.data.R.id.toolbar) as Toolbar?
        if (toolbar != null) {
            toolbar.setContentInsetsAbsolute(0, 0)
        }
        supportActionBar?.setCustomView(R.layout.collection_actionbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowCustomEnabled(true)

        selection = findViewById<WinsetMultipleSelection>(R.id.multiple_selection)
        selection?.let { selection ->
            selection.setOnClickListener(
                com.google.android.material.snackbar.ClickDispatcher(
                    8, this,
                    selection
                )
            )
            // The header starts disabled; updateSelectionEnabled is the method that turns it on.
            selection.setEnabled(false)
        }
        val intent = intent
        val bundleExtra = intent.getBundleExtra("collection")

        if (bundleExtra != null) {
            // The class loader must be set before getParcelable so the bundle can rebuild
            // CollectionItem.
            bundleExtra.setClassLoader(CollectionItem::class.java.getClassLoader())
            mOldCollection = bundleExtra.getParcelable<CollectionItem>("collectionItemInfo")
            // Both fields start as the same item. mOldCollection and mOldPosition keep what the
            // editor was opened with, while collection and selectedPosition follow the current
            // target.
            collection = mOldCollection
        } else {
            mOldCollection = null
            collection = null
            PenLog.logError(TAG, LogCategory.COMMON, "collection is null !!!")
        }
        mOldPosition = intent.getIntExtra("collection_position", DEFAULT_POSITION)
        // Both positions come from the same extra; a restore then replaces them with Bundle
        // values.
        selectedPosition = intent.getIntExtra("collection_position", DEFAULT_POSITION)
        if (collection != null) {
            artworkCount = collection!!.artworkCount
        }
        // Restore path. Each list is parsed in its own try, so a failed parse keeps that field's
        // earlier value: deleteList and moveList keep their empty initial lists, and the others
        // stay as they were.
        if (bundle != null) {
            val artworkItemType: Type =
                object : TypeToken<ArrayList<ArtworkItem>?>() {}.type
            val gson = Gson()

            try {
                deleteList = gson.fromJson(
                    PreferenceStores.bundleArrayList.getString(
                        "delete_artwork_list",
                        null as String?
                    ),
                    artworkItemType
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                moveList = gson.fromJson(
                    PreferenceStores.bundleArrayList.getString(
                        "move_artwork_list",
                        null
                    ),
                    object : TypeToken<ArrayList<MoveArtworkItemList?>?>() {}.type
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                reorderList = gson.fromJson(
                    PreferenceStores.bundleArrayList.getString(
                        "reorder_artwork_list",
                        null
                    ),
                    artworkItemType
                ) as ArrayList<ArtworkItem>?
            } catch (e2: Exception) {
                e2.printStackTrace()
            }
            try {
                selectedList = gson.fromJson(
                    PreferenceStores.bundleArrayList.getString(
                        "selected_artwork_list",
                        null
                    ),
                    artworkItemType
                ) as ArrayList<ArtworkItem>?
            } catch (e3: java.lang.Exception) {
                e3.printStackTrace()
            }
            try {
                collectionList = gson.fromJson(
                    PreferenceStores.bundleArrayList.getString(
                        "collection_list",
                        null
                    ),
                    object : TypeToken<ArrayList<CollectionItem?>?>() {}.type
                ) as ArrayList<CollectionItem>?
            } catch (e4: java.lang.Exception) {
                e4.printStackTrace()
            }
            if (selectedList != null) {
                // At this point artworkFragment and mBottomMenu are still null, so only the header
                // text changes; the menu state is set again further down.
                updateSelectionUi(selectedList!!.size)
            }
            // Saved values override the intent values read above, including the original
            // collection and position.
            selectedPosition = bundle.getInt("selected_collection_position")
            collection =
                bundle.getParcelable<Parcelable>("selected_collection") as CollectionItem?

            mOldCollection =
                bundle.getParcelable<Parcelable>("original_collection") as CollectionItem?
            mOldPosition = bundle.getInt("original_collection_position")

            val fragmentStr = CollectionNameDialogFragment.className
            val fragment =
                fragmentManager!!.findFragmentByTag(fragmentStr) as CollectionNameDialogFragment?

            if (fragment != null && fragment.showsDialog) {
                fragment.listener = saveDialogListener
            }
        }
        // Runs on every create, including a restore, so a restored collectionList is requested
        // again.
        loadCollections(false)

        if (collection != null) {
            if (artworkFragment == null) {
                artworkFragment = CollectionArtworkFragment()
                if (artworkFragment != null) {
                    artworkFragment!!.useAppBarOffset = true
                    // The grid's request lists the artworks of collection's id.
                    artworkFragment!!.setRequestController(
                        CollectionController(
                            this, collection?.id
                        ).createArtworkList()
                    )
                    val transaction =
                        FragmentTransactionWrapper(fragmentManager!!)
                    if (artworkFragment != null) {
                        transaction.f(
                            R.id.fragment,
                            artworkFragment!!,
                            null
                        )
                    }
                    transaction.h()
                }
            }
            artworkFragment?.let { fragment ->
                val selectedItems = selectedList as ArrayList<ArtworkItem?>
                fragment.editorContext = mAdapterListener
                fragment.artworkList = selectedItems
            }
        }
        mBottomMenu = findViewById<View>(R.id.bottom_bar) as BottomNavigationView?

        if (mBottomMenu != null) {
            mBottomMenu!!.inflateMenu(R.menu.menu_move_delete)
        }
        // A fresh start has an empty selectedList, so move and delete begin disabled; a restored
        // non-empty selection enables them.
        selectedList?.let { setMenuItemsEnabled(it.isNotEmpty()) }
        mBottomMenu?.setOnItemSelectedListener(CollectionBottomMenuListener(this))
    }

    override fun onKeyDown(i: Int, event: KeyEvent): Boolean {
        // Ctrl+A selects every artwork
        if (event.isCtrlPressed && i == 29) {
            selection?.setChecked(true)
            selectAllArtworks(true)
        }
        return super.onKeyDown(i, event)
    }

    override fun onResume() {
        super.onResume()
        // Recreated dialogs hold no reference to this instance's listener fields, so a dialog
        // still showing under WinsetDialogFragment's name gets them again here.
        val fragment = fragmentManager
            ?.findFragmentByTag(WinsetDialogFragment::class.java.canonicalName) as WinsetDialogFragment?

        if (fragment != null && fragment.showsDialog) {
            if (fragment is CollectionMoveDialogFragment) {
                fragment.listener = mDialogListener
                fragment.collectionEditor = mDialogDismissListener
            } else if (fragment is CollectionDeleteAlertDialogFragment) {
                fragment.listener = deleteAlertListener
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The lists go to PreferenceStores as JSON rather than into outState; the keys match the
        // reads in onCreate.
        PreferenceStores.bundleArrayList.putString(
            "move_artwork_list",
            Gson().toJson(moveList)
        )
        PreferenceStores.bundleArrayList.putString(
            "delete_artwork_list",
            Gson().toJson(
                deleteList
            )
        )
        PreferenceStores.bundleArrayList.putString(
            "reorder_artwork_list",
            Gson().toJson(
                reorderList
            )
        )
        PreferenceStores.bundleArrayList.putString(
            "selected_artwork_list",
            Gson().toJson(
                selectedList
            )
        )
        PreferenceStores.bundleArrayList.putString(
            "collection_list",
            Gson().toJson(
                collectionList
            )
        )
        outState.putInt(
            "selected_collection_position",
            this.selectedPosition
        )
        // The collections and positions go into the Bundle and are read back under the same keys.
        outState.putParcelable("selected_collection", this.collection)

        outState.putInt("original_collection_position", this.mOldPosition)
        outState.putParcelable("original_collection", this.mOldCollection)
    }

    companion object {
        const val DEFAULT_POSITION = 0
        const val DEFAULT_VALUE3 = 0
        /**
         * Used as the tag for every log line in this activity.
         */
        private const val TAG = "com.talriren.pen.ui.collection.CollectionEditorActivity"

        @JvmStatic
        fun finishIfEmpty(collectionEditActivity: CollectionEditorActivity) {
            // The editor closes when the collection it was opened with had no artworks, or when
            // the loaded list shows zero at selectedPosition. For example, opening with 4 artworks
            // and then seeing 0 in the list closes it. artworkCount is set only from the intent's
            // collection.
            if (collectionEditActivity.artworkCount == 0 || (collectionEditActivity.collectionList != null && collectionEditActivity.collectionList?.get(
                    collectionEditActivity.selectedPosition
                )?.artworkCount == 0)
            ) {
                collectionEditActivity.finish()
            }
        }
    }

    override fun handleConfigurationChange(
        configuration: Configuration?,
        newConfig: Configuration
    ) {
        super.handleConfigurationChange(configuration, newConfig)
        // After the parent's handling, a non-empty pending reorder is sent with 1.
        if (reorderList != null && !reorderList!!.isEmpty()) {
            reorderArtworks(1)
        }
    }

}

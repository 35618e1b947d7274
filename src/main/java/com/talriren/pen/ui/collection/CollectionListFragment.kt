/*
 * Hosts the collection list for one artist, whose id comes from the artist_id argument, and wires
 * a CollectionListAdapter to a request controller with page size 20. The owner gets an
 * add-collection header, drag reordering and an ArtistController. Other viewers get the list
 * without these, with extra top padding instead. Server results come back through onResponse2 and
 * onError2, keyed by request code: 1 after a reorder, 4 after a create, 5 after a delete, and 8
 * after the reload that follows a reorder. Observers registered in onViewCreated are unregistered
 * in onDestroyView, and open dialogs are given the new adapter's listeners after state restore.
 */
package com.talriren.pen.ui.collection

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable
import com.privivik.pen.R
import com.talriren.pen.common.Enums
import com.talriren.pen.common.server.Url
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.controller.ArtistController
import com.talriren.pen.controller.BaseController
import com.talriren.pen.controller.StoryListController
import com.talriren.pen.model.content.artist.Artist
import com.talriren.pen.internal.observer.ObserverHub
import com.talriren.pen.ui.common.dialog.CollectionDeleteAlertDialogFragment
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment
import com.talriren.pen.ui.common.dialog.RenameCollectionDialog
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager
import com.talriren.pen.winset.WinsetDialogFragment
import app.account.SsoAccountManager
import app.drawing.layers.RecyclerListFragment
import app.holder.CollectionViewHolder
import app.prefs.PenLog
import app.task.ServerResponse
import org.slf4j.helpers.c_2
import androidx.core.app.CallbackDispatcher
import androidx.fragment.app.FragmentActivity

class CollectionListFragment : RecyclerListFragment<CollectionViewHolder>() {

    @JvmField
    var collectionAdapter: CollectionListAdapter? = null
    /**
     * Both observers are created once per fragment instance and reused when the view is recreated;
     * each view creation registers them and onDestroyView unregisters them.
     */
    var collectionObserver: CollectionListCollectionObserver? = null
    var favoriteObserver: CollectionListArtworkObserver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.artistId = this.arguments?.getString("artist_id")
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed and pending tasks cleared before the reference is dropped, so a
        // later response has no listener here to reach.
        collectionAdapter?.let {
            it.listController?.setRequestListener(null)
            it.listController?.clearRequestTask()
            it.listController = null
        }
        ObserverHub.getInstance().registry.unregister(collectionObserver)
        ObserverHub.getInstance().registry.unregister(favoriteObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = this.activity

        this.disableSwipeRefresh()
        this.useAppBarOffset = true

        (this.recyclerView.layoutManager as ExListLayoutManager?)?.let {
            it.scrollListener = this
        }
        // Each view creation builds a new adapter, which decides ownership again from artistId.
        this.collectionAdapter = CollectionListAdapter(context, this, this.artistId)
        val sso = SsoAccountManager.getInstance(this.activity)
        if (sso.isCurrentAccount(this.artistId)) {
            collectionAdapter?.let {
                // The flag guards headerCount so it rises by at most one for this adapter,
                // shifting every item lookup by one more row.
                if (!it.showAddCollection) {
                    it.showAddCollection = true
                    ++it.headerCount
                }
            }

            val artistController = ArtistController(this.activity, artistId)
            this.controller = artistController
            // The page size is 20, and the last argument is true only on a fresh start, not when
            // restoring saved state.
            this.requestController = ArtistController.createCollection(
                artistController.context, artistController.id, 20,
                savedInstanceState == null
            )
            this.requestController.id = artistId
            collectionAdapter?.let {
                it.loader = this.requestController
            }

            this.collectionAdapter?.let {
                // Drag reordering is attached only in the owner branch.
                it.concatAdapter.attachToRecyclerView(this.recyclerView)
            }
        } else {
            // Non-owners always pass false and get top padding in place of the add-collection
            // header.
            this.requestController = ArtistController.createCollection(
                this.activity, this.artistId,
                20, false
            )
            this.recyclerView.setPadding(
                0,
                this.resources.getDimensionPixelOffset(R.dimen.collection_list_padding_top), 0, 0
            )
        }
        // This matches the 20 passed to createCollection and the threshold in the reorder case of
        // onResponse2.
        this.pageSize = 20
        this.setRequestController(this.requestController)
        this.recyclerView.setAdapter(this.collectionAdapter)
        this.recyclerView.setAppBarLayout(this.appBar)
        this.recyclerView.setBackgroundResource(R.drawable.bg_list_content_area)
        this.setListMargins(0, 0, 0)
        collectionAdapter?.let {
            this.adapter = it
        }

        this.collectionAdapter?.let {
            it.notifyDataSetChanged()
        }
        // Created lazily so the same observer instance is registered again after the view is
        // recreated.
        if (this.collectionObserver == null) {
            this.collectionObserver = CollectionListCollectionObserver(this)
        }
        ObserverHub.getInstance().registry.register(this.collectionObserver)
        if (this.favoriteObserver == null) {
            this.favoriteObserver = CollectionListArtworkObserver(this)
        }
        ObserverHub.getInstance().registry.register(this.favoriteObserver)
    }

    /**
     * The adapter is new after recreation, so dialogs still showing get its listeners: the delete
     * dialog its actionClickListener, the rename dialog its dialogListener.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        val fragmentManager = this.supportFragmentManagerOrNull
        if (fragmentManager != null) {
            var dialogFragment: CollectionDeleteAlertDialogFragment? =
                fragmentManager.findFragmentByTag(CollectionDeleteAlertDialogFragment.TAG) as CollectionDeleteAlertDialogFragment?
            if (dialogFragment != null && dialogFragment.getShowsDialog()) {
                dialogFragment.listener = collectionAdapter?.actionClickListener
            }
            var dialogRename: RenameCollectionDialog? =
                fragmentManager.findFragmentByTag(RenameCollectionDialog.CLASS_NAME) as RenameCollectionDialog?
            if (dialogRename != null && dialogRename.getShowsDialog()) {
                dialogRename.listener = collectionAdapter?.dialogListener
            }
        }
    }

    public override fun loadData() {
        // Every normal load goes out with token 0; the reorder case of onResponse2 calls
        // super.loadData() directly to keep its token of 8.
        this.requestController.token = 0
        super.loadData()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        PenLog.logDebug(
            "com.talriren.pen.ui.collection.r",
            PLog.LogCategory.COMMON, "onActivityResult > called, request code: $requestCode"
        )
        super.onActivityResult(requestCode, resultCode, intent)
        // Code 4201 only reloads on success; 4202 reattaches the adapter, scrolls to the
        // collection_position extra (0 if absent), then reloads on success; 4203 reattaches and
        // reloads on success; any other code is ignored.
        if (requestCode != 4201) {
            if (requestCode != 4202) {
                if (requestCode == 4203) {
                    collectionAdapter?.let {
                        recyclerView?.let {
                            // Setting the adapter again makes the RecyclerView drop its views and
                            // bind every row again.
                            this.recyclerView.setAdapter(this.collectionAdapter)
                        }
                    }
                    if (resultCode != -1) {
                        return
                    }
                    this.loadData()
                    return
                }
                return
            } else {
                recyclerView?.let { recyclerView ->
                    collectionAdapter?.let { adapter ->
                        recyclerView.setClickable(false)
                        recyclerView.setAdapter(adapter)
                        intent?.let {
                            recyclerView.scrollToPosition(it.getIntExtra("collection_position", 0))
                        }
                        recyclerView.setClickable(true)
                    }
                }
            }
        }

        // -1 is Activity.RESULT_OK; any other result leaves the list as it is.
        if (resultCode != -1) {
            return
        }
        this.loadData()

    }

    public override fun onResponse2(
        i: Int,
        jsonParser: Any?,
        url: Url,
        response: ServerResponse
    ) {
        when (i) {
            0 -> {
                super.onResponse2(i, jsonParser, url, response)
                // Touch interception is turned back on once a load is answered; onError2 does the
                // same on failure.
                this.recyclerView.interceptTouchEnabled.set(true)
            }

            1 -> {
                PenLog.logDevelopment(
                    "com.talriren.pen.ui.collection.r", PLog.LogCategory.COMMON,
                    "Collection is reordered"
                )
                // The reload uses token 8 and a limit wide enough for every loaded row: with 45
                // rows loaded the limit becomes 45, while under 20 the existing limit stays.
                this.requestController.token = 8
                if (this.loadedItems.size >= 20) {
                    this.requestController.url.setParameter(
                        "limit", this.loadedItems.size.toString()
                    )
                }
                // Calling super directly skips this class's loadData, which would reset the token
                // to 0.
                super.loadData()
            }

            4 -> {
                super.onResponse2(i, jsonParser, url, response)
                PenLog.logDevelopment(
                    "com.talriren.pen.ui.collection.r", PLog.LogCategory.COMMON,
                    "Collection is created"
                )
            }

            5 -> {
                // Code 5 follows the adapter's delete: reload, refresh the artist profile through
                // the ArtistController and post a collection refresh, without calling
                // super.onResponse2.
                this.loadData()
                (this.controller as ArtistController).requestProfile(0)
                ObserverHub.getInstance().registry.getCollectionObservable().postRefresh()
                return
            }

            8 -> {
                super.onResponse2(i, jsonParser, url, response)
                collectionAdapter?.let {
                    // The footer is removed after the post-reorder reload; if thumbnails are
                    // flagged as shown, a DispatchRunnable for the adapter is posted on a new
                    // Handler 500 ms later.
                    it.hasFooter = false
                    this.recyclerView.interceptTouchEnabled.set(true)
                    with(collectionAdapter) {
                        this?.let {
                            if (it.hasThumbnailsShown) {
                                Handler().postDelayed(
                                    DispatchRunnable(it, 13),
                                    500L
                                )
                            }
                        }
                    }

                }
                return
            }
            else -> {}
        }
        return
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reattaching the adapter binds every row again, so bindThumbnails chooses the thumbnail
        // URL for the new orientation.
        this.recyclerView.setAdapter(this.collectionAdapter)
    }

    public override fun onError2(
        i: Int,
        baseController: Any?,
        error: BaseController.Error,
        errorCode: String?
    ) {
        // The base handler and the touch re-enable run for every error, including the SCOM_7050
        // case, which then returns without a dialog.
        super.onError2(i, baseController, error, errorCode)
        this.recyclerView.interceptTouchEnabled.set(true)
        if ("SCOM_7050" == errorCode) {
            return
        }
        // No dialog is shown once the fragment is no longer added.
        if (!this.isAdded) {
            return
        }
        var activity: FragmentActivity?
        var errorType: Enums.ERROR_TYPE?
        var fragmentCallback: FragmentCallback?
        if (i != 0) {
            when (i) {
                1 -> WinsetDialogFragment.showFragment(
                    this.getActivity(),
                    ErrorDialogFragment.newInstance(
                        Enums.ERROR_TYPE.SAVE_FAIL,
                        i, FragmentCallback(this, 1), null
                    )
                )

                5 -> {
                    activity = this.getActivity()
                    errorType = Enums.ERROR_TYPE.SAVE_FAIL
                    fragmentCallback = FragmentCallback(this, 2)
                    WinsetDialogFragment.showFragment(
                        activity,
                        ErrorDialogFragment.newInstance(
                            errorType,
                            i, fragmentCallback, null
                        )
                    )
                }

                else -> return
            }
        } else {
            activity = this.getActivity()
            errorType = Enums.ERROR_TYPE.DATA_LOAD_FAIL
            fragmentCallback = FragmentCallback(this, 0)
            WinsetDialogFragment.showFragment(
                activity,
                ErrorDialogFragment.newInstance(
                    errorType,
                    i, fragmentCallback, null
                )
            )
        }
    }

    /**
     * requestController must be a StoryListController, or the cast throws. Nothing is sent
     * without an activity or a loaded list.
     */
    fun requestReorder() {
        var requestController = this.requestController as StoryListController
        val collection = requestController.list
        val activity = this.activity
        if (activity == null) {
            PenLog.logError("com.talriren.pen.ui.collection.r", PLog.LogCategory.COMMON, "ProfileActivity in null")
            return
        }
        if (collection == null) {
            return
        }
        // This runs only after both checks above pass.
        c_2.U0(activity, true)
        val accountController =
            this.requestController as StoryListController
        // Code 1 is the value that onResponse2 handles as a reorder and onError2 answers with a
        // save-failure dialog.
        accountController.startUpdate(
            1, Url.withAppendedId(
                Artist.COLLECTION_REORDER_URL, accountController.id
            ),
            CallbackDispatcher(accountController, 1)
        )
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    companion object {
        public const val DEFAULT_MODE: Int = 0
    }
}

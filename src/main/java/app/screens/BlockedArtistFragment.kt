/*
 * Shows the signed-in account's blocked artists. loadArtists installs an item controller for the
 * block URL built from the account id, and onViewCreated calls it before attaching an
 * ArtistAdapter that reports clicks through clickListener. A FollowLoader created in
 * onActivityCreated reports to accountListener. selectedItem survives recreation under the
 * "SelectedItem" key. It is saved both to the outgoing bundle and to a cloned copy held in
 * savedState, which is used when no bundle comes back. After state restore, dialogListener is
 * reattached to a BlockUserDialog that is still showing.
 */
package app.screens

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.account.SsoAccountManager
import app.clicks.ClickDispatcher
import app.drawing.layers.RecyclerListFragment
import app.task.ServerResponse
import com.privivik.pen.R
import com.talriren.pen.account.FollowLoader
import com.talriren.pen.common.server.Url
import com.talriren.pen.controller.BaseController
import com.talriren.pen.controller.CallbackDispatcher
import com.talriren.pen.controller.TypedItemController
import com.talriren.pen.model.ArtistItem
import com.talriren.pen.model.content.artist.Artist
import com.talriren.pen.ui.common.dialog.BlockUserDialog
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager

class BlockedArtistFragment : RecyclerListFragment<RecyclerView.ViewHolder?>() {
    @JvmField var accountRequest: FollowLoader? = null
    private var fragmentActivity: FragmentActivity? = null
    @JvmField var artistKey: String? = null
    @JvmField var selectedItem: ArtistItem? = null
    /**
     * A copy of the last saved state, used in onViewStateRestored when the framework supplies no
     * bundle.
     */
    private var savedState: Bundle? = null
    private val clickListener: ClickDispatcher = ClickDispatcher(
        this,
        18
    )
    val dialogListener: CallbackDispatcher = CallbackDispatcher(
        this,
        2
    )
    private val accountListener: CallbackDispatcher = CallbackDispatcher(
        this,
        1
    )

    /**
     * With no signed-in account no controller is set, so nothing is requested.
     */
    fun loadArtists() {
        if (SsoAccountManager.getInstance(activity).account != null) {
            setRequestController(
                TypedItemController(
                    activity,
                    Url.withAppendedId(
                        Artist.BLOCK_URL,
                        SsoAccountManager.getInstance(activity).account.id
                    ), "artistList",
                    2,
                    0
                )
            )
        }
    }

    /**
     * Adds nothing to the base error handling.
     */
    override fun onError2(token: Int, cookie: Any?, error: BaseController.Error, message: String?) {
        super.onError2(token, cookie, error, message)
    }

    override fun onResponse2(token: Int, cookie: Any?, url: Url, response: ServerResponse) {
        super.onResponse2(token, cookie, url, response)
        org.slf4j.helpers.c_2.U0(activity, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        fragmentActivity = activity
        accountRequest = FollowLoader(
            fragmentActivity,
            SsoAccountManager.getInstance(context).accountIdOrMe
        )
        // Loader results are routed through accountListener rather than straight to this fragment.
        accountRequest!!.setRequestListener(accountListener)

        setEmptyMessage(R.string.no_blocked_user)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a top-level fragment keeps its instance across configuration changes; a nested one
        // is recreated.
        if (parentFragment == null) {
            retainInstance = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // State is written only when an artist is selected, so savedState keeps the last bundle
        // that had a selection.
        if (selectedItem != null) {
            outState.putParcelable("SelectedItem", selectedItem)
            savedState = outState.clone() as Bundle
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = recyclerView!!.layoutManager as ExListLayoutManager?
        if (layoutManager != null) {
            layoutManager.scrollListener = this
        }
        loadArtists()
        adapter = ArtistAdapter(
            activity, this,
            clickListener
        )
        recyclerView!!.adapter = adapter
        adapter!!.notifyDataSetChanged()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        val manager = supportFragmentManagerOrNull

        if (manager != null) {
            // A dialog found under this tag gets dialogListener back only while it is shown as a
            // dialog.
            var dialog =
                manager.findFragmentByTag("com.talriren.pen.ui.common.dialog.k") as BlockUserDialog?
            if (dialog != null && dialog.showsDialog) {
                dialog.listener = dialogListener
            }
        }

        // The framework's bundle is preferred over savedState. If neither holds the key,
        // selectedItem becomes null.
        selectedItem = (savedInstanceState ?: savedState)
            ?.getParcelable<ArtistItem>("SelectedItem")
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

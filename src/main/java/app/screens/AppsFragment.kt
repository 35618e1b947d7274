/*
 * Lists approved client apps and lets the user remove one. Tapping a row opens a detail screen for
 * a result, and an OK result sends a delete request through ArtworkActionResolver. selectedView
 * carries the tapped row from onClick to onActivityResult. Its tag is passed as the request
 * cookie, and that same object is removed from the adapter when the delete response arrives.
 * Responses to other requests go to the base list handling only when they carry a result. Errors
 * hide the progress dialog and then show a network toast or a load-failure dialog.
 */
package app.screens

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AppsItemBindingBase
import app.drawing.layers.RecyclerListFragment
import app.prefs.NetworkUtils
import app.prefs.PenLog
import app.task.ServerResponse
import com.privivik.pen.R
import com.talriren.pen.common.Enums
import com.talriren.pen.common.server.Url
import com.talriren.pen.common.tools.PLog
import com.talriren.pen.controller.ArtworkActionResolver
import com.talriren.pen.controller.BaseController
import com.talriren.pen.model.IClient
import com.talriren.pen.model.content.setting.Approved
import com.talriren.pen.ui.common.BaseActivity
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager
import com.talriren.pen.ui.settings.AppsWithPenupActivity
import com.talriren.pen.ui.settings.DetailAppsWithPenupActivity
import com.talriren.pen.winset.WinsetDialogFragment
import androidx.appcompat.app.AppCompatDialog

class AppsFragment : RecyclerListFragment<RecyclerView.ViewHolder?>(), View.OnClickListener {
    @JvmField var dialog: AppCompatDialog? = null
    /**
     * Holds the row tapped in onClick until the detail screen returns or the delete response
     * clears it.
     */
    private var selectedView: View? = null

    /**
     * Closes the progress dialog opened for a delete before reporting the failure.
     */
    override fun onError2(token: Int, cookie: Any?, error: BaseController.Error, message: String?) {
        (activity as? BaseActivity)?.showProgressDialog(false)
        val errorText = error.toString()
        PenLog.logError(TAG, PLog.LogCategory.NETWORK, errorText)
        // With no connection a toast is shown. Otherwise an error dialog is shown, carrying the
        // failed request's token.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast()
        } else {
            WinsetDialogFragment.showFragment(
                activity,
                ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.DATA_LOAD_FAIL, token, null, null)
            )
        }
    }

    override fun onResponse2(token: Int, cookie: Any?, url: Url, response: ServerResponse) {
        if (token == REQUEST_DELETE_CLIENT) {
            // Clearing the selection keeps a later activity result from deleting the same client
            // again.
            selectedView = null
            (activity as? BaseActivity)?.showProgressDialog(false)
            val adapter = adapter
            // The cookie is the IClient tag handed to startDelete, so this removes exactly the
            // deleted client.
            adapter?.items?.remove(cookie)
            // Removing the last client switches the list to its empty state, which shows the
            // no-app message set in onViewCreated.
            if (adapter != null && adapter.dataCount == 0) {
                adapter.setEmptyState(true)
            }
            adapter?.notifyDataSetChanged()
        } else {
            // A response without a result is logged and dropped, so the base class never sees it.
            if (response.result == null) {
                PenLog.logError(TAG, PLog.LogCategory.UI, "json is null !!! ")
                return
            }
            super.onResponse2(token, cookie, url, response)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Nothing is deleted unless a row was tapped and the result belongs to the detail screen.
        if (selectedView != null && requestCode == REQUEST_CODE_DETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                /** delete Clients */
                val controller = requestController as ArtworkActionResolver
                val itemKey = selectedView!!.tag
                controller.startDelete(
                    REQUEST_DELETE_CLIENT,
                    itemKey,
                    Url.withAppendedId(Approved.CLIENT_DELTE_URL, (selectedView!!.tag as IClient).clientId)
                )
                (activity as? BaseActivity)?.showProgressDialog(true)
            }
        }
    }

    override fun onClick(view: View) {
        if (view.id == R.id.apps_item) {
            // The click proceeds only when the clicked view's parent is a data-bound row.
            val binding = DataBindingUtil.getBinding<AppsItemBindingBase>(view.parent as View)

            if (binding != null) {
                selectedView = view
                val intent = Intent(activity, DetailAppsWithPenupActivity::class.java)
                // The detail screen receives the tapped client under the key "iclient_item".
                intent.putExtra("iclient_item", view.tag as IClient)
                startActivityForResult(intent, REQUEST_CODE_DETAIL)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The controller is created only once and reports both responses and errors back to this
        // fragment.
        if (requestController == null) {
            setRequestController(ArtworkActionResolver(context))
            requestController!!.setRequestListener(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = recyclerView!!.layoutManager as ExListLayoutManager?
        if (layoutManager != null) {
            layoutManager.scrollListener = this
        }
        // The fragment acts as the adapter's row click listener, so taps arrive in onClick.
        adapter = AppsAdapter(
            activity, this, this
        )
        recyclerView!!.adapter = adapter

        adapter!!.notifyDataSetChanged()
        setEmptyMessage(R.string.no_app)
    }

    companion object {
        /**
         * The log tag is taken from the settings activity class name, not from this fragment.
         */
        val TAG = AppsWithPenupActivity::class.java.canonicalName

        // request token used when deleting an approved client
        private const val REQUEST_DELETE_CLIENT = 2

        // request code for the client detail screen
        private const val REQUEST_CODE_DETAIL = 7001
    }
}

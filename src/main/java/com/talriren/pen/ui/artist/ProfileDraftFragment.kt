/*
 * Lists the profile's drafts and keeps a draft count on the adapter. The count is read from the
 * drafts content provider for the artist id, falling back to the signed-in account, and is
 * refreshed when the view is created. The observer set up in registerDraftObserver is removed in
 * onDestroy.
 */
package com.talriren.pen.ui.artist

import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.account.SsoAccountManager
import com.privivik.pen.R
import com.talriren.pen.common.Enums.EntryType
import com.talriren.pen.common.tools.PLog.LogCategory
import com.talriren.pen.common.tools.PenUpApp
import com.talriren.pen.controller.request.db.PenupDraftsProvider
import com.talriren.pen.internal.observer.ObserverHub
import com.talriren.pen.model.BaseItem
import com.talriren.pen.ui.draft.DraftListFragment
import app.prefs.PenLog

class ProfileDraftFragment : DraftListFragment() {

    override fun registerDraftObserver() {
        // Draft changes update the list; inserts and deletes also recount from the provider.
        draftObserver = `ProfileDraftRecyclerFragment$registerDraftObserver$1`(this)
        ObserverHub.getInstance().registry.register(draftObserver)
    }

    fun updateDraftCount() {
        var draftCount = 0
        // Fills artistId only when it is unset; with no signed-in account it stays null, the query
        // is skipped and the count is 0.
        if (artistId == null) {
            val account: BaseItem? = SsoAccountManager.getInstance(context).account
            if (account != null) {
                artistId = account.id
            }
        }

        val id = artistId
        if (id != null) {
            val uri: Uri = PenupDraftsProvider.CONTENT_URI
            // Counts this artist's rows that have both a timestamp and a page id, leaving out page
            // ids matching the pattern auto_save_%.
            val selection = "artist_id = " + id +
                " and draft_time_stamp is not null and draft_page_id is not null and draft_page_id not like 'auto_save_%'"
            val contentResolver: ContentResolver = PenUpApp.instance.applicationContext.contentResolver
            try {
                val cursor: Cursor? = contentResolver.query(uri, null, selection, null, null)
                cursor?.use {
                    draftCount = it.count
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        PenLog.log(
            "com.talriren.pen.ui.artist.b0", LogCategory.COMMON,
            "updateDraftCount, draftCount = $draftCount"
        )
        // Without an adapter, the computed count is logged and then dropped.
        if (adapter5 != null) {
            (adapter5 as ProfileDraftAdapter).draftCount = draftCount
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ObserverHub.getInstance().registry.unregister(draftObserver)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is created once per fragment and kept when the view is recreated.
        if (adapter5 == null) {
            entryType = EntryType.PROFILE
            adapter5 = ProfileDraftAdapter(activity, this)
        }
        (adapter5 as ProfileDraftAdapter?)?.apply {
            // The flag ensures the header is added only once, so recreating the view does not bump
            // headerCount again; for example, 0 headers becomes 1 and stays 1.
            if (!showProfileHeader) {
                showProfileHeader = true
                headerCount++
            }
        }

        // The count is computed before the base class sets up the view.
        updateDraftCount()
        super.onViewCreated(view, savedInstanceState)
        recyclerView.setBackgroundResource(R.drawable.bg_list_content_area)
    }
}

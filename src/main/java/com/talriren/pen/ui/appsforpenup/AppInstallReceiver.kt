/*
 * Refreshes the apps list when a package is installed or removed, reaching the list through the
 * fragment held by appsFragment. On an install, it also logs one analytics event for the first
 * list item whose packageName matches the broadcast. Nothing happens while appsFragment is null or
 * the fragment has no adapter.
 */
package com.talriren.pen.ui.appsforpenup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import analytics.AnalyticsTracker
import com.talriren.pen.model.AppItem

class AppInstallReceiver : BroadcastReceiver() {

    var appsFragment: AppInstallCallback? = null

    override fun onReceive(context: Context, intent: Intent) {
        // For a data URI such as "package:com.example", the scheme-specific part is "com.example".
        // A broadcast without data gives null and is ignored.
        val packageName = intent.data?.schemeSpecificPart
        packageName?.let {
            if (Intent.ACTION_PACKAGE_ADDED == intent.action) {
                appsFragment?.let {
                    it.fragment.adapter?.run {
                        notifyDataSetChanged()
                        // The return leaves onReceive at the first match, so at most one event is
                        // sent per broadcast. The cast throws if an item is not an AppItem.
                        items.forEachIndexed { i, item ->
                            if (packageName == (item as AppItem).packageName) {
                                AnalyticsTracker.sendEvent("AppsForPenup",
                                    "INSTALL_APP - %s", (items[i] as AppItem).clientName)
                                return
                            }
                        }
                    }
                }
            } else if (Intent.ACTION_PACKAGE_REMOVED == intent.action) {
                // Removal only refreshes the list and logs nothing.
                appsFragment?.let { it.fragment.adapter?.notifyDataSetChanged() }
            }
        }
    }
}

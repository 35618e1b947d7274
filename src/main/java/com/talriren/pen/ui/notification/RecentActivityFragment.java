/*
 * Lists the account's recent activities and reloads them when told of a recent-activity update.
 * onCreate reads an optional artist_id argument, onViewCreated binds an
 * ActivityNotificationAdapter and starts the first load, and a setting observer registered in
 * onStart and removed in onStop calls loadData while the fragment is started. setFilter swaps the
 * request controller for one aimed at the current account's activity list, optionally narrowed by
 * a type parameter. After each server response the list padding is cleared and the recent count is
 * refreshed.
 */
package com.talriren.pen.ui.notification;

import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ActivityListController;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.internal.observer.SettingDataObserver;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;

import app.prefs.PenLog;

import app.account.SsoAccountManager;

import app.drawing.layers.RecyclerListFragment;

import app.task.ServerResponse;

import app.util.Utils2;

import androidx.fragment.app.FragmentActivity;
import vellalor.lifecycle.u0_2;
import androidx.recyclerview.widget.RecyclerView;

import raltatia.jvm.internal.m_2;

public final class RecentActivityFragment extends RecyclerListFragment<RecyclerView.ViewHolder> {
    public static final int DEFAULT_INDEX = 0;
    public SettingDataObserver dataObserver;
    /**
     * Starts at -1 so the first setFilter call with any non-negative index goes ahead.
     */
    public int filterIndex = -1;

    @Override
    public final void onResponse2(int i, Object obj, Url url, ServerResponse response) {
        Utils2.checkNotNullParameter(url, "url");
        Utils2.checkNotNullParameter(response, "response");

        super.onResponse2(i, obj, url, response);
        recyclerView.setPadding(0, 0, 0, 0);
        u0_2.i().refreshRecentCount(getActivity());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // Null when there are no arguments or no artist_id entry.
        String string = arguments != null ? arguments.getString("artist_id") : null;
        this.artistId = string;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new observer is made on each start and onStop unregisters that same instance, so start
        // and stop must come in pairs.
        this.dataObserver = new SettingDataObserver() {
            @Override
            public void onRecentUpdate() {
                PenLog.logDebug(
                        "com.talriren.pen.ui.notification.e",
                        PLog.LogCategory.UI,
                        "mRecentObserver.onUpdate");
                loadData();
            }
        };
        ObserverHub.getInstance().registry.register(this.dataObserver);
    }

    @Override
    public final void onStop() {
        super.onStop();
        ObserverHub.getInstance().registry.unregister(this.dataObserver);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Utils2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        ExListLayoutManager exListLayoutManager =
                ((ExListLayoutManager) recyclerView.getLayoutManager());
        if (exListLayoutManager != null) exListLayoutManager.scrollListener = this;

        // A fresh adapter is built on every view creation and replaces the inherited adapter
        // field.
        adapter = new ActivityNotificationAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Shown when the list has no items.
        setEmptyMessage(R.string.empty_recent_activity_title);
        loadData();
    }

    public final void setFilter(int i) {
        // When this check on the activity fails, the call returns and the old filter index is
        // kept.
        if (!m_2.q(getActivity())) return;

        // Asking for the filter already in use does nothing, so no request is repeated.
        if (this.filterIndex == i) return;
        this.filterIndex = i;
        Enums.ActivityFilter activityFilter = Enums.ActivityFilter.get(i);
        // An index with no matching filter falls back to ALL.
        if (activityFilter == null) {
            activityFilter = Enums.ActivityFilter.ALL;
        }
        // Old rows are cleared first so results from the previous filter do not stay on screen
        // while the new request loads.
        if (adapter.getDataCount() > 0) {
            adapter.clearItems();
            adapter.notifyDataSetChanged();
        }
        FragmentActivity activity = getActivity();
        String accountId = SsoAccountManager.getInstance(getContext()).getAccountIdOrMe();
        String type = activityFilter.type;
        Url url = Url.withAppendedId(Artist.ACTIVITY_URL, accountId);
        // A null type keeps the plain account URL; otherwise the filter's type is appended as the
        // type query parameter.
        Url requestUrl = type != null ? Url.appendParameters(url, new Url.Parameter("type", type)) : url;
        // Also stored in requestController before being passed to setRequestController.
        setRequestController(requestController = new ActivityListController(activity, requestUrl));
    }
}

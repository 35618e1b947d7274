/*
 * Shows the notice list in a retained recycler-list fragment. onCreate loads the set of notice ids
 * already marked as checked from the notice preference store and posts a notice-clear event to the
 * setting observable. onViewCreated then adds a divider, makes this fragment the layout manager's
 * scroll listener and binds the adapter. The adapter and request controller are built only on the
 * first view creation; because the instance is retained, later view recreations reuse that adapter
 * and just point it at the new activity. Server responses go through the base class, and load
 * failures open an error dialog and are logged under the server category.
 */
package com.talriren.pen.ui.notice;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.NoticeListController;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.internal.observer.SettingObservable;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import app.task.ServerResponse;

import app.drawing.layers.RecyclerListFragment;

import app.holder.NoticeViewHolder;

import app.util.Utils2;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;

public final class NoticeFragment extends RecyclerListFragment<NoticeViewHolder> {
    public static final int DEFAULT_INDEX = 0;
    public NoticeListAdapter noticeAdapter;
    public HashSet checkedNoticeIds;
    public boolean hasViewCreated;

    @Override
    public final void onError2(int i, Object obj, BaseController.Error error, String str) {
        Utils2.checkNotNullParameter(error, "error");
        // Once detached or without an activity there is nowhere to show the dialog, so the error
        // is dropped here without being logged.
        if (isDetached() || getActivity() == null) return;

        // The request id i is handed to the dialog together with a dispatcher built on this
        // fragment, and the error type marks it as a data load failure.
        WinsetDialogFragment.showFragment(getActivity(), ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.DATA_LOAD_FAIL, i, new CallbackDispatcher(this, 20), null));
        PenLog.logError(
            "com.talriren.pen.ui.notice.e",
            PLog.LogCategory.SERVER,
                NoticeFragment.class.getCanonicalName() + "Error : " + error);
    }

    @Override
    public final void onResponse2(int i, Object obj, Url url, ServerResponse response) {
        Utils2.checkNotNullParameter(url, "url");
        Utils2.checkNotNullParameter(response, "response");

        super.onResponse2(i, obj, url, response);
        org.slf4j.helpers.c_2.U0(getActivity(), false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Retaining the instance keeps noticeAdapter and checkedNoticeIds across configuration
        // changes, which onViewCreated relies on to reuse the adapter.
        setRetainInstance(true);

        HashSet<String> hashSet = new HashSet<>();
        // An empty set is the default when nothing has been stored under this key yet.
        Set stringSet = ((SharedPreferences) PreferenceStores.notice.preferences).getStringSet("key_checked_new_notice_id_set", hashSet);
        // Copied into a new set so later changes do not write into the set the preferences
        // returned.
        checkedNoticeIds = new HashSet(stringSet);
        SettingObservable notifier = ObserverHub.getInstance().registry.getSettingObservable();
        // The message code is the ordinal of EVENT_NOTICE_CLEAR, so setting observers are told
        // each time this fragment is created.
        notifier.handler.sendMessage(notifier.handler.obtainMessage(SettingObservable.EVENT_TYPE.EVENT_NOTICE_CLEAR.ordinal()));

    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Utils2.checkNotNullParameter(view, "view");

        super.onViewCreated(view, bundle);

        disableSwipeRefresh();
        hasViewCreated = true;
        FragmentActivity activity = getActivity();
        // Without an activity nothing below runs, so the adapter stays unset and no request is
        // made.
        if (activity == null) return;
        recyclerView.addItemDecoration(new DividerItemDecoration(activity, 1));
        ExListLayoutManager exListLayoutManager = (ExListLayoutManager) recyclerView.getLayoutManager();
        if (exListLayoutManager != null) exListLayoutManager.scrollListener = this;

        NoticeListAdapter noticeListAdapter = noticeAdapter;
        if (noticeListAdapter == null) {
            noticeAdapter = new NoticeListAdapter(activity, this);
            org.slf4j.helpers.c_2.U0(getActivity(), false);
            // The request uses the default locale's string form, for example en_US.
            setRequestController(NoticeListController.createNoticeList(getContext(), Locale.getDefault().toString()));
        } else {
            // Reused adapter: only its context is switched to the new activity.
            noticeListAdapter.context = activity;
        }

        recyclerView.setAdapter(noticeAdapter);
        // Stored in the inherited adapter field as well as set on the view.
        adapter = noticeAdapter;
        if (noticeAdapter != null) noticeAdapter.notifyDataSetChanged();
    }
}

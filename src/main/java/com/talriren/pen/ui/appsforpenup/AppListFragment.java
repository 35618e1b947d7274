/*
 * Shows a list of apps in a vertical RecyclerView backed by AppAdapter and a client controller,
 * and listens for packages being added or removed. The broadcast receiver is registered on the
 * hosting activity in onCreate and unregistered from that same context in onDestroy. The
 * controller is created once per fragment instance, while the adapter and layout manager are
 * rebuilt for each new view.
 */
package com.talriren.pen.ui.appsforpenup;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.controller.ControllerProvider;
import com.talriren.pen.controller.TypedItemController;

import app.drawing.layers.RecyclerListFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;

public final class AppListFragment extends RecyclerListFragment<RecyclerView.ViewHolder> {
    public static final int NONE = 0;
    public TypedItemController appListController;
    /**
     * Kept together with receiverContext so onDestroy unregisters from the exact context that
     * registered it.
     */
    private AppInstallReceiver installReceiver;
    private Context receiverContext;

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Utils2.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        DrawingViewUtils.centerView(getContext(), this.recyclerView);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppInstallReceiver receiver = new AppInstallReceiver();
        // The callback gives the receiver a route back to this fragment when a package changes.
        receiver.setAppsFragment(new AppInstallCallback(this));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        // Package broadcasts carry a package: data URI, and a filter without a data scheme would
        // not match them.
        intentFilter.addDataScheme("package");
        Context activity = getActivity();
        // Without an activity nothing is registered and both fields stay null, so onDestroy skips
        // unregistering.
        if (activity != null) {
            activity.registerReceiver(receiver, intentFilter);
            this.installReceiver = receiver;
            this.receiverContext = activity;
        }
    }

    @Override
    public final void onDestroy() {
        if (this.installReceiver != null && this.receiverContext != null) {
            this.receiverContext.unregisterReceiver(this.installReceiver);
            // Clearing the fields means a second pass cannot unregister twice, which would throw
            // IllegalArgumentException.
            this.installReceiver = null;
            this.receiverContext = null;
        }
        super.onDestroy();
    }

    /**
     * Lays the apps out in a plain vertical list.
     */
    public final void setupRecyclerView() {
        this.recyclerView.setLayoutManager(new ExListLayoutManager());
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Utils2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentActivity activity = getActivity();
        // Must run before the layout manager is read back below; otherwise the cast would see
        // whatever manager was set before, or null.
        setupRecyclerView();
        ExListLayoutManager exListLayoutManager = (ExListLayoutManager) this.recyclerView.getLayoutManager();
        if (exListLayoutManager != null) {
            // The fragment itself receives the list's scroll events.
            exListLayoutManager.scrollListener = this;
        }
        // The controller survives view recreation, so it is created and handed to the base class
        // only for the first view; later views reuse it.
        if (this.appListController == null) {
            TypedItemController controller = ControllerProvider.createClientController(activity);
            setRequestController(controller);
            this.appListController = controller;
        }
        // A new adapter is built for each view, bound to the activity and this fragment.
        this.adapter = new AppAdapter(activity, this);
        this.recyclerView.setAdapter((AppAdapter) this.adapter);
        DrawingViewUtils.centerView(getContext(), this.recyclerView);
        this.adapter.notifyDataSetChanged();
    }
}

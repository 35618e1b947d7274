/*
 * Base fragment for paged artwork lists. It holds the RecyclerView, its adapter, a swipe-refresh
 * layout and an optional app bar, and acts as the RequestCallback of a BaseListController. Setting
 * a controller registers the fragment as its listener and calls loadData. onResponse2 stores the
 * full list and the latest page, then refreshList rebuilds the adapter's rows, footer and empty
 * state. loadNextPage asks the controller for the next page or shows an offline notice.
 * onDestroyView clears the listener and drops the controller, and DeferredTask runnables carry out
 * delayed steps such as stopping the refresh spinner.
 */
package app.drawing.layers;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.BaseListController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.ui.artist.OffsetChangedHandler;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.artwork.social.ArtworkSocialListFragment;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPaletteFragment;
import com.talriren.pen.ui.widget.CustomSwipeRefreshLayout;
import com.talriren.pen.winset.WinsetDialogFragment;

import category.CategoryFragment;
import app.dalmevia.DalmeViaFragment;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.task.ServerResponse;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ArtworkListFragment<V extends RecyclerView.ViewHolder> extends Fragment implements RequestCallback {

    public static final int defaultPage = 0;

    public BaseRequestController controller;

    public String artistId;

    public BaseListController requestController;

    public ExRecyclerView recyclerView;

    public ArtworkListAdapter adapter;

    public CustomSwipeRefreshLayout swipeRefresh;

    public AppBarLayout appBar;

    /**
     * When true, swipe refresh can be enabled only while the app bar is fully expanded, that is
     * with an offset of 0.
     */
    public boolean useAppBarOffset;

    /**
     * Set when loadData runs offline with an adapter. reloadIfPending checks it.
     */
    public boolean pendingRequest;

    /**
     * Full list from the controller's getList. The adapter is always rebuilt from this list, not
     * from newItems.
     */
    public ArrayList loadedItems;

    /**
     * Latest page from getRefreshList. Its size decides whether the footer shows, and refreshList
     * clears it after use.
     */
    public ArrayList newItems;

    /**
     * Compared with 0 in updateSwipeEnabled when useAppBarOffset is set.
     */
    public int appBarOffset;

    public String emptyText;

    public boolean swipeEnabled = true;

    public boolean reloadOnShow = true;

    /**
     * Goes false when the offline toast shows. DeferredTask kind 2 sets it back to true after 2
     * seconds.
     */
    public boolean canRequestNext = true;

    public int pageSize = 50;

    /**
     * Added to the app bar in onViewCreated and removed in onDestroyView, so it is attached once
     * per view.
     */
    public final OffsetChangedHandler offsetListener = new OffsetChangedHandler(this, 2);

    public final void scrollToTop() {
        ExRecyclerView exRecyclerView = this.recyclerView;
        if (exRecyclerView != null) {
            exRecyclerView.scrollToPosition(0);
        }
    }

    /**
     * A null argument keeps the current controller and does not load. In either case the adapter's
     * loader is synced to whatever controller is now held.
     */
    public void setRequestController(BaseListController baseListController) {
        if (baseListController != null) {
            this.requestController = baseListController;
            baseListController.setRequestListener(this);
            loadData();
        }
        ArtworkListAdapter artworkListAdapter = this.adapter;
        if (artworkListAdapter != null) {
            artworkListAdapter.loader = this.requestController;
        }
    }

    public final void setEmptyMessage(int i) {
        // getResources needs the fragment to be attached, so the call is skipped otherwise.
        if (isAdded()) {
            this.emptyText = getResources().getString(i);
        }
    }

    public final void setGoToTopEnabled(boolean z) {
        // Go-to-top is left unchanged when hosted in the artwork detail screen or in the listed
        // fragment subclasses.
        if (!((getContext() instanceof ArtworkDetailActivity) || (this instanceof CategoryFragment) || (this instanceof ArtworkSocialListFragment) || (this instanceof DalmeViaFragment) || (this instanceof ColorPaletteFragment))) {
            vellalor.recyclerview.widget.RecyclerViewSesl.seslSetGoToTopEnabled(this.recyclerView, z);
        }
    }

    public final void setListMargins(int left, int right, int bottom) {
        ExRecyclerView exRecyclerView = this.recyclerView;
        if (exRecyclerView != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) exRecyclerView.getLayoutParams();
            // The top margin is always forced to 0, whatever it was before.
            layoutParams.setMargins(left, 0, right, bottom);
            this.recyclerView.setLayoutParams(layoutParams);
        }
    }

    public final void disableSwipeRefresh() {
        this.swipeEnabled = false;
        CustomSwipeRefreshLayout customSwipeRefreshLayout = this.swipeRefresh;
        if (customSwipeRefreshLayout != null) {
            customSwipeRefreshLayout.setEnabled(false);
        }
    }

    public final void updateSwipeEnabled(boolean enabled) {
        // A request to enable is ignored while the controller is loading. A request to disable
        // always goes through.
        if (this.requestController != null && this.requestController.getIsLoading() && enabled) {
            return;
        }
        CustomSwipeRefreshLayout customSwipeRefreshLayout = this.swipeRefresh;
        if (customSwipeRefreshLayout == null) {
            return;
        }
        // Example: useAppBarOffset true, swipe allowed, enabled true and appBarOffset -20 give
        // disabled. Once the offset returns to 0, the layout is enabled again.
        customSwipeRefreshLayout.setEnabled(this.useAppBarOffset
                ? this.swipeEnabled && enabled && this.appBarOffset == 0
                : this.swipeEnabled && enabled);
    }

    /**
     * Rebuilds the adapter from items after a response. The footer is shown only when the
     * controller has a next page and the latest page was full (pageSize, 50 by default).
     * newItems is cleared after use so the same page is not applied twice.
     */
    public final void refreshList() {
        this.adapter.hasFooter = false;
        this.adapter.setEmptyState(false);
        if (this.newItems != null && !this.newItems.isEmpty()) {
            PenLog.logDebug("j3.d", PLog.LogCategory.COMMON,
                    this.getClass().getCanonicalName() + " update count " + this.newItems.size());
            if (this.newItems != null) {
                // Example with pageSize 50: a page of 50 with hasNext shows the footer, while a
                // page of 37 does not.
                if (this.requestController.hasNext() && this.newItems.size() == this.pageSize) {
                    this.adapter.hasFooter = true;
                }
                this.adapter.clearItems();
                this.adapter.addItems(this.loadedItems);
                this.adapter.notifyDataSetChanged();
                this.newItems.clear();
            }
        }
        // Runs after the page update too. A null or empty full list switches the adapter to its
        // empty row and turns off go-to-top and the scrollbar. The value 2 sets the list to
        // IMPORTANT_FOR_ACCESSIBILITY_NO, and 0 in the else branch sets it to AUTO.
        if (this.loadedItems == null || this.loadedItems.isEmpty()) {
            this.adapter.clearItems();
            this.adapter.addItems(this.loadedItems);
            this.adapter.notifyDataSetChanged();
            this.adapter.setEmptyState(true);
            setGoToTopEnabled(false);
            this.recyclerView.setVerticalScrollBarEnabled(false);
            this.recyclerView.setImportantForAccessibility(2);
        } else {
            this.adapter.setEmptyState(false);
            setGoToTopEnabled(true);
            this.recyclerView.setVerticalScrollBarEnabled(true);
            this.recyclerView.setImportantForAccessibility(0);
        }
        this.recyclerView.requestLayout();
    }

    public final void resetObservedData() {
        // Only lists tied to an artist have an id to refresh; the count entry is refreshed with
        // null.
        if (this.artistId != null) {
            ObserverHub.getInstance().registry.getArtistCountObservable().refreshItem(this.artistId, null);
        }
    }

    public void refresh() {
        resetScrollPosition();
    }

    @Override
    public void onError2(final int n, final Object o2, final BaseController.Error baseController$Error, final String s) {
        // The spinner is stopped 1 second later by DeferredTask kind 0.
        if (this.swipeRefresh != null && this.swipeRefresh.isRefreshing()) {
            new Handler().postDelayed(new DeferredTask(this, 0), 1000L);
        }
        org.slf4j.helpers.c_2.U0(this.getActivity(), false);
        // No dialog is shown when the fragment is detached, has no activity, or the error code is
        // "SCOM_7050". The dialog gets a retry dispatcher and a cancel listener.
        if (!this.isDetached() && this.getActivity() != null && !"SCOM_7050".equals(s)) {
            WinsetDialogFragment.showFragment(this.getActivity(), ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.DATA_LOAD_FAIL, n, new CallbackDispatcher(this, 15), new com.facebook.internal.DialogCancelListener(this, 4)));
            PenLog.logError("j3.d", PLog.LogCategory.SERVER, this.getClass().getCanonicalName() + "Error : " + baseController$Error.toString());
        }
    }

    @Override
    public void onResponse2(int n, Object o2, Url url, ServerResponse response) {
        // The spinner is stopped 1 second later by DeferredTask kind 3.
        if (this.swipeRefresh != null && this.swipeRefresh.isRefreshing()) {
            new Handler().postDelayed(new DeferredTask(this, 3), 1000L);
        }
        // A missing activity, response or result leaves the list as it is and only logs.
        if (this.getActivity() != null && response != null && response.result != null) {
            this.loadedItems = this.requestController.getList(url, response);
            this.newItems = this.requestController.getRefreshList(url, response);
            this.refreshList();
        } else {
            PenLog.logInfo("j3.d", PLog.LogCategory.NETWORK, this.getClass().getCanonicalName() + "response is null");
        }
        org.slf4j.helpers.c_2.U0(this.getActivity(), false);
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // Depends on recyclerView having been set in onViewCreated, which runs before this
        // callback.
        this.recyclerView.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onDestroyView() {
        // The adapter outlives the view, so its context is dropped here. Clearing the controller's
        // listener keeps late responses away from this fragment. After this, loadData does
        // nothing until a controller is set again.
        super.onDestroyView();
        if (this.appBar != null) {
            this.appBar.removeOnOffsetChangedListener(this.offsetListener);
        }
        ArtworkListAdapter artworkListAdapter = this.adapter;
        if (artworkListAdapter != null) {
            artworkListAdapter.context = null;
        }
        if (this.requestController != null) {
            this.requestController.setRequestListener(null);
            // Clears the controller's request task before the reference is dropped.
            this.requestController.clearRequestTask();
            this.requestController = null;
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        final FragmentActivity activity = this.getActivity();
        if (activity == null) {
            return;
        }
        if (this.appBar == null) {
            // The app bar is looked up in the host activity only when none was set before.
            this.appBar = (AppBarLayout) activity.findViewById(R.id.appbar_layout);
        }
        if (this.appBar != null) {
            this.appBar.addOnOffsetChangedListener(this.offsetListener);
        }
        if ((this.swipeRefresh = (CustomSwipeRefreshLayout) view.findViewById(R.id.refresh_layout)) != null) {
            // Pull to refresh goes through a SocialActionDispatcher bound to this fragment.
            this.swipeRefresh.setOnRefreshListener(new SocialActionDispatcher(this, 8));
        }
        if (this.adapter != null) {
            // Gives the adapter back a context, since onDestroyView set it to null.
            this.adapter.setActivity(activity);
        }
    }

    public void onShown() {
    }

    /**
     * Called once a pull to refresh has sent its request.
     */
    public void onRefreshed() {
    }

    /**
     * The error dialog's retry: loads the list again.
     */
    public void retryRequest() {
        loadData();
    }

    public void loadNextPage() {
        // Offline, scrolling stops and a posted task hides the footer, so the paging spinner does
        // not stay on screen.
        if (!NetworkUtils.isNetworkConnected() && this.recyclerView != null) {
            this.recyclerView.stopScroll();
            new Handler(Looper.getMainLooper()).post(new DeferredTask(this, 1));
        }
        // Nothing happens unless a controller exists and reports another page.
        if (this.requestController != null && this.requestController.hasNext()) {
            if (NetworkUtils.isNetworkConnected()) {
                this.requestController.next();
            } else if (this.canRequestNext) {
                // Show the offline notice at most once every two seconds
                this.canRequestNext = false;
                NetworkUtils.showNetworkErrorToast();
                new Handler().postDelayed(new DeferredTask(this, 2), 2000L);
            }
        }
    }

    public final int getAppBarScrollRange() {
        if (this.appBar != null) {
            return this.appBar.getTotalScrollRange();
        }
        // Without an app bar, the action bar height stands in as the scroll range.
        return this.getResources().getDimensionPixelOffset(R.dimen.actionbar_height);
    }

    public final FragmentManager getSupportFragmentManagerOrNull() {
        if (this.getActivity() == null) {
            return null;
        }
        return this.getActivity().getSupportFragmentManager();
    }

    public final void resetScrollPosition() {
        if (this.recyclerView != null) {
            this.recyclerView.stopScroll();
            // A staggered grid is scrolled with scrollToPositionWithOffset(0, 0). Any other layout
            // manager uses scrollToPosition(0).
            if (this.recyclerView.getLayoutManager() != null && this.recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
                ((StaggeredGridLayoutManager) this.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            } else {
                this.recyclerView.scrollToPosition(0);
            }
        }
    }

    public final boolean isViewDetached() {
        return !this.isAdded() || this.getContext() == null;
    }

    public final boolean isAtTop() {
        // True when the list cannot scroll further up. False when there is no list.
        return this.recyclerView != null && !this.recyclerView.canScrollVertically(-1);
    }

    public void onViewPrepared(final View view) {
    }

    public void onHidden() {
    }

    /** Called when a long-press selection starts on the list. */
    public void onListReady() {
    }

    /**
     * When offline with an adapter, the empty state is shown and the request is marked pending for
     * reloadIfPending. Without an adapter, the request is sent regardless of the network.
     */
    public void loadData() {
        if (!NetworkUtils.isNetworkConnected() && this.adapter != null) {
            this.adapter.setEmptyState(true);
            this.pendingRequest = true;
            return;
        }
        if (this.requestController == null) {
            return;
        }
        this.requestController.request();
    }

    /**
     * The flag is cleared before retrying, so each pending request is retried once. loadData
     * sets it again if the device is still offline.
     */
    public final void reloadIfPending() {
        if (this.adapter != null && this.adapter.showEmptyState && this.pendingRequest) {
            this.pendingRequest = false;
            this.loadData();
        }
    }

}

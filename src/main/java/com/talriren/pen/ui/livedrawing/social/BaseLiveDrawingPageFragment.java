/*
 * Base fragment for a live drawing page's social list. It finds the page item through
 * getLiveDrawingPageItem, which prefers the inherited socialPanel and otherwise reads the
 * "social_item" argument. onCreate uses that item's id to build a LiveDrawingController and sets
 * this fragment as its request listener through a CallbackDispatcher. Each non-cached response
 * passed to onResponse2 first asks the shared live drawing observable to refresh the item, then
 * goes on to the superclass. onConfigurationChanged stretches the empty view back to the list's
 * full height.
 */
package com.talriren.pen.ui.livedrawing.social;

import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.LiveDrawingController;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.ui.artwork.social.SocialEventListener;
import com.talriren.pen.ui.common.BaseSocialFragment;

import app.callback.CallbackDispatcher;
import app.holder.EmptyViewHolder;
import app.prefs.PenLog;
import app.task.ServerResponse;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseLiveDrawingPageFragment<V extends RecyclerView.ViewHolder> extends BaseSocialFragment<V> implements SocialEventListener {
    /** True once initList has run for the current view. */
    public boolean listInitialized;

    /** Gives the list its layout manager when the layout named none. */
    public final void initList() {
        // Only sets a manager when the layout gave none, so repeated calls keep the first manager.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new ExListLayoutManager());
        }
    }


    public static final int DEFAULT_VALUE = 0;

    public LiveDrawingPageItem liveDrawingPageItem;
    public LiveDrawingController liveDrawingController;

    public final LiveDrawingPageItem getLiveDrawingPageItem() {
        // When socialPanel is set it wins and the member is ignored; its item is cast, so a panel
        // holding another item type throws ClassCastException.
        if (socialPanel == null) {
            // Caches the argument item so later calls skip the Bundle; once cached it is not
            // reread from the arguments.
            if (liveDrawingPageItem == null) {
                Bundle args;
                args = getArguments();
                if (args == null) {
                    // No arguments gives null, which callers must handle, as sendItemRequest does.
                    return null;
                }
                // If the key is absent this stays null, so the next call reads the arguments again
                // and logs the first-time warning again.
                liveDrawingPageItem = args.getParcelable("social_item");

                PenLog.logWarn("com.talriren.pen.ui.livedrawing.social.e", PLog.LogCategory.UI, "getLiveDrawingPageItem > mSync is not valid. LiveDrawingPageItem from Arguments first time.");
                // The Throwable is only built to log the caller's stack trace; nothing is thrown.
                PenLog.logWarn("com.talriren.pen.ui.livedrawing.social.e", PLog.LogCategory.UI, Log.getStackTraceString(new Throwable()));
            } else {
                PenLog.logWarn("com.talriren.pen.ui.livedrawing.social.e", PLog.LogCategory.UI, "getLiveDrawingPageItem > mSync is not valid. LiveDrawingPageItem from member variable.");
            }
            return liveDrawingPageItem;
        }

        PenLog.logDebug("com.talriren.pen.ui.livedrawing.social.e", PLog.LogCategory.UI, "getLiveDrawingPageItem > mSync is valid.");
        return (LiveDrawingPageItem) socialPanel.getItem();
    }

    public final void sendItemRequest() {
        LiveDrawingPageItem liveDrawingPageItem = getLiveDrawingPageItem();

        if (liveDrawingPageItem == null) {
            PenLog.logError("com.talriren.pen.ui.livedrawing.social.e", PLog.LogCategory.UI, "LiveDrawingPageItem must not be null!!!");
            PenLog.logError("com.talriren.pen.ui.livedrawing.social.e", PLog.LogCategory.UI, Log.getStackTraceString(new Throwable()));

            return;
        }

        // The refresh is keyed by the item id alone and passes no callback.
        ObserverHub.getInstance().registry.getLiveDrawingObservable().refreshItem(liveDrawingPageItem.getId(), null);
    }

    /**
     * process responses from controller
     */
    @Override
    public final void onResponse2(int tag, Object data, Url where, ServerResponse what) {
        // Only fresh responses trigger the refresh; cached ones go straight to the superclass,
        // which gets every response after any refresh request.
        if (!what.cached) {
            sendItemRequest();
        }

        super.onResponse2(tag, data, where, what);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (socialPanel == null) {
            PenLog.logWarn("com.talriren.pen.ui.livedrawing.social.e", PLog.LogCategory.UI, "onCreate > mSync is not valid. Controller is set from argument.");
            PenLog.logWarn("com.talriren.pen.ui.livedrawing.social.e", PLog.LogCategory.UI, Log.getStackTraceString(new Throwable()));

            Bundle args = getArguments();
            BaseItem item = null;
            if (args != null) {
                // The cast happens here, so a parcelable of another type under this key throws
                // ClassCastException.
                item = (LiveDrawingPageItem) args.getParcelable("social_item");
            }

            // On failure the controller stays null and no listener is set, but the observers below
            // are still registered.
            if (item == null) {
                PenLog.logError("com.talriren.pen.ui.livedrawing.social.e", PLog.LogCategory.UI, "Failed to get LiveDrawingPageItem.");
            } else {
                liveDrawingController = new LiveDrawingController(getActivity(), item.getId());
            }
        } else {
            PenLog.logDebug("com.talriren.pen.ui.livedrawing.social.e", PLog.LogCategory.UI, "onCreate > mSync is valid. Controller is set from mSync.");
            liveDrawingController = new LiveDrawingController(getActivity(), socialPanel.getItem().getId());
        }

        if (liveDrawingController != null) {
            liveDrawingController.setRequestListener(new CallbackDispatcher(this,
                    27)
            );
        }

        // Both observers are registered whether or not a controller was built.
        registerArtistBlockObserver();
        registerArtistDataObserver();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Let the empty view fill the whole list again after the configuration change
        if (adapter.showEmptyState) {
            // The holder may be null before the empty row has been created, so there is nothing to
            // resize.
            EmptyViewHolder emptyViewHolder = adapter.emptyHolder;
            if (emptyViewHolder != null) {
                ViewGroup.LayoutParams params = emptyViewHolder.emptyLayout.getLayoutParams();
                // Changes the existing params object in place so the empty view spans the list's
                // new height.
                params.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
        }
    }

}

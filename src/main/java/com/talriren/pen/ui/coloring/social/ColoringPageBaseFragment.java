/*
 * Resolves the coloring page that a social list fragment shows, builds a ColoringPageController
 * for that page's id and routes the controller's responses back to the fragment. The page comes
 * from socialPanel when it is set, and otherwise from the "social_item" argument. onCreate must
 * run before subclasses use commentController in onViewCreated. Every server response that was not
 * served from cache pushes a refresh for the page to the shared coloring page observable before
 * the superclass handles it.
 */
package com.talriren.pen.ui.coloring.social;

import com.talriren.pen.ui.common.recyclerview.ExListLayoutManager;
import android.os.Bundle;
import android.util.Log;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ColoringPageController;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.ui.artwork.social.SocialEventListener;
import com.talriren.pen.ui.common.BaseSocialFragment;

import app.callback.CallbackDispatcher;
import app.prefs.PenLog;
import app.task.ServerResponse;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ColoringPageBaseFragment<V extends RecyclerView.ViewHolder> extends BaseSocialFragment<V>
        implements SocialEventListener {
    /** True once setupList has run for the current view. */
    public boolean listReady;

    /** Gives the list its layout manager when the layout named none. */
    public final void setupList() {
        // An existing manager, for example one the layout set, is left in place;
        // ExListLayoutManager is only installed as a default.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new ExListLayoutManager());
        }
    }

    /**
     * Filled lazily from the arguments on the first getColoringPageItem call without a panel, and
     * then reused on later calls.
     */
    public ColoringPageItem coloringPageItem;
    /**
     * Stays null when onCreate finds neither a panel nor a "social_item" argument.
     */
    public ColoringPageController commentController;

    /**
     * The panel always wins when present. Without it, the arguments are read only while the cached
     * field is null, so the result is null when there is no panel and no "social_item" argument.
     */
    public final ColoringPageItem getColoringPageItem() {
        if (socialPanel == null) {
            if (coloringPageItem == null) {
                Bundle args = getArguments();
                if (args != null) {
                    coloringPageItem = args.getParcelable("social_item");
                }
                PenLog.logWarn("com.talriren.pen.ui.coloring.social.f", PLog.LogCategory.UI,
                        "getColoringPageItem > mSync is not valid. ColoringPageItem from Arguments first time.");
                // The stack trace records which caller reached the argument fallback.
                PenLog.logWarn("com.talriren.pen.ui.coloring.social.f", PLog.LogCategory.UI, Log.getStackTraceString(new Throwable()));
            } else {
                PenLog.logWarn("com.talriren.pen.ui.coloring.social.f", PLog.LogCategory.UI,
                        "getColoringPageItem > mSync is not valid. ColoringPageItem from member variable.");
            }
            return coloringPageItem;
        } else {
            PenLog.logDebug("com.talriren.pen.ui.coloring.social.f", PLog.LogCategory.UI, "getColoringPageItem > mSync is valid.");
            // The cast requires the panel's item to be a ColoringPageItem; any other type throws
            // ClassCastException.
            return (ColoringPageItem) socialPanel.getItem();
        }
    }

    public final void notifyPageChanged() {
        ColoringPageItem coloringPageItem = getColoringPageItem();
        if (coloringPageItem != null) {
            // Observers of the page with this id get a refresh; nothing is sent when no item can
            // be resolved.
            ObserverHub.getInstance().registry.getColoringPageObservable().refreshItem(coloringPageItem.getId(), null);
        } else {
            PenLog.logError("com.talriren.pen.ui.coloring.social.f", PLog.LogCategory.UI,
                    "ColoringPageItem must not be null!!!");
            PenLog.logError("com.talriren.pen.ui.coloring.social.f", PLog.LogCategory.UI,
                    Log.getStackTraceString(new Throwable()));

        }
    }

    @Override
    public final void onResponse2(int requestId, Object response, Url url, ServerResponse result) {
        // Cached responses skip the refresh, so observers are only notified for data fresh from
        // the server; the superclass sees every response either way.
        if (!result.cached) {
            notifyPageChanged();
        }
        super.onResponse2(requestId, response, url, result);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (socialPanel == null) {
            PenLog.logWarn("com.talriren.pen.ui.coloring.social.f", PLog.LogCategory.UI,
                    "onCreate > mSync is not valid. Controller is set from argument.");
            PenLog.logWarn("com.talriren.pen.ui.coloring.social.f", PLog.LogCategory.UI, Log.getStackTraceString(new Throwable()));
            Bundle args = getArguments();
            // This local shadows the field, so the item read here is not cached for
            // getColoringPageItem.
            ColoringPageItem coloringPageItem = null;
            if (args != null) {
                coloringPageItem = args.getParcelable("social_item");
            }
            if (coloringPageItem == null) {
                PenLog.logError("com.talriren.pen.ui.coloring.social.f", PLog.LogCategory.UI, "Failed to get coloringPageItem.");
            } else {
                commentController = new ColoringPageController(getActivity(), coloringPageItem.getId());
            }
        } else {
            PenLog.logDebug("com.talriren.pen.ui.coloring.social.f", PLog.LogCategory.UI,
                    "onCreate > mSync is valid. Controller is set from mSync.");
            commentController = new ColoringPageController(getActivity(), socialPanel.getItem().getId());
        }

        if (commentController != null) {
            // Tag 15 lets the dispatcher route this controller's callbacks back to this fragment.
            commentController.setRequestListener(new CallbackDispatcher(this, 15));
        }

        registerArtistBlockObserver();
        registerArtistDataObserver();
    }
}

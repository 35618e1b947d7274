/*
 * Shared base for the artwork favorite and repost lists. It resolves the current artwork either
 * from socialPanel, when that is set, or from the "social_item" argument. It builds an
 * ArtworkController for that artwork in onCreate. On each fresh server response, it asks the
 * artwork observable to refresh that artwork before passing the response on. Subclasses read
 * controller in onViewCreated, so this onCreate must run first.
 */
package com.talriren.pen.ui.artwork.social;

import android.os.Bundle;
import android.util.Log;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.ArtworkController;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.common.BaseSocialFragment;

import app.callback.CallbackDispatcher;
import app.task.ServerResponse;
import app.prefs.PenLog;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ArtworkSocialListFragment<V extends RecyclerView.ViewHolder>
        extends BaseSocialFragment<V> implements SocialEventListener {

    public static final int DEFAULT_MODE = 0;
    public ArtworkItem artworkItem;
    public ArtworkController controller;

    /**
     * When socialPanel is set, its item is returned cast to ArtworkItem and the field is left
     * untouched. Otherwise the argument is read only while the field is still null, so the value
     * is cached after the first successful read. If the arguments are missing, the result stays
     * null and the next call tries again.
     */
    public final ArtworkItem getArtworkItem() {
        if (socialPanel == null) {
            if (this.artworkItem == null) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    artworkItem = arguments.getParcelable("social_item");
                }
                PenLog.logWarn("com.talriren.pen.ui.artwork.social.i", PLog.LogCategory.UI,
                        "getArtworkItem > mSync is not valid. ArtworkItem from Arguments first time.");
                PenLog.logWarn("com.talriren.pen.ui.artwork.social.i", PLog.LogCategory.UI, Log.getStackTraceString(new Throwable()));
            } else {
                PenLog.logWarn("com.talriren.pen.ui.artwork.social.i", PLog.LogCategory.UI,
                        "getArtworkItem > mSync is not valid. ArtworkItem from member variable.");
            }
            return artworkItem;
        }
        PenLog.logDebug("com.talriren.pen.ui.artwork.social.i", PLog.LogCategory.UI, "getArtworkItem > mSync is valid.");
        return (ArtworkItem) socialPanel.getItem();
    }

    /**
     * Refreshes the artwork by its id, and also by its origin id when the artwork is a copy, so
     * observers of both artworks see the change.
     */
    public final void invalidateArtwork() {
        final ArtworkItem artwork = getArtworkItem();
        if (artwork == null) {
            PenLog.logError("com.talriren.pen.ui.artwork.social.i", PLog.LogCategory.UI,"ArtworkItem must not be null!!!");
            PenLog.logError("com.talriren.pen.ui.artwork.social.i", PLog.LogCategory.UI, Log.getStackTraceString(new Throwable()));
            return;
        }
        ObserverHub.getInstance().registry.getArtworkObservable().refreshItem(artwork.getId(), null);

        if (artwork.isCopied()) {
            ObserverHub.getInstance().registry.getArtworkObservable().refreshItem(artwork.getOriginArtworkId(), null);
        }
    }

    @Override
    public final void onResponse2(final int n, final Object o, final Url url, final ServerResponse response) {
        // Cached responses skip the refresh; only data fresh from the server triggers it.
        if (!response.cached) {
            invalidateArtwork();
        }
        if(socialPanel != null) {
            socialPanel.onPanelDragged();
        }
        super.onResponse2(n, o, url, response);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without socialPanel, the controller is built from the argument item. If that item is
        // absent too, controller stays null and no request listener is set.
        if(socialPanel == null) {
            PenLog.logWarn("com.talriren.pen.ui.artwork.social.i", PLog.LogCategory.UI, "onCreate > mSync is not valid. Controller is set from argument.");
            PenLog.logWarn("com.talriren.pen.ui.artwork.social.i", PLog.LogCategory.UI, Log.getStackTraceString(new Throwable()));
            ArtworkItem item = null;
            final Bundle arguments = getArguments();
            if (arguments != null) {
                item = arguments.getParcelable("social_item");
            }
            if (item == null) {
                PenLog.logError("com.talriren.pen.ui.artwork.social.i", PLog.LogCategory.UI, "Failed to get artwork item.");
            } else {
                controller = new ArtworkController(getActivity(), item.getId());
            }
        } else {
            PenLog.logDebug("com.talriren.pen.ui.artwork.social.i", PLog.LogCategory.UI, "onCreate > mSync is valid. Controller is set from mSync.");
            if (socialPanel.getItem() != null) {
                controller = new ArtworkController(getActivity(), socialPanel.getItem().getId());
            }
        }
        if(controller != null) {
            controller.setRequestListener(new CallbackDispatcher(this, 11));
        }

        // The artist block and artist data observers are registered for every instance, whether or
        // not a controller was built.
        registerArtistBlockObserver();
        registerArtistDataObserver();
    }
}

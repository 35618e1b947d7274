/*
 * Routes each DataObserver to the observable that serves its kind, and keeps one observable per
 * Enums.Observable key in a concurrent map. register and unregister test the observer against a
 * fixed list of observer interfaces and stop at the first match. They then call the matching
 * getter, which creates and stores that observable on first use and returns the stored one
 * afterwards. Each getter casts the map value back to the type it created, so each key must only
 * ever hold that type.
 */
package com.talriren.pen.internal.observer;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;

import java.util.concurrent.ConcurrentHashMap;

import app.prefs.PenLog;

public final class ObserverRegistry {
    /**
     * Keyed by observable kind. Each value is created by its getter and then reused, and several
     * kinds are served by general types: COLLECTION holds an ItemIdObserver, ACCOUNT an
     * ItemRefreshObserver and ARTIST_COUNT a ListItemObserver.
     */
    public final ConcurrentHashMap<Enums.Observable, ItemObserverBase> observerMap;

    public ObserverRegistry() {
        PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.OBSERVER, "DataObserverAdapter is initialized.");
        // The map starts empty. No observable exists until a getter, register or unregister asks
        // for one.
        observerMap = new ConcurrentHashMap<>();
    }

    /**
     * Observer types outside this list are ignored without a log. A null observer fails every
     * instanceof test and also does nothing. The first matching branch wins, so an object
     * implementing, say, both ArtworkDataObserver and TagDataObserver is added only to the artwork
     * observable.
     */
    public void register(DataObserver observer) {
        if (observer instanceof ArtworkDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "ArtworkDataObserver is registered.");
            getArtworkObservable().addObserver((ArtworkDataObserver) observer);
        } else if (observer instanceof ArtistDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "ArtistDataObserver is registered.");
            // ArtistDataObserver goes to the ARTIST entry, an ArtistItemToggleObserver.
            getArtistObservable().addObserver((ArtistDataObserver) observer);
        } else if (observer instanceof CollectionDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "CollectionDataObserver is registered.");
            getCollectionObservable().addObserver((CollectionDataObserver) observer);
        } else if (observer instanceof TagDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "TagDataObserver is registered.");
            getTagObservable().addObserver((TagDataObserver) observer);
        } else if (observer instanceof SettingDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "SettingDataObserver is registered.");
            getSettingObservable().addObserver((SettingDataObserver) observer);
        } else if (observer instanceof ArtistBlockObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "ArtistBlockObserver is registered.");
            // ArtistBlockObserver goes to the BLOCK entry, which is a separate observable from the
            // ARTIST one used for ArtistDataObserver.
            getBlockObservable().addObserver((ArtistBlockObserver) observer);
        } else if (observer instanceof SignInSuspendObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "SignInSuspendObserver is registered.");
            getSignInSuspendObservable().addObserver((SignInSuspendObserver) observer);
        } else if (observer instanceof ColoringPageDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "ColoringPageDataObserver is registered.");
            // Coloring-page observers are added to the DrawingItemObserver stored under
            // COLORINGPAGE.
            getColoringPageObservable().addObserver((ColoringPageDataObserver)observer);
        } else if (observer instanceof DraftDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "DraftDataObserver is registered.");
            getDraftObservable().addObserver((DraftDataObserver) observer);
        } else if (observer instanceof LiveDrawingPageDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "LiveDrawingPageDataObserver is registered.");
            getLiveDrawingObservable().addObserver((LiveDrawingPageDataObserver) observer);
        }else if (observer instanceof AccountDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "AccountDataObserver is registered.");
            getAccountObservable().addObserver((AccountDataObserver) observer);
        }
        else if (observer instanceof ArtistCountDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "ArtistCountDataObserver is registered.");
            getArtistCountObservable().addObserver((ArtistCountDataObserver) observer);
        }
    }

    /**
     * The branches run in the same order as in register, so an observer is removed from the same
     * observable it was added to. This goes through the lazy getters, so unregistering a kind
     * whose observable does not exist yet first creates and stores an empty one.
     */
    public void unregister(DataObserver observer) {
        if (observer == null) {
            // A null observer returns here before any log or map lookup.
            return;
        }
        if (observer instanceof ArtworkDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "ArtworkDataObserver is unregistered.");
            getArtworkObservable().removeObserver((ArtworkDataObserver)observer);
        } else if (observer instanceof ArtistDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "ArtistDataObserver is unregistered.");
            getArtistObservable().removeObserver((ArtistDataObserver)observer);
        } else if (observer instanceof CollectionDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "CollectionDataObserver is unregistered.");
            getCollectionObservable().removeObserver((CollectionDataObserver)observer);
        } else if (observer instanceof TagDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "TagDataObserver is unregistered.");
            getTagObservable().removeObserver((TagDataObserver)observer);
        } else if (observer instanceof SettingDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "SettingDataObserver is unregistered.");
            getSettingObservable().removeObserver((SettingDataObserver)observer);
        } else if (observer instanceof ArtistBlockObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "ArtistBlockObserver is unregistered.");
            getBlockObservable().removeObserver((ArtistBlockObserver)observer);
        } else if (observer instanceof SignInSuspendObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "SignInSuspendObserver is unregistered.");
            getSignInSuspendObservable().removeObserver((SignInSuspendObserver)observer);
        }else if (observer instanceof ColoringPageDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "ColoringPageDataObserver is unregistered.");
            getColoringPageObservable().removeObserver((ColoringPageDataObserver)observer);
        } else if (observer instanceof DraftDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "DraftDataObserver is unregistered.");
            getDraftObservable().removeObserver((DraftDataObserver)observer);
        } else if (observer instanceof LiveDrawingPageDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "LiveDrawingPageDataObserver is unregistered.");
            getLiveDrawingObservable().removeObserver((LiveDrawingPageDataObserver)observer);
        }
        else if (observer instanceof AccountDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "AccountDataObserver is unregistered.");
            getAccountObservable().removeObserver((AccountDataObserver) observer);
        }
        else if (observer instanceof ArtistCountDataObserver) {
            PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.COMMON, "ArtistCountDataObserver is unregistered.");
            getArtistCountObservable().removeObserver((ArtistCountDataObserver) observer);
        }
    }

    /**
     * Returns null for a kind that no getter has created yet. The typed getters below rely on that
     * null to decide whether to create one.
     */
    public ItemObserverBase getObservable(Enums.Observable type) {
        return observerMap.get(type);
    }

    /**
     * This getter checks, creates and stores, then reads the value back from the map. The first
     * call for ARTWORK stores a new ArtworkItemObserver, and later calls return that same
     * instance. The cast needs ARTWORK to map to an ArtworkItemObserver; any other value there
     * throws ClassCastException.
     */
    public ArtworkItemObserver getArtworkObservable() {
        if (getObservable(Enums.Observable.ARTWORK) == null) {
            observerMap.put(Enums.Observable.ARTWORK, new ArtworkItemObserver());
        }
        return (ArtworkItemObserver)getObservable(Enums.Observable.ARTWORK);
    }

    public ArtistItemToggleObserver getArtistObservable() {
        // The ARTIST key holds an ArtistItemToggleObserver, not the ArtistItemObserver type that
        // the BLOCK key uses.
        if (getObservable(Enums.Observable.ARTIST) == null) {
            observerMap.put(Enums.Observable.ARTIST, new ArtistItemToggleObserver());
        }
        return (ArtistItemToggleObserver)getObservable(Enums.Observable.ARTIST);
    }

    public ArtistItemObserver getBlockObservable() {
        // BLOCK holds its own ArtistItemObserver, so block observers and artist observers live in
        // different observables.
        if (getObservable(Enums.Observable.BLOCK) == null) {
            observerMap.put(Enums.Observable.BLOCK, new ArtistItemObserver());
        }
        return (ArtistItemObserver)getObservable(Enums.Observable.BLOCK);
    }

    public SignInSuspendObservable getSignInSuspendObservable() {
        // Creating a SignInSuspendObservable here also builds its main-looper handler.
        if (getObservable(Enums.Observable.SUSPEND) == null) {
            observerMap.put(Enums.Observable.SUSPEND, new SignInSuspendObservable());
        }
        return (SignInSuspendObservable)getObservable(Enums.Observable.SUSPEND);
    }

    public ItemIdObserver getCollectionObservable() {
        // COLLECTION is served by a general ItemIdObserver, not a collection-specific type.
        if (getObservable(Enums.Observable.COLLECTION) == null) {
            observerMap.put(Enums.Observable.COLLECTION, new ItemIdObserver());
        }
        return (ItemIdObserver)getObservable(Enums.Observable.COLLECTION);
    }

    public TagObservable getTagObservable() {
        // Creating a TagObservable here also builds its main-looper handler, before any refresh is
        // routed to it.
        if (getObservable(Enums.Observable.TAG) == null) {
            observerMap.put(Enums.Observable.TAG, new TagObservable());
        }
        return (TagObservable)getObservable(Enums.Observable.TAG);
    }

    public SettingObservable getSettingObservable() {
        // The SettingObservable stored here is the one whose notifyRecentUpdated sends event code
        // 0.
        if (getObservable(Enums.Observable.SETTING) == null) {
            observerMap.put(Enums.Observable.SETTING, new SettingObservable());
        }
        return (SettingObservable)getObservable(Enums.Observable.SETTING);
    }

    public DraftObservable getDraftObservable() {
        // Creating the DraftObservable here also builds its main-looper handler, so that handler
        // exists before any postDraft call reached through this getter.
        if (getObservable(Enums.Observable.DRAFT) == null) {
            observerMap.put(Enums.Observable.DRAFT, new DraftObservable());
        }
        return (DraftObservable)getObservable(Enums.Observable.DRAFT);
    }

    public LiveDrawingObservable getLiveDrawingObservable() {
        // LIVEDRAWING holds the observable whose refresh uses request code 5.
        if (getObservable(Enums.Observable.LIVEDRAWING) == null) {
            observerMap.put(Enums.Observable.LIVEDRAWING, new LiveDrawingObservable());
        }
        return (LiveDrawingObservable)getObservable(Enums.Observable.LIVEDRAWING);
    }

    public DrawingItemObserver getColoringPageObservable() {
        // COLORINGPAGE holds a DrawingItemObserver, the observable that ColoringPageDataObserver
        // instances are added to.
        if (getObservable(Enums.Observable.COLORINGPAGE) == null) {
            observerMap.put(Enums.Observable.COLORINGPAGE, new DrawingItemObserver());
        }
        return (DrawingItemObserver)getObservable(Enums.Observable.COLORINGPAGE);
    }

    public ItemRefreshObserver getAccountObservable() {
        // ACCOUNT is served by a general ItemRefreshObserver.
        if (getObservable(Enums.Observable.ACCOUNT) == null) {
            observerMap.put(Enums.Observable.ACCOUNT, new ItemRefreshObserver());
        }
        return (ItemRefreshObserver)getObservable(Enums.Observable.ACCOUNT);
    }

    public ListItemObserver getArtistCountObservable() {
        // ARTIST_COUNT holds a ListItemObserver. Like every getter here, this one reuses the
        // stored instance after the first call.
        if (getObservable(Enums.Observable.ARTIST_COUNT) == null) {
            observerMap.put(Enums.Observable.ARTIST_COUNT, new ListItemObserver());
        }
        return (ListItemObserver) getObservable(Enums.Observable.ARTIST_COUNT);
    }

    /**
     * The registry itself hears when an observable has delivered a message to its observers.
     */
    public ObserverRegistry getNotifier() {
        return this;
    }

    public void onObserversNotified() {
        // This only writes a debug log under the OBSERVER category and changes no registry state.
        PenLog.d("com.talriren.pen.internal.observer.l", PLog.LogCategory.OBSERVER, "Observers are notified.");
    }
}

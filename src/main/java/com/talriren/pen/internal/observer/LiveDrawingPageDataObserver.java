/*
 * Base observer for live drawing pages: subclasses override the update and refresh hooks, whose
 * defaults only log. A list id set with setLiveDrawingPageListId decides which refresh ids apply.
 * getObserverInfo builds the summary string that ItemObserverBase logs when this observer is added
 * or removed.
 */
package com.talriren.pen.internal.observer;

import app.prefs.PenLog;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.LiveDrawingPageItem;

public abstract class LiveDrawingPageDataObserver extends DataObserver<LiveDrawingPageItem> {

    private static final String TAG = LiveDrawingPageDataObserver.class.getName();
    /**
     * Null until setLiveDrawingPageListId is called; while it is null, needRefresh is false for
     * every id.
     */
    private String mLiveDrawingPageListId;

    public LiveDrawingPageDataObserver() {
        super();
    }

    public LiveDrawingPageDataObserver(String... ids) {
        super(ids);
    }

    @Override
    public String getObserverInfo() {
        // Example: ids "a" and "b" give "LiveDrawingPageDataObserver > Ids : a, b,  > " followed
        // by the class name, keeping the trailing separator. With no ids, the Ids part is omitted.
        StringBuffer buffer = new StringBuffer("LiveDrawingPageDataObserver");
        if (!getIds().isEmpty()) {
            buffer.append(" > Ids : ");
            for (String id : getIds()) {
                buffer.append(id).append(", ");
            }
        }
        buffer.append(" > ").append(getClass().getName());
        return buffer.toString();
    }

    /**
     * True only for a non-null id equal to the stored list id, so a null id is false even when the
     * stored id is null too.
     */
    public boolean needRefresh(String id) {

        boolean result = (id != null && id.equals(mLiveDrawingPageListId));

        PenLog.d(TAG, PLog.LogCategory.OBSERVER,
                "needRefresh > RefreshId : " + id + ", mLiveDrawingPageListId : " + mLiveDrawingPageListId + " >> Equals : " + result);

        if (id != null && id.equals(mLiveDrawingPageListId)) {
            return true;
        }
        return false;
    }

    public void onLiveDrawingPageUpdate(LiveDrawingPageItem item) {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "onLiveDrawingPageUpdate called");
    }

    public void onLiveDrawingPageDraftUpdate(String draftId) {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "onLiveDrawingPageDraftUpdate called");
    }

    public void onLiveDrawingPageFavoriteUpdate(LiveDrawingPageItem item) {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "onLiveDrawingPageFavoriteUpdate called");
    }

    public void onLiveDrawingPageRefresh() {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "onLiveDrawingPageRefresh called");
    }

    public void setLiveDrawingPageListId(String id) {
        this.mLiveDrawingPageListId = id;
    }
}

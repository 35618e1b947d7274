/*
 * Coloring page observer base whose update, refresh, draft and favorite callbacks default to a
 * debug log and can be overridden. It holds a coloring page list id alongside DataObserver's id
 * filter, and needRefresh reports whether a given refresh id equals that list id. The list id is
 * set only through setColoringPageListId. The inherited writeToParcel writes just the notify flag
 * and the id list.
 */
package com.talriren.pen.internal.observer;

import app.prefs.PenLog;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.ColoringPageItem;

public abstract class ColoringPageDataObserver extends DataObserver<ColoringPageItem> {
    private static final String TAG = ColoringPageDataObserver.class.getName();

    public void onColoringPageUpdate(ColoringPageItem item) {
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onColoringPageUpdate called");
    }

    public ColoringPageDataObserver() {
        super();
    }

    public ColoringPageDataObserver(String... ids) {
        super(ids);
    }

    @Override
    public String getObserverInfo() {
        // Each id is followed by a comma, e.g. "ColoringPageDataObserver > Ids : p1, p2,  > " plus
        // the class name.
        StringBuffer sb = new StringBuffer("ColoringPageDataObserver");
        if (!getIds().isEmpty()) {
            sb.append(" > Ids : ");
            for (String id : getIds()) {
                sb.append(id).append(", ");
            }
        }
        sb.append(" > ").append(getClass().getName());
        return sb.toString();
    }

    public void onColoringPageRefresh() {
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onColoringPageRefresh called");
    }

    /**
     * The draft name is not used by this default.
     */
    public void onColoringPageDraftUpdate(String name) {
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onColoringPageDraftUpdate called");
    }

    public void onColoringPageFavoriteUpdate(ColoringPageItem item) {
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onColoringPageFavoriteUpdate called");
    }

    private String mColoringPageListId;

    public void setColoringPageListId(String id) {
        this.mColoringPageListId = id;
    }

    /**
     * Example: a stored "list1" and an argument "list1" give true; a null argument, or any
     * argument while no list id has been set, gives false.
     */
    public boolean needRefresh(String coloringpageListId) {
        boolean equals = coloringpageListId != null && coloringpageListId.equals(this.mColoringPageListId);
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, android.support.v4.media.a_2.s("needRefresh > RefreshId : ", coloringpageListId, ", mColoringPageListId : ").append(this.mColoringPageListId).append(" >> Equals : ").append(equals).toString());

        return coloringpageListId != null && coloringpageListId.equals(this.mColoringPageListId);
    }
}

/*
 * Base observer for settings events, whose hooks only log by default and are meant to be
 * overridden by subclasses. needNotify always returns true, so while one is registered the base
 * class's shouldNotify is true for any id. getObserverInfo summarizes the watched ids and the
 * concrete class in the same format as the other observers.
 */
package com.talriren.pen.internal.observer;

import app.prefs.PenLog;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.BaseItem;

public abstract class SettingDataObserver extends DataObserver<BaseItem> {

    private static final String TAG = SettingDataObserver.class.getName();

    @Override
    public String getObserverInfo() {
        StringBuffer buffer = new StringBuffer("SettingDataObserver");
        if (!getIds().isEmpty()) {
            buffer.append(" > Ids : ");
            for (String id : getIds()) {
                buffer.append(id).append(", ");
            }
        }
        buffer.append(" > ").append(getClass().getName());
        return buffer.toString();
    }

    @Override
    public boolean needNotify(String id) {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "needNotify called");
        return true;
    }

    public void onRecentUpdate() {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "onRecentUpdate called");
    }

    /**
     * The default ignores count; subclasses that need the new value must override this.
     */
    public void onRecentCountChange(int count) {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "onRecentCountChange called");
    }

    public void onArtworkLaunch() {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "onArtworkLaunch called");
    }

    public void onProfileLaunch() {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "onProfileLaunch called");
    }

    public void onNoticeClear() {
        PenLog.d(TAG, PLog.LogCategory.OBSERVER, "onNoticeClear called");
    }
}

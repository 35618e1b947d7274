/*
 * Account observer base that accepts every notification: needNotify ignores the id list and
 * returns true for any id, null included.
 */
package com.talriren.pen.internal.observer;

import com.talriren.pen.model.BaseItem;

public abstract class AccountDataObserver extends DataObserver<BaseItem> {
    public abstract void notifyAccountInfoAdded();

    @Override
    public String getObserverInfo() {
        return "AccountDataObserver > ".concat(getClass().getName());
    }

    @Override
    public boolean needNotify(String id) {
        return true;
    }
}

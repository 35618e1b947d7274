/*
 * Observer for tag updates: subclasses implement onTagUpdated. getObserverInfo lists the watched
 * ids, each followed by ", ", then the concrete class, for registration logs.
 */
package com.talriren.pen.internal.observer;

import com.talriren.pen.model.TagItem;

public abstract class TagDataObserver extends DataObserver<TagItem> {

    public abstract void onTagUpdated(TagItem tag);

    @Override
    public String getObserverInfo() {
        StringBuffer buffer = new StringBuffer("TagDataObserver");
        if (!getIds().isEmpty()) {
            buffer.append(" > Ids : ");
            for (String id : getIds()) {
                buffer.append(id).append(", ");
            }
        }
        buffer.append(" > ").append(getClass().getName());
        return buffer.toString();
    }
}

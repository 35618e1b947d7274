/*
 * Concrete draft observer whose insert, update and delete callbacks reject a null item and then
 * log at debug level; subclasses override them to react. Only the no-argument constructor exists,
 * so an instance notifies for every id unless addIds narrows it. getObserverInfo lists any ids
 * before the class name.
 */
package com.talriren.pen.internal.observer;

import app.util.Utils2;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.DraftItem;

import app.prefs.PenLog;

import java.util.Collection;
import java.util.Iterator;

public class DraftDataObserver extends DataObserver<DraftItem> {
    public static final ObserverStub Companion = new ObserverStub();

    private static final String TAG = DraftDataObserver.class.getName();

    @Override
    public String getObserverInfo() {
        StringBuffer stringbuffer = new StringBuffer("DraftDataObserver");
        Collection ids = getIds();
        Utils2.requireNotNullMessage(ids, "getIds(...)");
		if (!ids.isEmpty()) 
		{
			stringbuffer.append(" > Ids : ");
			for (Iterator iterator = getIds().iterator(); iterator.hasNext();) 
			{
				String id = (String) iterator.next();
				// Each id is followed by ", ", so the last one leaves a trailing separator before
				// " > ".
				stringbuffer.append(id).append(", ");
			}
		}
		stringbuffer.append(" > ").append(getClass().getName());
		String info = stringbuffer.toString();
		Utils2.requireNotNullMessage(info, "toString(...)");
		return info;
	}

	public void onDraftInsert(DraftItem draftItem) {
		// A null item fails this check before anything is logged.
		Utils2.checkNotNullParameter(draftItem, "draftItem");
		PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onDraftInsert called");
	}

	public void onDraftUpdate(DraftItem draftItem) {
		Utils2.checkNotNullParameter(draftItem, "draftItem");
		PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onDraftUpdate called");
	}

	public void onDraftDelete(DraftItem draftItem) {
		Utils2.checkNotNullParameter(draftItem, "draftItem");
		PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onDraftDelete called");
	}
}

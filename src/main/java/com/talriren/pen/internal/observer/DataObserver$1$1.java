/*
 * Minimal concrete DataObserver restored from a parcel; it keeps its creator and reports null as
 * its observer info.
 */
package com.talriren.pen.internal.observer;

import android.os.Parcel;

class DataObserver$1$1 extends DataObserver {
	final DataObserverCreator creator;

	public DataObserver$1$1(DataObserverCreator creator, Parcel parcel) {
		super(parcel);
		this.creator = creator;
	}

	@Override
	public String getObserverInfo() {
		return null;
	}
}

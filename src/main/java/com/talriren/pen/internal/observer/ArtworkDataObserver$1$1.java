/*
 * Concrete artwork observer restored from a parcel, keeping a reference to the creator that built
 * it.
 */
package com.talriren.pen.internal.observer;

import android.os.Parcel;

class ArtworkDataObserver$1$1 extends ArtworkDataObserver {
	final ArtworkDataObserverCreator creator;

	public ArtworkDataObserver$1$1(ArtworkDataObserverCreator creator, Parcel source) {
		super(source);
		this.creator = creator;
	}
}

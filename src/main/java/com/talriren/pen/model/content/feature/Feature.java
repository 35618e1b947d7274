/*
 * Holds the single /feature server path as a Url constant; the Parcel constructor and CREATOR let
 * it pass through a Parcel.
 */
package com.talriren.pen.model.content.feature;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class Feature extends Url {

	public static final Feature FEATURE = new Feature("/feature");

	public static Parcelable.Creator<Feature> CREATOR = new ModelCreator(16);

	public Feature(Parcel in) {
		super(in);
	}

	public Feature(String path) {
		super(path);
	}
}

/*
 * Holds the /status path, under the name VERSION, as a Url constant that can also pass through a
 * Parcel via CREATOR.
 */
package com.talriren.pen.model.content.version;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class Version extends Url {

	public static final Version VERSION = new Version("/status");

	public static Parcelable.Creator<Version> CREATOR = new ModelCreator(24);

	public Version(Parcel in) {
		super(in);
	}

	public Version(String path) {
		super(path);
	}
}

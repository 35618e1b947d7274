/*
 * Names the server path for the current curation banner and lets instances travel in a Parcel.
 */
package com.talriren.pen.model.content.banner;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class Banner extends Url {

	public static final Banner CURRENT_URL = new Banner("/curation/current");

	public static Parcelable.Creator<Banner> CREATOR = new ModelCreator(13);

	public Banner(Parcel in) {
		super(in);
	}

	/**
	 * Private, so only the constant above is built from a path.
	 */
	private Banner(String path) {
		super(path);
	}
}

/*
 * Names the home card path as a Url. The private path constructor means only HOME_URL is built
 * from a path; other instances come from a Parcel.
 */
package com.talriren.pen.model.content.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class Home extends Url {

	public static final Home HOME_URL = new Home("/home/card");

	public static Parcelable.Creator<Home> CREATOR = new ModelCreator(17);

	public Home(Parcel in) {
		super(in);
	}

	private Home(String path) {
		super(path);
	}
}

/*
 * Holds the approved-app paths: the full list, and the approval of one app chosen by a %s value.
 */
package com.talriren.pen.model.content.setting;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class Approved extends Url {

	public static final Approved ALL_URL = new Approved("/app/approved");
	/**
	 * The %s sits mid-path, between /app and /approved, so the value is needed before the path is
	 * complete.
	 */
	public static final Approved CLIENT_DELTE_URL = new Approved("/app/%s/approved");

	public static Parcelable.Creator<Approved> CREATOR = new ModelCreator(23);

	public Approved(Parcel in) {
		super(in);
	}

	public Approved(String path) {
		super(path);
	}
}

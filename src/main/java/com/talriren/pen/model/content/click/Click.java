/*
 * Defines the click-count update path as a Url, which can pass through a Parcel via CREATOR.
 */
package com.talriren.pen.model.content.click;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class Click extends Url {

	/**
	 * The path holds two %s placeholders, so filling it needs two values, in order.
	 */
	public static final Click UPDATE_CLICK_COUNT_URL = new Click("/click/%s/%s");

	public static Parcelable.Creator<Click> CREATOR = new ModelCreator(14);

	public Click(Parcel in) {
		super(in);
	}

	public Click(String path) {
		super(path);
	}
}

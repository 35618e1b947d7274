/*
 * Lists the notice paths as Url constants: all notices, one notice chosen by a %s value, and
 * marking that notice as read.
 */
package com.talriren.pen.model.content.notice;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class Notice extends Url {

	public static final Notice Notice_URL = new Notice("/notice");
	public static final Notice Notice_DETAIL_URL = new Notice("/notice/%s");
	/**
	 * Differs from the detail path only by the trailing /read segment.
	 */
	public static final Notice NOTICE_READ_URL = new Notice("/notice/%s/read");

	public static Parcelable.Creator<Notice> CREATOR = new ModelCreator(19);

	public Notice(Parcel in) {
		super(in);
	}

	public Notice(String path) {
		super(path);
	}
}

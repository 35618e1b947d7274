/*
 * Holds the path for the current notice popup as a Url, which can pass through a Parcel via
 * CREATOR.
 */
package com.talriren.pen.model.content.noticepopup;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public class NoticePopup extends Url {

	public static final NoticePopup CURRENT_URL = new NoticePopup("/popup/current");

	public static Parcelable.Creator<NoticePopup> CREATOR = new ModelCreator(20);

	public NoticePopup(Parcel in) {
		super(in);
	}

	/**
	 * Private, so CURRENT_URL is the only instance built from a path.
	 */
	private NoticePopup(String path) {
		super(path);
	}
}

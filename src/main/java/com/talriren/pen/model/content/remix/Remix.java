/*
 * Defines the remix paths for a page's remixed artworks and for starting a remix drawing. Each
 * path has one %s placeholder that picks the page.
 */
package com.talriren.pen.model.content.remix;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public final class Remix extends Url {

	public static final Remix REMIXED_ARTWORK        = new Remix("/remix/page/%s/artwork");
	public static final Remix PAGE_DRAWING_START_URL = new Remix("/remix/page/%s/drawing/start");

	public static Parcelable.Creator<Remix> CREATOR = new ModelCreator(21);

	public Remix(Parcel in) {
		super(in);
	}

	public Remix(String path) {
		super(path);
	}
}

/*
 * Lists search paths as Url constants: artworks, artists, exact matches for artworks and remixes,
 * artist relevance, popular tags, current trend tags, and coloring and live drawing pages. No path
 * holds a placeholder, so none needs values filled in. The private path constructor limits
 * path-built instances to these constants; other instances come from a Parcel via CREATOR.
 */
package com.talriren.pen.model.content.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public final class Search extends Url {

	public static final Search ARTWORK_URL = new Search("/search/artwork");
	public static final Search ARTIST_URL = new Search("/search/artist");
	public static final Search ARTWORK_EXACT_URL = new Search("/search/artwork/exact");
	public static final Search REMIX_EXACT_URL =  new Search("/search/remix/exact");
	public static final Search ARTIST_RELEVANCE_URL = new Search("/search/artist/relevance");
	public static final Search TAG_POPULAR_TAG_URL = new Search("/search/populartag");
	public static final Search TREND_URL = new Search("/search/tag/trend/current");
	public static final Search COLORING_URL = new Search("/search/coloring/page");
	public static final Search LIVE_DRAWING_URL = new Search("/search/livedrawing/page");

	public static Parcelable.Creator<Search> CREATOR = new ModelCreator(22);

	public Search(Parcel in) {
		super(in);
	}

	private Search(String path) {
		super(path);
	}
}

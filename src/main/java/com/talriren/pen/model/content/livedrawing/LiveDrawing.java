/*
 * Gathers the live drawing server paths as Url constants, in the same shape as the coloring set: a
 * home feed, a lesson listing, a page list, and per-page detail, comment, favorite, artwork and
 * drawing-start paths. Both the path constructor and the Parcel constructor are public.
 */
package com.talriren.pen.model.content.livedrawing;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public final class LiveDrawing extends Url {


	public static final LiveDrawing MAIN_LIVE_DRAWING_URL      = new LiveDrawing("/livedrawing/home");
	/**
	 * The lesson list has no placeholder; PAGE_BOOK_DETAIL_URL below adds one %s under /lesson to
	 * list the pages of a single lesson.
	 */
	public static final LiveDrawing LIVE_DRAWING_BOOKS_URL     = new LiveDrawing("/livedrawing/lesson");
	public static final LiveDrawing PAGE_LIST_URL              = new LiveDrawing("/livedrawing/page");
	public static final LiveDrawing PAGE_DETAIL_URL            = new LiveDrawing("/livedrawing/page/%s");
	public static final LiveDrawing PAGE_COMMENT_URL           = new LiveDrawing("/livedrawing/page/%s/comment");
	public static final LiveDrawing PAGE_FAVORITE_URL          = new LiveDrawing("/livedrawing/page/%s/favorite");
	public static final LiveDrawing PAGE_DRAWING_START_URL     = new LiveDrawing("/livedrawing/page/%s/drawing/start");
	/**
	 * Despite the PAGE_ prefix, the %s here picks a lesson, not a page, as the path shape shows.
	 */
	public static final LiveDrawing PAGE_BOOK_DETAIL_URL       = new LiveDrawing("/livedrawing/lesson/%s/page");
	public static final LiveDrawing PAGE_ARTWORK_URL           = new LiveDrawing("/livedrawing/page/%s/artwork");

	public static Parcelable.Creator<LiveDrawing> CREATOR = new ModelCreator(18);

	public LiveDrawing(Parcel in) {
		super(in);
	}

	public LiveDrawing(String path) {
		super(path);
	}
}

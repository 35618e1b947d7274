/*
 * Collects the server paths for coloring books and pages as Url constants: book lists, the pages
 * of one book, and per-page detail, comments, favorites, artworks and drawing start. The public
 * path constructor lets other code build further paths, and CREATOR rebuilds instances from a
 * Parcel.
 */
package com.talriren.pen.model.content.coloring;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import app.parcel.creators.ModelCreator;

public final class Coloring extends Url {

	public static final Coloring BOOK_LIST_URL          = new Coloring("/coloring/book");
	/**
	 * The %s sits before /page, so the value picks the book whose pages are listed. The per-page
	 * paths below instead take a value that picks one page.
	 */
	public static final Coloring BOOK_PAGE_LIST_URL     = new Coloring("/coloring/book/%s/page");
	public static final Coloring PAGE_LIST_URL          = new Coloring("/coloring/page");
	public static final Coloring PAGE_DETAIL_URL        = new Coloring("/coloring/page/%s");
	public static final Coloring PAGE_COMMENT_URL       = new Coloring("/coloring/page/%s/comment");
	public static final Coloring PAGE_FAVORITE_URL      = new Coloring("/coloring/page/%s/favorite");
	public static final Coloring PAGE_ARTWORK_URL       = new Coloring("/coloring/page/%s/artwork");
	public static final Coloring PAGE_DRAWING_START_URL = new Coloring("/coloring/page/%s/drawing/start");

	public static Parcelable.Creator<Coloring> CREATOR = new ModelCreator(15);

	public Coloring(Parcel in) {
		super(in);
	}

	public Coloring(String path) {
		super(path);
	}
}

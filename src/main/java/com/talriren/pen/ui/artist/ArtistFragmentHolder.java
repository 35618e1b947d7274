/*
 * Implements the screen callback interface, which has no methods, by holding one comment list
 * fragment.
 */
package com.talriren.pen.ui.artist;

public final class ArtistFragmentHolder implements ArtistScreenCallback {

	public final ArtistCommentListFragment fragment;

	public ArtistFragmentHolder(ArtistCommentListFragment fragment) {
		this.fragment = fragment;
	}

}

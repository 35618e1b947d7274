/*
 * Holds its post fragment for the listener base class it extends.
 */
package com.talriren.pen.ui.post;

public final class PostFragmentRef extends PostItemListenerBase {
    public final PostArtworkFragment fragment;

    public PostFragmentRef(PostArtworkFragment postArtworkFragment) {
        this.fragment = postArtworkFragment;
    }
}

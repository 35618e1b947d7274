/*
 * Holds the feed fragment it was built for and adds no callback behavior of its own.
 */
package com.talriren.pen.ui.artwork;

public final class ArtworkDelegate implements ArtworkDetailCallbacks {

    public final ArtworkFeedFragment owner;

    public ArtworkDelegate(ArtworkFeedFragment owner) {
        this.owner = owner;
    }
}

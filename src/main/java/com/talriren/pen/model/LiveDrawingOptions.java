package com.talriren.pen.model;

/**
 * What a live drawing draft keeps besides its canvas: how the own artwork and the original are
 * shown over each other, and the replay frame reached.
 */
public final class LiveDrawingOptions {
    public final int myArtworkOpacity;
    public final boolean isMyArtworkVisible;
    public final boolean isOriginalVisible;
    public final int originalOpacity;
    public final int replayLastFrame;

    public LiveDrawingOptions(int myArtworkOpacity, boolean isMyArtworkVisible, boolean isOriginalVisible, int originalOpacity, int replayLastFrame) {
        this.myArtworkOpacity = myArtworkOpacity;
        this.isMyArtworkVisible = isMyArtworkVisible;
        this.isOriginalVisible = isOriginalVisible;
        this.originalOpacity = originalOpacity;
        this.replayLastFrame = replayLastFrame;
    }
}

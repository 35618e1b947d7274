/*
 * Abstract base that adds nothing to PostCallback; ArtworkParseTask stores its listener as this
 * type.
 */
package com.talriren.pen.ui.post;

public abstract class PostItemListenerBase implements PostCallback {
}

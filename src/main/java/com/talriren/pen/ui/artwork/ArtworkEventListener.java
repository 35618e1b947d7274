/*
 * Declares an interface with no methods, so implementing it adds no behaviour.
 */
package com.talriren.pen.ui.artwork;

public interface ArtworkEventListener {
}

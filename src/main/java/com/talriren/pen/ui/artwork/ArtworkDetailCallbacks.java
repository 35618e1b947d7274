/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.talriren.pen.ui.artwork;

public interface ArtworkDetailCallbacks {
}

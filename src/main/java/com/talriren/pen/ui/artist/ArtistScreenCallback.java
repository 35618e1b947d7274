/*
 * Declares an interface with no methods, which the fragment holder implements.
 */
package com.talriren.pen.ui.artist;

public interface ArtistScreenCallback {

}

/*
 * Empty marker interface; it declares no methods, so implementing it adds no behavior.
 */
package com.talriren.pen.ui.artist;

public interface ProfileMarkerInterface {
}

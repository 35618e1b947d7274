/*
 * Declares an empty interface with no methods or constants.
 */
package com.talriren.pen.ui.post;

public interface PostMarker {}

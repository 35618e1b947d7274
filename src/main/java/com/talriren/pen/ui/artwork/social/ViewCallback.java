/*
 * Empty interface; SelectionClearRunnable reads RepostView.repostListener into this type.
 */
package com.talriren.pen.ui.artwork.social;

public interface ViewCallback {
}

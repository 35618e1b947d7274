/*
 * Empty interface; SlidingBottomTabLayout.setSlideListener accepts one and ignores it.
 */
package com.talriren.pen.ui.artwork.social;

public interface SlideListener {
}

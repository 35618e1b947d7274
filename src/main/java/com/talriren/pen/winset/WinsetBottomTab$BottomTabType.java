/*
 * Tab styles, one for icon-and-text tabs and one for feed social view tabs.
 */
package com.talriren.pen.winset;

public enum WinsetBottomTab$BottomTabType {
    ICON_TEXT,
    FEED_SOCIAL_VIEW
}

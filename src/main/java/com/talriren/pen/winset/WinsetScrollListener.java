/*
 * A marker interface with no methods, used for a layout's scroll listener.
 */
package com.talriren.pen.winset;

public interface WinsetScrollListener {
}

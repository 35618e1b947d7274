/*
 * Tab states: normal, selected and not selected.
 */
package com.talriren.pen.winset;

public enum WinsetBottomTab$TabStatus {
    NORMAL,
    SELECTED,
    NOT_SELECTED
}

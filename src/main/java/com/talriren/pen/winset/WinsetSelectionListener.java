/*
 * A callback that reports a selected item index, or a reset.
 */
package com.talriren.pen.winset;

public interface WinsetSelectionListener {
    void onItemSelected(int i);

    void onReset();
}

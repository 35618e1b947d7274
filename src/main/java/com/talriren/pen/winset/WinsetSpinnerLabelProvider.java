/*
 * Supplies a single spinner label as a string.
 */
package com.talriren.pen.winset;

public interface WinsetSpinnerLabelProvider {
    String getSingleSpinnerLabel();
}

/*
 * Single-constant enum; UPDATE is read in ColoringPageListFragment.replaceItem.
 */
package com.talriren.pen.ui.coloring;

public enum ColoringPageResolver$Type {
    UPDATE;
}

package com.talriren.pen.ui.search;

/**
 * Marks the search screen as the one whose search state Welnetix interim states act on.
 */
public interface SearchStateListener {
}

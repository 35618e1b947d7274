package com.talriren.pen.common;

/**
 * Lacks MYFEED, so indices from COLORING onward are one lower than in Enums$MainTabItems.
 */
public enum Enums$MainTabItemsForGuestMode {
    HOME(0, "HOME"),
    COLORING(1, "COLORING"),
    LIVE_DRAWING(2, "LIVE_DRAWING"),
    CHALLENGE(3, "CHALLENGE");

    private final int mIndex;
    private final String mItem;

    private Enums$MainTabItemsForGuestMode(int index, String item) {
        mIndex = index;
        mItem = item;
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    public String toString() {
        return mItem;
    }
}

package com.talriren.pen.common;

public enum Enums$MainTabItems {
    /**
     * toString() returns mItem, which equals name() for every constant here; getIndex() gives the
     * fixed index.
     */
    HOME(0, "HOME"),
    MYFEED(1, "MYFEED"),
    COLORING(2, "COLORING"),
    LIVE_DRAWING(3, "LIVE_DRAWING"),
    CHALLENGE(4, "CHALLENGE");

    private final int mIndex;
    private final String mItem;

    private Enums$MainTabItems(int index, String item) {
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

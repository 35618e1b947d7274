package com.talriren.pen.controller;

import com.talriren.pen.model.HomeItem;

/**
 * 클릭한 아이템 타입
 */
public enum ClickCountController$ClickItemType {
    /**
     * toString returns the matching HomeElementType string, not this constant's name, so both
     * enums must stay in step.
     */
    ARTWORK(HomeItem.HomeElementType.AW.toString()),
    ARTIST(HomeItem.HomeElementType.AT.toString()),
    HALL_OF_FAME(HomeItem.HomeElementType.HOF.toString()),
    COLORING(HomeItem.HomeElementType.CLR.toString()),
    LIVEDRAWING(HomeItem.HomeElementType.LVD.toString()),
    BANNER(HomeItem.HomeElementType.BAN.toString());
    
    private final String mClickItemType;

    ClickCountController$ClickItemType(String type) {
        mClickItemType = type;
    }

    @Override
    public String toString() {
        return mClickItemType;
    }
}

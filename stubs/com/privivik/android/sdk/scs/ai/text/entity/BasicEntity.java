// Stands in for the AI services SDK's BasicEntity: a piece of text the extractor recognised, and where it lies.
package com.privivik.android.sdk.scs.ai.text.entity;

public class BasicEntity {
    private final String mString;
    private final int mStart;
    private final int mEnd;

    public BasicEntity(String string, int start, int end) {
        mString = string;
        mStart = start;
        mEnd = end;
    }

    public String getString() {
        return mString;
    }

    public int getStartIndex() {
        return mStart;
    }

    public int getEndIndex() {
        return mEnd;
    }
}

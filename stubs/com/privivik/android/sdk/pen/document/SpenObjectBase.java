// Stands in for the pen SDK's SpenObjectBase: an object of a document layer.
package com.privivik.android.sdk.pen.document;

public class SpenObjectBase {
    private int mRuntimeHandle;

    /** The handle the document gives the object while it holds it; 0 before that. */
    public int getRuntimeHandle() {
        return mRuntimeHandle;
    }

    public void setRuntimeHandle(int handle) {
        mRuntimeHandle = handle;
    }
}

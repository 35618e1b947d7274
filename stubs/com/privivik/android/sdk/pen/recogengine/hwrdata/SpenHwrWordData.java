// Stands in for the pen SDK's SpenHwrWordData: one recognised word.
package com.privivik.android.sdk.pen.recogengine.hwrdata;

public class SpenHwrWordData extends SpenHwrData {
    private String mText = "";

    public String getText() {
        return mText;
    }
}

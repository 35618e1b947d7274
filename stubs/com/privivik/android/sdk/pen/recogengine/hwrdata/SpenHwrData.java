// Stands in for the pen SDK's SpenHwrData: a piece of recognised handwriting of some type.
package com.privivik.android.sdk.pen.recogengine.hwrdata;

public class SpenHwrData {
    protected SpenHwrDataType mType;
}

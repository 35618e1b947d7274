// Stands in for the pen SDK's SpenHwrDataType.
package com.privivik.android.sdk.pen.recogengine.hwrdata;

public enum SpenHwrDataType {
    HWR_DATA_TYPE_LINE
}

// Stands in for the pen SDK's SpenObjectChangedInfo.
package com.privivik.android.sdk.pen.document.changedInfo;

public class SpenObjectChangedInfo {
}

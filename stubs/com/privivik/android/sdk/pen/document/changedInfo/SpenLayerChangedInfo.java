// Stands in for the pen SDK's SpenLayerChangedInfo: which layer changed and how.
package com.privivik.android.sdk.pen.document.changedInfo;

/**
 * Pairs layerId with layerChangedType, which takes one of the TYPE_ constants.
 */
public class SpenLayerChangedInfo {
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_TRANSPARENCY = 1;
    public static final int TYPE_VISIBILITY = 2;
    public static final int TYPE_LOCK = 3;
    public static final int TYPE_ALPHA_LOCK = 4;
    public static final int TYPE_SHADOW = 5;
    public static final int TYPE_CURRENT = 6;

    public int layerId;
    public int layerChangedType;

    public SpenLayerChangedInfo(int layerId, int layerChangedType) {
        this.layerId = layerId;
        this.layerChangedType = layerChangedType;
    }
}

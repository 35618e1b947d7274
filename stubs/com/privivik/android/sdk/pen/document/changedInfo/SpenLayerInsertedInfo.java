// Stands in for the pen SDK's SpenLayerInsertedInfo: the layer a document inserted.
package com.privivik.android.sdk.pen.document.changedInfo;

public class SpenLayerInsertedInfo {
    public int layerId;
    public int layerIndex;

    public SpenLayerInsertedInfo(int layerId, int layerIndex) {
        this.layerId = layerId;
        this.layerIndex = layerIndex;
    }
}

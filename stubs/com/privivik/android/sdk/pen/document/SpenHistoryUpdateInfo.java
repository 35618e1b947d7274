// Stands in for the pen SDK's SpenHistoryUpdateInfo: what one history step changed.
package com.privivik.android.sdk.pen.document;

import android.graphics.RectF;

public class SpenHistoryUpdateInfo {
    public int layerId = -1;
    public RectF updateRect;
    public String undoFile;
    public String redoFile;
}

// Stands in for the pen SDK's SpenRemoverPreviewControl: the eraser's preview, which the stand-in settings do not show.
package com.privivik.android.sdk.pen.setting.remover;

public class SpenRemoverPreviewControl {
    public static void refreshPreview(SpenRemoverPreviewControl control) {
    }
}

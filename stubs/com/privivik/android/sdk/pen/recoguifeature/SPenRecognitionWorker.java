// Stands in for the pen SDK's SPenRecognitionWorker: the host has no handwriting recognition.
package com.privivik.android.sdk.pen.recoguifeature;

import android.content.Context;

public class SPenRecognitionWorker {
    public static void initializeSelf(Context context) {
    }
}

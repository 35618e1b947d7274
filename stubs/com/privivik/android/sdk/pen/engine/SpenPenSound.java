// Stands in for the pen SDK's SpenPenSound: the host plays no pen sounds.
package com.privivik.android.sdk.pen.engine;

import android.content.Context;
import android.view.MotionEvent;

public class SpenPenSound {
    public SpenPenSound(Context context) {
    }

    public void registerPenSoundSolution() {
    }

    public void unregisterPenSoundSolution() {
    }

    public void setPenStyle(String penName, float value) {
    }

    public void onTouch(MotionEvent event, int toolTypeAction) {
    }

    public void close() {
    }
}

/*
 * Completes at once with true after a debug log, and does no other work.
 */
package com.privivik.android.sdk.scs.ai.asr.tasks;

import android.util.Log;

public class IdleTask extends RecognitionTask<Boolean> {
    private static final String TAG = "IdleTask";

    @Override
    public void execute() {
        Log.d(TAG, "connected");
        complete(Boolean.TRUE);
    }
}

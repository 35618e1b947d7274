// Stands in for the AI services SDK's RecognitionTask: a speech recognition step that completes with a result.
package com.privivik.android.sdk.scs.ai.asr.tasks;

public abstract class RecognitionTask<T> {
    private T mResult;
    private boolean mComplete;

    public abstract void execute();

    protected void complete(T result) {
        mResult = result;
        mComplete = true;
    }

    public boolean isComplete() {
        return mComplete;
    }

    public T getResult() {
        return mResult;
    }
}

// Stands in for the AI services SDK's TaskRunnable: a request run against the device's AI service, whose result or failure its source holds.
package com.privivik.android.sdk.scs.base.tasks;

public abstract class TaskRunnable<T> implements Runnable {
    /** Where the request leaves its result or its failure. */
    public static final class Source<T> {
        private T mResult;
        private Exception mException;

        public void setResult(T result) {
            mResult = result;
        }

        public void setException(Exception exception) {
            mException = exception;
        }

        public T getResult() {
            return mResult;
        }

        public Exception getException() {
            return mException;
        }
    }

    protected final Source<T> mSource = new Source<>();

    public abstract void execute();

    public abstract String getFeatureName();

    @Override
    public void run() {
        execute();
    }
}

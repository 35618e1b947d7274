/*
 * One worker thread, started when the class loads, takes requests from a queue of at most ten. It
 * inflates each layout with the inflater's primary object cast to LayoutInflater and sends the
 * request to the Handler held as its secondary object. Requests are recycled through a pool of
 * ten, and releaseRequest clears every field before pooling so no view or callback stays
 * referenced.
 */
package inflate;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;

import androidx.core.util.Pools;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * Inflates queued layouts off the UI thread and posts each request to its inflater's handler. A
 * layout that fails to inflate here is retried on the UI thread.
 */
public final class InflateThread extends Thread {
    private static final String TAG = "AsyncLayoutInflater";
    private static final InflateThread INSTANCE;

    static {
        INSTANCE = new InflateThread();
        INSTANCE.start();
    }

    public final ArrayBlockingQueue<InflateRequest> mQueue = new ArrayBlockingQueue<>(10);
    public final Pools.SynchronizedPool<InflateRequest> mRequestPool = new Pools.SynchronizedPool<>(10);

    public static InflateThread getInstance() {
        return INSTANCE;
    }

    public void runInner() {
        InflateRequest request;
        try {
            // Blocks until a request arrives; an interrupt skips only this pass, because run loops
            // again.
            request = mQueue.take();
        } catch (InterruptedException ex) {
            Log.w(TAG, ex);
            return;
        }
        try {
            // A failed inflation leaves view null, for the UI-thread retry.
            request.view = ((LayoutInflater) request.inflater.primary).inflate(request.resid, request.parent, false);
        } catch (RuntimeException ex) {
            Log.w(TAG, "Failed to inflate resource in the background! Retrying on the UI thread", ex);
        }
        Message.obtain((Handler) request.inflater.secondary, 0, request).sendToTarget();
    }

    @Override
    public void run() {
        while (true) {
            runInner();
        }
    }

    public void releaseRequest(InflateRequest request) {
        request.callback = null;
        request.inflater = null;
        request.parent = null;
        request.resid = 0;
        request.view = null;
        mRequestPool.release(request);
    }
}

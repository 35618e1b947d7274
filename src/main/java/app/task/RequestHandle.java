/*
 * Lets a caller abort one request: cancel disconnects the HTTP connection, cancels the AsyncTask,
 * then runs each registered cancel callback in list order. The connection and task are held
 * through weak references guarded by two static locks shared by all handles, so a handle never
 * keeps them alive and a collected one is just skipped.
 */
package app.task;

import android.os.AsyncTask;
import android.os.StrictMode;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public final class RequestHandle {
    public final ArrayList cancelCallbacks = new ArrayList();
    public WeakReference connection;
    public WeakReference task;
    public static final Object taskLock = new Object();
    public static final Object connectionLock = new Object();

    public final void cancel() {
        AsyncTask asyncTask;
        HttpURLConnection httpURLConnection;
        PLog.LogCategory pLog$LogCategory = PLog.LogCategory.NETWORK;
        PenLog.logDebug("Response", pLog$LogCategory, RequestHandle.class.getCanonicalName() + ".cancel()");
        synchronized (connectionLock) {
            if (this.connection != null) {
                httpURLConnection = (HttpURLConnection) this.connection.get();
            } else {
                httpURLConnection = null;
            }
        }
        if (httpURLConnection != null) {
            PenLog.logDebug("Response", pLog$LogCategory, RequestHandle.class.getCanonicalName() + ".cancel() - connection");
            // All StrictMode checks are permitted on the calling thread before disconnect, so a
            // disconnect issued from a thread with a restrictive policy, such as the main thread,
            // is not flagged.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
            httpURLConnection.disconnect();
        }
        synchronized (taskLock) {
            WeakReference weakReference = this.task;
            if (weakReference != null) {
                asyncTask = (AsyncTask) weakReference.get();
            } else {
                asyncTask = null;
            }
        }
        if (asyncTask != null) {
            PenLog.logDebug("Response", pLog$LogCategory, RequestHandle.class.getCanonicalName() + ".cancel() - task");
            // cancel(true) allows the task's worker thread to be interrupted.
            asyncTask.cancel(true);
        }
        // Callbacks run on the thread that called cancel, after the connection and task have been
        // handled.
        int size = this.cancelCallbacks.size();
        for (int i = 0; i < size; i++) {
            PenLog.logDebug("Response", pLog$LogCategory, RequestHandle.class.getCanonicalName() + ".cancel() - list = " + i);
            ((Runnable) this.cancelCallbacks.get(i)).run();
        }
    }
}

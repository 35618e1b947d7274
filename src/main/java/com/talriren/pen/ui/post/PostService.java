/*
 * Uploads queued artwork posts on a background thread while running as a foreground service,
 * driven by intent actions sent to onStartCommand. APPEND queues a PostJob, shows its waiting
 * notification and starts an upload when uploading is false. FAIL_RETRY and FAIL_SKIP act on the
 * queue after a failure, and CANCEL takes the service out of the foreground. pendingPosts,
 * uploadThread and uploading are shared with PostUploadThread, which receives this service.
 * onDestroy empties the queue, cancels the thread's current request and interrupts the thread.
 */
package com.talriren.pen.ui.post;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcelable;

import com.talriren.pen.common.tools.PLog;

import app.task.RequestHandle;
import app.prefs.PenLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class PostService extends Service {
    private static final String TAG = PostService.class.getCanonicalName();
    public static final int DEFAULT_VALUE = 0;
    /**
     * Jobs in arrival order, wrapped as a synchronized list because PostUploadThread reads it from
     * another thread.
     */
    public final List<PostJob> pendingPosts = Collections.synchronizedList(new ArrayList<>());
    public Notification notification;
    public PostNotificationManager notifier;
    public PostService service;
    /**
     * Holds the latest upload thread; each startUpload call replaces it.
     */
    public final AtomicReference<PostUploadThread> uploadThread = new AtomicReference<>();
    /**
     * Only read in this class, to decide whether APPEND should start a new upload.
     */
    public final AtomicBoolean uploading = new AtomicBoolean();
    /**
     * Messages go to PostServiceHandlerCallback along with this service; message 3 is sent when a
     * skip empties the queue.
     */
    public final Handler handler = new Handler(new com.google.android.exoplayer2.util.PostServiceHandlerCallback(this, 1));

    public PostService() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        PenLog.d(TAG, PLog.LogCategory.COMMON, "onCreate");
        this.notifier = new PostNotificationManager(this);
        // Called again in onDestroy, so clearInvalid runs at both ends of the service's life.
        this.notifier.clearInvalid();
        this.service = this;
    }

    @Override
    public final void onDestroy() {
        PenLog.d(TAG, PLog.LogCategory.COMMON, "onDestroy");
        this.pendingPosts.clear();
        PostUploadThread thread = this.uploadThread.get();
        if (thread != null) {
            // The thread's status holds its current RequestHandle, which is cancelled before the
            // thread is interrupted.
            RequestHandle request = (RequestHandle) thread.status.get();
            if (request != null) {
                request.cancel();
            }
            if (thread.isAlive()) {
                thread.interrupt();
            }
            this.uploadThread.set(null);
        }
        this.notifier.clearInvalid();
        // false keeps the last notification on screen after the service leaves the foreground.
        stopForeground(false);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        PLog.LogCategory category = PLog.LogCategory.COMMON;
        PenLog.d(TAG, category, "onStartCommand // startId = " + startId);
        List<PostJob> posts = this.pendingPosts;
        if (intent != null) {
            String action2 = intent.getAction();
            vellalor.picker3.widget.m_2.x("onCommand // action = ", action2, TAG, category);
            if (action2 != null) {
                int c;
                // Each action maps to a code: RETRY 0, APPEND 1, SKIP 2, CANCEL 3; any other
                // action gives -1 and is ignored.
                switch (action2) {
                    case "android.penup.intent.action.POST_SERVICE_FAIL_RETRY":
                        c = 0;
                        break;
                    case "android.penup.intent.action.POST_SERVICE_FAIL_SKIP":
                        c = 2;
                        break;
                    case "android.penup.intent.action.POST_SERVICE_CANCEL":
                        c = 3;
                        break;
                    case "android.penup.intent.action.POST_SERVICE_APPEND":
                        c = 1;
                        break;
                    default:
                        c = -1;
                        break;
                }
                if (c == 0) {
                    String tagString = intent.getStringExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_TAG");
                    vellalor.picker3.widget.m_2.x("onFailRetry // tagString = ", tagString, TAG, category);
                    // Acts only when the tag maps to a known notification id and a job is queued;
                    // the head job's finishedCount is stepped back by one before a new thread
                    // starts.
                    if (this.notifier.getIdFromTag(tagString) != -1 && !posts.isEmpty()) {
                        posts.get(0).finishedCount.decrementAndGet();
                        startUpload();
                    }
                } else if (c == 1) {
                    Parcelable[] parcels = intent.getParcelableArrayExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_ARTWORKS");
                    boolean isMembers = intent.getBooleanExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_MEMBERS", false);
                    // A null or empty artworks array is ignored; otherwise the job is built from
                    // the parcels, startId and the members flag.
                    if (!(parcels == null || parcels.length == 0)) {
                        PostJob job = new PostJob(parcels, startId, isMembers);
                        posts.add(job);
                        this.notification = this.notifier.notifyWaiting(job.mode, job.title);
                        // The foreground notification switches to the newest job's waiting
                        // notification, with job.mode as its id.
                        stopForeground(true);
                        startForeground(job.mode, this.notification);
                        // While an upload runs, the new job just waits in the queue; otherwise
                        // FAIL jobs are dropped first so the new thread does not start on them.
                        if (!this.uploading.get()) {
                            removeFailedPosts();
                            startUpload();
                        }
                    }
                } else if (c == 2) {
                    String tagString2 = intent.getStringExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_TAG");
                    vellalor.picker3.widget.m_2.x("onFailSkip // tagString = ", tagString2, TAG, category);
                    // After failed jobs are removed, an empty queue sends message 3 to the
                    // handler; otherwise the next job uploads.
                    if (this.notifier.getIdFromTag(tagString2) != -1 && !posts.isEmpty()) {
                        removeFailedPosts();
                        if (posts.isEmpty()) {
                            this.handler.sendEmptyMessage(3);
                        } else {
                            startUpload();
                        }
                    }
                } else if (c == 3) {
                    stopForeground(true);
                }
            }
        }
        // Checked after every command, including a null intent; with nothing queued the service
        // leaves the foreground and removes its notification.
        if (posts.isEmpty()) {
            stopForeground(true);
        }
        // 2 is START_NOT_STICKY, so the system does not restart the service with a null intent
        // after killing it.
        return 2;
    }

    public final void removeFailedPosts() {
        Iterator<PostJob> iterator = this.pendingPosts.iterator();
        while (iterator.hasNext()) {
            // Removes every job whose status is FAIL, wherever it sits in the queue; a null status
            // would throw here.
            if (((Status) iterator.next().status.get()).equals(Status.FAIL)) {
                iterator.remove();
            }
        }
    }

    public final void startUpload() {
        // A new thread is created on every call, and the previous reference is simply overwritten.
        this.uploadThread.set(new PostUploadThread(this));
        this.uploadThread.get().start();
    }
}

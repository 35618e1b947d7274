package com.talriren.pen.ui.post;

import android.content.Context;
import android.content.Intent;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.DefaultController;
import com.talriren.pen.model.PostArtworkItem;
import com.talriren.pen.model.content.artwork.Artwork;

import app.prefs.PenLog;
import app.task.RequestHandle;
import app.task.ServerResponse;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Uploads the service's queued jobs in order, one artwork at a time. A job's finishedCount counts
 * the artworks tried, so a retry steps it back by one and the failed artwork is sent again.
 */
public final class PostUploadThread extends Thread {
    private static final String TAG = PostUploadThread.class.getCanonicalName();
    public final PostService service;
    /** The request in flight, which onDestroy cancels. */
    public final AtomicReference status = new AtomicReference();

    public PostUploadThread(PostService service) {
        this.service = service;
    }

    @Override
    public final void run() {
        service.uploading.set(true);
        DefaultController controller = new DefaultController(service);
        while (!isInterrupted() && !service.pendingPosts.isEmpty()) {
            PostJob job = service.pendingPosts.get(0);
            job.status.set(Status.PROGRESS);
            boolean failed = false;
            while (job.finishedCount.get() < job.totalCount && !isInterrupted()) {
                PostArtworkItem item = (PostArtworkItem) job.items.get(job.finishedCount.getAndIncrement());
                // An item left without its image (a failed merge) fails as a refused upload does.
                if (item.getUri() == null && !item.isDalmeVia()) {
                    failed = true;
                    break;
                }
                RequestHandle handle = new RequestHandle();
                status.set(handle);
                ServerResponse response = controller.startInsertSync(Artwork.POST_URL, item, handle);
                status.set(null);
                if (response == null || !response.isSuccess() || response.result == null) {
                    PenLog.logError(TAG, PLog.LogCategory.NETWORK, "upload failed // " + (response == null ? null : response.code));
                    failed = true;
                    break;
                }
                job.artworkIds.add(response.result.optString("artworkId"));
                job.imagePaths.add(item.getUri() == null ? null : item.getUri().getPath());
            }
            if (failed || isInterrupted()) {
                // The job stays queued as failed: the notification's dialog retries or skips it.
                job.status.set(Status.FAIL);
                service.stopForeground(true);
                service.notifier.notifyFail(job.mode, job.title);
                break;
            }
            job.status.set(Status.SUCCESS);
            service.pendingPosts.remove(job);
            service.notifier.cancelNotification(job.mode, Status.WAIT);
            // A members post also goes to the community app with the new artworks' links.
            if (job.uploadFlag) {
                Intent intent = new Intent();
                intent.setClassName("com.privivik.android.voc", "com.privivik.android.voc.community.CommunityPostService");
                PenUpApp.instance.getApplicationContext().bindService(intent,
                        new PostUploadConnection(this, job, new ArrayList(job.imagePaths), new ArrayList(job.artworkIds)), Context.BIND_AUTO_CREATE);
            }
        }
        service.uploading.set(false);
        if (service.pendingPosts.isEmpty()) {
            service.handler.sendEmptyMessage(3);
        }
    }
}

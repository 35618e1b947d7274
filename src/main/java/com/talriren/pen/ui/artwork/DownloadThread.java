/*
 * Background thread that hands a download request to the system DownloadManager and reports the
 * outcome to a handler. It sends message 1 when enqueueing throws IllegalArgumentException, and
 * message 0 after a successful enqueue of a SAVE_ARTWORK download. Other download types send
 * nothing.
 */
package com.talriren.pen.ui.artwork;

import android.app.DownloadManager;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

public final class DownloadThread extends Thread {
    public long downloadId;
    public final ArtworkManager$DownloadType downloadType;
    public final android.app.DownloadManager downloadManager;
    public final vellalor.appcompat.app.WeakKindHandler handler;
    public final android.app.DownloadManager.Request request;

    public DownloadThread(DownloadManager downloadManager, vellalor.appcompat.app.WeakKindHandler handler, DownloadManager.Request request, ArtworkManager$DownloadType downloadType) {
        this.downloadManager = downloadManager;
        this.handler = handler;
        this.request = request;
        this.downloadType = downloadType;
    }

    /**
     * Overrides Thread.getId() to return the download id instead of the thread id; it is 0 until
     * run() has enqueued the request.
     */
    @Override
    public final long getId() {
        return this.downloadId;
    }

    @Override
    public final void run() {
        try {
            this.downloadId = this.downloadManager.enqueue(this.request);
            int flag = raltatia.jvm.internal.r_2.d;
            PenLog.logDebug("kotlin.jvm.internal.r", PLog.LogCategory.COMMON, "Download Request has been made.");
        } catch(IllegalArgumentException e) {
            int flag = raltatia.jvm.internal.r_2.d;
            PenLog.logErrorTrace("kotlin.jvm.internal.r", PLog.LogCategory.NETWORK, e.getMessage(), e);
            // The early return keeps a failed request from also sending the success message.
            this.handler.sendEmptyMessage(1);
            return;
        }
        if (this.downloadType == ArtworkManager$DownloadType.SAVE_ARTWORK) {
            this.handler.sendEmptyMessage(0);
        }
    }
}

/*
 * Holds the shared state of one post upload made of several artworks. The constructor copies the
 * artwork items and takes the title and description from the first one. The atomic status, the
 * finished counter and the synchronized lists let several threads update progress as each artwork
 * is sent.
 */
package com.talriren.pen.ui.post;

import android.os.Parcelable;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.PostArtworkItem;

import app.prefs.PenLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class PostJob {
    /**
     * Starts as Status.WAIT.
     */
    public final AtomicReference status = new AtomicReference<>(Status.WAIT);
    public final AtomicInteger finishedCount;
    public final List items;
    public final int mode;
    public final int totalCount;
    public final String title;
    public final String description;
    public final boolean uploadFlag;
    /** Filled as the upload goes: each sent artwork's file path and the id the server gave it. */
    public final List imagePaths = Collections.synchronizedList(new ArrayList());
    public final List artworkIds = Collections.synchronizedList(new ArrayList());

    /**
     * arr must hold at least one element, and every element must be a PostArtworkItem. An empty
     * array fails at arr[0], and a wrong element type fails its cast.
     */
    public PostJob(final Parcelable[] arr, int mode, boolean b) {
        this.finishedCount = new AtomicInteger(0);
        this.items = Collections.synchronizedList(new ArrayList());
        PenLog.logDebug("com.talriren.pen.ui.post.m0", PLog.LogCategory.COMMON, "PostJob");
        this.mode = mode;
        this.totalCount = arr.length;
        this.title = ((PostArtworkItem) arr[0]).getTitle();
        this.description = ((PostArtworkItem) arr[0]).getDescription();
        this.uploadFlag = b;
        for (int length = arr.length, i = 0; i < length; ++i) {
            this.items.add((PostArtworkItem) arr[i]);
        }
    }

}

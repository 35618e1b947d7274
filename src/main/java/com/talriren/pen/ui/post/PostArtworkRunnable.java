/*
 * Builds the post items on a background thread and hands them to PostService. When the flag stored
 * as cancelled is set, it holds the "post as one image" choice from submitPost, so one merged item
 * is built and waiting notification 1 is shown until just before the service starts. Drawing posts
 * also carry reference ids, the page and challenge ids and the art filter flag, while gallery
 * posts carry none. Last comes an analytics event naming the source of the post.
 */
package com.talriren.pen.ui.post;

import android.content.Context;
import android.content.Intent;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.PostArtworkItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

import analytics.AnalyticsTracker;
import app.prefs.PenLog;
import app.util.Utils2;
import androidx.fragment.app.FragmentActivity;

public final class PostArtworkRunnable implements Runnable {

    public final PostArtworkFragment fragment;
    public final Context context;
    /**
     * Holds the merge flag from submitPost: true means one merged item and a waiting notification,
     * despite the field name.
     */
    public final AtomicBoolean cancelled;
    public final String title;
    public final String description;
    public final ArrayList tagList;
    public final HashMap mentionList;
    public final boolean checked;
    public final Boolean shareToSns;

    public PostArtworkRunnable(PostFragment postFragment, FragmentActivity activity, AtomicBoolean atomicBoolean, String str, String str2, ArrayList arrayList, HashMap hashMap, boolean z5, Boolean bool) {
        this.fragment = postFragment;
        this.context = activity;
        this.cancelled = atomicBoolean;
        this.title = str;
        this.description = str2;
        this.tagList = arrayList;
        this.mentionList = hashMap;
        this.checked = z5;
        this.shareToSns = bool;
    }

    @Override
    public final void run() {
        int postType;
        PostArtworkItem createArtworkItem;
        String str = this.title;
        String str2 = this.description;
        ArrayList<String> arrayList = this.tagList;
        HashMap<String, String> hashMap = this.mentionList;
        boolean z = this.checked;
        Boolean bool = this.shareToSns;
        int i = PostArtworkFragment.DEFAULT_MODE;
        PostArtworkFragment postArtworkFragment = this.fragment;
        postArtworkFragment.getClass();
        PostNotificationManager postNotificationManager = new PostNotificationManager(this.context);
        AtomicBoolean atomicBoolean = this.cancelled;
        if (atomicBoolean.get()) {
            Utils2.getNotificationManager(this.context).notify(1, postNotificationManager.notifyWaiting(1, null));
        }
        PostArtworkItem[] postArtworkItemArr = null;
        if (postArtworkFragment.drawingPath != null) {
            postType = postArtworkFragment.postType;
            // Only post types 1, 2, 3, 4 and 6 are accepted. Any other type logs an error, removes
            // the waiting notification if it was shown, and returns without starting the service.
            if (postType != 1 && postType != 2 && postType != 3 && postType != 4 && postType != 6) {
                PenLog.logError(PostArtworkFragment.TAG, PLog.LogCategory.COMMON, "Drawing mode is abnormal : " + postArtworkFragment.postType);
                if (atomicBoolean.get()) {
                    postNotificationManager.cancelNotification(1, Status.WAIT);
                }
                return;
            }
            PostArtworkHelper postArtworkHelper = postArtworkFragment.presenter;
            JSONArray jSONArray = postArtworkFragment.referenceIds;
            boolean z3 = postArtworkFragment.shareChecked;
            boolean z5 = postArtworkFragment.commentsChecked;
            String str3 = postArtworkFragment.pageId;
            String str4 = postArtworkFragment.challengeId;
            boolean z6 = atomicBoolean.get();
            // Whether the drawing went through an art filter, as the post screen read it from its
            // intent ("is_art_filter").
            boolean z7 = ((PostFragment) postArtworkFragment).isDalmeVia;
            // A merged post always builds one item; otherwise one item per content.
            int count = 1;
            if (z6) {
                postArtworkHelper.getClass();
            } else {
                count = postArtworkHelper.contents.getCount();
            }
            PostArtworkItem[] postArtworkItemArr2 = new PostArtworkItem[count];
            for (int i2 = 0; i2 < count; i2++) {
                // Items are filled in reverse: with count 3, array slots 0, 1 and 2 receive
                // contents 2, 1 and 0.
                createArtworkItem = postArtworkHelper.createArtworkItem(count - 1 - i2, str, str2, arrayList, jSONArray, hashMap, z3, z5, z6, z7, z, bool);
                postArtworkItemArr2[i2] = createArtworkItem;
                postArtworkItemArr2[i2].setPageId(str3);
                postArtworkItemArr2[i2].setRemixPageId(str4);
            }
            postArtworkItemArr = postArtworkItemArr2;
        } else {
            PostArtworkHelper postArtworkHelper2 = postArtworkFragment.presenter;
            boolean z8 = postArtworkFragment.shareChecked;
            boolean z9 = postArtworkFragment.commentsChecked;
            boolean z10 = atomicBoolean.get();
            int count;
            if (z10) {
                postArtworkHelper2.getClass();
                count = 1;
            } else {
                count = postArtworkHelper2.contents.getCount();
            }
            PostArtworkItem[] postArtworkItemArr3 = new PostArtworkItem[count];
            for (int i9 = 0; i9 < count; i9++) {
                // Gallery items pass null reference ids and false for the art filter flag, and get
                // no page or challenge ids; the order is reversed as in the drawing branch.
                postArtworkItemArr3[i9] = postArtworkHelper2.createArtworkItem(count - 1 - i9, str, str2, arrayList, null, hashMap, z8, z9, z10, false, z, bool);
            }
            postArtworkItemArr = postArtworkItemArr3;
        }
        Context context = this.context;
        Intent intent = new Intent(context, PostService.class);
        intent.setAction("android.penup.intent.action.POST_SERVICE_APPEND");
        intent.putExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_ARTWORKS", postArtworkItemArr);
        // Also sends the state of the section switch along with the items.
        intent.putExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_MEMBERS", postArtworkFragment.binding.sectionSwitch.isChecked());
        // The waiting notification is cancelled before the service starts, so it never shows
        // alongside the service's own notification.
        if (atomicBoolean.get()) {
            postNotificationManager.cancelNotification(1, Status.WAIT);
        }
        context.startForegroundService(intent);
        String[] strArr = new String[1];
        // Checks run in this order: drawing, then live drawing, then pro painting. A drawingPath
        // matching none of them is logged as Drawing, and no drawingPath at all is logged as
        // Gallery.
        if (postArtworkFragment.drawingPath != null) {
            if (postArtworkFragment.isDrawingPost()) {
                strArr[0] = "Coloring";
            } else if (postArtworkFragment.isLiveDrawingPost()) {
                strArr[0] = "LiveDrawing";
            } else if (postArtworkFragment.isProPaintingPost()) {
                strArr[0] = "Remix";
            } else {
                strArr[0] = "Drawing";
            }
        } else {
            strArr[0] = "Gallery";
        }
        AnalyticsTracker.sendEvent("PostArtwork", "POST_ARTWORK - %s", strArr[0]);
    }
}

package com.talriren.pen.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;

import com.talriren.pen.model.PostArtworkItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import server.PenServer;

/** A signed-out user's post is refused by the server: the job stays queued as failed and the failure notification shows. */
@RunWith(RobolectricTestRunner.class)
public class PostServiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        PenServer.start();
    }

    @Test
    public void signedOutPostIsRefusedAndKeptAsFailed() throws Exception {
        PostArtworkItem item = new PostArtworkItem("My title", "desc", null, "1", new ArrayList<>(), null, true, true);
        Intent append = new Intent(RuntimeEnvironment.getApplication(), PostService.class)
                .setAction("android.penup.intent.action.POST_SERVICE_APPEND")
                .putExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_ARTWORKS", new Parcelable[] {item});
        PostService service = Robolectric.buildService(PostService.class, append).create().startCommand(0, 1).get();
        for (int i = 0; i < 100 && (service.uploading.get() || service.pendingPosts.get(0).status.get() != Status.FAIL); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        assertEquals(Status.FAIL, service.pendingPosts.get(0).status.get());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}

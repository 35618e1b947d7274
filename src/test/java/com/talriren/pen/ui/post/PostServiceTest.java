/*
 * Posts one artwork through the upload service and checks the outcome against the local test
 * server. Each test sends an append intent that carries the item, then polls the service's shared
 * `uploading` flag and `pendingPosts` queue. Each round idles the main looper, so results posted
 * back from the upload thread can land. The first test runs with whatever session the account
 * singleton holds, which the class comment takes as signed out. The second test swaps in a
 * provider that holds an access token, then puts back the previous provider and account flag.
 */
package com.talriren.pen.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;

import app.account.AccountSession;
import app.account.GoogleAuthHandler;
import app.account.SsoAccountManager;

import com.talriren.pen.model.PostArtworkItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import server.PenServer;

/** A signed-out user's post is refused by the server: the job stays queued as failed and the failure notification shows. */
@RunWith(RobolectricTestRunner.class)
public class PostServiceTest {
    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test, so the service's requests have a server to reach.
        PenServer.start();
    }

    @Test
    public void signedOutPostIsRefusedAndKeptAsFailed() throws Exception {
        // With its image, so the refusal is the server's, not the upload thread's for a missing image.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "refused.png");
        // Writes eight bytes, so the file the item's URI points at exists and is not empty.
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        PostArtworkItem item = new PostArtworkItem("My title", "desc", null, "1", new ArrayList<>(), null, true, true);
        item.setUri(Uri.fromFile(image));
        Intent append = new Intent(RuntimeEnvironment.getApplication(), PostService.class)
                .setAction("android.penup.intent.action.POST_SERVICE_APPEND")
                .putExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_ARTWORKS", new Parcelable[] {item});
        // Creates the service and delivers the append intent with start id 1.
        PostService service = Robolectric.buildService(PostService.class, append).create().startCommand(0, 1).get();
        // Polls at most 300 rounds with a 100 ms sleep, about 30 seconds. It stops once the upload
        // flag is down and the first job is FAIL. get(0) needs the job to be queued by the time
        // startCommand returns; on an empty queue it throws.
        for (int i = 0; i < 300 && (service.uploading.get() || service.pendingPosts.get(0).status.get() != Status.FAIL); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }

        // If the loop ran out of rounds, this reports the last status seen instead of hanging.
        assertEquals(Status.FAIL, service.pendingPosts.get(0).status.get());
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Only checks that some notification was posted, not which one.
        assertFalse(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void signedInPostIsTakenByTheServer() throws Exception {
        // Keeps the singleton's current provider and account flag, so both can be put back once
        // the upload has run.
        SsoAccountManager session = SsoAccountManager.getInstance(RuntimeEnvironment.getApplication());
        app.account.AuthProvider signedOut = session.provider;
        boolean hadAccount = session.hasAccount;
        AccountSession provider = new GoogleAuthHandler(session);
        // Setting the token directly lets requests carry it without any sign-in flow.
        provider.accessToken = "seed-token-mina";
        session.provider = provider;
        session.hasAccount = true;
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "post.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        PostArtworkItem item = new PostArtworkItem("Dusk", "desc", null, "1", new ArrayList<>(), null, true, true);
        item.setUri(Uri.fromFile(image));
        Intent append = new Intent(RuntimeEnvironment.getApplication(), PostService.class)
                .setAction("android.penup.intent.action.POST_SERVICE_APPEND")
                .putExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_ARTWORKS", new Parcelable[] {item});
        PostService service = Robolectric.buildService(PostService.class, append).create().startCommand(0, 2).get();
        // Waits until the queue is empty, again up to about 30 seconds.
        for (int i = 0; i < 300 && !service.pendingPosts.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // The session is restored before the assertion, so a failing assertion does not leave the
        // singleton signed in.
        session.provider = signedOut;
        session.hasAccount = hadAccount;

        // A job leaves the queue only when the server answered with the new artwork.
        assertTrue(service.pendingPosts.isEmpty());
    }
}

/*
 * Drives the app's request controllers against a local server started once for the class, and
 * checks what reaches each controller's listener. Tests that need an account swap the shared
 * account manager's provider and hasAccount flag; keepSession saves both before each test and
 * restoreSession puts them back afterwards, because every test runs in one application. After a
 * request starts, Outcome.await pumps the main looper until onResponse2 or onError2 marks the
 * Outcome done. The tests cover posting and reading back, a code the server refuses, list and
 * search paging to the last page, and requests that get no answer, both online and offline.
 */
package com.talriren.pen.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.model.PostArtworkItem;
import com.talriren.pen.model.content.artwork.Artwork;

import app.account.AccountSession;
import app.account.GoogleAuthHandler;
import app.account.SsoAccountManager;
import app.task.ServerResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.PenServer;

/**
 * The network jobs against the running server stand-in, through the app's own controllers.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    /**
     * The provider and hasAccount of the shared account manager as they were before the test;
     * restoreSession writes them back.
     */
    private app.account.AuthProvider signedOut;
    private boolean hadAccount;

    /**
     * Runs once before the first test, so requests to the server's urls find it already listening.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        PenServer.start();
    }

    /**
     * This has to run before any signIn call changes the singleton, so the saved values are the
     * ones from before the test.
     */
    @Before
    public void keepSession() {
        SsoAccountManager session = SsoAccountManager.getInstance(RuntimeEnvironment.getApplication());
        signedOut = session.provider;
        hadAccount = session.hasAccount;
    }

    /** Tests share one app: leave it signed out as it was. */
    @After
    public void restoreSession() {
        SsoAccountManager session = SsoAccountManager.getInstance(RuntimeEnvironment.getApplication());
        session.provider = signedOut;
        session.hasAccount = hadAccount;
    }

    /** What a controller's listener was told. */
    static final class Outcome implements RequestCallback {
        Url url;
        ServerResponse response;
        BaseController.Error error;
        String code;
        /**
         * Either callback sets this, and it is the only signal await polls. It is never reset, so
         * each request needs a fresh Outcome from listen.
         */
        boolean done;

        /**
         * Stores the error kind and the server's code. When no answer arrives at all, code stays
         * null, as noAnswerIsAnInvalidResponse checks.
         */
        @Override
        public void onError2(int requestCode, Object tag, BaseController.Error error, String code) {
            this.error = error;
            this.code = code;
            done = true;
        }

        @Override
        public void onResponse2(int requestCode, Object tag, Url url, ServerResponse response) {
            this.url = url;
            this.response = response;
            done = true;
        }

        /**
         * Each round idles the main looper so posted callbacks run, then sleeps 10 ms. That is up
         * to 3000 rounds, about 30 seconds of sleep, before the assertion fails.
         */
        Outcome await() throws InterruptedException {
            for (int i = 0; i < 3000 && !done; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            assertTrue("no answer from the server", done);
            return this;
        }
    }

    /**
     * Signs in as the seeded artist whose sign-in hands the server this access token.
     */
    private static void signIn(Application app, String token) {
        SsoAccountManager session = SsoAccountManager.getInstance(app);
        // Sets the access token directly on a new sign-in handler bound to the shared manager, and
        // makes it the manager's provider with hasAccount true, so no real sign-in runs.
        AccountSession provider = new GoogleAuthHandler(session);
        provider.accessToken = token;
        session.provider = provider;
        session.hasAccount = true;
    }

    /**
     * Registers a new Outcome as the controller's listener, replacing the one before. That is why
     * the paging loops call listen again before each page.
     */
    private static Outcome listen(BaseRequestController controller) {
        Outcome outcome = new Outcome();
        controller.setRequestListener(outcome);
        return outcome;
    }

    @Test
    public void postedArtworkAndCommentAreReadBackInTheLists() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app, "seed-token-mina");

        // Post an artwork with its image.
        File image = new File(app.getCacheDir(), "harbour.png");
        // Writes a short fixed byte sequence, so the file the post's uri points at exists and has
        // content.
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        PostArtworkItem post = new PostArtworkItem("Harbour", "Boats at dusk", null, new ArrayList<>(), null, true, null);
        post.setUri(Uri.fromFile(image));
        DefaultController poster = new DefaultController(app);
        Outcome posted = listen(poster);
        poster.startInsert(0, Artwork.POST_URL, post);
        posted.await();
        // The code is only the failure message here; error must be null, meaning onError2 was
        // never called.
        assertNull(posted.code, posted.error);
        // The new artwork's id is parsed from the result of the post response, then used for the
        // comment, the artwork list lookup and the comment list url.
        String artworkId = new ArtworkItem(posted.response.result).getId();

        // Comment on it.
        ArtworkController artwork = new ArtworkController(app, artworkId);
        Outcome commented = listen(artwork);
        artwork.postComment("Lovely light", new HashMap());
        commented.await();
        assertNull(commented.code, commented.error);

        // The artwork list has it, with its title and image.
        ArtworkListController list = new ArtworkListController(app, null, Artwork.EXPLORE_URL, "artworkList");
        Outcome listed = listen(list);
        list.request();
        listed.await();
        ArtworkItem found = null;
        // The loop keeps the last parsed item whose id matches the new artwork; found stays null
        // if the list lacks it.
        for (Parcelable item : list.getList(listed.url, listed.response)) {
            if (((ArtworkItem) item).getId().equals(artworkId)) {
                found = (ArtworkItem) item;
            }
        }
        assertNotNull(found);
        assertEquals("Harbour", found.getTitle());
        // A comment count of 1 shows that the comment posted above is counted in the list entry.
        assertEquals(1, found.getCommentCount());

        // The comment list has the comment.
        CommentListRequest comments = new CommentListRequest(app, Url.withAppendedId(Artwork.COMMENT_URL, artworkId), "commentList");
        Outcome read = listen(comments);
        comments.request();
        read.await();
        ArrayList<?> items = comments.getList(read.url, read.response, null, null);
        assertEquals(1, items.size());
        assertEquals("Lovely light", ((CommentItem) items.get(0)).getText());
    }

    @Test
    public void codeOutsideTheSuccessListReachesTheListenerAsAnError() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app, "seed-token-joon");
        // An artwork id that the server accepts on the first favourite.
        ArtworkController artwork = new ArtworkController(app, "100000000000203");
        Outcome first = listen(artwork);
        artwork.addToFavorites();
        first.await();
        assertNull(first.error);
        // A second favourite of the same artwork is refused with SCOM_5005.
        Outcome second = listen(artwork);
        artwork.addToFavorites();
        second.await();
        // The refusal reaches onError2 as INVALID_RESPONSE, and the server's own code is carried
        // in code.
        assertEquals(BaseController.Error.INVALID_RESPONSE, second.error);
        assertEquals("SCOM_5005", second.code);
    }

    @Test
    public void listPagesUntilTheServerHasNoMore() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Adding limit=2 to the explore url makes pages of two items, so several pages are needed
        // to reach the end.
        ArtworkListController list = new ArtworkListController(app, null,
                Url.appendParameters(Artwork.EXPLORE_URL, new Url.Parameter("limit", 2)), "artworkList");
        Outcome first = listen(list);
        list.request();
        first.await();
        // After the first page the list holds exactly the two items of that page.
        assertEquals(2, list.getList(first.url, first.response).size());
        assertTrue(list.hasNext());

        Outcome second = listen(list);
        list.next();
        second.await();
        ArrayList<Parcelable> all = list.getList(second.url, second.response);
        // More than 2 after the second page shows that getList returns all pages fetched so far,
        // not only the latest one.
        assertTrue(all.size() > 2);
        // The server's last page names no next page: paging stops there, with every artwork listed.
        for (int i = 0; i < 10 && list.hasNext(); i++) {
            // At most 10 more pages are fetched. A server that keeps naming a next page ends the
            // loop and then fails the hasNext check below.
            Outcome page = listen(list);
            list.next();
            page.await();
            all = list.getList(page.url, page.response);
        }
        assertFalse(list.hasNext());
        // getCount reads the total reported in the first response; the accumulated list must match
        // it.
        assertEquals(list.getCount(first.response), all.size());
    }

    /** The same for a search: a query whose tags fill a page of 20 and one more. */
    @Test
    public void searchPagingStopsAtTheServersLastPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        signIn(app, "seed-token-mina");
        File image = new File(app.getCacheDir(), "tides.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        ArrayList<String> tags = new ArrayList<>();
        // 21 tags, tide0 to tide20: one page of 20 plus one more.
        for (int i = 0; i < 21; i++) {
            tags.add("tide" + i);
        }
        PostArtworkItem post = new PostArtworkItem("Tides", "Every tide", null, tags, null, true, null);
        post.setUri(Uri.fromFile(image));
        DefaultController poster = new DefaultController(app);
        Outcome posted = listen(poster);
        poster.startInsert(0, Artwork.POST_URL, post);
        posted.await();
        assertNull(posted.code, posted.error);

        SearchListController search = new SearchListController(app);
        Outcome first = listen(search);
        search.search("tide");
        first.await();
        ArrayList<?> all = search.getList(first.url, first.response);
        // Capped at 5 more pages; the 21 results need only one page after the first.
        for (int i = 0; i < 5 && search.hasNext(); i++) {
            Outcome page = listen(search);
            search.next();
            page.await();
            all = search.getList(page.url, page.response);
        }
        assertFalse(search.hasNext());
        // 21 items in the accumulated list means both pages were gathered, with no item dropped or
        // repeated.
        assertEquals(21, all.size());
    }

    @Test
    public void noAnswerIsAnInvalidResponse() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DefaultController controller = new DefaultController(app);
        Outcome outcome = listen(controller);
        // A closed port: the request gets no response at all.
        controller.startRequest(0, new Url("https://127.0.0.1:9/painting/v1/status"));
        outcome.await();
        // The failure still arrives through onError2, as INVALID_RESPONSE with no server code.
        assertEquals(BaseController.Error.INVALID_RESPONSE, outcome.error);
        assertNull(outcome.code);
    }

    @Test
    public void offlineNoAnswerIsNotReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // No active network info makes the device appear offline to the app.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        DefaultController controller = new DefaultController(app);
        Outcome outcome = listen(controller);
        controller.startRequest(0, new Url("https://127.0.0.1:9/painting/v1/status"));
        // Online, the same request is answered as an error within a few milliseconds.
        for (int i = 0; i < 200 && !outcome.done; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // About 2 seconds of idling with no callback: offline, the failed request is not passed to
        // the listener.
        assertFalse(outcome.done);
    }
}

/*
 * Drives the post screen under Robolectric through each way it is reached: opened signed out, from
 * the drawing screen's Post (plain and through an art filter), as a remix, from a device image,
 * and as an edit of a posted artwork, plus refusals for a missing category and for no network.
 * Setup helpers (openWithDrawing, drawAndPost and strokeAndPost, withDeviceImage, editFromHome)
 * return a PostArtworkActivity, and tapRow and pick fill its form. tapPost then catches the
 * PostService intent the screen starts, and postAndFind runs that service itself and looks the
 * result up on the server through artworksOf. Sign-in lives in SignedInUser across tests, so
 * signOut clears it after each one.
 */
package com.talriren.pen.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.task.ServerResponse;

import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.ArtworkListController;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.SplashActivity;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.artwork.ArtworkDetailActivityTest;
import com.talriren.pen.ui.common.dialog.DalmeViaChooserDialog;
import com.talriren.pen.ui.dalmevia.DalmeViaActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivityTest;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;

/** The post screen: signed out it sends the user to sign in; signed in it posts a drawing with its details. */
@RunWith(RobolectricTestRunner.class)
public class PostArtworkActivityTest {
    /**
     * The artist whose artwork list postAndFind reads to find a new post by its title.
     */
    private static final String MINA = "100000000000101";

    /**
     * Without this, a sign-in from one test would stay in SignedInUser for the next, and the
     * signed-out redirect test would no longer see a signed-out user.
     */
    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    /** Taps a row of the post form, scrolled into view as the user scrolls to it. */
    private static void tapRow(View row) {
        // With immediate set to true, the parents scroll the row's whole rectangle into view
        // without animation, so the row is on screen before it is tapped.
        row.requestRectangleOnScreen(new android.graphics.Rect(0, 0, row.getWidth(), row.getHeight()), true);
        AppStart.tap(row);
    }

    /** Picks a row of the select screen the post fragment opened and hands its result back. */
    private static void pick(PostArtworkActivity post, Class<? extends Activity> screen, int row) throws Exception {
        // select is the activity of the given class that the post screen started.
        Activity select = AppStart.follow(post, screen);
        RecyclerView list = select.findViewById(R.id.list);
        // A RecyclerView only has view holders for laid-out positions, and
        // findViewHolderForAdapterPosition returns null for any other, so the row is scrolled to
        // and the list settled before it is looked up.
        list.scrollToPosition(row);
        AppStart.settle();
        AppStart.tap(list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.selected_radio));
        // Tapping a row's radio button must close the select screen with its result.
        assertTrue(select.isFinishing());
        // Robolectric does not pass a result from one activity to another by itself. The request
        // the post screen started for a result is taken and answered with the select screen's own
        // result code and intent, which reaches the screen's onActivityResult with the matching
        // request code.
        Intent request = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // Lets the fragment update its rows from the result before the caller reads them.
        AppStart.settle();
    }

    @Test
    public void signedOutUserIsSentToTheSplashScreenToLogIn() {
        // No one is signed in here, so opening the screen is expected to redirect at once.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostArtworkActivity.class);
        Robolectric.buildActivity(PostArtworkActivity.class, intent).setup();
        // Runs the main-looper work queued during setup, so the redirect's startActivity has
        // happened before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        // The default of false means a redirect without this extra fails the test.
        assertTrue(next.getBooleanExtra("IS_RUN_LOGOUT_PROCESS", false));
    }

    /** Signed in as Mina, opens the post screen as the drawing screen's post action does (ArtworkIntentConsumer). */
    private PostArtworkActivity openWithDrawing() throws Exception {
        AppStart.agreed();
        SignedInUser.signIn("seed-token-mina");
        Application app = RuntimeEnvironment.getApplication();
        // This device has no community app to share members' posts with.
        shadowOf(app).declareComponentUnbindable(new ComponentName("com.privivik.android.voc", "com.privivik.android.voc.community.CommunityPostService"));
        // A real 64 by 48 JPEG in the cache directory gives the screen a file it can decode at the
        // path it is handed.
        File drawing = new File(app.getCacheDir(), "drawing_post_7.jpg");
        try (FileOutputStream out = new FileOutputStream(drawing)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The drawing is passed as a plain file path string, not as a content URI.
        Intent intent = new Intent(app, PostArtworkActivity.class).putExtra("drawing_uri", drawing.getPath())
                .putExtra("DRAWING_MODE", 1).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // setup() takes the activity through create, start and resume, so the form is built when
        // settle runs.
        PostArtworkActivity post = Robolectric.buildActivity(PostArtworkActivity.class, intent).setup().get();
        AppStart.settle();
        return post;
    }

    /**
     * Signed in as Mina, draws a stroke on a new canvas opened from home's draw tile and the canvas-size choice,
     * chooses the drawing screen's Post and then the chooser's row with the given label.
     */
    private static SpenProDrawingActivity drawAndPost(String row) throws Exception {
        SignedInUser.signIn("seed-token-mina");
        return strokeAndPost(SpenProDrawingActivityTest.fromHome(), row);
    }

    /** Draws a stroke across the canvas, then Post and the given row of its chooser. */
    public static SpenProDrawingActivity strokeAndPost(SpenProDrawingActivity drawing, String row) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The same unbindable community service as in openWithDrawing, declared here as well
        // because this helper is also called directly by other tests.
        shadowOf(app).declareComponentUnbindable(new ComponentName("com.privivik.android.voc", "com.privivik.android.voc.community.CommunityPostService"));
        // Storage permissions are granted up front, so no runtime permission request comes between
        // the drawing screen and its Post action.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers 1 << 20 = 1,048,576 blocks for the data directory, with 1 << 19 = 524,288 of
        // them free and available, so any free-space check there sees half the storage free.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // The surface view the stroke is drawn on, reached through the drawing screen's presenter.
        SpenProPaintingSurfaceView view = drawing.presenter.historyModel.session.paintingView;
        // The stroke runs across the middle of the view from a quarter to three quarters of its
        // width: for a 1080 by 1920 view, x goes 270, 540, 810 at y 960.
        int w = view.getWidth(), h = view.getHeight();
        // The down, move and up events share one down time t and follow it at 0, 10 and 20 ms, so
        // the view reads them as one gesture.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f, 0));
        // Lets the view finish handling the stroke before Post is chosen.
        AppStart.settle();

        // clickMenuItem returns true only if the options menu held the item and it was handled.
        assertTrue(shadowOf(drawing).clickMenuItem(R.id.post));
        AppStart.settle();
        ListView rows = null;
        // The chooser is a dialog fragment, and its rows are the list view of the AlertDialog it
        // shows. If more than one chooser is attached, the last one found is used.
        for (Fragment f : drawing.getSupportFragmentManager().getFragments()) {
            if (f instanceof DalmeViaChooserDialog) {
                rows = ((AlertDialog) ((DalmeViaChooserDialog) f).getDialog()).getListView();
            }
        }
        assertNotNull(rows);
        // position ends as the last index whose label equals row, or stays -1 if none does, which
        // the assert below rejects.
        int position = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            position = row.equals(rows.getAdapter().getItem(i).toString()) ? i : position;
        }
        assertTrue(position >= 0);
        // The row as the dialog shows it.
        View shown = rows.getChildAt(position - rows.getFirstVisiblePosition());
        // getChildAt counts from the first visible row, and the row must have been laid out with
        // some height for the click to be what a user could tap.
        assertTrue(shown.isShown() && shown.getHeight() > 0);
        // The row's position is passed as its id as well.
        rows.performItemClick(shown, position, position);
        AppStart.settle();
        return drawing;
    }

    /** Taps Post after the user took a moment over the form (taps within a second of the last one are swallowed). */
    /** Taps Post, runs the post service it hands the post to, and finds the artwork by its title in Mina's artworks on the server. */
    private static ArtworkItem postAndFind(PostArtworkActivity post, String title) throws Exception {
        // tapPost returns the intent the screen started for PostService, or null if it started
        // none.
        Intent append = tapPost(post);
        assertNotNull(append);
        // Robolectric does not run a started service on its own, so the service is built from that
        // intent, created, and given one start command (flags 0, start id 1).
        PostService service = Robolectric.buildService(PostService.class, append).create().startCommand(0, 1).get();
        // Settles for up to 100 rounds while the service still has posts pending. The loop does
        // not fail if some are still pending; the lookup below then finds no artwork and fails.
        for (int i = 0; i < 100 && !service.pendingPosts.isEmpty(); i++) {
            AppStart.settle();
        }
        ArtworkItem posted = null;
        // Reads the artist's artworks from the server; if several share the title, the last one
        // wins.
        for (Parcelable item : artworksOf(MINA)) {
            if (title.equals(((ArtworkItem) item).getTitle())) {
                posted = (ArtworkItem) item;
            }
        }
        // The title is the failure message, so a failed lookup names the post that was missing.
        assertNotNull(title, posted);
        return posted;
    }

    private static Intent tapPost(PostArtworkActivity post) throws Exception {
        // Advancing the main looper one second also runs any delayed work the form queued before
        // the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppStart.tap(post.bottomBar.findViewById(R.id.post));
        Intent append = null;
        // A post taken closes the form at once and hands the post to the service from a thread of
        // its own, which may take a while on a slow machine; a refused one stays open.
        for (int i = 0; i < 600 && append == null && (i < 20 || post.isFinishing()); i++) {
            Thread.sleep(50);
            // Drains every service the application started since the last check and keeps the last
            // one aimed at PostService.
            for (Intent started; (started = shadowOf(post.getApplication()).getNextStartedService()) != null; ) {
                append = PostService.class.getName().equals(started.getComponent().getClassName()) ? started : append;
            }
        }
        return append;
    }

    @Test
    public void drawingPostedFromTheDrawingScreenWithItsDetailsArrivesInTheArtistsArtworks() throws Exception {
        PostArtworkActivity post = AppStart.follow(drawAndPost("Drawing"), PostArtworkActivity.class);
        PostFragment fragment = post.fragment;
        // Sets the title and the description; the description's two hashtags become the posted
        // artwork's tags.
        fragment.binding.inputLayout.setText("Harbour at dusk");
        fragment.binding.descriptionEdit.setText("Boats coming in #harbour #dusk");
        // The privacyLayout row opens the category select screen, where row 1 is picked.
        tapRow(fragment.binding.privacyLayout);
        pick(post, PostSelectCategoryActivity.class, 1);
        // The descriptionLayout row opens the collection select screen, where row 0 is picked.
        tapRow(fragment.binding.descriptionLayout);
        pick(post, PostSelectCollectionActivity.class, 0);
        // Each row shows its own label and the value picked for it.
        assertEquals("Landscape", ((TextView) post.findViewById(R.id.selected_category)).getText().toString());
        assertEquals("Harbour days", ((TextView) post.findViewById(R.id.selected_collection)).getText().toString());
        assertEquals(post.getString(R.string.post_category_label), ((TextView) post.findViewById(R.id.category_label)).getText().toString());
        assertEquals(post.getString(R.string.post_allow_remix), ((TextView) post.findViewById(R.id.allow_remix_label)).getText().toString());

        ArtworkItem posted = postAndFind(post, "Harbour at dusk");
        // A post that is taken closes the form as soon as it is handed to the service.
        assertTrue(post.isFinishing());
        assertEquals("Boats coming in #harbour #dusk", posted.getDescription());
        // One tag each for "#harbour" and "#dusk".
        assertEquals(2, posted.getTagList().size());
        assertEquals("100000000000501", posted.getCategoryItem().getId());
        assertEquals("Harbour days", posted.getCollection().getName());
    }

    @Test
    public void drawingPostedThroughAnArtFilterCarriesTheFiltersPreview() throws Exception {
        DalmeViaActivity filters = AppStart.follow(drawAndPost("Art filter"), DalmeViaActivity.class);
        RecyclerView list = filters.fragment.binding.recyclerView;
        // The drawing as it is, then the server's filters.
        assertEquals(4, list.getAdapter().getItemCount());
        // Position 0 is the unfiltered drawing, so position 2 is the second of the server's
        // filters.
        list.scrollToPosition(2);
        AppStart.tap(list.findViewHolderForAdapterPosition(2).itemView);
        View next = filters.optionsMenu.findItem(R.id.art_filter_menu_next).getActionView();
        // Next turns enabled once the chosen filter's preview is ready, checked over up to 100
        // settle rounds.
        for (int i = 0; i < 100 && !next.isEnabled(); i++) {
            AppStart.settle();
        }
        assertTrue(next.isEnabled());
        AppStart.tap(next);

        PostArtworkActivity post = AppStart.follow(filters, PostArtworkActivity.class);
        post.fragment.binding.inputLayout.setText("Pines in charcoal");
        // A category is still required on this path, so one is picked before posting.
        tapRow(post.fragment.binding.privacyLayout);
        pick(post, PostSelectCategoryActivity.class, 1);
        ArtworkItem posted = postAndFind(post, "Pines in charcoal");
        // The preview the second filter ("Charcoal") made of the drawing.
        assertTrue(posted.getFileUrl(), posted.getFileUrl().endsWith("_100000000000802.jpg"));
    }

    @Test
    public void remixPostedFromAnArtworksRemixItIsListedAmongItsRemixes() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ArtworkDetailActivity detail = ArtworkDetailActivityTest.fromHome("100000000000201");
        ArtworkDetailActivityTest.waitWhileLoading(detail);
        // Taps the remix start button in the user header of the pager page now shown on the
        // artwork's detail screen.
        tapRow(((com.talriren.pen.ui.artwork.ArtworkDetailPagerFragment) detail.artworkController.k(detail.binding.viewPager.getCurrentItem())).binding.userHeader.remixStartButton);
        SpenProDrawingActivity drawing = AppStart.follow(detail, SpenProDrawingActivity.class);
        // Waits for the drawing screen's brushes before the stroke is drawn.
        AppStart.brushesLoaded(drawing);
        PostArtworkActivity post = AppStart.follow(strokeAndPost(drawing, "Drawing"), PostArtworkActivity.class);
        post.fragment.binding.inputLayout.setText("Sunrise, my way");
        // A remix's category is fixed: its row shows it and takes no tap.
        assertEquals(post.getString(R.string.remix), ((TextView) post.findViewById(R.id.selected_category)).getText().toString());
        // The row that opens the category select screen is not clickable for a remix.
        assertFalse(post.fragment.binding.privacyLayout.isClickable());
        postAndFind(post, "Sunrise, my way");
        // Sunrise's detail, opened again, lists the new remix among its remixes.
        StringBuilder remixes = new StringBuilder();
        // A second detail screen for the same artwork reads its remix list from the server again;
        // the titles are joined with ';' so the assert's message shows them all.
        for (com.talriren.pen.model.ArtworkSimpleItem remix : ArtworkDetailActivityTest.fromHome("100000000000201").artworkItem.getRemixArtworkList()) {
            remixes.append(remix.getTitle()).append(';');
        }
        assertTrue(remixes.toString(), remixes.toString().contains("Sunrise, my way;"));
    }

    /** Signed in as Mina, the post screen opened by home's "post images" shortcut, with an image its add button picked from the device. */
    static PostArtworkActivity withDeviceImage(String name, Bitmap.CompressFormat format) throws Exception {
        SignedInUser.signIn("seed-token-mina");
        Application app = RuntimeEnvironment.getApplication();
        // The unbindable community service and the storage permissions are set up as in
        // strokeAndPost.
        shadowOf(app).declareComponentUnbindable(new ComponentName("com.privivik.android.voc", "com.privivik.android.voc.community.CommunityPostService"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File image = new File(app.getCacheDir(), name);
        // A solid yellow 80 by 60 image in the caller's format, so a test can check the shown
        // image's width and a pixel's colour.
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.YELLOW);
        try (FileOutputStream out = new FileOutputStream(image)) {
            picture.compress(format, 90, out);
        }
        MainActivity main = AppStart.mainScreen();
        // shortcut3 on the home fragment opens the post screen.
        AppStart.tap(main.homeFragment.getView().findViewById(R.id.shortcut3));
        PostArtworkActivity post = AppStart.follow(main, PostArtworkActivity.class);

        // The add button starts a picker for a result, which the test answers with a file URI to
        // the image.
        AppStart.tap(post.fragment.adapter.addButton);
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        // The image is loaded after the result arrives, so this settles for up to 100 rounds until
        // the form holds it.
        for (int i = 0; i < 100 && post.fragment.presenter.contents.getCount() == 0; i++) {
            AppStart.settle();
        }
        return post;
    }

    /**
     * Measures and lays out the list at exactly 1080 by 400 pixels, so it has view holders without
     * depending on the window's size.
     */
    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
    }

    @Test
    public void imagePickedFromTheDeviceIsPosted() throws Exception {
        PostArtworkActivity post = withDeviceImage("from_the_device.jpg", Bitmap.CompressFormat.JPEG);
        // The device image is the only picture in the form.
        assertEquals(1, post.fragment.presenter.contents.getCount());
        post.fragment.binding.inputLayout.setText("From the device");
        tapRow(post.fragment.binding.privacyLayout);
        pick(post, PostSelectCategoryActivity.class, 1);

        postAndFind(post, "From the device");
    }

    @Test
    public void tagTypedInTheDescriptionIsSuggestedAndItsRowCompletesIt() throws Exception {
        PostArtworkActivity post = withDeviceImage("tags.jpg", Bitmap.CompressFormat.JPEG);
        android.widget.AutoCompleteTextView edit = post.fragment.binding.descriptionEdit.getEditText();
        // Scrolls the description field into view and taps it before it takes focus, as a user
        // would.
        tapRow(edit);
        edit.requestFocus();
        // The form's window holds the focus, as on a device.
        ((org.robolectric.shadows.ShadowViewRootImpl) org.robolectric.shadow.api.Shadow.extract(org.robolectric.util.ReflectionHelpers
                .callInstanceMethod(post.getWindow().getDecorView(), "getViewRootImpl"))).callWindowFocusChanged(true);
        // Inserts one character at a time at the cursor, so each text change reaches the field's
        // watchers as typing does.
        for (char typed : "Waves ".toCharArray()) {
            edit.getText().insert(edit.getSelectionEnd(), String.valueOf(typed));
        }
        // The keyboard commits "#se" at once: each typed prefix asks the server in parallel, and an
        // answer for "#s" ("dusk" holds an s) could land after the one for "#se".
        edit.getText().insert(edit.getSelectionEnd(), "#se");
        // The suggestion popup opens once the server's answer arrives, checked over up to 50
        // settle rounds.
        for (int i = 0; i < 50 && !edit.isPopupShowing(); i++) {
            AppStart.settle();
        }
        // The seeded "Sea" is tagged "sea": its row is suggested and picking it completes the tag.
        assertTrue(edit.isPopupShowing());
        // The popup is a private field of AutoCompleteTextView, read by reflection to reach its
        // list of rows.
        java.lang.reflect.Field popup = android.widget.AutoCompleteTextView.class.getDeclaredField("mPopup");
        popup.setAccessible(true);
        ListView rows = ((android.widget.ListPopupWindow) popup.get(edit)).getListView();
        View shown = rows.getChildAt(0);
        assertTrue(shown.isShown() && shown.getHeight() > 0);
        assertEquals("#sea", ((TextView) shown).getText().toString());
        rows.performItemClick(shown, 0, 0);
        // Picking the row replaces the typed "#se" with "#sea" followed by a space.
        assertEquals("Waves #sea ", edit.getText().toString());
    }

    @Test
    public void sharingRowsShowForTheirPicturesAndEachTapReachesTheServer() throws Exception {
        PostArtworkActivity post = withDeviceImage("one_of_three.jpg", Bitmap.CompressFormat.JPEG);
        // One picture: comments and download show, "Post as one image" does not.
        assertTrue(post.findViewById(R.id.comment_layout).isShown() && post.findViewById(R.id.downloadable_layout).isShown());
        assertFalse(post.findViewById(R.id.merge_area).isShown());
        // Adds the same file twice more through the add button; n is the count to wait for after
        // each add, 2 and then 3.
        for (int n = 2; n <= 3; n++) {
            AppStart.tap(post.fragment.adapter.addButton);
            Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
            File image = new File(post.getCacheDir(), "one_of_three.jpg");
            shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
            for (int i = 0; i < 100 && post.fragment.presenter.contents.getCount() < n; i++) {
                AppStart.settle();
            }
        }
        assertTrue(post.findViewById(R.id.merge_area).isShown() && post.findViewById(R.id.downloadable_layout).isShown());
        // After the two row taps, the comment switch must be off and the merge switch on.
        tapRow(post.findViewById(R.id.comment_layout));
        tapRow(post.findViewById(R.id.downloadable_layout));
        assertFalse(((android.widget.Checkable) post.findViewById(R.id.commentable_switch)).isChecked());
        assertTrue(((android.widget.Checkable) post.findViewById(R.id.merge_switch)).isChecked());
        post.fragment.binding.inputLayout.setText("Three as one");
        tapRow(post.fragment.binding.privacyLayout);
        pick(post, PostSelectCategoryActivity.class, 1);

        ArtworkItem posted = postAndFind(post, "Three as one");
        // The posted artwork must be neither commentable nor downloadable.
        assertFalse(posted.isCommentable());
        assertFalse(posted.isDownloadable());
    }

    @Test
    public void editOfAPostedArtworkShowsItsTitleAndItsRowsValues() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PostArtworkActivity post = editFromHome("100000000000202");
        assertTrue(post.fragment.binding.inputLayout.isShown());
        assertEquals("Sea", post.fragment.binding.inputLayout.getEditText().getText().toString());
        // "Sea" is in no challenge: the form shows no challenge card.
        assertFalse(post.fragment.binding.infoCard.isShown());
        assertEquals("Landscape", ((TextView) post.findViewById(R.id.selected_category)).getText().toString());
        assertEquals("Harbour days", ((TextView) post.findViewById(R.id.selected_collection)).getText().toString());
        // "Sea" allows comments; its row turns its own switch off, and the edit is saved.
        tapRow(post.findViewById(R.id.comment_layout));
        assertFalse(((android.widget.Checkable) post.findViewById(R.id.commentable_switch)).isChecked());
        // An edit's saved intent is not looked at here; the wait below for the form to close shows
        // that the save was taken.
        tapPost(post);
        for (int i = 0; i < 100 && !post.isFinishing(); i++) {
            AppStart.settle();
        }
        // Opened again, the form holds what was saved (no comments, still searchable): nothing to post.
        post = editFromHome("100000000000202");
        assertFalse(((android.widget.Checkable) post.findViewById(R.id.commentable_switch)).isChecked());
        // Post stays disabled while the form holds exactly what was saved.
        assertFalse(post.bottomBar.getMenu().findItem(R.id.post).isEnabled());
    }

    @Test
    public void editThatOnlyCapitalisesTheDescriptionCanBePosted() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PostArtworkActivity post = editFromHome("100000000000202");
        assertFalse(post.bottomBar.getMenu().findItem(R.id.post).isEnabled());
        // "Sea"'s description is "Waves".
        post.fragment.binding.descriptionEdit.setText("WAVES");
        // The change is compared case by case, so "WAVES" counts as different from "Waves" and
        // enables Post.
        assertTrue(post.bottomBar.getMenu().findItem(R.id.post).isEnabled());
    }

    /** An own artwork from home's card, its menu's Edit (the picture is fetched first). */
    private static PostArtworkActivity editFromHome(String artworkId) throws Exception {
        ArtworkDetailActivity detail = ArtworkDetailActivityTest.fromHome(artworkId);
        // Edit fetches the picture before it opens the form, so the started activity can take a
        // few settle rounds to appear.
        shadowOf(detail).clickMenuItem(R.id.edit);
        Intent next;
        // Up to 50 rounds. An intent with no component is not the form, so it is taken off the
        // queue and the wait goes on; the loop ends once the next queued intent names a component.
        for (int i = 0; i < 50 && ((next = shadowOf(detail).peekNextStartedActivity()) == null || next.getComponent() == null); i++) {
            if (next != null) {
                // The main screen's notification permission request.
                shadowOf(detail).getNextStartedActivity();
            }
            AppStart.settle();
        }
        return AppStart.follow(detail, PostArtworkActivity.class);
    }

    @Test
    public void postWithoutACategoryIsRefusedWithTheCategoryError() throws Exception {
        PostArtworkActivity post = openWithDrawing();
        post.fragment.binding.inputLayout.setText("Harbour at dusk");

        // Null means no PostService was started within about a second while the form stayed open.
        assertNull(tapPost(post));
        assertFalse(post.isFinishing());
        // The category error appears on the title's layout.
        assertEquals(post.getString(R.string.select_a_category_for_posting), post.fragment.binding.editTextLayout.getError().toString());
    }

    @Test
    public void postWhileOfflineIsRefusedWithTheNetworkToast() throws Exception {
        PostArtworkActivity post = openWithDrawing();
        tapRow(post.fragment.binding.privacyLayout);
        pick(post, PostSelectCategoryActivity.class, 1);
        ConnectivityManager connectivity = (ConnectivityManager) post.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, the device reads as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertNull(tapPost(post));
        assertFalse(post.isFinishing());
        // The toast uses a custom view, and its text sits in the message TextView of that view.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.pridelor.data.R.id.message);
        assertEquals(post.getString(R.string.network_error_toast_msg), toast.getText().toString());
    }

    private static java.util.ArrayList<Parcelable> artworksOf(String artistId) throws Exception {
        // Requests the artist's artwork list from the artist's post URL, outside any screen.
        ArtworkListController list = new ArtworkListController(RuntimeEnvironment.getApplication(), artistId,
                Url.withAppendedId(Artist.POST_URL, artistId), "artworkList");
        // On success, answer[0] holds the URL and answer[1] the response; on failure, answer[0]
        // holds the error. Either one ends the wait below.
        final Object[] answer = new Object[2];
        list.setRequestListener(new RequestCallback() {
            @Override
            public void onError2(int requestCode, Object tag, BaseController.Error error, String code) {
                answer[0] = error;
            }

            @Override
            public void onResponse2(int requestCode, Object tag, Url url, ServerResponse response) {
                answer[0] = url;
                answer[1] = response;
            }
        });
        list.request();
        // Up to 100 settle rounds for one of the callbacks to run.
        for (int i = 0; i < 100 && answer[0] == null; i++) {
            AppStart.settle();
        }
        // The cast of answer[0] to Url expects the success callback to have run.
        return list.getList((Url) answer[0], (ServerResponse) answer[1]);
    }
}

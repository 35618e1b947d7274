package com.talriren.pen.ui.artwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.libbase.BaseApplication;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.category.CategoryActivity;
import com.talriren.pen.model.ArtworkSocialItem;
import com.talriren.pen.ui.artwork.social.ArtworkFavoriteListFragment;
import com.talriren.pen.ui.artwork.social.ArtworkRepostListFragment;
import com.talriren.pen.ui.common.dialog.ArtworkFlagDialogFragment;
import com.talriren.pen.ui.common.dialog.CollectionChooserDialogFragment;
import com.talriren.pen.ui.home.ArtworkListAdapter;
import com.talriren.pen.ui.home.ArtworkViewHolder;
import com.talriren.pen.ui.home.HomeCardListAllActivityTest;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;
import com.talriren.pen.ui.setup.SignInActivity;
import com.privivik.android.sdk.welnetix.WelnetixApi;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.PenServer;

/**
 * An artwork's detail screen, opened by a tap on home's new-artworks card, or by id as a deep link
 * opens it, fetches the artwork from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtworkDetailActivityTest {

    /** The user has agreed to the privacy terms, so the app starts its SDKs (the pen app's part too). */
    @Before
    public void agree() throws Exception {
        com.talriren.pen.ui.main.AppStart.agreed();
    }

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    public static ArtworkDetailActivity open(Intent intent) throws InterruptedException {
        ArtworkDetailActivity activity = Robolectric.buildActivity(ArtworkDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.artworkItem == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The page's own refresh of the artwork (request 9) lands before a test acts on it.
        AppStart.settle();
        return activity;
    }

    /** The detail of the artwork the user taps on home's new-artworks card. */
    public static ArtworkDetailActivity fromHome(String artworkId) throws Exception {
        MainActivity main = AppStart.mainScreen();
        RecyclerView row = HomeCardListAllActivityTest.card(main, ArtworkViewHolder.class).binding.recyclerView;
        int at = 0;
        while (!artworkId.equals(((ArtworkItem) ((ArtworkListAdapter) row.getAdapter()).artworks.get(at)).getId())) {
            at++;
        }
        row.scrollToPosition(at);
        AppStart.settle();
        AppStart.tap(((app.holder.ArtworkViewHolder) row.findViewHolderForAdapterPosition(at)).artworkImage);
        // A single tap opens the artwork once the double-tap wait has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return AppStart.follow(main, ArtworkDetailActivity.class);
    }

    @Test
    public void artworkIdOpensItsDetail() throws Exception {
        ArtworkDetailActivity activity = open(new Intent().putExtra("artworkId", "100000000000201"));

        assertNotNull(activity.artworkItem);
        assertEquals("100000000000201", activity.artworkItem.getId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void favouriteWhenSignedOutAsksToSignIn() throws Exception {
        ArtworkDetailActivity activity = open(new Intent().putExtra("artworkId", "100000000000201"));

        shadowOf(activity).clickMenuItem(R.id.favorite_artwork);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Enums.MessageType.FAVORITES, next.getSerializableExtra("message_type"));
        assertFalse(activity.artworkItem.isFavorite());
        assertFalse(activity.isLoading.get());
    }

    @Test
    public void withoutItemOrIdNothingIsFetched() throws Exception {
        ArtworkDetailActivity activity = open(new Intent());

        assertNull(activity.artworkItem);
        assertNull(activity.detailController);
    }

    /** Opens the detail of the first artwork in the "all content" list, with a tap as a user does. */
    private static ArtworkDetailActivity openFromList() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CategoryActivity.class)
                .putExtra("category_name", RuntimeEnvironment.getApplication().getString(R.string.all_content));
        CategoryActivity list = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        AppStart.settle();
        BaseArtworkFragment fragment = null;
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseArtworkFragment && f.isResumed()) {
                fragment = (BaseArtworkFragment) f;
            }
        }
        assertNotNull(fragment);
        RecyclerView recycler = fragment.recyclerView;
        View first = null;
        for (int i = recycler.getChildCount() - 1; i >= 0; i--) {
            if (recycler.getChildAt(i).getTag(R.id.key_position) != null) {
                first = recycler.getChildAt(i);
            }
        }
        assertNotNull(first);
        AppStart.tap(first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return AppStart.follow(list, ArtworkDetailActivity.class);
    }

    @Test
    public void openedFromAListSwipesToTheNextArtwork() throws Exception {
        ArtworkDetailActivity detail = openFromList();
        assertTrue(detail.adapter.getCount() >= 2);
        ArtworkItem second = (ArtworkItem) detail.adapter.getItem(1);

        detail.binding.viewPager.setCurrentItem(1);
        AppStart.settle();

        assertEquals(second.getId(), detail.artworkItem.getId());
        assertEquals(second.getId(), detail.getCurrentArtworkItem().getId());
    }

    @Test
    public void fullViewShowsTheArtworkFullScreen() throws Exception {
        ArtworkDetailActivity detail = fromHome("100000000000202");

        shadowOf(detail).clickMenuItem(R.id.fullview);

        ArtworkFullActivity full = AppStart.follow(detail, ArtworkFullActivity.class);
        assertEquals("100000000000202", full.artwork.getId());
        for (int i = 0; i < 50 && full.binding.imageView.getDrawable() == null; i++) {
            AppStart.settle();
        }
        assertNotNull(full.binding.imageView.getDrawable());
    }

    @Test
    public void signedInFavouriteThenUnfavourite() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        ArtworkDetailActivity activity = fromHome("100000000000202");
        assertFalse(activity.artworkItem.isFavorite());
        int before = activity.artworkItem.getFavoriteCount();

        shadowOf(activity).clickMenuItem(R.id.favorite_artwork);
        waitWhileLoading(activity);
        assertTrue(activity.artworkItem.isFavorite());
        assertEquals(before + 1, activity.artworkItem.getFavoriteCount());

        shadowOf(activity).clickMenuItem(R.id.favorite_artwork);
        waitWhileLoading(activity);
        assertFalse(activity.artworkItem.isFavorite());
        assertEquals(before, activity.artworkItem.getFavoriteCount());
        // The server holds the state the screen shows: a fresh detail is not a favourite.
        assertFalse(open(new Intent().putExtra("artworkId", "100000000000202")).artworkItem.isFavorite());
    }

    public static void waitWhileLoading(ArtworkDetailActivity activity) throws InterruptedException {
        // The request may start only on the next turn of the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
        // Until the answer has come and the screen's 1 s unlock after it has run: bounded by the
        // wall clock (30 s), as a busy machine may take more than a second for the request itself.
        for (long end = System.currentTimeMillis() + 30000; activity.isLoading.get() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertFalse(activity.isLoading.get());
    }

    @Test
    public void reportSendsTheChosenReason() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        ArtworkDetailActivity activity = fromHome("100000000000201");

        shadowOf(activity).clickMenuItem(R.id.flag);
        AppStart.settle();
        ArtworkFlagDialogFragment dialog = (ArtworkFlagDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.z0");
        assertNotNull(dialog);
        ListView reasons = dialog.listView;
        tapRow(reasons, reasons.getHeaderViewsCount());
        assertTrue(dialog.positiveButton.isEnabled());
        AppStart.tap(dialog.positiveButton);
        AppStart.settle();

        // The server took it: the dialog closed without the error toast.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.z0"));
        assertNull(ShadowToast.getLatestToast());
    }

    /** Taps a list row the user sees, as the list's item click (a dialog's list rows). */
    public static void tapRow(ListView list, int position) {
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        assertNotNull(row);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("row not shown: " + row, row.isShown() && row.getGlobalVisibleRect(shown) && shown.height() > 0 && shown.width() > 0);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shownTab(ArtworkDetailActivity activity, View tab, Class<T> type) throws Exception {
        // The page shows its artwork once its own detail request is answered.
        for (int i = 0; i < 50 && activity.getCurrentArtworkItem() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        AppStart.tapTab(activity, tab);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** The artists the social list shows, in order. */
    private static String artistsOf(app.drawing.layers.ArtworkListFragment<?> list) {
        StringBuilder names = new StringBuilder();
        for (Object item : list.loadedItems == null ? new java.util.ArrayList<>() : list.loadedItems) {
            names.append(((ArtworkSocialItem) item).getArtist().getName()).append(';');
        }
        return names.toString();
    }

    @Test
    public void favouritesTabListsWhoFavourited() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ArtworkDetailActivity activity = fromHome("100000000000203");
        shadowOf(activity).clickMenuItem(R.id.favorite_artwork);
        waitWhileLoading(activity);

        ArtworkFavoriteListFragment favourites = shownTab(activity, activity.binding.tabLayout.favoriteTab.bottomTabLayout, ArtworkFavoriteListFragment.class);

        assertTrue(artistsOf(favourites).contains("Mina;"));
    }

    @Test
    public void repostIntoACollectionListsTheReposter() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        ArtworkDetailActivity activity = fromHome("100000000000201");
        ArtworkRepostListFragment reposts = shownTab(activity, activity.binding.tabLayout.repostTab.bottomTabLayout, ArtworkRepostListFragment.class);
        assertEquals("", artistsOf(reposts));
        // A signed-in user sees the repost button, not the sign-in link.
        assertTrue(reposts.binding.repostView.binding.button.isShown());
        assertEquals(activity.getString(R.string.repost), reposts.binding.repostView.binding.button.getText().toString());
        assertFalse(reposts.binding.repostView.binding.countText.isShown());

        // The repost button asks which of Joon's collections takes it.
        AppStart.tap(reposts.binding.repostView.binding.button);
        AppStart.settle();
        CollectionChooserDialogFragment chooser = (CollectionChooserDialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.h");
        assertNotNull(chooser);
        assertEquals("Trees I like", ((com.talriren.pen.model.CollectionItem) chooser.collections.get(0)).getName());
        AppStart.tap(((androidx.appcompat.app.AlertDialog) chooser.getDialog()).getButton(-1));
        // The repost, then the list's reload, each answer on their own threads: wait for the row.
        for (int i = 0; i < 30 && artistsOf(reposts).isEmpty(); i++) {
            AppStart.settle();
        }

        assertEquals("Joon;", artistsOf(reposts));
        // Its row names the collection as it is, with no mark before it.
        app.holder.RepostViewHolder row = (app.holder.RepostViewHolder) reposts.recyclerView.findViewHolderForAdapterPosition(reposts.adapter.headerCount);
        assertEquals("Reposted 'Sunrise' to Trees I like", row.secondLineText.getText().toString());
    }
}

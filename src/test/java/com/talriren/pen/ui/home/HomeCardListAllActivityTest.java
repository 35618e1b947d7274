/*
 * Robolectric tests that open the main screen through AppStart, use card() to find a home card by
 * its view-holder type and scroll it into view, then tap the card's link and start the activity
 * the main screen launched. Most tests check which list fragment HomeCardListAllActivity hosts and
 * how many rows its adapter got from the local server. The others check that the live-drawing card
 * replays after a tab round trip, and what taps on a card's artworks open or favourite. signOut
 * runs after every test, so a sign-in made by one test never carries into the next.
 */
package com.talriren.pen.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.artist.HomeArtistAllFragment;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "See all" on a home card opens the card's full list from the card's own link. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardListAllActivityTest {

    @Test
    public void hallOfFameCardSeeAllOpensTheFullList() throws Exception {
        MainActivity main = AppStart.mainScreen();
        HomeSectionViewHolder card = card(main, HomeSectionViewHolder.class);
        // The page scrolled to the card shows all of it.
        android.graphics.Rect shown = new android.graphics.Rect();
        // getGlobalVisibleRect returns false when no part of the view is visible. Matching heights
        // mean the list's edges clip none of the card, so the tap below hits a fully shown view.
        assertTrue(card.itemView.getGlobalVisibleRect(shown));
        assertEquals(card.itemView.getHeight(), shown.height());
        // rootLayout is this card's tap target. AppStart.tap throws an AssertionError rather than
        // clicking a view the user could not see.
        AppStart.tap(card.binding.rootLayout);

        // follow reads the last intent main started and fails unless that intent names
        // HomeCardListAllActivity. It then builds the activity from that intent and settles its
        // server requests.
        HomeCardListAllActivity all = AppStart.follow(main, HomeCardListAllActivity.class);
        // The cast is itself a check: if the link chose another list, it throws
        // ClassCastException.
        HomeHallOfFameAllFragment list = (HomeHallOfFameAllFragment) all.fragment;
        assertEquals(1, list.hallOfFameAdapter.getDataCount());
    }

    @Test
    public void newArtworksCardSeeAllListsTheArtworks() throws Exception {
        MainActivity main = AppStart.mainScreen();
        AppStart.tap(card(main, ArtworkViewHolder.class).binding.rootLayout);

        HomeCardListAllActivity all = AppStart.follow(main, HomeCardListAllActivity.class);
        HomeArtworkFragment list = (HomeArtworkFragment) all.fragment;
        // The seeded artworks, and any other test posted.
        assertTrue(list.artworkFragment.artworkAdapter.getDataCount() >= 3);
    }

    @Test
    public void artistsCardSeeAllShowsTheArtists() throws Exception {
        MainActivity main = AppStart.mainScreen();
        // The artists card takes its tap on containerLayout, not on rootLayout as the other cards
        // do.
        AppStart.tap(card(main, HomeCardViewHolder.class).binding.containerLayout);

        HomeCardListAllActivity all = AppStart.follow(main, HomeCardListAllActivity.class);
        HomeArtistAllFragment list = (HomeArtistAllFragment) all.fragment;
        assertEquals(3, list.artistAdapter.getDataCount());
        // A non-null holder at position 0 means the list laid out its first row. isShown then
        // confirms that the row is visible.
        assertNotNull(list.recyclerView.findViewHolderForAdapterPosition(0));
        assertTrue(list.recyclerView.findViewHolderForAdapterPosition(0).itemView.isShown());
    }

    @Test
    public void coloringPagesCardSeeAllListsThePages() throws Exception {
        MainActivity main = AppStart.mainScreen();
        AppStart.tap(card(main, HomeCardSmallViewHolder.class).binding.rootLayout);

        HomeCardListAllActivity all = AppStart.follow(main, HomeCardListAllActivity.class);
        assertEquals(1, ((HomeCardListFragment) all.fragment).listFragment.adapter.getDataCount());
    }

    @Test
    public void liveDrawingsCardSeeAllListsThePages() throws Exception {
        MainActivity main = AppStart.mainScreen();
        NonRecyclableHomeCardViewHolder card = card(main, NonRecyclableHomeCardViewHolder.class);
        // The page scrolled to the card shows all of it.
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(card.itemView.getGlobalVisibleRect(shown));
        assertEquals(card.itemView.getHeight(), shown.height());
        AppStart.tap(card.binding.cardTitleLayout);

        HomeCardListAllActivity all = AppStart.follow(main, HomeCardListAllActivity.class);
        assertEquals(1, ((HomeLiveDrawingFragment) all.fragment).listFragment.adapter.getDataCount());
    }

    @Test
    public void liveDrawingsCardPlaysItsFirstDrawingWhenHomeIsShownAgain() throws Exception {
        MainActivity main = AppStart.mainScreen();
        // The list is taken before the tab round trip and read after it, so the same view is
        // checked.
        LiveDrawingPlayerRecyclerView list = card(main, NonRecyclableHomeCardViewHolder.class).binding.liveDrawingList;
        // Back on the home tab, the card in view starts its first drawing a moment later.
        AppStart.tap(main.tabLayout.getTabAt(1).view);
        AppStart.tap(main.tabLayout.getTabAt(0).view);
        // idleFor moves the main looper's clock on one second and runs every task posted for that
        // span, including the delayed start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(list.player);
        // playingPosition 0 is the first drawing in the card's list.
        assertEquals(0, list.playingPosition);
    }

    @Test
    public void tapOnAHomeArtworkOpensItsDetailPagingTheCardsArtworks() throws Exception {
        MainActivity main = AppStart.mainScreen();
        RecyclerView row = card(main, ArtworkViewHolder.class).binding.recyclerView;
        // The fully qualified app.holder.ArtworkViewHolder is the row inside the card, not the
        // home card holder of the same simple name used by card().
        AppStart.tap(((app.holder.ArtworkViewHolder) row.findViewHolderForAdapterPosition(0)).artworkImage);
        // A single tap opens the artwork once the double-tap wait has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        ArtworkDetailActivity detail = AppStart.follow(main, ArtworkDetailActivity.class);
        assertFalse(detail.isFinishing());
        // Equal counts show that the detail pages through every artwork the card's row holds, not
        // just the tapped one.
        assertEquals(row.getAdapter().getItemCount(), detail.adapter.getCount());
    }

    /** A tap on one home artwork and at once on the next is no double tap: the next is not made a favourite. */
    @Test
    public void tapsOnTwoHomeArtworksFavouriteNeither() throws Exception {
        // signIn also starts the local server and asserts that the account was set.
        SignedInUser.signIn("seed-token-joon");
        MainActivity main = AppStart.mainScreen();
        RecyclerView row = card(main, ArtworkViewHolder.class).binding.recyclerView;
        // The adapter's artworks list is untyped, so the item is cast. Index 1 is the artwork the
        // second tap lands on.
        ArtworkItem second = (ArtworkItem) ((ArtworkListAdapter) row.getAdapter()).artworks.get(1);
        // Starting unfavourited means the closing check measures only what the two taps did.
        assertFalse(second.isFavorite());

        AppStart.tap(((app.holder.ArtworkViewHolder) row.findViewHolderForAdapterPosition(0)).artworkImage);
        // No looper time passes between the taps, so both fall inside one double-tap wait.
        AppStart.tap(((app.holder.ArtworkViewHolder) row.findViewHolderForAdapterPosition(1)).artworkImage);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // settle lets any favourite request sent to the server finish before the item is read.
        AppStart.settle();

        assertFalse(second.isFavorite());
    }

    @After
    public void signOut() {
        // Resets the device and session to a guest. This is harmless after tests that never signed
        // in.
        SignedInUser.signOut();
    }

    /** The home card of the given holder type, the home page scrolled to it as a user scrolls. */
    public static <T extends RecyclerView.ViewHolder> T card(MainActivity main, Class<T> type) throws Exception {
        RecyclerView home = main.homeFragment.recyclerView;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        // isInstance(null) is false, so those positions are skipped and the first laid-out match
        // wins.
        for (int i = 0; i < main.homeFragment.homeAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = home.findViewHolderForAdapterPosition(i);
            if (type.isInstance(holder)) {
                // With immediate set to true the list scrolls at once, so the card is fully on
                // screen before settle loads what the scroll revealed.
                holder.itemView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, holder.itemView.getWidth(), holder.itemView.getHeight()), true);
                AppStart.settle();
                return type.cast(holder);
            }
        }
        // Reached only when no laid-out card has the given type; the message names that type.
        throw new AssertionError("no home card " + type.getSimpleName());
    }
}

/*
 * Opens a hall of fame entry from home's hall of fame card and checks its screen. The entry shows
 * the artist's name as its title and lists artworks. A signed-in user can reach the artist's
 * fanbook and post a message there. A double tap on a listed artwork marks it as a favourite.
 * firstEntry finds the card among home's bound rows and scrolls its first entry on screen before
 * the tap. The @After hook signs out, because two tests sign in.
 */
package com.talriren.pen.ui.halloffame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.home.HomeItemViewHolder;
import com.talriren.pen.ui.home.HomeSectionViewHolder;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.comment.CommentView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A hall of fame entry, opened from home's hall of fame card; the local server holds one seeded entry. */
@RunWith(RobolectricTestRunner.class)
public class HallOfFameActivityTest {

    /** The first entry of home's hall of fame card. */
    private static HomeItemViewHolder firstEntry(MainActivity main) throws Exception {
        RecyclerView home = main.homeFragment.recyclerView;
        HomeSectionViewHolder card = null;
        // Positions that are not laid out return null, and instanceof skips them. The first
        // section holder found is taken as the hall of fame card.
        for (int i = 0; card == null && i < main.homeFragment.homeAdapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = home.findViewHolderForAdapterPosition(i);
            if (holder instanceof HomeSectionViewHolder) {
                card = (HomeSectionViewHolder) holder;
            }
        }
        assertNotNull(card);
        // The first entry of the card's own inner list is the one that gets tapped.
        HomeItemViewHolder entry = (HomeItemViewHolder) card.binding.recyclerView.findViewHolderForAdapterPosition(0);
        // The home page scrolls as one, the cards with it.
        entry.itemView.requestRectangleOnScreen(new Rect(0, 0, entry.itemView.getWidth(), entry.itemView.getHeight()), true);
        AppStart.settle();
        return entry;
    }

    @Test
    public void homeCardOpensTheEntryWithItsArtistAndArtworks() throws Exception {
        MainActivity main = AppStart.mainScreen();
        AppStart.tap(firstEntry(main).binding.cardView);

        HallOfFameActivity hof = AppStart.follow(main, HallOfFameActivity.class);
        // The action bar title is the entry's artist name.
        assertEquals("Mina", hof.getSupportActionBar().getTitle().toString());
        assertTrue(hof.fragment.adapter.getDataCount() > 0);
    }

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    /** The entry's fanbook button opens the artist's profile on its fanbook tab, where a message sent is listed. */
    @Test
    public void fanbookButtonOpensTheArtistsFanbook() throws Exception {
        // The test signs in with the seeded token before opening home.
        SignedInUser.signIn("seed-token-joon");
        MainActivity main = AppStart.mainScreen();
        // The tap goes to the binding's followButton view.
        AppStart.tap(firstEntry(main).binding.followButton);

        ProfileActivity profile = AppStart.follow(main, ProfileActivity.class);
        // The profile must open with its pager already on the fanbook tab.
        assertEquals(profile.fanbookTabIndex, profile.getBinding().viewPager.getCurrentItem());
        CommentView input = profile.fanbookFragment.getCommentView();
        assertTrue(input.isShown());

        input.getEditText().setText("Lovely colours");
        AppStart.tap(input.positiveButton);
        AppStart.settle();
        // The message just sent must be at index 0 of the loaded items.
        assertEquals("Lovely colours", ((CommentItem) profile.fanbookFragment.loadedItems.get(0)).getText());
    }

    /** A double tap on an artwork of the entry's list adds it to the signed-in user's favourites. */
    @Test
    public void doubleTapOnAListedArtworkAddsItToFavourites() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        MainActivity main = AppStart.mainScreen();
        AppStart.tap(firstEntry(main).binding.cardView);
        HallOfFameActivity hof = AppStart.follow(main, HallOfFameActivity.class);
        // The model's favourite flag is read before the taps, so the change can be checked
        // afterwards.
        com.talriren.pen.model.ArtworkItem artwork = (com.talriren.pen.model.ArtworkItem) hof.fragment.adapter.getItems().get(0);
        assertFalse(artwork.isFavorite());

        // Header rows come first in the list, so the first listed artwork sits at adapter position
        // headerCount. That row is matched with index 0 of getItems.
        android.view.View row = hof.fragment.recyclerView.findViewHolderForAdapterPosition(hof.fragment.adapter.headerCount).itemView;
        // The two taps follow each other with no settle between them, which makes a double tap.
        AppStart.tap(row);
        AppStart.tap(row);
        AppStart.settle();

        assertTrue(artwork.isFavorite());
        // Both the model flag and the row's favourite icon must change.
        assertTrue(((app.holder.ArtworkViewHolder) hof.fragment.recyclerView.getChildViewHolder(row)).favImage.isShown());
    }
}

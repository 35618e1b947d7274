/*
 * Opens ProfileActivity from an Intent carrying artist_id and checks the profile's header, tabs,
 * follow state, blocking, reposts, favourites and fanbook against the local server's seeded data.
 * Every test talks to the same server, so some tests undo their change in a finally block or at
 * their end, and sign-in is reset after each test. The static helpers are the building blocks:
 * open builds and settles the activity, showTab selects a tab and collapses the header,
 * fanbookWith sends a message, and fanbookMenu drives a row's more menu through to its dialog's
 * positive button.
 */
package com.talriren.pen.ui.artist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.holder.CommentViewHolder;
import app.holder.MoreCommentsViewHolder;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.DefaultController;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.common.dialog.BlockUserDialog;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.model.CommentItem;
import com.talriren.pen.ui.artwork.ArtworkDetailActivityTest;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivityTest;
import com.talriren.pen.ui.comment.CommentView;
import com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * An artist's profile, opened by id as the app's artist links open it: the artist and their tabs,
 * the own profile's drafts tab, follow and unfollow, the follower list.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {
    /**
     * Seeded artist ids; the tests pair them with the tokens seed-token-mina and seed-token-joon
     * to act as, or act on, each artist.
     */
    static final String MINA = "100000000000101";
    static final String JOON = "100000000000102";

    /**
     * Runs AppStart.agreed before each test, so every test starts from the same agreed state.
     */
    @Before
    public void agree() throws Exception {
        AppStart.agreed();
    }

    /**
     * Stops one test's token from carrying into the next test, since the own-profile or
     * other-profile view depends on who is signed in.
     */
    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    /**
     * Builds the activity through its full lifecycle with the id extra, then settles three times
     * so that loads started by earlier loads also finish before the caller asserts. It is public
     * and static because the other profile tests open profiles with it too.
     */
    public static ProfileActivity open(String artistId) throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("artist_id", artistId)).setup().get();
        for (int i = 0; i < 3; i++) {
            AppStart.settle();
        }
        return activity;
    }

    /**
     * Casts each item to ArtworkItem and keeps the titles in list order; a list holding another
     * item type throws ClassCastException.
     */
    private static List<String> titles(ArrayList<?> items) {
        List<String> titles = new ArrayList<>();
        for (Object item : items) {
            titles.add(((ArtworkItem) item).getTitle());
        }
        return titles;
    }

    @Test
    public void artistProfileShowsTheArtistAndTheirTabs() throws Exception {
        ProfileActivity activity = open(MINA);

        assertEquals("Mina", activity.artistItem.getName());
        assertEquals("Mina", ((TextView) activity.findViewById(R.id.profile_name)).getText().toString());
        List<String> titles = titles(activity.artworkFragment.loadedItems);
        // The list is printed as the failure message, so a miss shows every title that was
        // actually loaded.
        assertTrue(titles.toString(), titles.contains("Sunrise") && titles.contains("Sea") && !titles.contains("Forest"));
        assertNotNull(activity.favoriteFragment);
        assertNotNull(activity.fanbookFragment);
        assertNotNull(activity.collectionFragment);
        // Someone else's profile has no drafts tab.
        assertNull(activity.draftFragment);
        // The pager has one page per entry in the tab title array, even though the drafts tab is
        // absent.
        assertEquals(activity.getResources().getStringArray(R.array.artist_profile_tab_array).length, activity.pagerAdapter.getItemCount());
    }

    @Test
    public void ownProfileHasTheDraftsTab() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ProfileActivity activity = open(MINA);

        // Signed in with Mina's own token, the profile is treated as hers: the drafts tab exists
        // and the follow button layout stays null.
        assertTrue(activity.isOwnProfile);
        assertNotNull(activity.draftFragment);
        assertNull(activity.followButtonLayout);
    }

    @Test
    public void ownProfileShowsNoBlockedNotice() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ProfileActivity activity = open(MINA);

        assertEquals(android.view.View.GONE, activity.getBinding().appBarContent.blockedContainer.getVisibility());
        assertEquals(android.view.View.VISIBLE, activity.getBinding().viewPager.getVisibility());
    }

    @Test
    public void followThenUnfollow() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        ProfileActivity activity = open(MINA);
        // Joon starts out not following Mina; the test ends by unfollowing, which leaves the
        // shared server as it found it.
        assertFalse(activity.artistItem.isFollowing());

        AppStart.tap(activity.followButtonLayout);
        AppStart.settle();
        assertTrue(activity.artistItem.isFollowing());
        assertEquals(activity.getString(R.string.following), activity.followButtonText.getText().toString());
        // The server keeps it: the profile opened again shows it followed.
        assertTrue(open(MINA).artistItem.isFollowing());

        // The same button toggles back: a second tap unfollows, and a fresh open confirms the
        // server dropped the follow.
        AppStart.tap(activity.followButtonLayout);
        AppStart.settle();
        assertFalse(activity.artistItem.isFollowing());
        assertFalse(open(MINA).artistItem.isFollowing());
    }

    @Test
    public void followersTitleOpensTheFollowerList() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        // Mina follows Joon here, so Joon's follower list should hold exactly one entry, Mina.
        ProfileActivity activity = open(JOON);
        AppStart.tap(activity.followButtonLayout);
        AppStart.settle();

        AppStart.tap(activity.findViewById(R.id.title_followers));
        FollowActivity follow = AppStart.follow(activity, FollowActivity.class);
        AppStart.settle();

        assertEquals(activity.getString(R.string.profile_followers), follow.getSupportActionBar().getTitle().toString());
        ArrayList<?> followers = follow.followFragment.loadedItems;
        assertEquals(1, followers.size());
        // Each follower row is an ArtistSimpleItem, not the full artist item the profile holds.
        assertEquals("Mina", ((com.talriren.pen.model.ArtistSimpleItem) followers.get(0)).getName());
        // Unfollows again: the server is shared by the other tests.
        AppStart.tap(activity.followButtonLayout);
        AppStart.settle();
    }

    /** Signed in as Joon, Mina's profile menu's Block, then the question's Block: she is blocked. */
    @Test
    public void blockMenuItemBlocksTheArtist() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        ProfileActivity profile = open(MINA);
        try {
            shadowOf(profile).clickMenuItem(R.id.block);
            AppStart.settle();
            // The block dialog is looked up by the tag it was shown under; the cast and the
            // getDialog call fail if nothing is found under that tag.
            BlockUserDialog dialog = (BlockUserDialog) profile.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.k");
            AppStart.tap(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            AppStart.settle();

            assertTrue(profile.isBlocked);
        } finally {
            // The other tests see Mina unblocked.
            new DefaultController(RuntimeEnvironment.getApplication()).startDelete(3, Url.withAppendedId(Artist.BLOCK_URL, MINA));
            // Settles so the delete reaches the server before the next test runs.
            AppStart.settle();
        }
    }

    /** The profile's tab at this index, selected as a tap on it does, with the header collapsed. */
    private static void showTab(ProfileActivity profile, int index) throws Exception {
        // Selecting the tab object fires the same listeners a tap would; collapsing the app bar
        // with animation off makes the change immediate, before the settle.
        profile.getBinding().tabLayout.getTabLayout().getTabAt(index).select();
        profile.getBinding().appBarLayout.setExpanded(false, false);
        AppStart.settle();
    }

    /** Joon reposts Mina's Sunrise: his profile's Reposts tab lists it, and not his own posts. */
    @Test
    public void repostsTabListsWhatTheArtistReposted() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        // The repost goes through CollectionListFragmentTest's helper while Joon is signed in; the
        // id is the artwork the assert below names Sunrise.
        com.talriren.pen.ui.collection.CollectionListFragmentTest.repost("100000000000201");
        ProfileActivity profile = open(JOON);
        // Index 1 is the Reposts tab; the other tabs are reached through the activity's own index
        // fields.
        showTab(profile, 1);
        // The list must be exactly Sunrise, so none of Joon's own posts may appear in it.
        assertEquals("[Sunrise]", titles(profile.repostFragment.loadedItems).toString());
    }

    /** Joon reposts Mina's Sunrise: her profile counts it under Reposted. */
    @Test
    public void repostedCountCountsTheArtistsRepostedArtworks() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        com.talriren.pen.ui.collection.CollectionListFragmentTest.repost("100000000000201");
        assertEquals("1", ((TextView) open(MINA).findViewById(R.id.reposted_count_text)).getText().toString());
    }

    /** A coloring page Joon favourites from its detail is listed under his profile's Favourites tab, Coloring. */
    @Test
    public void favouritedColoringPageIsListedUnderFavouritesColoring() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        // The page is opened by the coloring test's helper, and the detail menu's favourite item
        // marks it for the signed-in Joon.
        ColoringPageDetailActivity page = ColoringPageDetailActivityTest.openFromTheColoringTab();
        shadowOf(page).clickMenuItem(R.id.favorite_artwork);
        AppStart.settle();

        ProfileActivity profile = open(JOON);
        showTab(profile, profile.favoriteTabIndex);
        // In the Favourites tab, the header's second button switches the list to coloring pages;
        // three settles let the new list load.
        AppStart.tap(profile.favoriteFragment.adapter3.mHeaderViewHolder.button2);
        for (int i = 0; i < 3; i++) {
            AppStart.settle();
        }
        ArrayList<?> favourites = profile.favoriteFragment.loadedItems;
        assertEquals(1, favourites.size());
        // Matching by id with the page the detail showed proves the listed item is that same page.
        assertEquals(page.currentItem.getId(), ((ColoringPageItem) favourites.get(0)).getId());
    }

    /** Signed in as Joon, Mina's profile on its fanbook tab, where he has sent this message. */
    private static ProfileActivity fanbookWith(String message) throws Exception {
        SignedInUser.signIn("seed-token-joon");
        ProfileActivity profile = open(MINA);
        showTab(profile, profile.fanbookTabIndex);
        CommentView input = profile.fanbookFragment.getCommentView();
        input.getEditText().setText(message);
        AppStart.tap(input.positiveButton);
        AppStart.settle();
        // A message just sent is expected at index 0 of the loaded list, so the helper fails here
        // if the send never reached the list.
        assertEquals(message, ((CommentItem) profile.fanbookFragment.loadedItems.get(0)).getText());
        return profile;
    }

    /** The words of the fanbook's rows, replies included, as its list shows them. */
    private static List<String> fanbookTexts(ProfileActivity profile) {
        List<String> texts = new ArrayList<>();
        // Reads the comment adapter's own items, where replies sit among their messages in the
        // order the list shows them.
        for (Object item : profile.fanbookFragment.mArtistCommentAdapter.items) {
            texts.add(((CommentItem) item).getText());
        }
        return texts;
    }

    /** Taps this fanbook row's more button, then the menu's item, then the dialog's positive button it opens under this tag. */
    private static void fanbookMenu(ProfileActivity profile, int row, int itemId, String dialogTag) throws Exception {
        RecyclerView list = profile.fanbookFragment.recyclerView;
        // Row counts from the first data row, and the adapter's header count is added to get the
        // holder's position: row 1 with one header is position 2.
        AppStart.tap(((CommentViewHolder) list.findViewHolderForAdapterPosition(profile.fanbookFragment.adapter.headerCount + row)).commentMore);
        // The more button opens a popup menu, whose entries are read from the latest popup
        // window's content view.
        ListView rows = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Scans every entry and keeps the last index whose item id matches; item stays -1 if none
        // match.
        int item = -1;
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            item = ((MenuItem) rows.getAdapter().getItem(i)).getItemId() == itemId ? i : item;
        }
        ArtworkDetailActivityTest.tapRow(rows, item);
        AppStart.settle();
        DialogFragment dialog = (DialogFragment) profile.getSupportFragmentManager().findFragmentByTag(dialogTag);
        // Only the edit dialog has text to fill in; the delete dialog is confirmed as it stands.
        if (dialog instanceof CommentEditorAlertDialogFragment) {
            ((CommentEditorAlertDialogFragment) dialog).editLayout.setText("Hello again");
        }
        AppStart.tap(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Three settles let both the server call and the list's reload finish before the caller
        // asserts.
        for (int i = 0; i < 3; i++) {
            AppStart.settle();
        }
    }

    /** Joon's message on Mina's fanbook, deleted from its row's more menu, leaves the fanbook. */
    @Test
    public void fanbookMessageIsDeletedFromItsMenu() throws Exception {
        ProfileActivity profile = fanbookWith("Bye soon");
        // Row 0 is the message just sent; the delete confirmation is found under the tag it is
        // shown with.
        fanbookMenu(profile, 0, R.id.delete, "com.talriren.pen.ui.common.dialog.c0");
        assertFalse(fanbookTexts(profile).contains("Bye soon"));
    }

    /** Joon's message on Mina's fanbook, edited from its row's more menu, shows the new words, as the server keeps them. */
    @Test
    public void fanbookMessageIsEditedFromItsMenu() throws Exception {
        ProfileActivity profile = fanbookWith("Hello Mina");
        fanbookMenu(profile, 0, R.id.edit, "com.talriren.pen.ui.common.dialog.CommentEditorAlertDialogFragment");
        assertEquals("Hello again", ((CommentItem) profile.fanbookFragment.loadedItems.get(0)).getText());
        ProfileActivity reopened = open(MINA);
        showTab(reopened, reopened.fanbookTabIndex);
        // The reopened profile reads its fanbook from the server, so this proves the edit was
        // stored and not only changed in the first list.
        assertEquals("Hello again", ((CommentItem) reopened.fanbookFragment.loadedItems.get(0)).getText());
    }

    /** Joon's reply to his message on Mina's fanbook, deleted from its row's more menu, leaves the fanbook. */
    @Test
    public void fanbookReplyIsDeletedFromItsMenu() throws Exception {
        ProfileActivity profile = fanbookWith("Hi there");
        RecyclerView list = profile.fanbookFragment.recyclerView;
        // Taps the reply button on the first data row, the message just sent, so the next send
        // becomes its reply.
        AppStart.tap(((CommentViewHolder) list.findViewHolderForAdapterPosition(profile.fanbookFragment.adapter.headerCount)).replyButton);
        CommentView input = profile.fanbookFragment.getCommentView();
        input.getEditText().setText("A reply");
        AppStart.tap(input.positiveButton);
        AppStart.settle();
        assertTrue(fanbookTexts(profile).contains("A reply"));
        // Row 1 is the reply, which sits right under its message.
        fanbookMenu(profile, 1, R.id.delete, "com.talriren.pen.ui.common.dialog.c0");
        List<String> left = fanbookTexts(profile);
        assertTrue(left.toString(), left.contains("Hi there") && !left.contains("A reply"));
    }

    /** Two replies to Joon's message on Mina's fanbook: the fanbook opened again shows the first and a more-replies row, whose tap shows the second. */
    @Test
    public void fanbookMoreRepliesRowShowsTheOtherReplies() throws Exception {
        ProfileActivity profile = fanbookWith("Two replies");
        // Each reply targets the first data row again, the parent message, so both replies hang
        // off the same message.
        for (String reply : new String[] {"First reply", "Second reply"}) {
            RecyclerView list = profile.fanbookFragment.recyclerView;
            AppStart.tap(((CommentViewHolder) list.findViewHolderForAdapterPosition(profile.fanbookFragment.adapter.headerCount)).replyButton);
            CommentView input = profile.fanbookFragment.getCommentView();
            input.getEditText().setText(reply);
            AppStart.tap(input.positiveButton);
            AppStart.settle();
        }
        ProfileActivity reopened = open(MINA);
        showTab(reopened, reopened.fanbookTabIndex);
        RecyclerView list = reopened.fanbookFragment.recyclerView;
        // Reopened, the fanbook shows the message, then one reply, then the more-replies row at
        // header count plus 2: with one header, the message is at position 1, the reply at 2 and
        // the more row at 3.
        AppStart.tap(((MoreCommentsViewHolder) list.findViewHolderForAdapterPosition(reopened.fanbookFragment.adapter.headerCount + 2)).moreButton);
        AppStart.settle();
        List<String> texts = fanbookTexts(reopened);
        // The parent message stays first after the other replies load.
        assertEquals("Two replies", texts.get(0));
        assertTrue(texts.toString(), texts.contains("First reply") && texts.contains("Second reply"));
    }
}

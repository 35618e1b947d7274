/*
 * Tests sign in as seeded artists, open a profile through ProfileActivityTest.open, and drive its
 * collection tab, collection screen, editor and the repost chooser against the test server. The
 * private helpers chain: showCollections picks the tab and collapses the header, tapCreateRow and
 * openRow then find rows by adapter position, and titles and edit poll until loading ends. Server
 * state carries across tests, so tests that create or delete make collections of their own, and
 * checks after a change reopen the profile to read what the server now returns. Waits are either a
 * fixed three settles or polls of at most 100 settles.
 */
package com.talriren.pen.ui.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.RepostItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.artwork.ArtworkDetailActivityTest;
import com.talriren.pen.ui.artwork.social.ArtworkRepostListFragment;
import com.talriren.pen.ui.common.dialog.CollectionChooserDialogFragment;
import com.talriren.pen.ui.common.dialog.CollectionMoveDialogFragment;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.artist.ProfileActivityTest;
import com.talriren.pen.ui.common.dialog.CollectionNameDialogFragment;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Collections on one's own profile: the collection tab's create row asks for a name and the new
 * collection is listed; a listed collection opens and shows its artworks; its editor moves artworks to
 * another collection; a repost adds an artwork to a collection made from the repost's chooser.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionListFragmentTest {

    /**
     * AppStart.agreed runs before each test, ahead of any sign-in or screen.
     */
    @Before
    public void agree() throws Exception {
        AppStart.agreed();
    }

    @After
    public void signOut() {
        // The sign-in from each test ends here, so the next test chooses its own user.
        SignedInUser.signOut();
    }

    /**
     * Returns the first CollectionItem whose name matches, skipping any item of another type; null
     * when none matches, which callers check with assertNotNull or compare with null. The name
     * passed must not be null.
     */
    private static CollectionItem find(ArrayList<?> items, String name) {
        for (Object item : items) {
            if (item instanceof CollectionItem && name.equals(((CollectionItem) item).getName())) {
                return (CollectionItem) item;
            }
        }
        return null;
    }

    @Test
    public void createdCollectionIsListedAndOpens() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ProfileActivity profile = ProfileActivityTest.open("100000000000101");
        // The same fragment instance is read again after the dialog, so its loadedItems reflects
        // the reload.
        CollectionListFragment list = profile.collectionFragment;
        tapCreateRow(profile);

        // The name dialog is found by its className tag; assertNotNull fails here if the create
        // row did not open it.
        CollectionNameDialogFragment dialog = (CollectionNameDialogFragment) profile.getSupportFragmentManager()
                .findFragmentByTag(CollectionNameDialogFragment.className);
        assertNotNull(dialog);
        dialog.nameLayout.setText("Blue things");
        AppStart.tap(((androidx.appcompat.app.AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // A fixed three settles rather than a poll: if the create call and the list's reload need
        // more rounds, find returns null and the assertNotNull fails.
        for (int i = 0; i < 3; i++) {
            AppStart.settle();
        }

        CollectionItem created = find(list.loadedItems, "Blue things");
        assertNotNull(created);

        // Its row opens the collection.
        CollectionActivity collection = openRow(profile, created);
        // The collection screen must carry the item of the row tapped, matched by server id and
        // name.
        assertEquals(created.getId(), collection.collectionItem.getId());
        assertEquals("Blue things", collection.collectionItem.getName());
    }

    /** Shows the profile's collection tab, as its tab is chosen, scrolled up over the profile's header. */
    private static CollectionListFragment showCollections(ProfileActivity profile) throws Exception {
        // Tab index 2 is the collection tab; collapsing the app bar without animation moves the
        // rows up into view, since findViewHolderForAdapterPosition only returns laid-out rows.
        profile.getBinding().tabLayout.getTabLayout().getTabAt(2).select();
        profile.getBinding().appBarLayout.setExpanded(false, false);
        AppStart.settle();
        return profile.collectionFragment;
    }

    /** Taps the collection tab's create row. */
    private static void tapCreateRow(ProfileActivity profile) throws Exception {
        CollectionListFragment list = showCollections(profile);
        // The create row is taken to be at adapter position 0, ahead of the collections.
        list.recyclerView.scrollToPosition(0);
        AppStart.settle();
        AppStart.tap(((app.holder.CreateCollectionViewHolder) list.recyclerView.findViewHolderForAdapterPosition(0)).createButton);
        AppStart.settle();
    }

    /** Taps the collection's row in the profile's collection tab. */
    private static CollectionActivity openRow(ProfileActivity profile, CollectionItem item) throws Exception {
        CollectionListFragment list = showCollections(profile);
        // Adapter position is the item's list index plus the header rows, so with one header the
        // third collection (index 2) sits at 3; a missing item gives index -1 and so lands on a
        // header position.
        int position = list.loadedItems.indexOf(item) + list.adapter.headerCount;
        list.recyclerView.scrollToPosition(position);
        AppStart.settle();
        // Null here means the row was not laid out even after scrolling, which assertNotNull
        // reports.
        app.holder.CollectionViewHolder row = (app.holder.CollectionViewHolder) list.recyclerView.findViewHolderForAdapterPosition(position);
        assertNotNull(row);
        AppStart.tap(row.binding.container);
        return AppStart.follow(profile, CollectionActivity.class);
    }

    private static ArrayList<String> titles(CollectionActivity collection) throws InterruptedException {
        // Polls at most 100 settles while the artworks are unloaded; if they are still null after
        // that, the loop below throws.
        for (int i = 0; i < 100 && collection.collectionFragment.loadedItems == null; i++) {
            AppStart.settle();
        }
        ArrayList<String> titles = new ArrayList<>();
        for (Object item : collection.collectionFragment.loadedItems) {
            // Every loaded item is cast to ArtworkItem, so the titles come back in the order the
            // fragment lists them.
            titles.add(((ArtworkItem) item).getTitle());
        }
        return titles;
    }

    @Test
    public void collectionListRowMenuDeletesTheCollection() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ProfileActivity profile = ProfileActivityTest.open("100000000000101");
        // A collection of its own to delete, so the seeded ones stay for the other tests.
        tapCreateRow(profile);
        CollectionNameDialogFragment name = (CollectionNameDialogFragment) profile.getSupportFragmentManager()
                .findFragmentByTag(CollectionNameDialogFragment.className);
        name.nameLayout.setText("Old sketches");
        AppStart.tap(((androidx.appcompat.app.AlertDialog) name.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        for (int i = 0; i < 3; i++) {
            AppStart.settle();
        }
        CollectionListFragment list = showCollections(profile);
        // The row is found by name, so other collections created earlier on the server do not
        // shift the lookup.
        int position = list.loadedItems.indexOf(find(list.loadedItems, "Old sketches")) + list.adapter.headerCount;
        list.recyclerView.scrollToPosition(position);
        AppStart.settle();
        // The row's pen button opens its menu; Delete asks first, then the collection goes.
        AppStart.tap(((app.holder.CollectionViewHolder) list.recyclerView.findViewHolderForAdapterPosition(position)).binding.firstButton);
        // The row menu shows as a popup window; its content view is taken as a ListView of
        // MenuItem entries.
        android.widget.ListView rows = (android.widget.ListView) shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        int delete = -1;
        // Scans every row and keeps the last index whose item id is R.id.delete; -1 stays when
        // there is none.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            delete = ((android.view.MenuItem) rows.getAdapter().getItem(i)).getItemId() == R.id.delete ? i : delete;
        }
        assertTrue("no Delete in the row's menu", delete >= 0);
        ArtworkDetailActivityTest.tapRow(rows, delete);
        AppStart.settle();
        // Delete only asks first: the collection goes only after this dialog's positive button.
        androidx.fragment.app.DialogFragment ask = (androidx.fragment.app.DialogFragment) profile.getSupportFragmentManager()
                .findFragmentByTag(com.talriren.pen.ui.common.dialog.CollectionDeleteAlertDialogFragment.TAG);
        AppStart.tap(((androidx.appcompat.app.AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        for (int i = 0; i < 3; i++) {
            AppStart.settle();
        }
        // A fresh profile reloads from the server, so the check does not rest on the old list's
        // local removal.
        ProfileActivity reopened = ProfileActivityTest.open("100000000000101");
        assertEquals(null, find(showCollections(reopened).loadedItems, "Old sketches"));
    }

    @Test
    public void editorMovesTheSelectedArtworkToAnotherCollection() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ProfileActivity profile = ProfileActivityTest.open("100000000000101");
        // The seeded "Harbour days" collection holds one artwork, "Sea".
        CollectionActivity harbour = openRow(profile, find(profile.collectionFragment.loadedItems, "Harbour days"));
        assertEquals("[Sea]", titles(harbour).toString());

        // The edit menu item is clicked only after checking the screen marks Mina as the
        // collection's creator.
        assertTrue(harbour.isCreator);
        shadowOf(harbour).clickMenuItem(R.id.edit);
        CollectionEditorActivity editor = AppStart.follow(harbour, CollectionEditorActivity.class);
        // Waits, at most 100 settles, for both the editor's collection list and its artwork tiles.
        for (int i = 0; i < 100 && (editor.collectionList == null || editor.artworkFragment.loadedItems == null); i++) {
            AppStart.settle();
        }
        // The editor opens with the collection's one artwork chosen; Move offers Mina's other collection.
        assertEquals(1, editor.selectedList.size());
        AppStart.tap(editor.getMBottomMenu().findViewById(R.id.move));
        AppStart.settle();
        CollectionMoveDialogFragment picker = null;
        // Keeps the last move dialog among the editor's fragments; null if none shows, and the
        // next line then throws.
        for (androidx.fragment.app.Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            picker = fragment instanceof CollectionMoveDialogFragment ? (CollectionMoveDialogFragment) fragment : picker;
        }
        // Mina's only other collection, "Sketchbook", is the first choice, and the positive button
        // picks it.
        assertEquals("Sketchbook", ((CollectionItem) picker.choices.get(0)).getName());
        AppStart.tap(((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Polls until the editor finishes or 100 settles pass; the assertTrue below then reports a
        // timeout.
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
            AppStart.settle();
        }

        // The emptied collection's editor closes; the other collection now holds the artwork.
        assertTrue(editor.isFinishing());
        ProfileActivity reopened = ProfileActivityTest.open("100000000000101");
        // Sketchbook's seeded "Sunrise" plus the moved "Sea" reads as [Sea, Sunrise], the order
        // the collection screen lists them.
        assertEquals("[Sea, Sunrise]", titles(openRow(reopened, find(reopened.collectionFragment.loadedItems, "Sketchbook"))).toString());
        // The emptied collection stays listed, with an artwork count of 0.
        assertEquals(0, find(reopened.collectionFragment.loadedItems, "Harbour days").getArtworkCount());
    }

    @Test
    public void repostIntoACollectionCreatedFromTheChooserAddsTheArtworkToIt() throws Exception {
        // Ara starts with no collection, so the repost button leads through the create row.
        SignedInUser.signIn("seed-token-ara");
        ArtworkDetailActivity detail = ArtworkDetailActivityTest.open(new Intent().putExtra("artworkId", "100000000000203"));
        // Shows the repost tab of the detail's bottom tab layout and returns its fragment.
        ArtworkRepostListFragment reposts = ArtworkDetailActivityTest.shownTab(detail, detail.binding.tabLayout.repostTab.bottomTabLayout, ArtworkRepostListFragment.class);

        // Ara has no collection yet: the chooser's create row asks for a name.
        AppStart.tap(reposts.binding.repostView.binding.button);
        AppStart.settle();
        CollectionChooserDialogFragment chooser = chooser(detail);
        // The chooser's rows sit in the AlertDialog's custom frame; its first child, the create
        // row, is tapped.
        AppStart.tap(((ViewGroup) chooser.getDialog().findViewById(androidx.appcompat.R.id.custom)).getChildAt(0));
        AppStart.settle();
        CollectionNameDialogFragment name = (CollectionNameDialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(CollectionNameDialogFragment.className);
        name.nameLayout.setText("Found trees");
        AppStart.tap(((androidx.appcompat.app.AlertDialog) name.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The chooser is looked up again on each pass, for up to 100 settles, until one shows with
        // a non-empty list of collections.
        for (int i = 0; i < 100 && (chooser(detail) == null || chooser(detail).collections == null || chooser(detail).collections.isEmpty()); i++) {
            AppStart.settle();
        }

        // The chooser comes back with the new collection checked; reposting puts the artwork in it.
        assertEquals("Found trees", ((CollectionItem) chooser(detail).collections.get(0)).getName());
        // The new collection is the chooser's first entry; the positive button reposts into it.
        AppStart.tap(((androidx.appcompat.app.AlertDialog) chooser(detail).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until the repost list loads with at least one entry, then reads the newest-first
        // entry's collection.
        for (int i = 0; i < 100 && (reposts.loadedItems == null || reposts.loadedItems.isEmpty()); i++) {
            AppStart.settle();
        }
        CollectionItem found = ((RepostItem) reposts.loadedItems.get(0)).getCollection();
        assertEquals("Found trees", found.getName());
        ProfileActivity profile = ProfileActivityTest.open("100000000000103");
        // Ara's profile collection now holds the reposted artwork, titled "Forest".
        assertEquals("[Forest]", titles(openRow(profile, find(profile.collectionFragment.loadedItems, "Found trees"))).toString());
    }

    /** Reposts the artwork into the signed-in artist's first collection, from its detail's repost tab. */
    public static void repost(String artworkId) throws Exception {
        // The chooser's positive button is tapped straight away, so the signed-in artist must
        // already have a collection and no name is asked; a single settle follows with no wait for
        // the result.
        ArtworkDetailActivity detail = ArtworkDetailActivityTest.open(new Intent().putExtra("artworkId", artworkId));
        ArtworkRepostListFragment reposts = ArtworkDetailActivityTest.shownTab(detail, detail.binding.tabLayout.repostTab.bottomTabLayout, ArtworkRepostListFragment.class);
        AppStart.tap(reposts.binding.repostView.binding.button);
        AppStart.settle();
        AppStart.tap(((androidx.appcompat.app.AlertDialog) chooser(detail).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppStart.settle();
    }

    /** Opens the collection's editor from its screen's edit item, with its artworks loaded. */
    private static CollectionEditorActivity edit(CollectionActivity collection) throws Exception {
        // Clicks the edit item on the collection screen's shadow, then polls at most 100 settles
        // for both lists.
        shadowOf(collection).clickMenuItem(R.id.edit);
        CollectionEditorActivity editor = AppStart.follow(collection, CollectionEditorActivity.class);
        for (int i = 0; i < 100 && (editor.collectionList == null || editor.artworkFragment.loadedItems == null); i++) {
            AppStart.settle();
        }
        return editor;
    }

    @Test
    public void editorMovesThenDeletesRepostedArtworks() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        repost("100000000000201");
        repost("100000000000202");
        ProfileActivity profile = ProfileActivityTest.open("100000000000102");

        // Move one of the two reposts out of "Trees I like", Joon's only collection (his four artworks
        // first, then the reposts), into a new one that Move asks him to name: the editor lists the rest.
        CollectionEditorActivity editor = edit(openRow(profile, find(profile.collectionFragment.loadedItems, "Trees I like")));
        CollectionEditorAdapter tiles = (CollectionEditorAdapter) editor.artworkFragment.adapter;
        // Six tiles: the four artworks plus the two reposts.
        assertEquals(6, tiles.getDataCount());
        // Data index 4, the fifth tile and first repost, sits at adapter position headerCount + 4.
        editor.artworkFragment.recyclerView.scrollToPosition(tiles.headerCount + 4);
        AppStart.settle();
        // Each tile's view tag is its CheckBoxBinding; tapping the checkbox container selects that
        // one tile.
        AppStart.tap(((app.databinding.CheckBoxBinding) editor.artworkFragment.recyclerView
                .findViewHolderForAdapterPosition(tiles.headerCount + 4).itemView.getTag()).checkBoxContainer);
        assertEquals(1, editor.selectedList.size());
        String moved = editor.selectedList.get(0).getId();
        // With no other collection to offer, Move asks for a new collection's name instead of a
        // list.
        AppStart.tap(editor.getMBottomMenu().findViewById(R.id.move));
        AppStart.settle();
        // Keeps the last name dialog among the editor's fragments.
        CollectionNameDialogFragment name = null;
        for (androidx.fragment.app.Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            name = fragment instanceof CollectionNameDialogFragment ? (CollectionNameDialogFragment) fragment : name;
        }
        name.nameLayout.setText("Early light");
        AppStart.tap(((androidx.appcompat.app.AlertDialog) name.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        for (int i = 0; i < 3; i++) {
            AppStart.settle();
        }
        // The count, the tiles and the loaded list each shrink from 6 to 5, and data index 4 no
        // longer holds the moved id.
        assertEquals(5, editor.artworkCount);
        assertEquals(5, tiles.getDataCount());
        assertTrue(!moved.equals(((ArtworkItem) tiles.getItems().get(4)).getId()));
        assertEquals(5, editor.artworkFragment.loadedItems.size());
        assertTrue(!moved.equals(((ArtworkItem) editor.artworkFragment.loadedItems.get(4)).getId()));
        ProfileActivity reopened = ProfileActivityTest.open("100000000000102");
        // The server agrees: five artworks remain and "Early light" holds the one moved.
        assertEquals(5, find(reopened.collectionFragment.loadedItems, "Trees I like").getArtworkCount());
        CollectionActivity early = openRow(reopened, find(reopened.collectionFragment.loadedItems, "Early light"));
        assertEquals(1, titles(early).size());

        // Then remove it from there, after the confirm dialog (the editor opens with it chosen).
        editor = edit(early);
        // The editor opens with the collection's single artwork already chosen.
        assertEquals(1, editor.selectedList.size());
        AppStart.tap(editor.getMBottomMenu().findViewById(R.id.delete));
        AppStart.settle();
        // Keeps the last confirm dialog among the editor's fragments; its positive button removes
        // the artwork.
        com.talriren.pen.ui.common.dialog.CollectionDeleteAlertDialogFragment confirm = null;
        for (androidx.fragment.app.Fragment fragment : editor.getSupportFragmentManager().getFragments()) {
            confirm = fragment instanceof com.talriren.pen.ui.common.dialog.CollectionDeleteAlertDialogFragment
                    ? (com.talriren.pen.ui.common.dialog.CollectionDeleteAlertDialogFragment) fragment : confirm;
        }
        AppStart.tap(((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Emptying the collection ends the editor; polled for up to 100 settles.
        for (int i = 0; i < 100 && !editor.isFinishing(); i++) {
            AppStart.settle();
        }
        assertTrue(editor.isFinishing());
        reopened = ProfileActivityTest.open("100000000000102");
        // "Early light" stays listed, with a count of 0.
        assertEquals(0, find(reopened.collectionFragment.loadedItems, "Early light").getArtworkCount());
    }

    /**
     * Finds the chooser by this tag string; FragmentManager returns null while none is added.
     */
    private static CollectionChooserDialogFragment chooser(ArtworkDetailActivity detail) {
        return (CollectionChooserDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.h");
    }

    /**
     * Collects names in list order; every loaded item is cast to CollectionItem.
     */
    private static ArrayList<String> names(CollectionListFragment list) {
        ArrayList<String> names = new ArrayList<>();
        for (Object item : list.loadedItems) {
            names.add(((CollectionItem) item).getName());
        }
        return names;
    }

    /** Mina drags her second collection by its handle above the first: the order she leaves stays when her profile is opened again. */
    @Test
    public void draggedCollectionKeepsItsPlace() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        // Mina's seeded collections are read before the drag.
        CollectionListFragment list = showCollections(ProfileActivityTest.open("100000000000101"));
        ArrayList<String> expected = names(list);
        // Moves the second name to the front: [A, B, C] becomes [B, A, C].
        expected.add(0, expected.remove(1));
        // The second collection's row is at headerCount + 1, and its second button serves as the
        // drag handle.
        app.holder.CollectionViewHolder second = (app.holder.CollectionViewHolder) list.recyclerView.findViewHolderForAdapterPosition(list.adapter.headerCount + 1);
        android.view.View handle = second.binding.secondButton;
        assertTrue(handle.isShown());
        int[] at = new int[2];
        handle.getLocationInWindow(at);
        // The touch goes to the handle's centre, in window coordinates, dispatched through the
        // root view.
        float x = at[0] + handle.getWidth() / 2f;
        float y = at[1] + handle.getHeight() / 2f;
        android.view.View window = handle.getRootView();
        // All events share one down time t, with event times 20 ms apart.
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves each rise 0.3 row heights, so the last sits 1.2 rows up; the main looper
        // idles after each move.
        for (int i = 1; i <= 4; i++) {
            window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y - second.itemView.getHeight() * 0.3f * i, 0));
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The release point matches the last move, 1.2 rows above the start, past the first row.
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, x, y - second.itemView.getHeight() * 1.2f, 0));
        // A second of idle time plus three settles lets the drop and any reorder call finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        for (int i = 0; i < 3; i++) {
            AppStart.settle();
        }
        // The new order holds both in the open list and in a freshly opened profile.
        assertEquals(expected, names(list));
        assertEquals(expected, names(showCollections(ProfileActivityTest.open("100000000000101"))));
    }
}

/*
 * Each test signs in as a seeded user and reaches the lone seeded challenge through openChallenge:
 * main screen, the fifth tab, then the first row's banner, which opens ChallengeActivity. From
 * there the tests drive the upload button's popup rows to the drafts list or the post form, or tap
 * the toolbar's up arrow back to the main screen. Screens are followed in call order with
 * AppStart.follow, and the sign-in stays in force until the @After method ends it.
 */
package com.talriren.pen.ui.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ListPopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import app.holder.SearchTagBindingViewHolder;

import com.talriren.pen.ui.artwork.ArtworkDetailActivityTest;
import com.talriren.pen.ui.draft.DraftListActivity;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;
import com.talriren.pen.ui.post.PostArtworkActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The challenges page of a signed-in user's main screen and a challenge's own page; the server holds one seeded challenge. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeFragmentTest {

    /**
     * Signs out after every test, so a later test that does not call signIn starts signed out.
     */
    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void challengeTabListsChallengesAndABannerOpensTheChallenge() throws Exception {
        openChallenge();
    }

    @Test
    public void addButtonMenuOpensTheDrafts() throws Exception {
        // Opening the challenge also repeats every check of the listing test before the menu is
        // used.
        ChallengeActivity challenge = openChallenge();
        AppStart.tap(challenge.binding.contentLayout.uploadButton);
        // Popup row 0 leads to the drafts list; the next line fails unless DraftListActivity is
        // what the challenge started.
        ArtworkDetailActivityTest.tapRow(((ListPopupWindow) challenge.popupMenu.a).getListView(), 0);
        AppStart.follow(challenge, DraftListActivity.class);
    }

    @Test
    public void postPicturesRowOpensThePostFormWithTheChallengeCard() throws Exception {
        ChallengeActivity challenge = openChallenge();
        // Storage read and write are granted on the shadow application before popup row 1 is
        // tapped; the drafts test runs without this grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        AppStart.tap(challenge.binding.contentLayout.uploadButton);
        ArtworkDetailActivityTest.tapRow(((ListPopupWindow) challenge.popupMenu.a).getListView(), 1);
        PostArtworkActivity post = AppStart.follow(challenge, PostArtworkActivity.class);

        assertTrue(post.fragment.binding.infoCard.isShown());
        // The post form's sub bar joins the section label with the challenge's title, "Draw a
        // tree", asserted in openChallenge.
        assertEquals("Challenges : Draw a tree", post.fragment.binding.subAppBar.titleView.getText().toString());
    }

    @Test
    public void upArrowShowsAboveTheBannerAndLeadsHome() throws Exception {
        ChallengeActivity challenge = openChallenge();
        androidx.appcompat.widget.Toolbar toolbar = challenge.findViewById(com.privivik.pen.R.id.toolbar);
        // The page's content starts below the bar, so the banner doesn't cover the up arrow.
        assertTrue(challenge.binding.contentLayout.getRoot().getTop() >= toolbar.getBottom());
        // Every ImageButton child of the toolbar is tapped, which takes in the navigation (up)
        // button; the follow below then needs MainActivity to be started.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                AppStart.tap(toolbar.getChildAt(i));
            }
        }
        AppStart.follow(challenge, MainActivity.class);
    }

    private static ChallengeActivity openChallenge() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        MainActivity main = AppStart.mainScreen();
        // Signed in: home, feed, coloring, live drawing and challenges, the last tab.
        assertEquals(5, main.pagerAdapter.getCount());
        // Tab index 4 is the fifth and last tab, the challenges one, counting from 0.
        AppStart.tap(main.tabLayout.getTabAt(4).view);
        AppStart.settle();
        // The pager's current page must be the very challenge fragment instance, not merely one of
        // its type.
        assertSame(main.challengeFragment, main.pagerAdapter.getItem(main.binding.viewPager.getCurrentItem()));
        // The server holds exactly one challenge, so the list has one data row.
        assertEquals(1, main.challengeFragment.challengeAdapter.getDataCount());

        RecyclerView list = main.challengeFragment.recyclerView;
        // Adapter position 0 is taken as the challenge row itself, so this list is assumed to put
        // no header before it.
        View banner = ((SearchTagBindingViewHolder) list.findViewHolderForAdapterPosition(0)).binding.imageBanner;
        // The row shows its banner across the list's width.
        assertTrue(banner.getWidth() > 0 && banner.getHeight() > 0);
        AppStart.tap(banner);
        ChallengeActivity challenge = AppStart.follow(main, ChallengeActivity.class);
        // The challenge screen's item comes from the tapped row, with one top artwork attached.
        assertEquals("Draw a tree", challenge.challengeItem.getTitle());
        assertEquals(1, challenge.challengeItem.getTopArtworkList().size());
        return challenge;
    }
}

package com.talriren.pen.ui.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.privivik.pen.R;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.HomeItem;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.main.SignedInUser;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feed tab of a signed-in artist who has posted nothing and follows no one yet. */
@RunWith(RobolectricTestRunner.class)
public class FeedFragmentTest {

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void emptyFeedShowsItsMessageAndAfterAFollowPullToRefreshListsTheArtistsArtworks() throws Exception {
        SignedInUser.signIn("seed-token-ara");
        MainActivity main = AppStart.mainScreen();
        main.selectTab(1);
        AppStart.settle();
        FeedGridFragment grid = main.feedFragment.feedGridFragment;
        assertEquals(0, grid.adapter.getDataCount());
        assertTrue(grid.adapter.showEmptyState);
        assertEquals(main.getString(R.string.no_artworks), grid.emptyText);

        // Follow Mina from home's artist card data, through the app's follow request.
        ArtistItem mina = null;
        for (Object card : main.homeFragment.homeAdapter.getItems()) {
            if (card instanceof HomeItem && "AT".equals(((HomeItem) card).getElementType())) {
                for (BaseItem artist : ((HomeItem) card).getElementList()) {
                    if ("Mina".equals(((ArtistItem) artist).getUserName())) {
                        mina = (ArtistItem) artist;
                    }
                }
            }
        }
        FollowLoader follow = new FollowLoader(main, mina.getId());
        follow.follow(0, mina);
        AppStart.settle();
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(grid.swipeRefresh)).onRefresh();
            AppStart.settle();
            // Mina's two seeded artworks, and any other test posted as Mina.
            assertTrue(grid.adapter.getDataCount() >= 2);
            assertFalse(grid.adapter.showEmptyState);
        } finally {
            follow.unfollow(1, mina);
            AppStart.settle();
        }
    }
}

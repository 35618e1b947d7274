package com.talriren.pen.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.recyclerview.widget.RecyclerView;

import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** "See all" on a home card opens the card's full list from the card's own link. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardListAllActivityTest {

    @Test
    public void hallOfFameCardSeeAllOpensTheFullList() throws Exception {
        MainActivity main = AppStart.mainScreen();
        RecyclerView home = main.homeFragment.recyclerView;
        HomeSectionViewHolder card = null;
        for (int i = 0; card == null && i < main.homeFragment.homeAdapter.getItemCount(); i++) {
            home.scrollToPosition(i);
            AppStart.settle();
            if (home.findViewHolderForAdapterPosition(i) instanceof HomeSectionViewHolder) {
                card = (HomeSectionViewHolder) home.findViewHolderForAdapterPosition(i);
            }
        }
        assertNotNull(card);
        card.binding.rootLayout.performClick();

        HomeCardListAllActivity all = AppStart.follow(main, HomeCardListAllActivity.class);
        HomeHallOfFameAllFragment list = (HomeHallOfFameAllFragment) all.fragment;
        assertEquals(1, list.hallOfFameAdapter.getDataCount());
    }
}

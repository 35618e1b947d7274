package com.talriren.pen.ui.halloffame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.talriren.pen.ui.home.HomeItemViewHolder;
import com.talriren.pen.ui.home.HomeSectionViewHolder;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A hall of fame entry, opened from home's hall of fame card; the local server holds one seeded entry. */
@RunWith(RobolectricTestRunner.class)
public class HallOfFameActivityTest {

    @Test
    public void homeCardOpensTheEntryWithItsArtistAndArtworks() throws Exception {
        MainActivity main = AppStart.mainScreen();
        RecyclerView home = main.homeFragment.recyclerView;
        HomeSectionViewHolder card = null;
        for (int i = 0; card == null && i < main.homeFragment.homeAdapter.getItemCount(); i++) {
            home.scrollToPosition(i);
            AppStart.settle();
            RecyclerView.ViewHolder holder = home.findViewHolderForAdapterPosition(i);
            if (holder instanceof HomeSectionViewHolder) {
                card = (HomeSectionViewHolder) holder;
            }
        }
        assertNotNull(card);
        RecyclerView entries = card.binding.recyclerView;
        AppStart.tap(((HomeItemViewHolder) entries.findViewHolderForAdapterPosition(0)).binding.cardView);

        HallOfFameActivity hof = AppStart.follow(main, HallOfFameActivity.class);
        assertEquals("Mina", hof.getSupportActionBar().getTitle().toString());
        assertTrue(hof.fragment.adapter.getDataCount() > 0);
    }
}

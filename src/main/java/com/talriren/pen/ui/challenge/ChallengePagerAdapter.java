/*
 * Supplies the challenge screen's two pages, popular at position 0 and newest at 1, each a nested
 * ArtworkFeedFragment. Both fragments are built together on the first request and reused
 * afterwards. Each carries its feed type and the activity's challengeId as arguments. tabTitles
 * holds the labels read from a string array resource.
 */
package com.talriren.pen.ui.challenge;

import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.ArtworkFeedFragment;

import java.util.Arrays;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import vellalor.picker3.widget.m_2;

public final class ChallengePagerAdapter extends vellalor.viewpager2.adapter.BaseFragmentStateAdapter {
    public boolean fragmentsCreated;
    public ArtworkFeedFragment newestFragment;
    public ArtworkFeedFragment popularFragment;
    public final ChallengeActivity activity;
    public final List tabTitles;

    public ChallengePagerAdapter(ChallengeActivity challengeActivity, FragmentActivity fragmentActivity) {
        super(fragmentActivity);
        activity = challengeActivity;

        tabTitles =
                Arrays.asList(
                        activity.getResources().getStringArray(R.array.popular_newest_tabs_array));
    }

    @Override
    public final int getItemCount() {
        // Fixed at two pages, matching the two entries of ChallengeActivity.TAB.
        return 2;
    }

    @Override
    public final Fragment c(int position) {
        // The first call for either position creates both fragments, so the activity's challengeId
        // must already be set; later calls return the cached instances.
        if (!fragmentsCreated) {
            newestFragment = new ArtworkFeedFragment();
            newestFragment.isNested = true;
            Bundle newestExtras = m_2.d("feed_type", "challenge_newest");
            newestExtras.putString("challengeId", activity.challengeId);
            newestFragment.setArguments(newestExtras);

            popularFragment = new ArtworkFeedFragment();
            popularFragment.isNested = true;
            Bundle popularExtras = m_2.d("feed_type", "challenge_popular");
            popularExtras.putString("challengeId", activity.challengeId);
            popularFragment.setArguments(popularExtras);
            fragmentsCreated = true;
        }
        return position == 0 ? popularFragment : newestFragment;
    }
}

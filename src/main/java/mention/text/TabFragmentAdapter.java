/*
 * Feeds a ViewPager2 with two fixed pages, popular at position 0 and newest at any other position,
 * each produced by a subclass factory. Tab titles are read once from a string array.
 */
package mention.text;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.artwork.ArtworkFeedFragment;

import java.util.Arrays;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public abstract class TabFragmentAdapter extends FragmentStateAdapter {
    public final List tabTitles;
    public ArtworkFeedFragment firstFragment;
    public ArtworkFeedFragment secondFragment;

    public abstract ArtworkFeedFragment createNewestFragment();

    public abstract ArtworkFeedFragment createPopularFragment();

    public TabFragmentAdapter(FragmentActivity activity) {
        super(activity);
        // Read through the app singleton's context, so that instance must be set before
        // construction.
        tabTitles = Arrays.asList(PenUpApp.instance.getApplicationContext().getResources().getStringArray(R.array.popular_newest_tabs_array));
    }

    @Override
    public final int getItemCount() {
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return createPopularFragment();
        } else {
            return createNewestFragment();
        }
    }
}

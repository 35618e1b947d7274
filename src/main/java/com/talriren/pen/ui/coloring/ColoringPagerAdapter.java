/*
 * Supplies ViewPager2 pages for one of two tab hosts, a ColoringTabsFragment or a
 * LiveDrawingTabsFragment. The constructor that ran decides which host it is, and hostType records
 * that choice. Tab titles come from one of two string arrays, chosen by the host's login or
 * enabled flag. The page count is read from the host on each call. On the first createFragment
 * call, ensureFragmentsCreated builds the page fragments and stores them in the host's own fields.
 * Later calls return those same stored instances by position, so the host and the adapter share
 * one set of page fragments.
 */
package com.talriren.pen.ui.coloring;

import android.content.res.Resources;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.home.HomeColumnsFragment;
import com.talriren.pen.ui.home.ColoringListFragment;
import com.talriren.pen.ui.livedrawing.LiveDrawingListFragment;
import com.talriren.pen.ui.livedrawing.LiveDrawingTabsFragment;

import java.util.Arrays;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class ColoringPagerAdapter extends FragmentStateAdapter {
    public final Fragment host;
    /**
     * Set by ensureFragmentsCreated. While it is false, createFragment builds the host's page
     * fragments before picking one.
     */
    public boolean initialized;
    public final List<String> tabTitles;
    // 0 when the host is a ColoringTabsFragment, otherwise a LiveDrawingTabsFragment
    public final int hostType;

    public ColoringPagerAdapter(ColoringTabsFragment fragment, FragmentActivity fa) {
        super(fa);
        this.hostType = 0;
        this.host = fragment;
        final boolean loggedIn = fragment.loggedIn;
        final Resources res = fragment.getResources();
        // A logged-in host gets the newest-only title array; otherwise it gets the
        // popular-and-newest array.
        if (loggedIn) {
            this.tabTitles = Arrays.asList(res.getStringArray(R.array.newest_book_tabs_array));
        } else {
            this.tabTitles = Arrays.asList(res.getStringArray(R.array.popular_newest_book_tabs_array));
        }
    }

    public ColoringPagerAdapter(LiveDrawingTabsFragment fragment, FragmentActivity fa) {
        super(fa);
        this.hostType = 1;
        this.host = fragment;
        // For the live drawing host, the enabled flag plays the part that loggedIn plays for the
        // coloring host when picking the title array.
        final boolean loggedIn = fragment.enabled;
        final Resources res = fragment.getResources();
        if (loggedIn) {
            this.tabTitles = Arrays.asList(res.getStringArray(R.array.newest_book_tabs_array));
        } else {
            this.tabTitles = Arrays.asList(res.getStringArray(R.array.popular_newest_book_tabs_array));
        }
    }

    @Override
    public final Fragment createFragment(int position) {
        switch (this.hostType) {
            case 0: {
                // Builds the pages lazily, once per adapter. Every later call only reads back the
                // fragments stored on the host.
                if (!this.initialized) {
                    this.ensureFragmentsCreated();
                }

                final ColoringTabsFragment host = (ColoringTabsFragment)this.host;
                if (position == 0) {
                    return host.newestFragment;
                }
                // Position 0 is the newest list, position pageCount - 1 is the book list, and any
                // other position is the popular list. With pageCount 3, positions map 0 to newest,
                // 1 to popular and 2 to book list. With pageCount 1, position 0 hits the first
                // check and returns the newest list.
                return (position == host.pageCount - 1) ? host.extraFragment : host.popularFragment;
            }
            default: {
                if (!this.initialized) {
                    this.ensureFragmentsCreated();
                }

                final LiveDrawingTabsFragment host2 = (LiveDrawingTabsFragment)this.host;
                if (position == 0) {
                    return host2.pendingFragment;
                }
                // Same mapping for the live drawing host, with state as the page count. Position 0
                // gives pendingFragment and state - 1 gives liveDrawingFragment; anything between
                // gives currentFragment.
                return (position == host2.state - 1) ? host2.liveDrawingFragment : host2.currentFragment;
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.hostType) {
            case 0: {
                // Read live from the host instead of being cached, so the count follows whatever
                // the host last stored.
                return ((ColoringTabsFragment)this.host).pageCount;
            }
            default: {
                return ((LiveDrawingTabsFragment)this.host).state;
            }
        }
    }

    /**
     * Creates each page fragment and writes it into the host's fields, not into the adapter. Each
     * list page gets a LIST_TYPE argument naming the list to show. Setting initialized at the end
     * stops createFragment from rebuilding them.
     */
    public final void ensureFragmentsCreated() {
        switch (this.hostType) {
            case 0: {
                final Bundle args1 = new Bundle();
                args1.putSerializable("LIST_TYPE", Enums.ListType.NEWEST);
                final ColoringTabsFragment host = (ColoringTabsFragment)this.host;
                (host.newestFragment = new ColoringListFragment()).setArguments(args1);
                host.newestFragment.useWideLayout = true;

                // The popular list is built only when the host is not logged in. Otherwise
                // popularFragment keeps whatever value it already held.
                if (!host.loggedIn) {
                    final Bundle args2 = new Bundle();
                    args2.putSerializable("LIST_TYPE", Enums.ListType.POPULAR);
                    (host.popularFragment = new ColoringListFragment()).setArguments(args2);
                    host.popularFragment.useWideLayout = true;
                }

                host.extraFragment = new ColoringBookListFragment();
                break;
            }
            default: {
                final Bundle args3 = new Bundle();
                args3.putSerializable("LIST_TYPE", Enums.ListType.NEWEST);
                final LiveDrawingTabsFragment host2 = (LiveDrawingTabsFragment)this.host;

                (host2.pendingFragment = new HomeColumnsFragment()).setArguments(args3);
                host2.pendingFragment.compact = true;

                // Same rule as the coloring branch: currentFragment is only built when the host's
                // enabled flag is false.
                if (!host2.enabled) {
                    final Bundle args4 = new Bundle();
                    args4.putSerializable("LIST_TYPE", Enums.ListType.POPULAR);
                    (host2.currentFragment = new HomeColumnsFragment()).setArguments(args4);
                    host2.currentFragment.compact = true;
                }

                (host2.liveDrawingFragment = new LiveDrawingListFragment()).wideLayout = true;
                break;
            }
        }
        this.initialized = true;
    }
}

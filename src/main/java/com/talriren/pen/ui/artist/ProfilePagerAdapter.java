/*
 * ViewPager2 adapter for the profile screen's tabs. The constructor writes the artist id to the
 * activity and takes the tab titles from my_profile_tab_array or artist_profile_tab_array,
 * depending on isOwnProfile. The length of that array is the page count. createFragment maps a
 * position to a ProfileTabItems entry, skipping drafts on other artists' profiles. It builds each
 * tab's fragment once and caches it in a field on ProfileActivity, so later calls return the same
 * instance. Favorites are built by ProfileActivity.createFavoriteFragment. isOwnProfile must be
 * set on the activity before construction, because both the titles and the position mapping read
 * it.
 */
package com.talriren.pen.ui.artist;

import android.content.res.Resources;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.ArtworkFeedFragment;
import com.talriren.pen.ui.collection.CollectionListFragment;

import app.drawing.layers.ArtworkListFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import app.util.Utils2;

public final class ProfilePagerAdapter extends FragmentStateAdapter {
    /**
     * The activity holds isOwnProfile, the artist id and the cached fragment of every tab except
     * favorites.
     */
    public final ProfileActivity activity;
    /**
     * The titles' length drives getItemCount. Each position up to that count must map to a
     * ProfileTabItems entry, or the get in createFragment throws.
     */
    public final String[] tabTitles;

    public ProfilePagerAdapter(ProfileActivity profileActivity, FragmentActivity fragmentActivity, String artistId) {
        super(fragmentActivity);
        String[] stringArray;
        this.activity = profileActivity;
        // A null FragmentActivity is rejected with IllegalStateException. Java requires the super
        // call to come before this check.
        if (fragmentActivity == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }
        // The id is stored before any page is created, so every bundle built in createFragment
        // carries it.
        profileActivity.artistId = artistId;
        // isOwnProfile is read once here. Changing it later alters the position mapping but not
        // the titles or the page count.
        if (profileActivity.isOwnProfile) {
            Resources resources = profileActivity.getResources();
            stringArray = resources.getStringArray(R.array.my_profile_tab_array);
            Utils2.checkNotNull(stringArray);
        } else {
            Resources resources2 = profileActivity.getResources();
            stringArray = resources2.getStringArray(R.array.artist_profile_tab_array);
            Utils2.checkNotNull(stringArray);
        }
        this.tabTitles = stringArray;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final Fragment createFragment(int position) {
        ArtworkListFragment tabFragment;
        // A fresh bundle is made per call but only reaches a fragment that is being created in
        // this call.
        Bundle bundle = new Bundle();
        ProfileActivity profileActivity = this.activity;
        // Artist profiles have no drafts tab, so later tabs shift by one
        int tabIndex = (profileActivity.isOwnProfile || position <= 2) ? position : position + 1;
        // ProfileTabItems entries come in tab order. On an artist profile, position 3 maps to
        // index 4, past the drafts entry at 3.
        ProfileActivity.ProfileTabItems profileTabItems = (ProfileActivity.ProfileTabItems) ProfileActivity.ProfileTabItems.getEntries().get(tabIndex);
        switch (profileTabItems) {
            case POSTS:
                // Arguments and reloadOnShow are set only on first creation. A cached fragment is
                // returned unchanged, even if artistId has changed since.
                if (profileActivity.artworkFragment == null) {
                    ArtworkFeedFragment artworkFeedFragment = new ArtworkFeedFragment();
                    profileActivity.artworkFragment = artworkFeedFragment;
                    bundle.putString("artist_id", profileActivity.artistId);
                    bundle.putString("feed_type", "post");
                    Fragment fragment = profileActivity.artworkFragment;
                    if (fragment != null) {
                        fragment.setArguments(bundle);
                    }
                    artworkFeedFragment.reloadOnShow = false;
                }
                tabFragment = profileActivity.artworkFragment;
                if (tabFragment == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                break;
            case REPOSTS:
                // Same steps as POSTS, but with feed_type "repost" and the repostFragment cache.
                if (profileActivity.repostFragment == null) {
                    ArtworkFeedFragment repostFeedFragment = new ArtworkFeedFragment();
                    profileActivity.repostFragment = repostFeedFragment;
                    bundle.putString("artist_id", profileActivity.artistId);
                    bundle.putString("feed_type", "repost");
                    Fragment fragment = profileActivity.repostFragment;
                    if (fragment != null) {
                        fragment.setArguments(bundle);
                    }
                    repostFeedFragment.reloadOnShow = false;
                }
                tabFragment = profileActivity.repostFragment;
                if (tabFragment == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                break;
            case COLLECTION:
                // The collection fragment gets only artist_id in its bundle, and reloadOnShow
                // isn't touched.
                if (profileActivity.collectionFragment == null) {
                    profileActivity.collectionFragment = new CollectionListFragment();
                    bundle.putString("artist_id", profileActivity.artistId);
                    Fragment fragment = profileActivity.collectionFragment;
                    if (fragment != null) {
                        fragment.setArguments(bundle);
                    }
                }
                tabFragment = profileActivity.collectionFragment;
                if (tabFragment == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                break;
            case DRAFTS:
                // The drafts fragment gets no arguments bundle, only reloadOnShow set to false.
                if (profileActivity.draftFragment == null) {
                    ProfileDraftFragment profileDraftFragment = new ProfileDraftFragment();
                    profileActivity.draftFragment = profileDraftFragment;
                    profileDraftFragment.reloadOnShow = false;
                }
                tabFragment = profileActivity.draftFragment;
                if (tabFragment == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                break;
            case FANBOOK:
                if (profileActivity.fanbookFragment == null) {
                    profileActivity.fanbookFragment = new ArtistCommentListFragment();
                    bundle.putString("artist_id", profileActivity.artistId);
                    // fanbookComment is passed as it stands on the activity and may be null.
                    bundle.putString("fanbook_comment", profileActivity.fanbookComment);
                    Fragment fragment = profileActivity.fanbookFragment;
                    if (fragment != null) {
                        fragment.setArguments(bundle);
                    }
                }
                tabFragment = profileActivity.fanbookFragment;
                if (tabFragment == null) {
                    throw new IllegalStateException("Required value was null.".toString());
                }
                break;
            default:
                // Every other entry is built by ProfileActivity.createFavoriteFragment, which gets
                // the fresh bundle.
                tabFragment = ProfileActivity.createFavoriteFragment(profileActivity, bundle);
                break;
        }
        return tabFragment;
    }

    /**
     * The fragments the pager shows, by tab position: ViewPager2 adds each page's fragment under
     * the tag "f" + its item id. A tab whose page has not been shown yet has null.
     */
    public final java.util.List<Fragment> getFragmentList() {
        java.util.List<Fragment> fragments = new java.util.ArrayList<>();
        for (int position = 0; position < getItemCount(); position++) {
            // FragmentStateAdapter's getItemId returns the position unless overridden, so tab 2's
            // fragment is tagged "f2". List index equals tab position.
            fragments.add(activity.getSupportFragmentManager().findFragmentByTag("f" + getItemId(position)));
        }
        return fragments;
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public final int getItemCount() {
        // The page count is the number of tab titles: the own-profile array or the artist array,
        // fixed in the constructor.
        return this.tabTitles.length;
    }
}

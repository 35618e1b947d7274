/*
 * Builds the two feed tabs, popular and newest, for one of three screens: a category, a remix page
 * or a tag. The popular tab is cached in firstFragment and the newest tab in secondFragment. Each
 * getter creates its fragment on its first call, fills the argument bundle from the hosting
 * activity, and returns the same instance on later calls. feedType decides which keys go into the
 * bundle and which activity subclass the stored activity is cast to.
 */
package category;

import android.os.Bundle;

import app.tagging.ArtworkTagFragment;

import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.artwork.ArtworkFeedFragment;
import com.talriren.pen.ui.category.CategoryActivity;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.remix.RemixedArtworkListActivity;
import com.talriren.pen.ui.search.TagActivity;

import mention.text.TabFragmentAdapter;

import androidx.fragment.app.FragmentActivity;
import vellalor.picker3.widget.m_2;

public final class ArtworkFeedProvider extends TabFragmentAdapter {
    // 0: category feed, 1: remix page feed, otherwise: tag feed
    public final int feedType;
    /**
     * Read only when a tab is first created. Its concrete type must match feedType
     * (CategoryActivity for 0, RemixedArtworkListActivity for 1, TagActivity otherwise), or the
     * casts below throw ClassCastException.
     */
    public final BaseActivity activity;

    public ArtworkFeedProvider(BaseActivity baseActivity, FragmentActivity fragmentActivity, int i) {
        super(fragmentActivity);
        this.feedType = i;
        this.activity = baseActivity;
    }

    @Override
    public final ArtworkFeedFragment createNewestFragment() {
        BaseActivity baseActivity = this.activity;
        switch (this.feedType) {
            case 0:
                // Arguments are fixed at creation, so a later call returns the cached fragment
                // without rereading categoryId.
                if (this.secondFragment == null) {
                    this.secondFragment = new ArtworkFeedFragment();
                    Bundle bundle = new Bundle();
                    String str = ((CategoryActivity) baseActivity).categoryId;
                    // A null categoryId selects the all-contents feed and puts no category_id key.
                    // Any other value picks the per-category feed and passes the id along.
                    if (str == null) {
                        bundle.putString("feed_type", "all_contents_newest");
                    } else {
                        bundle.putString("feed_type", "category_newest_artwork");
                        bundle.putString("category_id", str);
                    }
                    this.secondFragment.setArguments(bundle);
                    this.secondFragment.reloadOnShow = true;
                }
                return this.secondFragment;
            case 1:
                if (this.secondFragment == null) {
                    this.secondFragment = new ArtworkFeedFragment();
                    Bundle bundle = m_2.d("feed_type", "remix_page_newest_artwork");
                    ArtworkItem artworkItem = ((RemixedArtworkListActivity) baseActivity).artworkItem;
                    // With no artworkItem, remix_page_id is left out of the arguments rather than
                    // stored as null.
                    if (artworkItem != null) {
                        bundle.putString("remix_page_id", artworkItem.getRemixPageId());
                    }
                    this.secondFragment.setArguments(bundle);
                    this.secondFragment.reloadOnShow = true;
                }
                return this.secondFragment;
            default:
                if (this.secondFragment == null) {
                    ArtworkTagFragment artworkTagFragment = new ArtworkTagFragment();
                    this.secondFragment = artworkTagFragment;
                    // The newest tag tab is handed the TagActivity's newestArtworkController, so
                    // this tab and the activity share that controller.
                    artworkTagFragment.setRequestController(((TagActivity) baseActivity).newestArtworkController);
                    this.secondFragment.reloadOnShow = true;
                    Bundle bundle = m_2.d("feed_type", "tag_newest_artwork");
                    // tag_keyword is the TagActivity's tagName as it stands at creation; a null
                    // name is stored as null.
                    bundle.putString("tag_keyword", ((TagActivity) baseActivity).tagName);
                    this.secondFragment.setArguments(bundle);
                }
                return this.secondFragment;
        }
    }

    @Override
    public final ArtworkFeedFragment createPopularFragment() {
        BaseActivity baseActivity = this.activity;
        switch (this.feedType) {
            case 0:
                if (this.firstFragment == null) {
                    this.firstFragment = new ArtworkFeedFragment();
                    Bundle bundle = new Bundle();
                    String str = ((CategoryActivity) baseActivity).categoryId;
                    // Same choice as the newest tab, except that the all-contents popular feed
                    // also sends period=weekly; the category popular feed sends no period.
                    if (str == null) {
                        bundle.putString("feed_type", "all_contents_popular");
                        bundle.putString("period", "weekly");
                    } else {
                        bundle.putString("feed_type", "category_popular_artwork");
                        bundle.putString("category_id", str);
                    }
                    this.firstFragment.setArguments(bundle);
                    this.firstFragment.reloadOnShow = true;
                }
                return this.firstFragment;
            case 1:
                if (this.firstFragment == null) {
                    this.firstFragment = new ArtworkFeedFragment();
                    Bundle bundle = m_2.d("feed_type", "remix_page_popular_artwork");
                    ArtworkItem artworkItem = ((RemixedArtworkListActivity) baseActivity).artworkItem;
                    if (artworkItem != null) {
                        bundle.putString("remix_page_id", artworkItem.getRemixPageId());
                    }
                    this.firstFragment.setArguments(bundle);
                    this.firstFragment.reloadOnShow = true;
                }
                return this.firstFragment;
            default:
                if (this.firstFragment == null) {
                    ArtworkTagFragment artworkTagFragment = new ArtworkTagFragment();
                    this.firstFragment = artworkTagFragment;
                    // The popular tag tab takes popularArtworkController, the counterpart of the
                    // controller given to the newest tag tab.
                    artworkTagFragment.setRequestController(((TagActivity) baseActivity).popularArtworkController);
                    this.firstFragment.reloadOnShow = true;
                    Bundle bundle = m_2.d("feed_type", "tag_popular_artwork");
                    bundle.putString("tag_keyword", ((TagActivity) baseActivity).tagName);
                    this.firstFragment.setArguments(bundle);
                }
                return this.firstFragment;
        }
    }
}

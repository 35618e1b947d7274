/*
 * Shows the remixes of one artwork in a tabbed ViewPager2 fed by ArtworkFeedProvider; the artwork
 * comes in through the intent's "artwork" bundle. A TabLayoutMediator links the tab strip to the
 * pager, and an ArtworkDataObserver registered with ObserverHub reloads the adapter's second
 * fragment when a new remix of this artwork is inserted. The page-change callback and the observer
 * are registered in onCreate and removed in onDestroy, and activity results are passed on to the
 * page at currentPosition.
 */
package com.talriren.pen.ui.remix;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.material.tabs.TabLayoutSesl;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.livedrawing.TaggedCallback;

import app.databinding.ActivityRemixedArtworkListBinding;
import app.drawing.layers.ArtworkListFragment;
import app.clicks.ClickDispatcher;
import category.ArtworkFeedProvider;

import vellalor.databinding.DataBindingUtil;
import vellalor.viewpager2.adapter.PageSelectedCallback;

public class RemixedArtworkListActivity extends BaseActivity {
    public static final int DEFAULT_TAB_POSITION = 0;
    public ActivityRemixedArtworkListBinding binding;
    public ArtworkFeedProvider pagerAdapter;
    public int currentPosition;
    public ArtworkItem artworkItem;
    public ArtworkDataObserver artworkObserver;

    public final PageSelectedCallback pageChangeCallback = new PageSelectedCallback(this, 12);

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to whatever fragment the adapter's createFragment returns for
        // currentPosition, so currentPosition must hold the page that started the request.
        pagerAdapter.createFragment(currentPosition).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityRemixedArtworkListBinding) DataBindingUtil.e(R.layout.activity_remixed_artwork_list, this);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("artwork");
            if (bundle != null) {
                // The class loader is set before getParcelable so that the ArtworkItem inside the
                // bundle can be unmarshalled; without it the bundle may use a loader that cannot
                // find the class.
                bundle.setClassLoader(ArtworkItem.class.getClassLoader());
                artworkItem = bundle.getParcelable("artworkItemInfo");
            }
        }

        // The adapter is attached before the mediator below, because TabLayoutMediator.attach
        // needs the pager to have an adapter.
        pagerAdapter = new ArtworkFeedProvider(this, this, 1);
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.registerOnPageChangeCallback(pageChangeCallback);

        super.setupToolbar();

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.remixes));
        }

        TabLayout tabLayout = binding.tabLayout.getTabLayout();
        // TaggedCallback is the tab configuration strategy the mediator applies to each page's
        // tab.
        new TabLayoutMediator(tabLayout, binding.pager, new TaggedCallback(this, 4)).attach();
        TabLayoutSesl.seslSetSubTabStyle(tabLayout);
        // 1 is TabLayout.MODE_FIXED, so the tabs share the strip's width instead of scrolling.
        tabLayout.setTabMode(1);
        binding.tabLayout.setTabHeight(getResources().getDimensionPixelOffset(R.dimen.winset_scrollable_sub_tab_height));

        // handleConfigurationChange recomputes these margins with the same call.
        final int margin = DrawingViewUtils.getHorizontalMargin(this);
        binding.tabLayout.setTabLayoutMargins(margin, margin);

        binding.actionButton.setOnClickListener(new ClickDispatcher(this, 15));

        artworkObserver = new ArtworkDataObserver() {
            @Override
            public void onArtworkInsert(final ArtworkItem artworkItem) {
                // Insertions that arrive before the adapter exists, or for artworks with no remix
                // source, are ignored.
                if (pagerAdapter == null) {
                    return;
                }
                if (artworkItem.getRemixArtworkItem() == null) {
                    return;
                }
                // Only a remix whose source id equals this screen's remix page id triggers a
                // reload, and only of the adapter's second fragment; the other pages are left as
                // they are.
                if (RemixedArtworkListActivity.this.artworkItem != null) {
                    if (RemixedArtworkListActivity.this.artworkItem.getRemixPageId().equals(artworkItem.getRemixArtworkItem().getId())) {
                        ArtworkListFragment artworkListFragment = pagerAdapter.secondFragment;
                        if (artworkListFragment != null) {
                            artworkListFragment.loadData();
                        }
                    }
                }
            }
        };

        ObserverHub.getInstance().registry.register(artworkObserver);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
        ObserverHub.getInstance().registry.unregister(artworkObserver);
    }

    @Override
    public final void handleConfigurationChange(Configuration previousConfig, Configuration newConfig) {
        super.handleConfigurationChange(previousConfig, newConfig);

        final int margin = DrawingViewUtils.getHorizontalMargin(this);
        binding.tabLayout.setTabLayoutMargins(margin, margin);
    }
}

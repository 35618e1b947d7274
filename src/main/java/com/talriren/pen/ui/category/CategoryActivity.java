/*
 * Shows one category's artwork as a tabbed pager. onCreate reads the category id and name from the
 * launching intent, binds an ArtworkFeedProvider to the view pager, links the pager to the tab
 * layout through a TabLayoutMediator and puts the name in the action bar. The page-change callback
 * is registered in onCreate and removed in onDestroy. Tab margins are computed at creation and
 * again on every configuration change, so they follow the current screen width. Activity results
 * are forwarded to the page at selectedPosition.
 */
package com.talriren.pen.ui.category;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import category.ArtworkFeedProvider;

import app.databinding.AbstractCoordinatorPagerBinding;

import vellalor.databinding.DataBindingUtil;
import vellalor.viewpager2.adapter.PageSelectedCallback;

public class CategoryActivity extends BaseActivity {

    /**
     * Kept in a final field so onDestroy unregisters the same instance that onCreate registered.
     */
    public final PageSelectedCallback pageChangeCallback = new PageSelectedCallback(this, 2);
    /**
     * Set in onCreate; every other lifecycle method dereferences it, so they rely on onCreate
     * having run first.
     */
    public AbstractCoordinatorPagerBinding binding;
    /**
     * Index of the page that receives forwarded activity results; it starts at 0, the first tab.
     */
    public int selectedPosition;
    public String categoryId;
    public String categoryName;
    public ArtworkFeedProvider adapter;
    public static final int DEFAULT_TAB_INDEX = 0;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The base class sees the result first, then it goes to the fragment the adapter returns
        // for the selected page.
        adapter.createFragment(selectedPosition).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (AbstractCoordinatorPagerBinding) DataBindingUtil.e(R.layout.activity_tabbar, this);

        Intent intent = getIntent();
        // Either extra may be absent; a null name just leaves the action bar without a title.
        categoryId = intent.getStringExtra("category_id");
        categoryName = intent.getStringExtra("category_name");

        adapter = new ArtworkFeedProvider(this, this, 0);

        binding.pager.setAdapter(adapter);
        // The callback is registered after setAdapter, so it is attached to a pager that already
        // has its pages.
        binding.pager.registerOnPageChangeCallback(pageChangeCallback);

        // Runs before the action bar is read, so the up button and title are applied after the
        // base toolbar setup.
        super.setupToolbar();

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(categoryName);
        }

        TabLayout tabLayout = binding.tabLayout.getTabLayout();

        TabLayoutMediator tabLayoutMediator =
                new TabLayoutMediator(
                        tabLayout,
                        binding.pager,
                        new SocialActionDispatcher(this, 1));
        // attach() builds one tab per adapter page and lets the dispatcher configure each tab;
        // TabLayoutMediator requires the pager to already have its adapter, which is set above.
        tabLayoutMediator.attach();

        com.google.android.material.tabs.TabLayoutSesl.seslSetSubTabStyle(tabLayout);
        // Mode 1 is TabLayout.MODE_FIXED, so the tabs share the available width instead of
        // scrolling.
        tabLayout.setTabMode(1);

        binding.tabLayout.setTabHeight(getResources().getDimensionPixelOffset(R.dimen.winset_scrollable_sub_tab_height));
        int horizontalMargin = DrawingViewUtils.getHorizontalMargin(this);
        binding.tabLayout.setTabLayoutMargins(horizontalMargin, horizontalMargin);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        binding.pager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public final void handleConfigurationChange(Configuration oldConfig, Configuration newConfig) {
        super.handleConfigurationChange(oldConfig, newConfig);

        // The margins depend on the current window width, so they are recomputed after any
        // configuration change, such as a rotation.
        int horizontalMargin = DrawingViewUtils.getHorizontalMargin(this);
        binding.tabLayout.setTabLayoutMargins(horizontalMargin, horizontalMargin);
    }
}

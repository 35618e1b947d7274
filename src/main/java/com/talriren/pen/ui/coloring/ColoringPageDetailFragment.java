/*
 * Shows one coloring page as a square image card with a start button and, unless live drawing is
 * enabled, a tabbed pager of page details. onCreate reads the page item and starting tab from the
 * arguments, and onCreateView inflates the binding and wires listeners. onViewCreated sizes the
 * card, sets up the pager and tabs and registers an artwork observer, and onActivityCreated loads
 * the image. onDestroy unregisters the observer and pager callback. startColoring opens the
 * coloring activity with the page item when the network is connected.
 */
package com.talriren.pen.ui.coloring;

import com.google.android.material.tabs.TabLayoutSesl;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.internal.observer.ArtworkDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.ui.artist.OffsetChangedHandler;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.common.fragment.PageDetailPagerAdapter;
import com.talriren.pen.ui.common.fragment.PageDetailPagerFragment;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenColoringActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import analytics.AnalyticsTracker;
import app.databinding.MainTabsBindingBase;
import app.prefs.PenLog;
import app.prefs.NetworkUtils;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import vellalor.viewpager2.adapter.PageSelectedCallback;

public class ColoringPageDetailFragment extends PageDetailPagerFragment {
    public static final int INITIAL_TAB = 0;
    /**
     * Set in onCreateView; getAppBarLayout and setContentVisible check it for null before use.
     */
    public MainTabsBindingBase binding;

    public ColoringPageItem coloringPageItem;
    /**
     * Looked up by TAB ordinal in onViewCreated to style the popular tab's text as selected; a
     * missing entry means no styling.
     */
    public final SparseArray tabViews = new SparseArray();
    public PageDetailPagerAdapter pagerAdapter;
    public ArtworkDataObserver artworkObserver;
    public final PageSelectedCallback pageChangeCallback = new PageSelectedCallback(this, 4);

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A null item means the arguments carried no coloringPage, so no image is loaded.
        if(coloringPageItem == null) {
            PenLog.i("com.talriren.pen.ui.coloring.f", PLog.LogCategory.UI, "ColoringPageItem is Null. This case might be from other Application.");
            return;
        }

        loadImage();

        // A null or empty id fails here, after the image has already been requested.
        if (TextUtils.isEmpty(coloringPageItem.getId())) {
            throw new IllegalArgumentException("ColoringPageItem id must not be null");
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if ( args !=null ) {
            // Without arguments, the item stays null and selectedTab keeps its inherited value.
            coloringPageItem = args.getParcelable("coloringPage");
            selectedTab = args.getInt("extra_tab_layout_position");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.coloring_page_detail_scrollview, container, false);
        binding.cornerImage.setOnClickListener(new ColoringPageFragmentClickListener(this, 0));

        ViewUtils.setTooltipAccessibility(binding.cornerImage, getResources().getString(R.string.coloring_page));

        binding.button.setOnClickListener(new ColoringPageFragmentClickListener(this, 1));
        binding.appBar.addOnOffsetChangedListener(new OffsetChangedHandler(this, 1));
        binding.appBar.setOnGenericMotionListener(new ColoringPageMotionListener(this, 0));
        // In live drawing mode the pager gets no adapter in onViewCreated, so it also gets no
        // motion listener here.
        if(!isLiveDrawingEnabled) binding.viewPager.setOnGenericMotionListener(new ColoringPageMotionListener(this, 1));
        return binding.c;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the observer and callback registrations made in onViewCreated.
        ObserverHub.getInstance().registry.unregister(artworkObserver);
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Content stays visible while paused if this page is the one currently shown on the main
        // pager.
        if(!isCurrentOnMainViewpager) setContentVisible(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        setContentVisible(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getActivity() == null) return;

        // The card is sized before the mode is chosen, so both modes start from the computed
        // square.
        updateCardSize();

        if(isLiveDrawingEnabled) {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Live drawing fills the screen with a
            // non-scrolling toolbar and hides the card; otherwise the bar wraps its content.
            binding.appBar.getLayoutParams().height = -1;
            AppBarLayout.LayoutParams collapsingParams = (AppBarLayout.LayoutParams) binding.collapsingToolbar.getLayoutParams();
            collapsingParams.setScrollFlags(0);
            binding.card.setVisibility(View.GONE);
        } else {
            binding.appBar.getLayoutParams().height = -2;
            binding.card.setVisibility(View.VISIBLE);
            // Each new pager gets a new adapter, since an adapter cannot be attached to a second
            // pager, and the page-change callback.
            if (getActivity() != null) {
                pagerAdapter = new PageDetailPagerAdapter(this, getActivity(), coloringPageItem.getId(), FEED_TYPE.COLORING);
            }
            binding.viewPager.setAdapter(pagerAdapter);
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback);
        }

        tabLayout = binding.tabLayout.getTabLayout();
        if(isLiveDrawingEnabled) {
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            // The mediator links tab titles to pager pages, and attach needs the adapter that was
            // set on the pager just above.
            new TabLayoutMediator(tabLayout, binding.viewPager, new SocialActionDispatcher(this, 3)).attach();
            TabLayoutSesl.seslSetSubTabStyle(tabLayout);
            binding.tabLayout.setTabHeight(getResources().getDimensionPixelOffset(R.dimen.winset_scrollable_sub_tab_height));
            // Mode 1 is TabLayout.MODE_FIXED.
            tabLayout.setTabMode(1);
            final int horizontalPadding = ViewUtils.getHorizontalMargin(getActivity());
            binding.tabLayout.setTabLayoutMargins(horizontalPadding, horizontalPadding);

            View tabView = (View) tabViews.get(TAB.POPULAR.ordinal());
            if (tabView != null) ((TextView) tabView.findViewById(R.id.custom_text)).setTextAppearance(R.style.TextAppearance_TabText_Selected);

            // Restores the tab passed as extra_tab_layout_position in the arguments.
            binding.tabLayout.setTabLayoutPosition(selectedTab);
        }

        if (!isLiveDrawingEnabled) {
            // Any earlier observer is removed before a new one is registered, so a recreated view
            // leaves a single registration.
            ObserverHub.getInstance().registry.unregister(artworkObserver);
            artworkObserver = new ArtworkObserver(this);
            ObserverHub.getInstance().registry.register(artworkObserver);
        }
    }

    @Override
    public final AppBarLayout getAppBarLayout() {
        return binding !=null ? binding.appBar : null;
    }

    public final void updateCardSize() {
        if(getActivity() == null || getView() == null ) return;

        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        Rect rect = new Rect();
        defaultDisplay.getRectSize(rect);

        int dimension = rect.height();
        int size;
        int orientation = getActivity().getResources().getConfiguration().orientation;

        if(ViewUtils.isTablet(getActivity())){
            // Tablets use a fraction of the display height: 60% in landscape and 35% in portrait,
            // so a 1600 px height gives 960 or 560 px.
            size = (int)(orientation == Configuration.ORIENTATION_LANDSCAPE ? dimension * 0.6f : dimension * 0.35f);
        } else {
            int top = ViewUtils.getStatusBarHeight(getActivity());
            //actionbar height
            int bottom = PenUpApp.instance.getApplicationContext().getResources().
                    getDimensionPixelOffset(R.dimen.actionbar_height);
            //bottom tab height
            bottom +=  PenUpApp.instance.getApplicationContext().getResources().
                    getDimensionPixelOffset(R.dimen.winset_bottom_tab_icon_text_height);
            //start coloring button height
            bottom += PenUpApp.instance.getApplicationContext().getResources().
                    getDimensionPixelOffset(R.dimen.coloring_start_button_height);
            //top margin of the image
            bottom +=  PenUpApp.instance.getApplicationContext().getResources().
                    getDimensionPixelOffset(R.dimen.coloring_page_image_margin_top);
            //bottom margin of the start button
            bottom +=  PenUpApp.instance.getApplicationContext().getResources().
                    getDimensionPixelOffset(R.dimen.coloring_start_button_margin_bottom);
            //side margin of the image
            int imageSideMargin = PenUpApp.instance.getApplicationContext().getResources().
                    getDimensionPixelOffset(R.dimen.coloring_detail_artwork_side_margin);

            // On phones, the square fills the height left after the status bar, action bar, bottom
            // tabs, start button and margins. If that exceeds the display width, it becomes the
            // width minus both side margins. Example: height 2000, top 80 and bottom 600 give
            // 1320; with width 1080 and margin 40 the size becomes 1000.
            size = rect.height() - top - bottom;
            if (rect.width() < size) size = rect.width() - imageSideMargin * 2;
        }

        // The card and the image inside it both get the same square size.
        LinearLayout.LayoutParams contentCardLayoutParams = (LinearLayout.LayoutParams) ((CardView)getView().findViewById(R.id.coloring_page_card_content)).getLayoutParams();
        contentCardLayoutParams.height = size;
        contentCardLayoutParams.width = size;

        FrameLayout.LayoutParams coloringPageLayoutParams = (FrameLayout.LayoutParams)binding.cornerImage.getLayoutParams();
        coloringPageLayoutParams.height = size;
        coloringPageLayoutParams.width = size;
    }

    public final void loadImage() {
        String coloringDraftPath = ViewUtils.getColoringDraftPath(coloringPageItem);
        LoadingImageLayout imageLayout = binding.cornerImage;
        // A local draft takes precedence and bypasses the disk cache; otherwise both the small and
        // large thumbnail URLs go to loadImageFull.
        if(coloringDraftPath != null) {
            imageLayout.getImageView().loadImage(getContext(), coloringDraftPath, null, ImageView.ScaleType.CENTER_CROP,true, DiskCacheStrategy.NONE);
        } else {
            FragmentActivity activity = getActivity();
            String thumbUrl = coloringPageItem.getThumbnailUrl();
            String allUrl = coloringPageItem.getLargeThumbnailUrl();

            imageLayout.imageView.loadImageFull(activity, thumbUrl, allUrl, null, ImageView.ScaleType.CENTER_CROP, false, null, false, 0.0d);
        }
    }

    /**
     * Uses GONE, so hidden image and pager take no layout space.
     */
    public final void setContentVisible(boolean visible){
        if(binding == null) return;
        binding.cornerImage.setVisibility(visible ? View.VISIBLE : View.GONE );
        binding.viewPager.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void startColoring() {
        // Without a connection, only the error toast is shown and no analytics event is sent.
        if (!NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
        } else {
            Intent intent = new Intent(this.getActivity(), SpenColoringActivity.class);
            Bundle extras = new Bundle();
            extras.putParcelable("coloringPageItemInfo", coloringPageItem);
            // The item travels inside a nested Bundle stored under COLORING_PAGE_ITEM, keyed there
            // as coloringPageItemInfo.
            intent.putExtra("COLORING_PAGE_ITEM", extras);
            raltatia.jvm.internal.m_2.L1(this.getActivity(), 2, intent, 536870912);
            AnalyticsTracker.sendEvent("ColoringPageDetail", "START_COLORING", null);
        }
    }
}

/*
 * Drives the home screen list, whose positions hold HomeItem cards, NoticePopupItem notices or
 * rows the parent adapter types itself. getItemViewType turns a HomeItem's element type string
 * into a view type from 0 to 6 and a notice into 7, and otherwise passes through whatever the
 * parent returns. onCreateViewHolder inflates the matching layout and holder for those eight
 * types, and onBindViewHolder fills each holder by its class, usually by giving the card a
 * horizontal nested list of its elements. The banner holder keeps its own item list and pager
 * state across binds. Its listeners are added on window attach and removed on detach, so attach
 * and detach calls must stay paired.
 */
package com.talriren.pen.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.BannerItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.HomeItem;
import com.talriren.pen.model.NoticePopupItem;
import com.talriren.pen.ui.common.recyclerview.CustomLinearLayoutManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.clicks.ClickDispatcher;
import app.databinding.AbstractExRecyclerBinding;
import app.databinding.ConstraintRecyclerBinding;
import app.databinding.ExRecyclerBaseBinding;
import app.databinding.HomeCardBindingBase;
import app.databinding.ListPanelBinding;
import app.databinding.NoticeBaseBinding;
import app.databinding.OnboardingBinding;
import app.databinding.RecyclerBindingBase;
import app.decor.HorizontalSpacingItemDecoration;
import app.holder.PagingProgressViewHolder;
import app.drawing.layers.RecyclerItemDecoration;
import app.prefs.PenLog;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Adds the home card types on top of the parent artwork list adapter, whose items list, fragment
 * and fallback view types it reuses.
 */
public final class HomeAdapter extends app.drawing.layers.ArtworkListAdapter {
    /**
     * The same activity given to the parent constructor, kept here for the layout inflater in
     * onCreateViewHolder.
     */
    public final Context context2;

    public HomeAdapter(FragmentActivity context, HomeRecyclerFragment fragment) {
        super(context, fragment);
        this.context2 = context;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only a parent type of 0 is refined by item class; any other parent type is returned
        // unchanged.
        int itemViewType = super.getItemViewType(position);
        if (itemViewType == 0) {
            if (items.get(position) instanceof HomeItem) {
                HomeItem homeItem = (HomeItem) items.get(position);
                String type = homeItem.getElementType();
                // Element types are matched against each enum constant's toString, so the card's
                // string must match that text exactly; for example HOF gives 5 and BAN gives 6,
                // while CLRAW maps to 3 and AT to 4.
                if (HomeItem.HomeElementType.AW.toString().equals(type)) {
                    return ArtworkViewHolder.ARTWORK_VIEW_TYPE;
                } else if (HomeItem.HomeElementType.CLR.toString().equals(type)) {
                    return 1;
                } else if (HomeItem.HomeElementType.LVD.toString().equals(type)) {
                    return 2;
                } else if (HomeItem.HomeElementType.AT.toString().equals(type)) {
                    return 4;
                } else if (HomeItem.HomeElementType.CLRAW.toString().equals(type)) {
                    return 3;
                } else if (HomeItem.HomeElementType.HOF.toString().equals(type)) {
                    return 5;
                } else if (HomeItem.HomeElementType.BAN.toString().equals(type)){
                    return 6;
                }
                // An unrecognised or null element type falls back to view type 1, the coloring
                // page list card, because equals on a constant is false for null.
                return 1;
            } else if (items.get(position) instanceof NoticePopupItem) {
                return 7;
            }
        }
        // Reached for parent types other than 0, and for type-0 items that are neither HomeItem
        // nor NoticePopupItem, which then get the artwork card layout of type 0.
        return itemViewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Paging progress rows are handled before the items list is read, so they bind even when
        // that list is null or empty.
        if(holder instanceof PagingProgressViewHolder){
            final StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
                    RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            // the progress item spans the whole row
            layoutParams.setFullSpan(true);
            holder.itemView.setLayoutParams(layoutParams);
            ((PagingProgressViewHolder) holder).progressBar.setIndeterminate(true);
            return;
        }
        // A null or empty list leaves the holder unbound and keeps get(position) from throwing.
        if (items == null || items.isEmpty()){
            return;
        }
        // Each branch below matches the holder class that onCreateViewHolder made for this
        // position's view type; most branches skip a null item or null element list before
        // touching any view.
        if (items.get(position) instanceof HomeItem) {
            HomeItem item = (HomeItem) items.get(position);
            if (holder instanceof ArtworkViewHolder) {
                ArtworkViewHolder artworkViewHolder = (ArtworkViewHolder) holder;
                if (item == null || item.getElementList() == null) {
                    return;
                }
                // Each card branch logs its title, element type and element count under its own
                // tag string before it binds views.
                PenLog.logDebug("com.talriren.pen.ui.home.k", PLog.LogCategory.UI, item.getTitle() +
                        ", elements type: " + item.getElementType() +
                        ", elements size: " + item.getElementList().size());
                artworkViewHolder.binding.titleText.setText(item.getTitle());
                // The card root gets one dispatcher built with code 27, this holder and the bound
                // item, so a rebind replaces the earlier listener with one for the new item.
                com.google.android.material.snackbar.ClickDispatcher clickDispatcher = new com.google.android.material.snackbar.ClickDispatcher(27, artworkViewHolder, item);
                artworkViewHolder.binding.rootLayout.setOnClickListener(clickDispatcher);
                // true only when every artwork thumbnail is square
                boolean allSquare = true;
                // Stops at the first ArtworkItem whose thumbnail ratio is not exactly 1.0, and
                // other element kinds are skipped; ratios 1.0, 1.0, 0.75 give false at the third,
                // and a list with no artworks stays true.
                for (int i = 0; i < item.getElementList().size(); i++) {
                    BaseItem baseItem = ((HomeItem) item).getElementList().get(i);
                    if (baseItem instanceof ArtworkItem && ((ArtworkItem) baseItem).getRatioThumbnail() != 1.0f) {
                        allSquare = false;
                        break;
                    }
                }
                RecyclerView artworkRecyclerView = ((ArtworkViewHolder) holder).binding.recyclerView;
                RecyclerView.Adapter adapter = artworkRecyclerView.getAdapter();
                // The first bind of a holder creates the nested adapter, and later binds of the
                // same recycled holder reuse it and overwrite its fields for the new card.
                if (adapter == null || !(adapter instanceof ArtworkListAdapter)) {
                    ArtworkListAdapter artworkListAdapter = new ArtworkListAdapter(artworkViewHolder.context, artworkViewHolder.listener, item.getElementList(), item.getCardType(),
                            allSquare);
                    artworkListAdapter.linkUrl = item.getLinkUrl();
                    artworkRecyclerView.setAdapter(artworkListAdapter);
                } else {
                    ArtworkListAdapter artworkListAdapter = (ArtworkListAdapter) adapter;
                    ArrayList<BaseItem> elementList = item.getElementList();
                    String cardType = item.getCardType();
                    // Every value the constructor path supplies is overwritten here, including the
                    // square thumbnail flag, and notifyDataSetChanged then redraws the nested
                    // list; leaving one out would show data from the card this holder bound last.
                    artworkListAdapter.artworks = elementList;
                    artworkListAdapter.tag = Integer.toString(artworkListAdapter.hashCode());
                    artworkListAdapter.sourceName = cardType;
                    artworkListAdapter.linkUrl = item.getLinkUrl();
                    artworkListAdapter.squareThumbnails = allSquare;
                    artworkListAdapter.notifyDataSetChanged();
                }
                // Layout manager, fixed size and spacing decoration are set only on the first bind
                // of this holder, so rebinding does not add a second decoration.
                if (artworkRecyclerView.getLayoutManager() == null) {
                    artworkRecyclerView.setLayoutManager(new CustomLinearLayoutManager());
                    artworkRecyclerView.setHasFixedSize(true);
                }
                if (artworkRecyclerView.getItemDecorationCount() <= 0) {
                    // getDimensionPixelSize rounds the spacing and keeps a non-zero value at least
                    // 1 px, while the margins below use getDimensionPixelOffset, which truncates.
                    int mHorizontalSpacing = artworkViewHolder.context.getResources().getDimensionPixelSize(R.dimen.home_horizontal_space);
                    int mHorizontalMarginStart = artworkViewHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_horizontal_recycler_view_margin_start_end);
                    // Start and end margins read the same dimension resource, so the nested list
                    // gets equal margins at both ends.
                    int MHorizontalMarginEnd = artworkViewHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_horizontal_recycler_view_margin_start_end);
                    HomeCardBaseViewHolder.setItemDecoration(artworkRecyclerView, new HorizontalSpacingItemDecoration(mHorizontalSpacing, mHorizontalMarginStart, MHorizontalMarginEnd));
                }
            } else if (holder instanceof HomeCardSmallViewHolder) {
                HomeCardSmallViewHolder coloringPagecardHolder = (HomeCardSmallViewHolder) holder;
                if (item == null || item.getElementList() == null) {
                    return;
                }
                PenLog.logDebug("com.talriren.pen.ui.home.v", PLog.LogCategory.UI, item.getTitle() +
                        ", elements type: " + item.getElementType() +
                        ", elements size: " + item.getElementList().size());
                coloringPagecardHolder.binding.emptyText.setText(item.getTitle());
                // Code 29 with this holder and the item goes to the dispatcher on the card root.
                com.google.android.material.snackbar.ClickDispatcher clickDispatcher = new com.google.android.material.snackbar.ClickDispatcher(29, coloringPagecardHolder, item);
                coloringPagecardHolder.binding.rootLayout.setOnClickListener(clickDispatcher);
                // Unlike the artwork card, this card builds a new adapter, layout manager and
                // decoration on every bind; the final false is what sets it apart from the
                // coloring-page-and-artwork card, which passes true.
                ColoringPageAdapter coloringPageAdapter = new ColoringPageAdapter(coloringPagecardHolder.context, item.getElementList(), item.getCardType(), false);
                RecyclerView coloringPageListView = ((HomeCardSmallViewHolder) holder).binding.recyclerView;
                coloringPageListView.setAdapter(coloringPageAdapter);

                coloringPageListView.setLayoutManager(new CustomLinearLayoutManager());
                coloringPageListView.setHasFixedSize(true);
                int mHorizontalSpacing = coloringPagecardHolder.context.getResources().getDimensionPixelSize(R.dimen.home_horizontal_space);
                int mHorizontalMarginStart = coloringPagecardHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_horizontal_recycler_view_margin_start_end);
                int MHorizontalMarginEnd = coloringPagecardHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_horizontal_recycler_view_margin_start_end);
                HomeCardBaseViewHolder.setItemDecoration(coloringPageListView, new HorizontalSpacingItemDecoration(mHorizontalSpacing, mHorizontalMarginStart, MHorizontalMarginEnd));
            } else if (holder instanceof NonRecyclableHomeCardViewHolder) {
                NonRecyclableHomeCardViewHolder liveDrawingCardHolder = (NonRecyclableHomeCardViewHolder) holder;
                if (item == null || item.getElementList() == null) {
                    return;
                }
                PenLog.logDebug("com.talriren.pen.ui.home.g0", PLog.LogCategory.UI, item.getTitle() +
                        ", elements type: " + item.getElementType() +
                        ", elements size: " + item.getElementList().size());
                liveDrawingCardHolder.binding.cardTitle.setText(item.getTitle());
                // The live drawing card puts HomeClickListener with code 1 on its title layout
                // only, not on the whole card root.
                HomeClickListener homeMenuClickListener = new HomeClickListener(1, liveDrawingCardHolder, item);
                liveDrawingCardHolder.binding.cardTitleLayout.setOnClickListener(homeMenuClickListener);
                LiveDrawingPageAdapter liveDrawingPageAdapter = new LiveDrawingPageAdapter(liveDrawingCardHolder.context, item.getElementList(), item.getCardType());
                LiveDrawingPlayerRecyclerView drawingListView = ((NonRecyclableHomeCardViewHolder) holder).binding.liveDrawingList;
                drawingListView.setAdapter(liveDrawingPageAdapter);
                // The player list view receives the element list directly as well as through its
                // adapter.
                drawingListView.setLiveDrawingItemList(item.getElementList());
                drawingListView.setLayoutManager(new CustomLinearLayoutManager());

                // setHasFixedSize(true) tells RecyclerView that item changes do not resize the
                // nested list, so it can skip re-measuring the list itself on updates.
                drawingListView.setHasFixedSize(true);
                int mHorizontalSpacing = liveDrawingCardHolder.context.getResources().getDimensionPixelSize(R.dimen.home_horizontal_space);
                int mHorizontalMarginStart = liveDrawingCardHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_horizontal_recycler_view_margin_start_end);
                int MHorizontalMarginEnd = liveDrawingCardHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_horizontal_recycler_view_margin_start_end);
                HomeCardBaseViewHolder.setItemDecoration(drawingListView, new HorizontalSpacingItemDecoration(mHorizontalSpacing, mHorizontalMarginStart, MHorizontalMarginEnd));
            } else if (holder instanceof HomeColoringPageAndArtworkViewHolder) {
                HomeColoringPageAndArtworkViewHolder coloringPageAndArtworkCardHolder = (HomeColoringPageAndArtworkViewHolder) holder;
                if (item == null || item.getElementList() == null) {
                    return;
                }
                PenLog.logDebug("com.talriren.pen.ui.home.u", PLog.LogCategory.UI, item.getTitle() +
                        ", elements type: " + item.getElementType() +
                        ", elements size: " + item.getElementList().size());
                // This card sets no click listener on its title or root, unlike the other HomeItem
                // cards.
                coloringPageAndArtworkCardHolder.binding.title.setText(item.getTitle());
                ColoringPageAdapter coloringPageAdapter = new ColoringPageAdapter(coloringPageAndArtworkCardHolder.context, item.getElementList(), item.getCardType(), true);
                RecyclerView coloringPageLayerListView = ((HomeColoringPageAndArtworkViewHolder) holder).binding.list;
                coloringPageLayerListView.setAdapter(coloringPageAdapter);
                coloringPageLayerListView.setLayoutManager(new CustomLinearLayoutManager());

                coloringPageLayerListView.setHasFixedSize(true);
                int mHorizontalSpacing = coloringPageAndArtworkCardHolder.context.getResources().getDimensionPixelSize(R.dimen.home_horizontal_space);
                int mHorizontalMarginStart = coloringPageAndArtworkCardHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_horizontal_recycler_view_margin_start_end);
                int MHorizontalMarginEnd = coloringPageAndArtworkCardHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_horizontal_recycler_view_margin_start_end);
                HomeCardBaseViewHolder.setItemDecoration(coloringPageLayerListView, new HorizontalSpacingItemDecoration(mHorizontalSpacing, mHorizontalMarginStart, MHorizontalMarginEnd));
            } else if (holder instanceof HomeCardViewHolder) {
                HomeCardViewHolder artistCardHolder = (HomeCardViewHolder) holder;
                if (item == null || item.getElementList() == null) {
                    return;
                }
                PenLog.logDebug("com.talriren.pen.ui.home.f", PLog.LogCategory.UI, item.getTitle() +
                        ", elements type: " + item.getElementType() +
                        ", elements size: " + item.getElementList().size());
                artistCardHolder.binding.emptyTextView.setText(item.getTitle());
                com.google.android.material.snackbar.ClickDispatcher clickDispatcher = new com.google.android.material.snackbar.ClickDispatcher(25, artistCardHolder, item);
                artistCardHolder.binding.containerLayout.setOnClickListener(clickDispatcher);
                ArtistListAdapter artistListAdapter = new ArtistListAdapter(artistCardHolder.context, item.getElementList(), item.getCardType());
                RecyclerView artistListView = ((HomeCardViewHolder) holder).binding.listView;
                artistListView.setAdapter(artistListAdapter);
                // Orientation 0 is StaggeredGridLayoutManager.HORIZONTAL, so the 3 spans are rows
                // and the artist grid scrolls sideways.
                artistListView.setLayoutManager(new StaggeredGridLayoutManager(3, 0));
                // Spacing here comes from a RecyclerItemDecoration built from the holder and 1, in
                // place of the horizontal spacing decoration that the other cards use.
                HomeCardBaseViewHolder.setItemDecoration(artistListView, new RecyclerItemDecoration(artistCardHolder, 1));
            } else if (holder instanceof HomeSectionViewHolder) {
                HomeSectionViewHolder hofCardViewHolder = (HomeSectionViewHolder) holder;
                if (item == null || item.getElementList() == null) {
                    return;
                }
                PenLog.logDebug("com.talriren.pen.ui.home.c0", PLog.LogCategory.UI, item.getTitle() +
                        ", elements type: " + item.getElementType() +
                        ", elements size: " + item.getElementList().size());
                hofCardViewHolder.binding.titleText.setText(item.getTitle());
                // HomeClickListener code 0 goes on the hall of fame card root.
                HomeClickListener auOfMonthClickListener = new HomeClickListener(0, hofCardViewHolder, item);
                hofCardViewHolder.binding.rootLayout.setOnClickListener(auOfMonthClickListener);
                HomeHallOfFameAdapter hofAdapter = new HomeHallOfFameAdapter(hofCardViewHolder.context, item.getElementList(), item.getCardType());
                RecyclerView artworkListView = ((HomeSectionViewHolder) holder).binding.recyclerView;
                artworkListView.setAdapter(hofAdapter);

                artworkListView.setLayoutManager(new CustomLinearLayoutManager());
                artworkListView.setHasFixedSize(true);
                int mHorizontalSpacing = hofCardViewHolder.context.getResources().getDimensionPixelSize(R.dimen.home_horizontal_space);
                int mHorizontalMarginStart = hofCardViewHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_horizontal_recycler_view_margin_start_end);
                int MHorizontalMarginEnd = hofCardViewHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_horizontal_recycler_view_margin_start_end);
                HomeCardBaseViewHolder.setItemDecoration(artworkListView, new HorizontalSpacingItemDecoration(mHorizontalSpacing, mHorizontalMarginStart, MHorizontalMarginEnd));
            } else if (holder instanceof BannerControls) {
                ((BannerControls) holder).setIsRecyclable(false);
                // The holder was marked non-recyclable just above, so RecyclerView does not hand
                // it to another position while its pager state lives in the holder.
                BannerControls bannerViewHolder = (BannerControls) holder;
                AccessibilityManager accessibilityManager = bannerViewHolder.accessibilityManager;
                boolean talkBackOn = accessibilityManager != null && accessibilityManager.isEnabled()
                        && accessibilityManager.isTouchExplorationEnabled();
                // Touch exploration counts only while accessibility is also enabled; the combined
                // flag is stored in isScrolling and passed to updateControlsVisibility on every
                // bind.
                bannerViewHolder.isScrolling = talkBackOn;
                bannerViewHolder.updateControlsVisibility(talkBackOn);
                ArrayList<BannerItem> bannerItemList = new ArrayList<>();
                // Only BannerItem elements are copied, so any other element kinds in a banner card
                // are dropped.
                for (BaseItem baseItem : item.getElementList()) {
                    if (baseItem instanceof BannerItem) {
                        bannerItemList.add((BannerItem) baseItem);
                    }
                }
                ArrayList<BannerItem> homeItemList = bannerViewHolder.items;
                // ArrayList.equals compares the lists element by element using each BannerItem's
                // equals, so a rebind with the same banners skips the whole pager reset and keeps
                // the current page.
                if (!homeItemList.equals(bannerItemList)) {
                    PenLog.logDebug("com.talriren.pen.ui.home.n", PLog.LogCategory.UI, item.getTitle() +
                            ", elements type: " + item.getElementType() +
                            ", elements size: " + item.getElementList().size());
                    // The holder's list is cleared and refilled in place rather than replaced, and
                    // that same list object is assigned to the pager adapter, so holder and
                    // adapter share one list.
                    homeItemList.clear();
                    homeItemList.addAll(bannerItemList);
                    BannerPagerAdapter bannerViewPagerAdapter = (BannerPagerAdapter) bannerViewHolder.binding.bannerPager.getAdapter();
                    if (bannerViewPagerAdapter == null) {
                        // Without a context the pager cannot be built, and the method returns
                        // before the sizing below; the context must also be a MainActivity, since
                        // the cast for its support fragment manager throws otherwise.
                        if (bannerViewHolder.context == null) {
                            return;
                        }
                        FragmentManager supportFragmentManager = ((MainActivity) bannerViewHolder.context).getSupportFragmentManager();
                        bannerViewPagerAdapter = new BannerPagerAdapter(supportFragmentManager);
                        bannerViewPagerAdapter.items = homeItemList;
                        // count is copied from the list size at the same moment items is set, as
                        // the else branch also does.
                        bannerViewPagerAdapter.count = homeItemList.size();
                        bannerViewHolder.binding.bannerPager.setAdapter(bannerViewPagerAdapter);
                        // Clearing first leaves pagerListener registered exactly once, even if
                        // onViewAttachedToWindow already added it.
                        bannerViewHolder.binding.bannerPager.clearOnPageChangeListeners();
                        bannerViewHolder.binding.bannerPager.addOnPageChangeListener(bannerViewHolder.pagerListener);
                        // ArrowClickListener with 0 goes on the exit button and with 1 on the
                        // try-it button; both are set only when the pager adapter is first
                        // created.
                        bannerViewHolder.binding.exitButton.setOnClickListener(new ArrowClickListener(bannerViewHolder, 0));
                        bannerViewHolder.binding.tryItButton.setOnClickListener(new ArrowClickListener(bannerViewHolder, 1));
                    } else {
                        bannerViewPagerAdapter.items = homeItemList;
                        bannerViewPagerAdapter.count = homeItemList.size();
                        bannerViewPagerAdapter.notifyDataSetChanged();
                    }
                    // The start page is 0 in left-to-right locales and twice the banner count in
                    // right-to-left ones; with 3 banners an RTL pager starts at page 6.
                    bannerViewHolder.binding.bannerPager.setCurrentItem(DrawingViewUtils.isRtlLocale() ? homeItemList.size() * 2 : 0);
                    bannerViewHolder.binding.bannerPager.setScrollState(0);
                    // After a reset the counter always restarts at 1 of N, for example 1/3, with
                    // digits formatted for the default locale.
                    String temp = String.format(Locale.getDefault(),
                            "%d/%d", 1, homeItemList.size());
                    bannerViewHolder.binding.subtitle.setText(temp);
                    bannerViewHolder.binding.title.setText(item.getTitle());
                }
                // Sizing runs on every bind, even when the banner list is unchanged, and only
                // while the listener fragment is attached to a MainActivity.
                if (bannerViewHolder.listener != null && bannerViewHolder.listener.getActivity() instanceof MainActivity) {
                    int contentWidth;
                    MainActivity ac = (MainActivity) bannerViewHolder.listener.getActivity();
                    // contentWidth is the screen width in pixels less the drawer strip: the full
                    // drawer tab width when collapsed tabs are open, the collapse width when they
                    // are closed, and nothing when tabs are not collapsed; for example 1080 less a
                    // 200 px tab gives 880.
                    if (ac.drawerTabsCollapsed) {
                        if (ac.drawerAdapter.isOpen) {
                            contentWidth = ac.getResources().getDisplayMetrics().widthPixels - ac.getDrawerTabWidth();
                        } else {
                            contentWidth = ac.getResources().getDisplayMetrics().widthPixels - ac.getResources().getDimensionPixelOffset(R.dimen.drawer_tab_collapse_width);
                        }
                    } else {
                        contentWidth = ac.getResources().getDisplayMetrics().widthPixels;
                    }
                    if (bannerViewHolder.context != null) {
                        // Size classes use the screen width in dp, not contentWidth: above 900 is
                        // tablet, above 523 is foldable, 320 or less is small phone and anything
                        // else is phone; the counter subtitle is hidden for the two wider classes,
                        // and above 523 the leading margin switches to the tablet dimension.
                        int contentWidthDp = DrawingViewUtils.getScreenWidthDp(bannerViewHolder.context);
                        int pageMargin = bannerViewHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_banner_page_margin);
                        int viewPagerMarginLeft = bannerViewHolder.context.getResources().getDimensionPixelOffset(contentWidthDp > 523 ? R.dimen.home_banner_viewpager_margin_left_tablet : R.dimen.home_item_margin_start);
                        int pageWidth;
                        if (contentWidthDp > 900) {
                            pageWidth = bannerViewHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_banner_page_width_tablet);
                            bannerViewHolder.binding.subtitle.setVisibility(View.GONE);
                        } else if (contentWidthDp > 523) {
                            pageWidth = bannerViewHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_banner_page_width_foldable);
                            bannerViewHolder.binding.subtitle.setVisibility(View.GONE);
                        } else if (contentWidthDp <= 320) {
                            pageWidth = bannerViewHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_banner_page_width_phone_small);
                            bannerViewHolder.binding.subtitle.setVisibility(View.VISIBLE);
                        } else {
                            pageWidth = bannerViewHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_banner_page_width_phone);
                            bannerViewHolder.binding.subtitle.setVisibility(View.VISIBLE);
                        }
                        // remainingWidth is what contentWidth has left after the leading margin
                        // and one page; for example contentWidth 880, page 700 and margin 40 give
                        // 140, which becomes the trailing padding, so margin, page and padding add
                        // up to contentWidth.
                        int remainingWidth = contentWidth - pageWidth - viewPagerMarginLeft;
                        // Banner height is 35 percent of the page width, so a 700 px page gives
                        // 245 px, with the int cast truncating any fraction.
                        int pageHeight = (int) (0.35f * pageWidth);
                        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, pageHeight);
                        bannerViewHolder.binding.bannerPager.setLayoutParams(params);
                        // setPageMargin puts the banner page margin between adjacent pages.
                        bannerViewHolder.binding.bannerPager.setPageMargin(pageMargin);
                        ConstraintLayout.LayoutParams indicatorLayoutParams = (ConstraintLayout.LayoutParams) bannerViewHolder.binding.subtitle.getLayoutParams();
                        // In RTL the padding sides swap, the trailing gap goes on the left, and
                        // the indicator's left margin is set in place of the right one, so in both
                        // directions the counter lines up with the page's trailing edge.
                        if (DrawingViewUtils.isRtlLocale()) {
                            bannerViewHolder.binding.bannerPager.setPadding(remainingWidth, 0, viewPagerMarginLeft, 0);
                            indicatorLayoutParams.leftMargin = remainingWidth + bannerViewHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_banner_indicator_layout_margin);
                        } else {
                            bannerViewHolder.binding.bannerPager.setPadding(viewPagerMarginLeft, 0, remainingWidth, 0);
                            indicatorLayoutParams.rightMargin = remainingWidth + bannerViewHolder.context.getResources().getDimensionPixelOffset(R.dimen.home_banner_indicator_layout_margin);
                        }
                    }
                }
            }
        } else if (items.get(position) instanceof NoticePopupItem) {
            NoticePopupItem noticeItem = (NoticePopupItem) items.get(position);
            // Notice rows bind only into the notice holder: HomeClickListener code 2 goes on the
            // notice body and the app.clicks dispatcher with code 6 on the close icon.
            if (holder instanceof HomeArtworkCardViewHolder) {
                HomeArtworkCardViewHolder noticePopupCardHolder = (HomeArtworkCardViewHolder) holder;
                noticePopupCardHolder.binding.noticeLayout.setOnClickListener(new HomeClickListener(2, noticePopupCardHolder, noticeItem));
                ClickDispatcher clickDispatcher = new ClickDispatcher(noticePopupCardHolder, 6);
                noticePopupCardHolder.binding.closeIcon.setOnClickListener(clickDispatcher);
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(context2);
        // Cases must match the numbers from getItemViewType; each inflates its layout with
        // attachToRoot false, since RecyclerView adds the view itself, and passes the parent's
        // fragment to the holder as its listener.
        switch (viewType) {
            case ArtworkViewHolder.ARTWORK_VIEW_TYPE:
                ListPanelBinding binding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.home_artwork_list_layout_view, parent, false);
                viewHolder  = new ArtworkViewHolder(binding, this.fragment);
                break;

            case 6:
                OnboardingBinding columnBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.home_banner_layout_view, parent, false);
                viewHolder  = new BannerControls(columnBinding, this.fragment);
                break;

            case 4:
                RecyclerBindingBase recyclerBaseBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.home_artist_list_layout_view, parent, false);
                viewHolder  = new HomeCardViewHolder(recyclerBaseBinding, this.fragment);
                break;

            case 5:
                ConstraintRecyclerBinding constraintRecyclerBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.home_hof_list_layout_view, parent, false);
                viewHolder  = new HomeSectionViewHolder(constraintRecyclerBinding, this.fragment);
                break;
            case 3:
                ExRecyclerBaseBinding exRecyclerBaseBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.home_coloring_page_and_artworks_view, parent, false);
                viewHolder  = new HomeColoringPageAndArtworkViewHolder(exRecyclerBaseBinding, this.fragment);
                break;
            case 2:
                HomeCardBindingBase homeCardBindingBase = DataBindingUtil.inflate(layoutInflater,
                        R.layout.home_live_drawing_list_layout_view, parent, false);
                viewHolder  = new NonRecyclableHomeCardViewHolder(homeCardBindingBase, this.fragment);
                break;
            case 1:
                AbstractExRecyclerBinding abstractExRecyclerBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.home_coloring_page_list_layout_view, parent, false);
                viewHolder  = new HomeCardSmallViewHolder(abstractExRecyclerBinding, this.fragment);
                break;
            case 7:
                NoticeBaseBinding noticePopupBaseBinding = DataBindingUtil.inflate(layoutInflater,
                        R.layout.home_notice_layout_view, parent, false);
                viewHolder  = new HomeArtworkCardViewHolder(noticePopupBaseBinding, this.fragment);
                break;
            default:
                // Types 0 to 7 are built above; any other type, including the non-zero parent
                // types that getItemViewType passes through, is left to the parent.
                viewHolder  = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // Each attach registers the banner's accessibility listener and its page listener again,
        // and detach removes both, so a banner scrolled off and back holds exactly one of each.
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BannerControls) {
            BannerControls bannerViewHolder = (BannerControls) holder;
            if (bannerViewHolder.accessibilityManager != null) {
                bannerViewHolder.accessibilityManager.addAccessibilityStateChangeListener(bannerViewHolder.pageChangeListener);
            }
            bannerViewHolder.binding.bannerPager.clearOnPageChangeListeners();
            bannerViewHolder.binding.bannerPager.addOnPageChangeListener(bannerViewHolder.pagerListener);
        }
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Removing the accessibility listener on detach stops the system accessibility manager
        // from holding this holder's listener while the view is off screen.
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BannerControls) {
            BannerControls bannerViewHolder = (BannerControls) holder;
            if (bannerViewHolder.accessibilityManager != null) {
                bannerViewHolder.accessibilityManager.removeAccessibilityStateChangeListener(bannerViewHolder.pageChangeListener);
            }
            // Page change listeners are cleared on detach. Attach adds pagerListener again.
            bannerViewHolder.binding.bannerPager.clearOnPageChangeListeners();
        }
    }
}

/*
 * Shows one live drawing page in a swipeable detail pager with a social tab panel, and lets the
 * user favorite or unfavorite it. onCreate gets the page from the launch intent, from saved state,
 * or from a deep-link id fetched with request type 7. It takes the surrounding list from
 * LiveDrawingPageListHolder under pageListKey and works on a parcel copy of that key's pending
 * controller, which pages the list with request type 6. Both controllers report to onResponse2 and
 * onError2, which update currentPage, the ArrayAdapter behind the pager and the favorite icon.
 * setResultIntent and onBackPressed put the list back into the holder under the same key and
 * return the current pager position, and onDestroy detaches everything onCreate registered.
 */
package com.talriren.pen.ui.livedrawing;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.privivik.pen.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriren.pen.common.Enums.ERROR_TYPE;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.AppRatingUtil.ActionType;
import com.talriren.pen.common.tools.PLog.LogCategory;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.LiveDrawingController;
import com.talriren.pen.controller.LiveDrawingPageListController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.internal.observer.ItemObserverBase;
import com.talriren.pen.internal.observer.LiveDrawingObservable;
import com.talriren.pen.internal.observer.LiveDrawingPageDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.LiveDrawingPageItem;
import com.talriren.pen.model.content.livedrawing.LiveDrawing;
import com.talriren.pen.ui.artwork.social.SlidingTabManager;
import com.talriren.pen.ui.common.BaseDetailActivity;
import com.talriren.pen.ui.common.BaseSocialFragment;
import com.talriren.pen.ui.common.HeaderVisibilityController;
import com.talriren.pen.ui.common.UserInfoCallback;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.coloring.DetailPagerAdapter;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;

import analytics.AnalyticsTracker;
import app.databinding.AbstractLiveDrawingDetailBinding;
import app.task.ServerResponse;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;

import vellalor.appcompat.widget.KindDataSetObserver;
import androidx.fragment.app.Fragment;

/**
 * The activity is the RequestCallback for both the list controller and the page controller, so
 * every server answer arrives in onResponse2 or onError2, told apart only by the integer request
 * type (1 favorite, 2 unfavorite, 6 paging, 7 detail).
 */
public class LiveDrawingPageDetailActivity extends BaseDetailActivity<LiveDrawingPageItem> implements RequestCallback {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Read back from key_tab_layout_position in onRestoreInstanceState; onSaveInstanceState writes
     * it from the selected tab of the pager fragment on screen.
     */
    public int tabLayoutPosition = 0;
    /**
     * Read back from key_page_position, which onSaveInstanceState fills with the pager's current
     * item.
     */
    public int pagePosition;
    public AbstractLiveDrawingDetailBinding binding;
    /**
     * A copy of the controller stored in LiveDrawingPageListHolder.pendingLists, not the stored
     * instance itself. It stays null when there is no list key, and in that case the adapter holds
     * only currentPage.
     */
    public LiveDrawingPageListController pageListController;
    /**
     * Bound to the id of currentPage, or to the deep-link id before the page is loaded;
     * selectItemAt replaces it whenever a new page becomes current.
     */
    public LiveDrawingController pageController;
    /**
     * Key shared with the launching screen for both LiveDrawingPageListHolder.pageLists and
     * pendingLists; it comes from the intent on first launch and from the bundle on recreation.
     */
    public String pageListKey;
    public DetailPagerAdapter coloringAdapter;
    /**
     * Set true here in onCreate and cleared by the first call to setResultIntent.
     */
    public boolean initialLoad;
    /**
     * Starts from the intent flag and becomes true when the page has to be fetched by deep-link
     * id.
     */
    public boolean isItemFromServer;
    public LiveDrawingPageItem currentPage;
    /**
     * The same instance goes to the SlidingTabManager and to every tabLayout.initialize call, so
     * the tab panel and its manager share one callback.
     */
    public final bouncycastle.jcajce.util.a_2 callback = new bouncycastle.jcajce.util.a_2(this,20);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both -1 values equal MATCH_PARENT, so the window fills the screen in both directions.
        getWindow().setLayout(-1,-1);
        // Must run before anything touches binding; every view used below and in the other methods
        // is reached through it.
        binding = (AbstractLiveDrawingDetailBinding) vellalor.databinding.DataBindingUtil.e(R.layout.activity_live_drawing_page_detail, this);
        setupToolbar();
        ViewUtils.setInsetsAnimation(getWindow(), binding.rootLayout);
        ViewUtils.setViewInsetsAnimation(binding.toolbarLayout.toolbar);
        ViewUtils.centerView(this, binding.toolbarLayout.content);
        // The favorite animation view gets equal width and height. handleConfigurationChange
        // repeats this block so the size follows rotation and other configuration changes.
        View animateView = (LottieAnimationView) findViewById(R.id.animate_view);
        int animateViewSize = raltatia.jvm.internal.m_2.R(this);
        ViewGroup.LayoutParams layoutParams = animateView.getLayoutParams();
        layoutParams.width = animateViewSize;
        layoutParams.height = animateViewSize;
        animateView.setLayoutParams(layoutParams);
        Intent intent = getIntent();
        binding.viewPager.setVisibility(View.VISIBLE);
        // Guests get a hidden panel with no tab manager at all, so code that reads
        // tabLayout.tabManager assumes a signed-in user.
        socialPanel = binding.tabLayout;
        if (isGuest) {
            socialPanel.setVisibility(View.GONE);
        } else {
            socialPanel.setVisibility(View.VISIBLE);
            // The panel and its manager point at each other: the panel's tabManager field and the
            // manager's owner field.
            SlidingTabManager tabManager = new SlidingTabManager(this, getSupportFragmentManager(), callback);
            socialPanel.tabManager = tabManager;
            tabManager.owner = socialPanel;
            // The tab to open comes from the intent and defaults to 0. drawUp (the panel opens that
            // tab on layout) is set only when a tab other than the default was requested.
            int panel = intent.getIntExtra("panel", 0);
            socialPanel.setCurrentTab(panel);
            if (panel != 0) {
                socialPanel.drawUp = true;
            }
        }
        int position;
        ArrayList<LiveDrawingPageItem> pageList = null;
        // A null bundle means a fresh launch that reads everything from the intent; otherwise the
        // values written in onSaveInstanceState are used.
        if (savedInstanceState == null) {
            Bundle args = intent.getBundleExtra("liveDrawingPage");
            if (args != null) {
                // The nested bundle needs the app class loader so getParcelable can rebuild a
                // LiveDrawingPageItem. Without it, unmarshalling may not find the app class.
                args.setClassLoader(LiveDrawingPageItem.class.getClassLoader());
                LiveDrawingPageItem intentPageItem = args.getParcelable("liveDrawingPageItemInfo");
                currentPage = intentPageItem;
            }
            else {
                currentPage = null;
                PenLog.logError(LiveDrawingPageDetailActivity.class.getName(), LogCategory.COMMON, "live drawing page is null !!!");
            }
            // Defaults to -1 when the extra is missing; the range check against the adapter
            // further down treats -1 as out of range.
            position = intent.getIntExtra("live_drawing_page_position", -1);
            pageListKey = intent.getStringExtra("live_drawing_page_list_key");
        } else {
            currentPage = savedInstanceState.getParcelable("LiveDrawingPageItem");
            position = savedInstanceState.getInt("live_drawing_page_position");
            pageListKey = savedInstanceState.getString("live_drawing_page_list_key");

            // The TypeToken keeps the generic element type, so Gson builds LiveDrawingPageItem
            // objects rather than plain maps.
            Type type = new TypeToken<ArrayList<LiveDrawingPageItem>>(){}.getType();
            String json = null;
            try {
                // onSaveInstanceState stores the list as JSON in preferences, not in the bundle.
                // Removing the entry right after reading makes it one-shot. A missing entry gives
                // a null json and so a null list, and any exception just leaves pageList null.
                json = PreferenceStores.bundleArrayList.getString("LiveDrawing_page_item_list", null);
                pageList = new Gson().fromJson(json, type);
                PreferenceStores.bundleArrayList.remove("LiveDrawing_page_item_list");
            }
            catch (Exception e) {
                e.printStackTrace();
            }

            // The restored controller and list go back into the holder under the same key, so the
            // lookup below treats a recreated activity exactly like a fresh launch.
            LiveDrawingPageListController saved = savedInstanceState.getParcelable("LiveDrawing_page_list_controller");
            if (saved != null) {
                LiveDrawingPageListHolder.putList(pageListKey, pageList);
                LiveDrawingPageListHolder.pendingLists.put(pageListKey, saved);
            }
        }
        // get list from LiveDrawingPageListHolder
        if (pageListKey != null) {
            // From here both paths read the list and controller only from the holder. A key with
            // no pending controller makes the activity call finish.
            pageList = LiveDrawingPageListHolder.pageLists.get(pageListKey);
            LiveDrawingPageListController savedPageList = (LiveDrawingPageListController) LiveDrawingPageListHolder.pendingLists.get(pageListKey);
            if (savedPageList == null) {
                finish();
            }
            else {
                // work on a copy of the shared controller
                Parcel p = Parcel.obtain();
                savedPageList.writeToParcel(p, 0);
                p.setDataPosition(0);
                pageListController = LiveDrawingPageListController.CREATOR.createFromParcel(p);
                p.recycle();
            }
        }


        initialLoad = true;
        isItemFromServer = intent.getBooleanExtra("is_item_from_server", false);
        // The adapter is built only for a non-empty list. The resource id 0 is never used for
        // views here, because the adapter only serves as an item store through getCount, getItem,
        // clear and addAll.
        if(pageList != null && !pageList.isEmpty()) {
            adapter = new ArrayAdapter<LiveDrawingPageItem>(this,0, pageList);
        }

        // Registered only when no observer exists yet; onDestroy unregisters it and sets the field
        // back to null.
        if (dataObserver == null) {
            dataObserver = new LiveDrawingPageDataObserver() {
                @Override
                public void onLiveDrawingPageUpdate(LiveDrawingPageItem item) {
                    // Lazily creates the resolver singleton with a double check, so its lock
                    // exists before the copy below is guarded by it.
                    if (LiveDrawingPageResolver.instance == null) {
                        synchronized (LiveDrawingPageResolver.class) {
                            if (LiveDrawingPageResolver.instance == null) {
                                LiveDrawingPageResolver.instance = new LiveDrawingPageResolver();
                            }
                        }
                    }
                    // rebuild the list with the updated item in place of the old one
                    ArrayList<LiveDrawingPageItem> list = new ArrayList<LiveDrawingPageItem>();
                    // The adapter is walked in order while the lock is held. The entry whose id
                    // matches the incoming item is swapped for that item, null entries are dropped
                    // and the rest keep their places.
                    synchronized (LiveDrawingPageResolver.lock) {
                        if (adapter != null && item != null) {
                            for (int i = 0; i < adapter.getCount(); i++) {
                                if (adapter.getItem(i) != null) {
                                    if (((LiveDrawingPageItem) adapter.getItem(i)).getId().equals(item.getId())) {
                                        list.add(item);
                                    } else {
                                        list.add((LiveDrawingPageItem) adapter.getItem(i));
                                    }
                                }
                            }
                        }
                    }
                    if (adapter != null) {
                        // With automatic notification off, clear and addAll don't each fire a
                        // change, so registered observers such as adapterObserver get one
                        // notification. notifyDataSetChanged also turns automatic notification
                        // back on.
                        adapter.setNotifyOnChange(false);
                        adapter.clear();
                        adapter.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onLiveDrawingPageFavoriteUpdate(LiveDrawingPageItem item) {
                    // Example: an update for id "a" while page "a" is shown gives updateList
                    // false; a null item or a different id gives true.
                    boolean updateList = item == null || currentPage == null || !(currentPage.getId().equals(item.getId()));
                    binding.tabLayout.refresh(item, updateList);
                }
            };

            ObserverHub.getInstance().registry.register(dataObserver);
        }

        if (adapter != null) {
            // An out-of-range position, such as -1 from a missing extra, returns from onCreate
            // here, before any controller or pager setup.
            if (position < 0 || position >= adapter.getCount()) {
                return;
            }
            currentPage = (LiveDrawingPageItem) adapter.getItem(position);
            collectItemIds();
        }

        if (currentPage != null) {
            pageController = new LiveDrawingController(this, currentPage.getId());
            pageController.setRequestListener(this);
        }

        // List paging is wired up only when both the controller copy and the list exist. Otherwise
        // the adapter is replaced by one holding just currentPage, so the pager shows a single
        // page.
        if (pageListController != null && pageList != null) {
            pageListController.setList(pageList);
            pageListController.createRequestTask(this);
            pageListController.setRequestListener(this);
        } else {
            adapter = new ArrayAdapter<LiveDrawingPageItem>(this,0);
            adapter.add(currentPage);
        }

        // check deep link
        Uri deepLink = intent.getData();
        String deepLinkPath = null;

        // The liveDrawingPageId query parameter of the launch URI comes first, and the intent
        // extra of the same name is the fallback.
        if (deepLink != null) {
            deepLinkPath = deepLink.getQueryParameter("liveDrawingPageId");
        }

        if (deepLinkPath == null) {
            deepLinkPath = intent.getStringExtra("liveDrawingPageId");
        }
        
        // There are three outcomes. A known page sets up the pager at position. An id alone
        // fetches the detail with request type 7 behind a progress dialog, and onResponse2 builds
        // the pager later. With neither, the error is logged and the load-fail dialog is shown.
        if (currentPage != null) {
            initPage(currentPage, position);
        } else if (deepLinkPath != null) {
            pageController = new LiveDrawingController(this, deepLinkPath);
            pageController.setRequestListener(this);
            pageController.requestDetail(7);
            isItemFromServer = true;
            showProgressDialog(true);
        } else {
            PenLog.logError(LiveDrawingPageDetailActivity.class.getName(),
                            LogCategory.UI,
                            "LiveDrawingPageItem or Id must not be null. ");
            showLoadFailDialog();
        }
    }

    /**
     * Binds the tab panel and header controller to item, puts a DetailPagerAdapter on the view
     * pager, jumps to position and hooks adapterObserver to the item adapter. onCreate calls it
     * with the launch position, and the deep-link path calls it with 0 after the page arrives.
     */
    public final void initPage(LiveDrawingPageItem item, int position) {
        binding.tabLayout.initialize(this, item, callback);
        headerController = new HeaderVisibilityController(this, getSupportActionBar(), binding.headerLayout, binding.tabLayout);
        binding.viewPager.setPageMargin((int) getApplicationContext().getResources().getDimension(R.dimen.artwork_detail_next_margin));
        coloringAdapter = new DetailPagerAdapter(this, fragmentManager);
        binding.viewPager.setAdapter(coloringAdapter);
        binding.viewPager.setCurrentItem(position);
        // adapterObserver is created on every call, but it is registered only when an item adapter
        // exists.
        adapterObserver = new KindDataSetObserver(this, 6);
        if(adapter != null){
            adapter.registerDataSetObserver(adapterObserver);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.coloring_live_drawing_detail_menu, menu);
        // The favourite action flips this item's icon while its request runs.
        favoriteMenuItem = menu.findItem(R.id.favorite_artwork);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        // Both listeners are cleared before each controller's task is cleared and the controller
        // dropped, so neither controller keeps this activity as its listener.
        super.onDestroy();

        if (pageListController != null) {
            pageListController.setRequestListener(null);
            pageListController.clearRequestTask();
            pageListController = null;
        }

        if (pageController != null) {
            pageController.setRequestListener(null);
            pageController.clearRequestTask();
            pageController = null;
        }

        if (dataObserver != null) {
            // Balances the registration in onCreate; without it the hub would keep the anonymous
            // observer, and through it this activity.
            ObserverHub.getInstance().registry.unregister(dataObserver);
            dataObserver = null;
        }
    }


    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            pageListKey = savedInstanceState.getString("live_drawing_page_list_key");
            tabLayoutPosition = savedInstanceState.getInt("key_tab_layout_position");
            pagePosition = savedInstanceState.getInt("key_page_position");
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Nothing is saved while the activity is finishing.
        if (!isFinishing()) {
            // Written under the same keys onCreate reads back on recreation.
            outState.putInt("live_drawing_page_position", findItemPosition(currentPage));
            outState.putParcelable("LiveDrawingPageItem", currentPage);
            outState.putInt("key_page_position", binding.viewPager.getCurrentItem());

            // pendingItems is looked up by pager position. The cast expects the fragment on screen
            // to be a LiveDrawingPageDetailPagerFragment.
            LiveDrawingPageDetailPagerFragment fragment = (LiveDrawingPageDetailPagerFragment) pendingItems.get(binding.viewPager.getCurrentItem());
            if (fragment != null) {
                outState.putInt("key_tab_layout_position", fragment.tabLayout.getSelectedTabPosition());
            }

            if (pageListKey != null) {
                outState.putString("live_drawing_page_list_key", pageListKey);
                // The controller goes into the bundle, even when it is null. Its item list goes to
                // preferences as Gson JSON, and onCreate reads that entry back and deletes it.
                outState.putParcelable("LiveDrawing_page_list_controller", pageListController);
                if (pageListController != null) {
                    PreferenceStores.bundleArrayList.putString("LiveDrawing_page_item_list",
                                                               new Gson().toJson(pageListController.getList()));
                }
            }
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * onError2 uses this observable to refresh the page from the server after a failed favorite
     * request.
     */
    public final ItemObserverBase getPageObserver() {
        return ObserverHub.getInstance().registry.getLiveDrawingObservable();
    }

    /**
     * update the favorite state of live drawing page item
     * @param requestType 1 for favorite, any other value for unfavorite
     */
    public final void updateFavoriteState(int requestType) {
        // Example: with favoriteCount 4, type 1 marks the page favorite and sets 5, and any other
        // type unmarks it and sets 3.
        if(requestType == 1) {
            if (currentPage != null) {
                currentPage.setIsFavorite(true);
                currentPage.setFavoriteCount(currentPage.getFavoriteCount() + 1);
            }
        }
        else {
            if (currentPage != null) {
                currentPage.setIsFavorite(false);
                currentPage.setFavoriteCount(currentPage.getFavoriteCount() - 1);
            }
        }
        // Posts message 3 to the observable's handler with currentPage as obj and a null
        // "observer" parcelable. It is sent even when currentPage is null.
        LiveDrawingObservable observable = ObserverHub.getInstance().registry.getLiveDrawingObservable();
        Handler handler = observable.handler;
        Message message = handler.obtainMessage(3);
        message.obj = currentPage;
        Bundle data = new Bundle();
        data.putParcelable("observer", null);
        message.setData(data);
        handler.sendMessage(message);
    }

    @Override
    public final void toggleFavorite() {
        // Nothing happens until the page itself is known.
        if (pageController == null || currentPage == null) {
            return;
        }

        // Offline, only the save-fail dialog is shown; no request is sent and the icon stays as it
        // was.
        if(!NetworkUtils.isNetworkConnected()) {
            WinsetDialogFragment.showFragment(this, ErrorDialogFragment.newInstance(ERROR_TYPE.SAVE_FAIL, 0, new CallbackDispatcher(this, 18),  null));
            return;
        }

        // The menu item and swiping are disabled while the request is in flight. Both result paths
        // post LiveDrawingPageDetailActivityRunnable 800 ms after the answer.
        isLoading.set(true);
        // favoriteMenuItem is assigned in onCreateOptionsMenu, so the menu must have been built
        // before this runs.
        favoriteMenuItem.setEnabled(false);
        binding.viewPager.setSwipeable(false);

        // The icon flips at once, before the answer comes. An already favorite page sends delete
        // type 2 and any other sends insert type 1, both to PAGE_FAVORITE_URL with the page id
        // appended. onError2 flips the icon back.
        if (currentPage.isFavorite()) {
            updateFavoriteIcon(false);
            pageController.startDelete(2, Url.withAppendedId(LiveDrawing.PAGE_FAVORITE_URL, pageController.getId()));
        }
        else {
            updateFavoriteIcon(true);
            pageController.startInsert(1, Url.withAppendedId(LiveDrawing.PAGE_FAVORITE_URL, pageController.getId()), null);

            // Only favoriting, not unfavoriting, sends the rate-app broadcast and plays the
            // animation.
            raltatia.reflect.AppUtils.sendRateAppBroadcast(ActionType.FAVORITES);

            View animateView = findViewById(R.id.animate_view);
            ((LottieAnimationView) animateView).playAnimation();
        }
    }

    /**
     * set result intent for live drawing page item
     * @param item liveDrawingPageItem
     */
    public final void setResultIntent(LiveDrawingPageItem item) {
        if (initialLoad) {
            initialLoad = false;
        }

        // refresh is false only when item and currentPage are both present with the same id, so
        // the panel reloads fully for any other page.
        boolean refresh = !(item != null && currentPage != null && currentPage.getId().equals(item.getId()));
        binding.tabLayout.refresh(item, refresh);
        invalidateOptionsMenu();

        Intent intent = new Intent();
        intent.putExtra("live_drawing_page_item_position", binding.viewPager.getCurrentItem());
        // The list and the controller go back into the holder under pageListKey, where the caller
        // finds them using the key in the result.
        if (pageListController != null) {
            LiveDrawingPageListHolder.putList(pageListKey, (ArrayList) pageListController.getList());
            LiveDrawingPageListHolder.pendingLists.put(pageListKey, pageListController);
        }

        intent.putExtra("live_drawing_page_list_key", pageListKey);
        setResult(RESULT_OK, intent);
    }

    @Override
    public final void onBackPressed() {
        // After a deep-link launch there is no caller waiting for a result, so back also navigates
        // to the main screen.
        if (isFromDeepLink) {
            super.onBackPressed();
            navigateToMain();
            return;
        }
        // Unlike setResultIntent, this path stores only the list in the holder and leaves the
        // pending controller as it is.
        if (pageListController != null) {
            Intent data = new Intent();
            data.putExtra("live_drawing_page_item_position", binding.viewPager.getCurrentItem());
            data.putExtra("live_drawing_page_list_key", pageListKey);
            LiveDrawingPageListHolder.putList(pageListKey, (ArrayList) pageListController.getList());
            setResult(RESULT_OK, data);
        }
        super.onBackPressed();
    }

    @Override
    public final void shareItem() {
        // Only records the share event; the URL itself is built in prepareShare.
        AnalyticsTracker.sendEvent("LiveDrawingPageDetail", "SHARE_LIVE_DRAWING_PAGE", null);
    }

    @Override
    public final void prepareShare() {
        if(currentPage == null) {
            return;
        }
        // The mobile web URL comes from the page id, and a null URL skips the share.
        String shareUrl = Url.getMobileWebLiveDrawingPageUrl(currentPage.getId());
        if(shareUrl != null)
            raltatia.jvm.internal.m_2.y1(this, shareUrl, null);
    }

    @Override
    public final void onError2(int requestType, Object notificationTag, BaseController.Error error_type, String serverError) {
        showProgressDialog(false);

        switch (requestType) {
            case 1:
            case 2:
                // Restores the icon to its state before toggling: a failed favorite (1) shows not
                // favorite, and a failed unfavorite (2) shows favorite.
                updateFavoriteIcon(requestType != 1);
                if (serverError != null) {
                    // Server code SCOM_5005 sets the local state to favorited through
                    // updateFavoriteState(1). Any other code reloads the page through the
                    // observable with a UserInfoCallback, and a null code skips both.
                    if (serverError.equals("SCOM_5005")) {
                        updateFavoriteState(1);
                    } else {
                        String currentItemId = currentPage.getId();
                        UserInfoCallback userInfoCallback = new UserInfoCallback(this);
                        getPageObserver().refreshItem(currentItemId, userInfoCallback);
                    }
                }
                // Runs the same 800 ms delayed step as the success path, but with argument 1
                // instead of 0.
                new Handler().postDelayed(new LiveDrawingPageDetailActivityRunnable(this, 1), 800);
                break;

            case 7:
                // A failed detail fetch closes the screen only for INVALID_RESPONSE. The
                // JSONException handler in onResponse2 passes that value too.
                if (error_type == BaseController.Error.INVALID_RESPONSE) {
                    finish();
                }
                break;
        }
    }

    @Override
    public final void onResponse2(int requestType, Object notificationTag, Url url, ServerResponse response) {
        String code = response.code;
        // request types: 1 favorite, 2 unfavorite, 6 page list paging, 7 page detail
        switch (requestType) {
            case 1:
            case 2:

                // Applies the count change for the confirmed request, then reloads the social
                // fragment the tab manager currently shows, found by its tag.
                updateFavoriteState(requestType);
                SlidingTabManager tabManager = binding.tabLayout.tabManager;
                Fragment socialFragment = tabManager.fragmentManager.findFragmentByTag(tabManager.currentTag);
                if (socialFragment != null) {
                    ((BaseSocialFragment) socialFragment).reloadData();
                }
                showProgressDialog(false);
                new Handler().postDelayed(new LiveDrawingPageDetailActivityRunnable(this, 0), 800);
                break;

            case 6:
                // Paging answers are ignored when there is no list controller.
                if (pageListController == null) {
                    return;
                }

                // The adapter's current contents, including items swapped in by the data observer,
                // are copied into the controller before getList builds the merged result from the
                // response.
                ArrayList<LiveDrawingPageItem> list = new ArrayList<LiveDrawingPageItem>();
                for(int i=0; i < adapter.getCount(); i++) {
                    list.add((LiveDrawingPageItem) adapter.getItem(i));
                }
                pageListController.setList(list);

                ArrayList result = pageListController.getList(url, response, notificationTag, coloringAdapter);
                // If pager not ready, do nothing
                if (coloringAdapter != null && result != null) {
                    /*
                     * Clear and add result list instead of creating a new ArrayAdapter.
                     * */
                    adapter.setNotifyOnChange(false);
                    adapter.clear();
                    adapter.addAll(result);
                    adapter.notifyDataSetChanged();

                    PenLog.logInfoTrace(LiveDrawingPageDetailActivity.class.getName(), LogCategory.UI,
                                        "Live Drawing Page List is changed with paging", new Throwable());
                }
                break;

            case 7:
                // Only SCOM_0000 is handled; any other code just reaches the progress-dialog close
                // below.
                if ("SCOM_0000".equals(code)) {
                    try {
                        if(pageController == null) {
                            return;
                        }
                        LiveDrawingPageItem item = response.result != null ? new LiveDrawingPageItem(response.result) : null;

                        // An answer for a page other than the one shown is dropped, so a late
                        // reply can't replace currentPage.
                        if ((item != null && currentPage != null) && !(item.getId().equals(currentPage.getId()))) {
                            PenLog.logDebug(LiveDrawingPageDetailActivity.class.getName(), LogCategory.UI,
                                    "It's not current live drawing page item");
                            return;
                        }
                        currentPage = item;
                        // When account info is already loaded, only the result intent and panel
                        // are refreshed; otherwise the whole single-page pager is built below.
                        if (isAccountInfoLoaded) {
                            setResultIntent(item);
                            break;
                        }

                        if (item == null) {
                            PenLog.logError(LiveDrawingPageDetailActivity.class.getName(), LogCategory.UI, "LiveDrawingPageItem Id is invalid.");
                            finish();
                            return;
                        }
                        // Builds a one-item adapter, registers the page id with the data observer
                        // and opens the pager at 0.
                        invalidateOptionsMenu();
                        adapter = new ArrayAdapter<LiveDrawingPageItem>(LiveDrawingPageDetailActivity.this,0);
                        adapter.add(item);
                        currentPage = item;
                        dataObserver.addIds(item.getId());
                        initPage(currentPage, 0);
                    } catch (JSONException e) {
                        PenLog.logWarnTrace(LiveDrawingPageDetailActivity.class.getName(), LogCategory.IO, e.getMessage(), e);
                        onError2(requestType, notificationTag, BaseController.Error.INVALID_RESPONSE, null);
                    }
                }
                break;

            default:
                break;
        }

        // Type 7 answers that reach this point close the progress dialog opened for the deep-link
        // fetch.
        if (requestType == 7) {
            showProgressDialog(false);
        }
    }

    @Override
    public final void handleConfigurationChange(Configuration currentConfig, Configuration newConfig) {
        // Repeats the centering and square sizing from onCreate so both follow the new
        // configuration.
        super.handleConfigurationChange(currentConfig, newConfig);

        ViewUtils.centerView(this, binding.toolbarLayout.content);
        View animateView = (LottieAnimationView) findViewById(R.id.animate_view);
        int animateViewSize = raltatia.jvm.internal.m_2.R(this);
        ViewGroup.LayoutParams layoutParams = animateView.getLayoutParams();
        layoutParams.width = animateViewSize;
        layoutParams.height = animateViewSize;
        animateView.setLayoutParams(layoutParams);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // pendingItems is read into a local before super runs.
        ConcurrentHashMap<Integer, Fragment> items = pendingItems;
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Results 3006 and 3007 are forwarded to the pager fragment at currentPage's position,
            // but only if it is a LiveDrawingPageDetailPagerFragment.
            case 3006:
            case 3007:
                if ((items.get(findItemPosition(currentPage)) instanceof LiveDrawingPageDetailPagerFragment)) {
                    LiveDrawingPageDetailPagerFragment pagerFragment = (LiveDrawingPageDetailPagerFragment) items.get(findItemPosition(currentPage));
                    if(pagerFragment != null)
                        pagerFragment.onActivityResult(requestCode, resultCode, data);
                }
        }
    }

    @Override
    public final void updateSocialPanel() {
        // The panel is rebuilt for currentPage; an expanded panel is laid out and expanded again
        // so it stays open.
        binding.tabLayout.initialize(this, currentPage, callback);
        if(binding.tabLayout.expanded) {
            binding.tabLayout.layoutChildren();
            binding.tabLayout.expand();
        }

        // Stays true when no fragment is on screen, so the pager adapter is notified unless the
        // current fragment reports isPopularTab false.
        boolean topTab = true;
        LiveDrawingPageDetailPagerFragment fragment = (LiveDrawingPageDetailPagerFragment) pendingItems.get(binding.viewPager.getCurrentItem());
        if(fragment != null){
            topTab = fragment.isPopularTab;
        }

        if(coloringAdapter != null && topTab){
            coloringAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This method is used to update current live drawing page item once the account is ready
     */
    @Override
    public final void onAccountReady() {
        // Selects the adapter item whose position matches currentPage.
        int position = findItemPosition(currentPage);
        selectItemAt(position);
    }

    /**
     * To get the current live drawing page item from adapter
     * @param position position of the item to be fetched
     */
    public final void selectItemAt(int position) {
        // Recreates the page controller for the item at position. With account info loaded, a
        // deferred action carrying the page id runs after 600 ms; otherwise the result intent is
        // set right away.
        if(adapter != null && adapter.getCount() > position) {
            currentPage = (LiveDrawingPageItem) adapter.getItem(position);
            if (currentPage != null) {
                pageController = new LiveDrawingController(this, currentPage.getId());
                pageController.setRequestListener(this);
                if (isAccountInfoLoaded) {
                    String pageId = currentPage.getId();
                    new Handler().postDelayed(new com.google.android.exoplayer2.video.DeferredActionRunnable(19, this, pageId), 600);
                } else {
                    setResultIntent(currentPage);
                }
            }
        }
    }
}

/*
 * Shows one coloring page, or a swipeable list of them, in a pager with social tabs, a favourite
 * action and sharing. onCreate takes the item from the intent or saved state and rebuilds the list
 * controller from ColoringPageCache by list key. It then either builds the pager at once or asks
 * the server for the item by id with request 7. Server replies come back through onResponse2 and
 * onError2, routed by request code: 1 and 2 add or remove a favourite, 7 loads detail, 6 pages the
 * list. A registered ColoringPageDataObserver keeps the adapter and fragments in step with outside
 * changes, and finishWithResult and onBackPressed cache the list again under the same key and
 * return it in the result intent.
 */
package com.talriren.pen.ui.coloring;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.privivik.pen.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.AppRatingUtil;
import com.talriren.pen.common.tools.PLog.LogCategory;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.ColoringPageController;
import com.talriren.pen.controller.ColoringPageListController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.internal.observer.ColoringPageDataObserver;
import com.talriren.pen.internal.observer.DrawingItemObserver;
import com.talriren.pen.internal.observer.ItemObserverBase;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ColoringPageItem;
import com.talriren.pen.model.content.coloring.Coloring;
import com.talriren.pen.ui.artwork.social.SlidingTabManager;
import com.talriren.pen.ui.common.BaseDetailActivity;
import com.talriren.pen.ui.common.BaseSocialFragment;
import com.talriren.pen.ui.common.HeaderVisibilityController;
import com.talriren.pen.ui.common.UserInfoCallback;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.common.fragment.PageDetailPagerFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;

import analytics.AnalyticsTracker;
import app.databinding.ColoringDetailBaseBinding;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.task.ServerResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import bouncycastle.jcajce.util.a_2;
import org.json.JSONException;
import org.json.JSONObject;

import vellalor.appcompat.widget.KindDataSetObserver;
import vellalor.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import raltatia.jvm.internal.m_2;
import raltatia.reflect.AppUtils;

/**
 * Implements RequestCallback so the controllers it creates, which get this activity as request
 * listener, report to onResponse2 and onError2.
 */
public class ColoringPageDetailActivity extends BaseDetailActivity<ColoringPageItem> implements RequestCallback {
	/**
	 * Built from the cached controller for listKey; stays null when no list key was given.
	 */
	ColoringPageListController	listController;
	public ColoringPageController	itemController;
	/**
	 * The page being shown; replaced by selectPage and by the reply to request 7.
	 */
	public ColoringPageItem		currentItem;
	/**
	 * True when the intent extra says so or when the item had to be fetched by id.
	 */
	boolean						isItemFromServer;
	public ColoringDetailBaseBinding	binding;
	DetailPagerAdapter			pagerAdapter;
	/**
	 * The same key is used in ColoringPageCache.listCache and itemCache and is handed back to the
	 * caller in the result intent.
	 */
	String						listKey;							// item list cache key
	/**
	 * Set in onCreate; finishWithResult clears it on its first call.
	 */
	boolean						isInitialLoad;
	public static final int				UNSET_POSITION	= 0;
	/**
	 * Filled in onRestoreInstanceState from the values onSaveInstanceState stored.
	 */
	int							tabLayoutPosition, pagePosition;
	/**
	 * Set when the detail request for an id-only launch starts.
	 */
	AtomicBoolean isLoading2 = new AtomicBoolean(false);
	/**
	 * Passed to both the tab manager and initSocialTabs.
	 */
	final a_2 actionResultCallback = new a_2(this, 16);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// -1 in both arguments is MATCH_PARENT, so the window fills the screen.
		getWindow().setLayout(-1,-1);
		binding = (ColoringDetailBaseBinding) DataBindingUtil.e(R.layout.activity_coloring_page_detail, this);
		setupToolbar();
		DrawingViewUtils.setInsetsAnimation(getWindow(), binding.fragmentFrame);
		DrawingViewUtils.setViewInsetsAnimation(binding.contentHolder.toolbar);
		DrawingViewUtils.centerView(this, binding.contentHolder.content);
		// The same returned size is used for width and height, making the animation view square;
		// handleConfigurationChange repeats this step.
		int buttonSize = m_2.R(this);
		LottieAnimationView animateView =findViewById(R.id.animate_view);
		ViewGroup.LayoutParams params = animateView.getLayoutParams();
		params.width = buttonSize;params.height = buttonSize;animateView.setLayoutParams(params);
		
		Intent intent = getIntent();
		binding.detailPager.setVisibility(View.VISIBLE);
		socialPanel = binding.detailTabLayout;
		
		// Guests get no social panel; others get a tab manager whose opening tab comes from the
		// panel extra, and any tab other than 0 starts with the panel drawn up.
		if (isGuest) {
			socialPanel.setVisibility(View.GONE);
		} else {
			socialPanel.setVisibility(View.VISIBLE);
			socialPanel.tabManager = new SlidingTabManager(ColoringPageDetailActivity.this, getSupportFragmentManager(), actionResultCallback);
			socialPanel.tabManager.owner = socialPanel;
			int panel = intent.getIntExtra("panel", 0);
			socialPanel.setCurrentTab(panel);
			if (panel != 0) {
				socialPanel.drawUp = true;
			}
		}
		ArrayList<ColoringPageItem> list = null;
		int itemPosition = -1;
		// A fresh launch reads item, position and list key from the intent; a restore reads them
		// from the bundle onSaveInstanceState wrote.
		if (savedInstanceState == null) {
			Bundle bundle = intent.getBundleExtra("coloringPage");
			if (bundle != null) {
				// Sets the class loader so the bundle can unparcel ColoringPageItem.
				bundle.setClassLoader(ColoringPageItem.class.getClassLoader());
				currentItem = bundle.getParcelable(
						"coloringPageItemInfo");
				
				
			} else {
				currentItem = null;
				PenLog.logError("com.talriren.pen.ui.coloring.ColoringPageDetailActivity", LogCategory.COMMON, "coloring page is null !!!");
			}
			
			// -1 marks no position; it fails the range check below when an adapter exists.
			itemPosition = intent.getIntExtra("coloring_page_position", -1);
			listKey = intent.getStringExtra("coloring_page_list_key");
			
		} else {
			currentItem = savedInstanceState.getParcelable("coloringPageItem");
			itemPosition = savedInstanceState.getInt("coloring_page_position");
			listKey = savedInstanceState.getString("coloring_page_list_key");
			Type type = new TypeToken<ArrayList<ColoringPageItem>>(){}.getType();
			try {
				// The list is kept in PreferenceStores rather than the bundle and removed once
				// read; onSaveInstanceState writes it again on the next save.
				String itemsListJson = PreferenceStores.bundleArrayList.getString("coloring_page_item_list", null);
				list = new Gson().fromJson(itemsListJson, type);
				PreferenceStores.bundleArrayList.remove("coloring_page_item_list");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only when a controller was saved are the restored list and controller put back in
			// the cache, so the listKey lookup below finds them.
			ColoringPageListController tempListController = savedInstanceState.getParcelable("coloring_page_list_controller");
			if (tempListController != null) {
				ColoringPageCache.cacheList(listKey, list);
				ColoringPageCache.itemCache.put(listKey, tempListController);
			}
		}
		if (listKey != null) {
			list = (ArrayList<ColoringPageItem>) ColoringPageCache.listCache.get(listKey);
			ColoringPageListController tempListController = (ColoringPageListController) ColoringPageCache.itemCache.get(listKey);
			// Without a cached controller for the key the activity finishes.
			if(tempListController == null) {
				finish();
			} else {
				// The cached controller is written into a Parcel and read back through CREATOR, so
				// listController is the object CREATOR builds from that state, not the cached
				// reference; setDataPosition(0) rewinds so reading starts where writing began, and
				// recycle returns the parcel to the pool.
				Parcel parcel = Parcel.obtain();
				tempListController.writeToParcel(parcel, 0);
				parcel.setDataPosition(0);
				listController = ColoringPageListController.CREATOR.createFromParcel(parcel);
				parcel.recycle();
			}
		}
		isInitialLoad = true;
		isItemFromServer = intent.getBooleanExtra("is_item_from_server", false);
		// An empty or missing list gives no adapter at this point.
		if (list != null && !list.isEmpty()) {
			adapter = new ArrayAdapter<>(this, 0, list);
		}
		// The observer is built once but registered with ObserverHub on every onCreate.
		if(dataObserver == null) {
			dataObserver = new ColoringPageDataObserver() {
				@Override
				public void onColoringPageDraftUpdate(final String coloringPageId) {
					// Looks up the fragment at the current item's position among pendingItems;
					// only a ColoringPageDetailFragment is handled.
					Fragment current = (Fragment) pendingItems.get(findItemPosition(currentItem));
					if (current instanceof ColoringPageDetailFragment) {
						final ColoringPageDetailFragment fragment = (ColoringPageDetailFragment) pendingItems.get(findItemPosition(currentItem));
						if(fragment != null) {
							// The app bar is expanded for any draft update, but the image is
							// reloaded only when the update is for the item shown.
							fragment.binding.appBar.setExpanded(true, true);
							if(currentItem != null && currentItem.getId() != null && currentItem.getId().equals(coloringPageId)) {
								fragment.loadImage();
							}
						}
					}
				}
				
				@Override
				public void onColoringPageFavoriteUpdate(ColoringPageItem item) {
					// changed is true when either item is null or the ids differ, e.g. an update
					// for page B while page A is shown.
					boolean changed = item == null || currentItem == null || !currentItem.getId().equals(item.getId());
					binding.detailTabLayout.refreshSocialTabs(item, changed);
				}
				
				@Override
				public void onColoringPageUpdate(ColoringPageItem item) {
					// Creates ColoringSingleton.instance once, checking again inside the class
					// lock so two threads cannot both create it.
					if (ColoringSingleton.instance == null) {
						synchronized (ColoringSingleton.class) {
							if (ColoringSingleton.instance == null) {
								ColoringSingleton.instance = new ColoringSingleton();
							}
						}
					}
					// replace the item with the same id, keep the others
					ArrayList<ColoringPageItem> updatedList = new ArrayList<>();
					// The copy is built under ColoringSingleton.lock; null entries are dropped, so
					// the list can shrink, e.g. [A, null, B] with B updated becomes [A, B'].
					synchronized (ColoringSingleton.lock) {
						if (adapter != null && item != null) {
							String id = item.getId();
							int count = adapter.getCount();
							for (int i = 0; i < count; i++) {
								ColoringPageItem listItem = (ColoringPageItem) adapter.getItem(i);
								if (listItem != null) {
									if (listItem.getId().equals(id)) {
										updatedList.add(item);
									} else {
										updatedList.add(listItem);
									}
								}
							}
						}
					}
					if (adapter != null) {
						// Notification is turned off so clear and addAll do not each notify; the
						// single notifyDataSetChanged call tells observers once and turns
						// notify-on-change back on.
						adapter.setNotifyOnChange(false);
						adapter.clear();
						adapter.addAll(updatedList);
						adapter.notifyDataSetChanged();
					}
				}
			};
			
		}
		ObserverHub.getInstance().registry.register(dataObserver);
		
		if (adapter != null) {
			// A position outside the adapter ends onCreate here, before the controllers or the
			// pager are set up.
			if (itemPosition < 0 || itemPosition >= adapter.getCount()) {
				return;
			}
			// With a list, the position picks the item and overrides any item taken from the
			// intent or bundle.
			currentItem = (ColoringPageItem) adapter.getItem(itemPosition);
			collectItemIds();
		}
		
		if (currentItem != null) {
			itemController = new ColoringPageController(this, currentItem.getId());
			itemController.setRequestListener(this);
		}
		
		// With both a controller and a list, the controller gets the list and a request task and
		// reports here; otherwise the adapter is rebuilt to hold just currentItem.
		if (listController != null && list != null) {
			listController.setList(list);
			listController.createRequestTask(this);
			listController.setRequestListener(this);
		} else {
			adapter = new ArrayAdapter<>(this, 0);
			adapter.add(currentItem);
		}
		String id = null;
		// A deep-link URI's coloringPageId query parameter is preferred over the extra of the same
		// name.
		Uri uri = intent.getData();
		if (uri != null) {
			id = uri.getQueryParameter("coloringPageId");
		}
		if (id == null) {
			id = intent.getStringExtra("coloringPageId");
		}
		// With an item the pager is built at once; with only an id the detail is fetched with
		// request 7 and onResponse2 builds the pager; with neither, a load-failure dialog is
		// shown.
		if (currentItem != null) {
			initPager(currentItem, itemPosition);
		} else if (id != null) {
			itemController = new ColoringPageController(this, id);
			itemController.setRequestListener(this);
			itemController.requestDetail(7);
			isLoading2.set(true);
			isItemFromServer = true;
			showProgressDialog(true);
		} else {
			PenLog.logError("com.talriren.pen.ui.coloring.ColoringPageDetailActivity", LogCategory.UI, "ColoringPageItem or Id must not be null. ");
			showLoadFailDialog();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.coloring_live_drawing_detail_menu, menu);
		// The favourite action flips this item's icon while its request runs.
		favoriteMenuItem = menu.findItem(R.id.favorite_artwork);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both controllers drop this activity as listener and clear their tasks before being
		// released.
		if (listController != null) {
			listController.setRequestListener(null);
			listController.clearRequestTask();
			listController = null;
		}
		if (itemController != null) {
			itemController.setRequestListener(null);
			itemController.clearRequestTask();
			itemController = null;
		}
	}
	
	/**
	 * Builds the social tabs, header controller and pager for the given item, opens the pager at
	 * position, and registers adapterObserver so later adapter changes are reported to it.
	 */
	public void initPager(ColoringPageItem coloringPageItem, int position) {
		binding.detailTabLayout.initSocialTabs(this, coloringPageItem, actionResultCallback);
		headerController = new HeaderVisibilityController(this, getSupportActionBar(), binding.detailContainer, binding.detailTabLayout);
		pagerAdapter = new DetailPagerAdapter(this, fragmentManager);
		binding.detailPager.setAdapter(pagerAdapter);
		binding.detailPager.setCurrentItem(position);
		adapterObserver = new KindDataSetObserver(this,4);
		if (adapter != null) {
			adapter.registerDataSetObserver(adapterObserver);
		}
	}
	
	/**
	 * Refreshes the social tabs and menu for item, caches the controller's current list under
	 * listKey, and stores a RESULT_OK intent carrying the pager position and the key for the
	 * caller to read.
	 */
	public void finishWithResult(ColoringPageItem item) {
		if (isInitialLoad) {
			isInitialLoad = false;
		}
		boolean changed = item == null
				|| currentItem == null || !currentItem.getId().equals(item.getId());
		binding.detailTabLayout.refreshSocialTabs(item, changed);
		invalidateOptionsMenu();
		Intent intent = new Intent();
		intent.putExtra("coloring_page_item_position", binding.detailPager.getCurrentItem());
		
		if (listController != null) {
			ColoringPageCache.cacheList(listKey, listController.getList());
			ColoringPageCache.itemCache.put(listKey, listController);
		}
		intent.putExtra("coloring_page_list_key", listKey);
		setResult(RESULT_OK, intent);
	}
	
	@Override
	public void updateSocialPanel() {
		// Rebuilds the tabs for currentItem; an expanded panel is laid out and expanded again so
		// it keeps its open state.
		binding.detailTabLayout.initSocialTabs(this, currentItem, actionResultCallback);
		if (binding.detailTabLayout.expanded) {
			binding.detailTabLayout.layoutChildren();
			binding.detailTabLayout.expand();
		}
		
		// When no fragment exists for the page or it is on its popular tab, the whole pager is
		// refreshed; otherwise only that fragment's card size is updated.
		ColoringPageDetailFragment fragment = (ColoringPageDetailFragment) pendingItems.get(binding.detailPager.getCurrentItem());
		boolean isReady = fragment == null || fragment.isPopularTab;
		if ((pagerAdapter != null && isReady)) {
			pagerAdapter.notifyDataSetChanged();
		} else {
			if(fragment != null) {
				fragment.updateCardSize();
			}
		}
		
	}
	
	/**
	 * Request 1 marks currentItem favourite and adds one to its count; any other code clears it
	 * and subtracts one, e.g. a count of 10 becomes 11 on add or 9 on remove.
	 */
	public void updateFavoriteState(int requestCode) {
		if (requestCode == 1) {
			if (currentItem != null) {
				currentItem.setIsFavorite(true);
				currentItem.setFavoriteCount(currentItem.getFavoriteCount() + 1);
			}
		} else {
			if (currentItem != null) {
				currentItem.setIsFavorite(false);
				currentItem.setFavoriteCount(currentItem.getFavoriteCount() - 1);
			}
		}
		
		// Then posts a message with what 3 and currentItem to the coloring page observable's
		// handler, which receives it on its own looper instead of in this call.
		DrawingItemObserver observer = ObserverHub.getInstance().registry.getColoringPageObservable();
		ColoringPageItem item = currentItem;
		Handler handler = observer.handler;
		Message message = handler.obtainMessage(3);
		message.obj = item;
		Bundle bundle = new Bundle();
		bundle.putParcelable("observer", null);
		message.setData(bundle);
		handler.sendMessage(message);
	}
	
	@Override
	public void shareItem() {
		// Sharing only logs an analytics event here; the link itself is built in prepareShare.
		AnalyticsTracker.sendEvent("ColoringPageDetail", "SHARE_COLORING_PAGE", null);
	}
	
	@Override
	public void toggleFavorite() {
		
		// Needs both a controller and an item; when offline, a save-fail error dialog is shown and
		// nothing is sent.
		if (itemController == null || currentItem == null) {
			return;
		}
		if (!NetworkUtils.isNetworkConnected()) {
			ErrorDialogFragment dialog = ErrorDialogFragment
					.newInstance(Enums.ERROR_TYPE.SAVE_FAIL,0,new CallbackDispatcher(this,10), null);
			WinsetDialogFragment.showFragment(this, dialog);
			return;
		}
		// The loading flag, menu item and pager swipe stay locked until onResponse2 or onError2
		// unlocks them 800 ms after the reply.
		isLoading.set(true);
		favoriteMenuItem.setEnabled(false);
		binding.detailPager.setSwipeable(false);
		
		// The icon flips before the request is sent and onError2 flips it back; removing sends a
		// delete as request 2, adding sends an insert as request 1, both on the favourite URL with
		// the item id appended, and only adding plays the animation and sends the rating
		// broadcast.
		if (currentItem.isFavorite()) {
			updateFavoriteIcon(false);
			itemController.startDelete(2, Url.withAppendedId(Coloring.PAGE_FAVORITE_URL, itemController.getId()));
		} else {
			updateFavoriteIcon(true);
			itemController.startInsert(1, Url.withAppendedId(Coloring.PAGE_FAVORITE_URL, itemController.getId()), null);
			AppUtils.sendRateAppBroadcast(AppRatingUtil.ActionType.FAVORITES);
			LottieAnimationView animateView = findViewById(R.id.animate_view);
			animateView.playAnimation();
		}
	}
	
	@Override
	public void onAccountReady() {
		// Reselects the page holding currentItem once the account is ready.
		selectPage(findItemPosition(currentItem));
	}
	
	void selectPage(int position) {
		// A position past the adapter's end or a null item leaves the current selection as it is.
		if (adapter == null || adapter.getCount() <= position) {
			return;
		}
		ColoringPageItem coloringPageItem = (ColoringPageItem) adapter.getItem(position);
		if (coloringPageItem == null) {
			return;
		}
		currentItem = coloringPageItem;
		// A fresh controller for the selected item replaces the old one as the target of favourite
		// and detail requests.
		itemController = new ColoringPageController(this, currentItem.getId());
		itemController.setRequestListener(this);
		
		if (isAccountInfoLoaded) {
			final String id = currentItem.getId();
			// The refresh runs 600 ms later with the id captured now, so a later page change does
			// not alter which item is refreshed.
			new Handler().postDelayed(() -> getObserver().refreshItem(id, new UserInfoCallback(this)), 600);
		} else {
			finishWithResult(currentItem);
		}
	}
	
	@Override
	public void onResponse2(int requestCode, Object data, Url url, ServerResponse response) {
		// Replies are routed by requestCode; toggleFavorite issues 1 and 2, and onCreate issues 7.
		String code = response.code;
		if (requestCode == 1 || requestCode == 2) {
			updateFavoriteState(requestCode);
			SlidingTabManager manager = binding.detailTabLayout.tabManager;
			// Reloads whichever social tab fragment is showing so its data matches the new
			// favourite state.
			Fragment fragment = manager.fragmentManager.findFragmentByTag(manager.currentTag);
			if (fragment != null) {
				((BaseSocialFragment) fragment).reloadData();
			}
			
			showProgressDialog(false);
			// Controls unlock 800 ms after the reply rather than at once.
			new Handler().postDelayed(() -> {
				isLoading.set(false);
				favoriteMenuItem.setEnabled(true);
				binding.detailPager.setSwipeable(true);
			}, 800);
		}  else if (requestCode == 7) {
			// Only a SCOM_0000 reply code is parsed; other codes only close the progress dialog.
			if ("SCOM_0000".equals(code)) {
				try {
					if (itemController == null) {
						return;
					}
					int mainOffset = ColoringPageController.UNSET;
					JSONObject resultJson = response.result;
					ColoringPageItem responseItem = resultJson == null ? null: new ColoringPageItem(resultJson);
					// A reply for a different page than the one shown is dropped; a null result
					// goes on and sets currentItem to null.
					if (responseItem != null && currentItem != null && !responseItem.getId().equals(currentItem.getId())) {
						PenLog.logDebug("com.talriren.pen.ui.coloring.ColoringPageDetailActivity", LogCategory.UI, "It's not current coloring page item");
						return;
					}
					
					currentItem = responseItem;
					// With account info loaded only the result is stored; otherwise a null item
					// finishes the activity and a valid one becomes a single-item adapter and a
					// pager at position 0, with its id added to the data observer.
					if (isAccountInfoLoaded) {
						finishWithResult(responseItem);
					} else {
						if (responseItem == null) {
							PenLog.logError("com.talriren.pen.ui.coloring.ColoringPageDetailActivity", LogCategory.UI, "ColoringPageItem Id is invalid.");
							finish();
							return;
						}
						
						invalidateOptionsMenu();
						adapter = new ArrayAdapter<>(this, 0);
						adapter.add(responseItem);
						currentItem = responseItem;
						dataObserver.addIds(responseItem.getId());
						initPager(currentItem, 0);
						
					}
					
				} catch (JSONException e) {
					// Parse failures become INVALID_RESPONSE, which makes onError2 finish the
					// activity for request 7.
					PenLog.logWarnTrace("com.talriren.pen.ui.coloring.ColoringPageDetailActivity", LogCategory.IO, e.getMessage(), e);
					onError2(requestCode, data, BaseController.Error.INVALID_RESPONSE, null);
				}
			}
			showProgressDialog(false);
		} else if(requestCode == 6) {
			// Request 6 gives the adapter's current items to listController, which returns the
			// list to show; the adapter is replaced with it only when the pager exists and that
			// list is not null.
			if (listController == null) return;
			ArrayList<ColoringPageItem> itemList = new ArrayList<>();
			for (int i = 0; i < adapter.getCount(); i++) {
				itemList.add((ColoringPageItem) adapter.getItem(i));
			}
			listController.setList(itemList);
			ArrayList<Parcelable> visibleItemList = listController.getList(url, response, data, pagerAdapter);
			if (pagerAdapter != null && visibleItemList != null) {
				adapter.setNotifyOnChange(false);
				adapter.clear();
				adapter.addAll(visibleItemList);
				adapter.notifyDataSetChanged();
				// The new Throwable only supplies a stack trace for the log entry.
				PenLog.logInfoTrace("com.talriren.pen.ui.coloring.ColoringPageDetailActivity", LogCategory.UI, "Coloring Page List is changed with paging", new Throwable());
			}
		}
	}
	
	@Override
	public void onError2(int requestCode, Object data, BaseController.Error error, String errorCode) {
		// The progress dialog is closed for every failed request.
		showProgressDialog(false);
		if (requestCode == 1 || requestCode == 2) {
			// Undoes toggleFavorite's early icon flip: a failed add shows not-favourite, a failed
			// remove shows favourite.
			updateFavoriteIcon(requestCode != 1);
			// With no error code the favourite state is left as is; SCOM_5005 marks the item
			// favourite as request 1 would, and any other code refetches the item from the server.
			if (errorCode != null) {
				if (errorCode.equals("SCOM_5005")) {
					updateFavoriteState(1);
				} else {
					String id = currentItem.getId();
					getObserver().refreshItem(id, new UserInfoCallback(this));
				}
			}
			
			new Handler().postDelayed(() -> {
				isLoading.set(false);
				favoriteMenuItem.setEnabled(true);
				binding.detailPager.setSwipeable(true);
			}, 800);
		} else if(requestCode == 7) {
			// A failed detail load finishes the activity only on INVALID_RESPONSE; other errors
			// keep it open.
			if(error == BaseController.Error.INVALID_RESPONSE) {
				finish();
			}
		}
	}
	
	@Override
	public void onBackPressed() {
		// Deep-link launches go to the main screen; other launches return the pager position and
		// list key, with the list cached again, only when a list controller exists.
		if (isFromDeepLink) {
			navigateToMain();
		} else {
			Intent intent = new Intent();
			
			if (listController != null && binding != null) {
				intent.putExtra("coloring_page_item_position", binding.detailPager.getCurrentItem());
				intent.putExtra("coloring_page_list_key", listKey);
				ColoringPageCache.cacheList(listKey, listController.getList());
				setResult(RESULT_OK, intent);
			}
		}
		super.onBackPressed();
	}
	
	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Restores the list key and the tab and page positions that onSaveInstanceState stored
		// under the same keys.
		if (savedInstanceState != null) {
			listKey = savedInstanceState.getString("coloring_page_list_key");
			tabLayoutPosition = savedInstanceState.getInt("key_tab_layout_position");
			pagePosition = savedInstanceState.getInt("key_page_position");
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Nothing is saved while finishing; the position comes from findItemPosition rather than
		// the pager, and the list goes to PreferenceStores as JSON, which onCreate reads back and
		// removes.
		if (!isFinishing()) {
			outState.putInt("coloring_page_position", findItemPosition(currentItem));
			outState.putParcelable("coloringPageItem", currentItem);
			outState.putInt("key_page_position", binding.detailPager.getCurrentItem());
			// The selected tab is saved only when a fragment exists for the current page.
			PageDetailPagerFragment fragment = (ColoringPageDetailFragment) pendingItems.get(binding.detailPager.getCurrentItem());
			if(fragment != null) {
				outState.putInt("key_tab_layout_position", fragment.tabLayout.getSelectedTabPosition());
			}
			if (listKey != null) {
				outState.putString("coloring_page_list_key", listKey);
				outState.putParcelable("coloring_page_list_controller", listController);
				if (listController != null) {
					PreferenceStores.bundleArrayList.putString("coloring_page_item_list", new Gson().toJson(listController.getList()));
				}
			}
			
		}
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * The same coloring page observable that updateFavoriteState posts to.
	 */
	public DrawingItemObserver getObserver() {
		return ObserverHub.getInstance().registry.getColoringPageObservable();
	}
	
	@Override
	public void prepareShare() {
		// The helper is called only when a web URL could be built for the item id.
		String url = Url.getMobileWebColoringPageUrl(currentItem.getId());
		if (url != null) {
			m_2.y1(this, url, null);
		}
	}
	
	@Override
	public void handleConfigurationChange(Configuration oldConfig, Configuration newConfig) {
		super.handleConfigurationChange(oldConfig, newConfig);
		// Reapplies onCreate's content centering and square animation size for the new
		// configuration.
		DrawingViewUtils.centerView(this, binding.contentHolder.content);
		int buttonSize = m_2.R(this);
		LottieAnimationView animateView =findViewById(R.id.animate_view);
		ViewGroup.LayoutParams params = animateView.getLayoutParams();
		params.width = buttonSize;params.height = buttonSize;animateView.setLayoutParams(params);
	}
}

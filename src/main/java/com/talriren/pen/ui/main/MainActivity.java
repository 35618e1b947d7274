/*
 * Runs the app's main screen: a view pager of top-level fragments with matching bottom tabs, a
 * side drawer list inside a sliding pane, and a custom action bar that shows the profile. onCreate
 * builds these in order: action bar views, the drawer adapter, the pager's fragment list (restored
 * from saved state when its key is present), the drawer views, then the bottom tabs, followed by
 * notification permission, push registration, notification channels and observers. Which pages
 * exist depends on login state. An account observer later inserts the feed page and rebuilds the
 * drawer and tabs. onSaveInstanceState writes the tab, badge, pane and fragment keys that onCreate
 * and onRestoreInstanceState read back. onDestroy unregisters the observers and drops view and
 * fragment references.
 */
package com.talriren.pen.ui.main;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.android.sdk.welnetix.data.State;
import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.internal.observer.AccountDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.internal.observer.SettingDataObserver;
import com.talriren.pen.ui.challenge.ChallengeFragment;
import com.talriren.pen.ui.coloring.ColoringTabsFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.feed.FeedFragment;
import com.talriren.pen.ui.home.HomeRecyclerFragment;
import com.talriren.pen.ui.livedrawing.LiveDrawingTabsFragment;
import com.talriren.pen.ui.notification.RecentActivitiesActivity;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.pridelor.scafflibbase.eventproxy.AppCommonEntryProxy;
import com.bralelio.draw.ui.home.HomeFragment;

import analytics.AnalyticsTracker;
import app.gartetix.ActivityStarter;
import app.gartetix.InterimStateHandler;
import app.clicks.ClickDispatcher;
import contracts.ResultContract;
import app.databinding.MainLayoutBinding;
import app.prefs.PreferenceStores;
import app.callback.PushNotificationManager;
import app.callback.PushRegistrar;
import app.sync.TypedHolder;
import app.util.Utils2;

import java.util.ArrayList;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import vellalor.lifecycle.u0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import vellalor.slidingpanelayout.widget.SlidingPaneLayout;

/**
 * Listener and callback objects (tab, page, layout and result callbacks) are built with this
 * activity passed in, and many fields are public.
 */
public class MainActivity extends MainBaseActivity implements ActivityStarter {

	/**
	 * Built in onCreate from the drawer view stub. It holds the stub, navigation button and
	 * recycler view as loosely typed fields, so each use casts them. onDestroy clears the button
	 * and stub.
	 */
	public DrawerViews drawerViews;
	public MainLayoutBinding binding;
	public TabLayout tabLayout;
	// tab custom views, keyed by tab position
	public final SparseArray pageViews = new SparseArray<>();
	public final WelnetixApi welnetixApi = WelnetixApi.getInstance();
	public InterimStateHandler interimStateListener;
	/**
	 * Chosen in onCreate from deep-link and account state. The account observer rewrites it before
	 * selecting that item in the drawer.
	 */
	public int startTab = 0;
	public boolean drawerTabsCollapsed;
	public float defaultScale = 2.0F;
	public float minScale = -1.0F;
	/**
	 * Registered in onCreate, since registerForActivityResult must be called before the activity
	 * reaches the started state.
	 */
	public ActivityResultLauncher notificationPermissionLauncher;
	public static final int INITIAL_TAB = 0;
	public AccountDataObserver accountDataObserver;
	public MainPageChangeListener pageChangeListener;
	/**
	 * Kept so setupBottomTabs can remove the previous listener before adding a new one.
	 */
	private MainTabSelectedListener tabSelectedListener;

	/**
	 * Page fragments are set in onCreate, saved under fixed keys in onSaveInstanceState and nulled
	 * in onDestroy. The feed and challenge fields stay null when their page is not added.
	 */
	public HomeRecyclerFragment homeFragment;
	public FeedFragment feedFragment;
	public ColoringTabsFragment coloringFragment;
	public LiveDrawingTabsFragment liveDrawingFragment;
	public ChallengeFragment challengeFragment;

	@Override
	public final Intent createDraftListIntent() {
		// Takes the base class's draft list intent and adds entry type NORMAL under
		// keyDraftListEntryType.
		Intent intent = super.createDraftListIntent();
		intent.putExtra("keyDraftListEntryType", Enums.EntryType.NORMAL);
		return intent;
	}

	@Override
	public final Drawable getToolbarIcon() {
		return binding.toolbar.getOverflowIcon();
	}

	public final void applyDrawerState() {
		// The flag is cleared first. The rest of the method then applies the expanded layout:
		// start margin 0, content layout VISIBLE (0, where 8 would be GONE), the else branch, and
		// INVISIBLE drawer views.
		drawerTabsCollapsed = false;

		// The params are changed and then set back so the container is laid out again with the new
		// start margin.
		androidx.slidingpanelayout.widget.SlidingPaneLayout.LayoutParams layoutParamsRef = (androidx.slidingpanelayout.widget.SlidingPaneLayout.LayoutParams) binding.mainContainer.getLayoutParams();
		layoutParamsRef.setMarginStart(drawerTabsCollapsed ? getResources().getDimensionPixelOffset(R.dimen.drawer_tab_collapse_width) : 0);
		binding.mainContainer.setLayoutParams(layoutParamsRef);

		binding.contentLayout.setVisibility(drawerTabsCollapsed ? 8 : 0);
		if (drawerTabsCollapsed) {
			DrawerViews views = drawerViews;
			if (views != null) {
				((ViewStub)views.viewStub).setVisibility(View.VISIBLE);
				((View)views.navigationButton).setVisibility(View.VISIBLE);
				((RecyclerView)views.recyclerView).setVisibility(View.VISIBLE);
			}
		} else {
			binding.slidingPane.l(false);
			DrawerViews views = drawerViews;
			if (views != null) {
				((ViewStub)views.viewStub).setVisibility(View.INVISIBLE);
				((View)views.navigationButton).setVisibility(View.INVISIBLE);
				((RecyclerView)views.recyclerView).setVisibility(View.INVISIBLE);
			}
		}

		// Set to the negation of the flag, so it is true after the reset above.
		binding.slidingPane.P0 = !drawerTabsCollapsed;
	}

	public final void setupBottomTabs() {
		// Clearing the tabs first lets this run again, as the account observer does after
		// inserting a page, without duplicating tabs. pageViews entries are overwritten by index.
		tabLayout.removeAllTabs();
		ViewGroup customViewContainer = DrawingViewUtils.getContentView(this);

		for(int index = 0; index < pagerAdapter.getCount(); ++index) {
			MainTabsAdapter adapter = pagerAdapter;
			Integer position = index;
			Context context = PenUpApp.instance.getApplicationContext();
			LayoutInflater inflater = LayoutInflater.from(context);
			int layoutId = R.layout.main_bottom_bar_custom_view;
			// The content view is passed only as the parent for layout params. With attachToRoot
			// false, the tab view is not added to it.
			View customTabView = inflater.inflate(layoutId, customViewContainer, false);
			ImageView iconView = (ImageView) customTabView.findViewById(R.id.main_bottom_bar_icon);
			TextView textView = (TextView) customTabView.findViewById(R.id.main_bottom_bar_text);
			int pos = position;
			// The icon is read only when the position lies inside the icons typed array. Otherwise
			// resource 0 is set, which leaves the view with no image.
			iconView.setImageResource(pos >= 0 && pos < adapter.icons.length() ? adapter.icons.getResourceId(pos, -1) : 0);
			textView.setText(adapter.getPageTitle(position));
			// The accessibility text joins the title with tab_index, formatted with a 1-based
			// position and the page count. For example, the third of five pages gives 3 and 5.
			DrawingViewUtils.setAccessibilityText(textView, String.valueOf(adapter.getPageTitle(position)), context.getResources().getString(R.string.tab_index, Integer.valueOf(position + 1), Integer.valueOf(adapter.fragments.size())));
			pageViews.put(index, customTabView);
			TabLayout tabLayout = this.tabLayout;
			// Each tab is added at its index with setSelected false, so building the tabs does not
			// select any of them.
			tabLayout.addTab(tabLayout.newTab().setCustomView(customTabView), index, false);
		}

		if (this.tabSelectedListener != null) {
			this.tabLayout.removeOnTabSelectedListener(this.tabSelectedListener);
		}
		this.tabSelectedListener = new MainTabSelectedListener(this);
		this.tabLayout.addOnTabSelectedListener(this.tabSelectedListener);
		(new Handler()).post(new DispatchRunnable(this, 13));
	}

	public final void selectTab(int tabPosition) {
		// getTabAt returns null for an out-of-range position, such as a saved index 4 after
		// restoring with only four pages, and then nothing is selected.
		TabLayout.Tab tabAt = this.tabLayout.getTabAt(tabPosition);
		if (tabAt != null) {
			tabAt.select();
		}

	}

	public final void openRecentActivities(int activityType) {
		Intent intent = new Intent(getApplicationContext(), RecentActivitiesActivity.class);
		intent.putExtra("ActivityType", activityType);
		// The result comes back through onActivityResult under request code 1002.
		startActivityForResult(intent, 1002);
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Request code 1004 goes only to the home fragment and returns early. Code 6207 with
		// RESULT_OK (-1) reopens recent activities and logs a click. Code 1002 with result 2001
		// and data passes the returned State on. Every case except 1004 then also reaches the
		// current pager page.
		if (requestCode != 1002) {
			if (requestCode == 1004) {
				if (this.homeFragment != null) {
					this.homeFragment.onActivityResult(requestCode, resultCode, intent);
				}
				return;
			} else if (requestCode != 6206 && requestCode == 6207 && resultCode == -1) {
				Intent intent1 = new Intent(this.getApplicationContext(), RecentActivitiesActivity.class);
				this.startActivityForResult(intent1, 1002);
				AnalyticsTracker.sendEvent("Main", "CLICK_MAIN_ACTIVITY", null);
			}
		} else if (resultCode == 2001 && intent != null) {
			// A missing extra gives null, which is ignored.
			State state = (State)intent.getParcelableExtra("state_from_recent_activity");
			if (state != null) {
				this.interimStateListener.onStateReceived(state);
			}
		}

		MainLayoutBinding x = this.binding;
		// The binding check guards against results arriving before setup has run.
		if (x != null) {
			pagerAdapter.getItem(x.viewPager.getCurrentItem()).onActivityResult(requestCode, resultCode, intent);
		}

	}

	@Override
	public final void onBackPressed() {
		// All back handling depends on this call. When it returns false, the press does nothing
		// here and the base class is not called.
		if (AppCommonEntryProxy.mainBackPressedShowEvaluateDialog(this)) {
			ActivityManager activityManager = (ActivityManager)this.getSystemService("activity");
			// A non-zero lock task state (0 is LOCK_TASK_MODE_NONE) means the task is pinned or
			// locked, so a message is shown instead of leaving.
			if (activityManager != null && activityManager.getLockTaskModeState() != 0) {
				showLockTaskEscapeMessage();
			} else if (drawerAdapter.isOpen) {
				binding.slidingPane.l(true);
			} else {
				// Finishes this activity and the activities below it in the task that share its
				// affinity.
				this.finishAffinity();
			}

		}
	}

	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		drawerTabsCollapsed = false;
		this.binding = (MainLayoutBinding)vellalor.databinding.DataBindingUtil.e(R.layout.activity_main, this);
		super.setupToolbar();
		ActionBar ab = this.getSupportActionBar();
		// getSupportActionBar may return null. In that case the custom action bar and its avatar
		// and name views are not set up here.
		if (ab != null) {
			int layoutId = R.layout.main_custom_action_bar_layout;
			ab.setCustomView(layoutId);
			ab.setDisplayShowCustomEnabled(true);
			ab.setDisplayShowTitleEnabled(false);
			((LinearLayout)ab.getCustomView().findViewById(R.id.container_actionbar_layout)).setOnClickListener(this.clickDispatcher);
			profileNameContainer = ab.getCustomView().findViewById(R.id.avatar_layout);
			avatar = (RoundedAvatarImageView) ab.getCustomView().findViewById(R.id.avatar);
			// The avatar starts disabled and is prepared before refreshProfile(true) fills it. The
			// account observer later calls refreshProfile(false).
			avatar.setEnabled(false);
			avatar.prepare();
			profileName = (TextView) ab.getCustomView().findViewById(R.id.username);
		}

		this.refreshProfile(true);
		DrawerTabAdapter da = new DrawerTabAdapter(this);
		this.drawerAdapter = da;
		DrawerTabAdapter da1 = drawerAdapter;
		// The listener and closed state are set before the adapter is attached to the drawer
		// recycler view. onBackPressed reads isOpen.
		da1.listener = new MainActivityResultCallback(this);
		da1.isOpen = false;
		this.tabLayout = (TabLayout)this.findViewById(R.id.main_winset_tabs_layout);
		// A deep-link launch starts at index 4 with an account or 3 without one. Otherwise it
		// starts at HOME's ordinal. For example, a deep link with no account gives startTab 3.
		int initialTab = this.getIntent() == null || !this.getIntent().getBooleanExtra("isFromDeepLink", false) ? Enums.MainTabItems.HOME.ordinal() : (this.loginManager.hasAccount() ? 4 : 3);
		this.startTab = initialTab;
		this.pagerAdapter = new MainTabsAdapter(this, this.getSupportFragmentManager());

        FragmentManager supportFragmentManager = getSupportFragmentManager();

        // fragments are restored from the saved state when possible, otherwise created anew
        HomeRecyclerFragment home;
        // Without saved state, every page is new. With saved state, getFragment looks up the key,
        // and the instanceof check falls back to a new instance when the key is absent or holds
        // another type.
        if (bundle == null) {
            home = new HomeFragment();
        } else {
            Fragment fragment = supportFragmentManager.getFragment(bundle, "key_home_fragment");
            home = (fragment instanceof HomeRecyclerFragment) ? (HomeRecyclerFragment) fragment : new HomeFragment();
        }
        this.homeFragment = home;
        this.pagerAdapter.fragments.add(home);

        // The feed page is added only with an account, and on restore only if its key was saved.
        // With an account and no guest login there are five pages in the order home, feed,
        // coloring, live drawing, challenge. Without an account and without guest login there are
        // four, the count the account observer checks.
        if (this.loginManager.hasAccount() && (bundle == null || bundle.containsKey("key_feed_fragment"))) {
            FeedFragment feed;
            if (bundle == null) {
                feed = new FeedFragment();
            } else {
                Fragment fragment = supportFragmentManager.getFragment(bundle, "key_feed_fragment");
                feed = (fragment instanceof FeedFragment) ? (FeedFragment) fragment : new FeedFragment();
            }
            this.feedFragment = feed;
            this.pagerAdapter.fragments.add(feed);
        }

        ColoringTabsFragment coloring;
        if (bundle == null) {
            coloring = new ColoringTabsFragment();
        } else {
            Fragment fragment = supportFragmentManager.getFragment(bundle, "key_coloring_fragment");
            coloring = (fragment instanceof ColoringTabsFragment) ? (ColoringTabsFragment) fragment : new ColoringTabsFragment();
        }
        this.coloringFragment = coloring;
        this.pagerAdapter.fragments.add(coloring);

        LiveDrawingTabsFragment liveDrawing;
        if (bundle == null) {
            liveDrawing = new LiveDrawingTabsFragment();
        } else {
            Fragment fragment = supportFragmentManager.getFragment(bundle, "key_live_drawing_fragment");
            liveDrawing = (fragment instanceof LiveDrawingTabsFragment) ? (LiveDrawingTabsFragment) fragment : new LiveDrawingTabsFragment();
        }
        this.liveDrawingFragment = liveDrawing;
        this.pagerAdapter.fragments.add(liveDrawing);

        // Guest logins get no challenge page.
        if (!this.loginManager.isGuest()) {
            ChallengeFragment challenge;
            if (bundle == null) {
                challenge = new ChallengeFragment();
            } else {
                Fragment fragment = supportFragmentManager.getFragment(bundle, "key_challenge_fragment");
                challenge = (fragment instanceof ChallengeFragment) ? (ChallengeFragment) fragment : new ChallengeFragment();
            }
            this.challengeFragment = challenge;
            // the challenge page comes last, after live drawing
            ArrayList fragmentList = this.pagerAdapter.fragments;
            fragmentList.add(challenge);
        }

		this.binding.viewPager.setAdapter(this.pagerAdapter);
		// The limit equals the page count, so every page stays alive once created instead of being
		// destroyed when off screen.
		this.binding.viewPager.setOffscreenPageLimit(this.pagerAdapter.getCount());
		// The pager opens at page 0. startTab is not applied to the pager in this method.
		this.binding.viewPager.setCurrentItem(0, false);
		this.pageChangeListener = new MainPageChangeListener(this);
		this.binding.viewPager.addOnPageChangeListener(this.pageChangeListener);
		this.drawerViews = new DrawerViews();
		DrawerViews dv = this.drawerViews;
		dv.viewStub = (ViewStub)this.findViewById(R.id.drawer_tab_layout_view_stub);
		DrawerViews inflatedViews = this.drawerViews;
		// A ViewStub can be inflated only once, since it replaces itself in its parent. That is
		// why this runs in onCreate.
		View drawerView = ((ViewStub)inflatedViews.viewStub).inflate();
		inflatedViews.navigationButton = drawerView.findViewById(R.id.drawer_navigation_button);
		inflatedViews.recyclerView = (RecyclerView)drawerView.findViewById(R.id.drawer_recyclerView);
		DrawerViews dv1 = this.drawerViews;
		DrawerTabAdapter da2 = this.drawerAdapter;
		RecyclerView rv = (RecyclerView) dv1.recyclerView;
		// The recycler view and button are looked up by id, so the null checks cover layouts
		// without them.
		if (rv != null) {
			rv.setAdapter(da2);
		}

		DrawerViews dv2 = this.drawerViews;
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		RecyclerView rv1 = (RecyclerView) dv2.recyclerView;
		if (rv1 != null) {
			rv1.setLayoutManager(layoutManager);
		}

		DrawerViews dv3 = this.drawerViews;
		ClickDispatcher navigationClickListener = new ClickDispatcher(this, 9);
		View btn = (View) dv3.navigationButton;
		if (btn != null) {
			btn.setOnClickListener(navigationClickListener);
		}

		this.binding.slidingPane.A0 = this.getColor(R.color.main_bg_color);
		this.binding.slidingPane.m(0);
		SlidingPaneLayout slidingPane = this.binding.slidingPane;
		slidingPane.setPanelSlideListener(new TypedHolder(this, slidingPane.Q0, 23));
		// Runs after the pager adapter holds its fragments, because it reads the page count and
		// titles.
		this.setupBottomTabs();
		this.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this, 0));
		this.notificationPermissionLauncher = this.registerForActivityResult(new ResultContract(0), new MainActivityResultCallback(this));
		int sdkInt = Build.VERSION.SDK_INT;
		boolean shouldRequestPermission;
		// Asks at most once: on SDK 33 or later, for non-guest logins, while the flag is unset.
		// The flag is stored right after launching, before any answer, so a refusal is not asked
		// again here. signInCheckEnabled is also turned off.
		if (sdkInt >= 33 && !this.loginManager.isGuest() && !PreferenceStores.preferences.getBoolean("KEY_IS_NOTIFICATION_PERMISSION_CHECKED", false)) {
			shouldRequestPermission = true;
		} else {
			shouldRequestPermission = false;
		}

		if (shouldRequestPermission) {
			this.notificationPermissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
			PreferenceStores.preferences.putBoolean("KEY_IS_NOTIFICATION_PERMISSION_CHECKED", true);
			this.signInCheckEnabled = false;
		}

		// Push registration and the recent-count refresh happen only with an account.
		if (this.loginManager.hasAccount()) {
			PushRegistrar.register(this);
			String tag = PushNotificationManager.TAG;
			u0_2.i().refreshRecentCount(this);
		}

		Context ctx = this.getApplicationContext();
		Utils2.checkNotNullParameter(ctx, "context");
		// The four groups are ensured before the ten channels, each identified by the string
		// passed.
		Utils2.ensureChannelGroup(ctx, "ACTIVITIES_GROUP_ID");
		Utils2.ensureChannelGroup(ctx, "ARTWORKS_GROUP_ID");
		Utils2.ensureChannelGroup(ctx, "PROGRESS_GROUP_ID");
		Utils2.ensureChannelGroup(ctx, "OTHER_NOTIFICATION_GROUP_ID");
		Utils2.ensureNotificationChannel(ctx, "NEW_FOLLOWERS_CHANNEL_ID");
		Utils2.ensureNotificationChannel(ctx, "NEW_MENTION_CHANNEL_ID");
		Utils2.ensureNotificationChannel(ctx, "NEW_FANBOOK_COMMENTS_CHANNEL_ID");
		Utils2.ensureNotificationChannel(ctx, "ADDED_TO_FAVORITES_CHANNEL_ID");
		Utils2.ensureNotificationChannel(ctx, "REPOSTED_CHANNEL_ID");
		Utils2.ensureNotificationChannel(ctx, "NEW_REMIX_CHANNEL_ID");
		Utils2.ensureNotificationChannel(ctx, "COMMENTS_CHANNEL_ID");
		Utils2.ensureNotificationChannel(ctx, "UPLOADS_CHANNEL_ID");
		Utils2.ensureNotificationChannel(ctx, "DOWNLOADS_CHANNEL_ID");
		Utils2.ensureNotificationChannel(ctx, "OTHER_NOTIFICATION_CHANNEL_ID");
		// Each observer field is checked before it is created, so this instance registers it at
		// most once. onDestroy unregisters it.
		if (settingObserver == null) {
			settingObserver = new SettingDataObserver() {
				@Override
				public void onRecentCountChange(int count) {
					MainBaseActivity activity = MainActivity.this;
					// The count is stored on the base class before the activities badge is redrawn
					// from it.
					activity.recentCount = count;
					activity.updateActivitiesBadge();
				}
			};
			ObserverHub.getInstance().registry.register(settingObserver);
		}

		this.registerArtistObserver();
		if (accountDataObserver == null) {
			accountDataObserver = new AccountDataObserver() {
				@Override
				public void notifyAccountInfoAdded() {
					MainActivity.this.refreshProfile(false);
					MainActivity activity = MainActivity.this;
					// The artist observer is unregistered, cleared and registered again so it
					// follows the newly added account.
					ObserverHub.getInstance().registry.unregister(activity.artistObserver);
					activity.artistObserver = null;
					MainActivity.this.registerArtistObserver();
					TabLayout layout = MainActivity.this.tabLayout;
					if (layout != null) {
						int tabPosition = layout.getSelectedTabPosition();
						int col = Enums.MainTabItemsForGuestMode.COLORING.ordinal();
						Enums.MainTabItems tab;
						MainActivity activity2;
						// Maps the selected position in guest-mode tab order to the full tab
						// order. For example, a position equal to guest-mode COLORING's ordinal
						// gives startTab = MainTabItems.COLORING.ordinal(). Positions matching
						// none of the three map to HOME.
						if (tabPosition == col) {
							activity2 = MainActivity.this;
							tab = Enums.MainTabItems.COLORING;
						} else {
							col = Enums.MainTabItemsForGuestMode.LIVE_DRAWING.ordinal();
							if (tabPosition == col) {
								activity2 = MainActivity.this;
								tab = Enums.MainTabItems.LIVE_DRAWING;
							} else {
								col = Enums.MainTabItemsForGuestMode.CHALLENGE.ordinal();
								if (tabPosition == col) {
									activity2 = MainActivity.this;
									tab = Enums.MainTabItems.CHALLENGE;
								} else {
									activity2 = MainActivity.this;
									tab = Enums.MainTabItems.HOME;
								}
							}
						}

						activity2.startTab = tab.ordinal();
					}

					MainActivity.this.invalidateOptionsMenu();
					// Four pages means the feed page is missing. It is inserted at index 1, right
					// after home, giving the same order onCreate builds with an account. Other
					// counts leave the pages unchanged.
					if (MainActivity.this.pagerAdapter.getCount() == 4) {
						MainActivity.this.feedFragment = new FeedFragment();
						MainActivity activity2 = MainActivity.this;
						activity2.pagerAdapter.fragments.add(1, activity2.feedFragment);
						// The pager is refreshed first. The drawer items are then rebuilt with
						// startTab selected, and the bottom tabs are rebuilt last so tabs and
						// pageViews match the new page list.
						MainActivity.this.pagerAdapter.loadTabs(MainActivity.this);
						MainActivity.this.pagerAdapter.notifyDataSetChanged();
						activity2 = MainActivity.this;
						DrawerTabAdapter da = activity2.drawerAdapter;
						if (da != null) {
							int selectedTab = activity2.startTab;
							da.items = new ArrayList<>(da.buildItems());
							da.notifyDataSetChanged();
							da.selectItem(selectedTab);
						}

						MainActivity.this.setupBottomTabs();
					}

				}
			};
			ObserverHub.getInstance().registry.register(accountDataObserver);
		}

		Context appContext = this.getApplicationContext();
		// Handed to WelnetixApi in onResume and cleared from it in onPause. onActivityResult also
		// feeds it states from recent activities.
		this.interimStateListener = new InterimStateHandler(appContext, this);
		(new Handler(Looper.getMainLooper())).post(new com.google.android.exoplayer2.video.DeferredActionRunnable(20, this, bundle));
		((ImageView) this.findViewById(R.id.iv_setting)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The settings icon opens the about screen through the entry proxy.
				AppCommonEntryProxy.toAboutActivity(MainActivity.this);
			}
		});
	}

	@Override
	public final void onDestroy() {
		// Unregisters what onCreate registered. settingObserver and artistObserver are nulled
		// after unregistering.
		ObserverHub.getInstance().registry.unregister(settingObserver);
		settingObserver = null;
		ObserverHub.getInstance().registry.unregister(artistObserver);
		artistObserver = null;
		ObserverHub.getInstance().registry.unregister(accountDataObserver);
		MainLayoutBinding binding = this.binding;
		// The page listener is removed and the adapter detached only when both binding and
		// listener exist.
		if (binding != null && pageChangeListener != null) {
			binding.viewPager.removeOnPageChangeListener(pageChangeListener);

			this.binding.viewPager.setAdapter(null);
		}

		if (this.getWindow() != null) {
			this.getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
		}

		MainTabsAdapter adapter = this.pagerAdapter;
		if (adapter != null) {
			// Emptying the list drops the adapter's references to the page fragments.
			adapter.fragments.clear();
		}

		SparseArray pvs = this.pageViews;
		if (pvs != null) {
			this.pageViews.clear();
		}

		DrawerViews drv = this.drawerViews;
		if (drv != null) {
			View btn = (View) drv.navigationButton;
			if (btn != null) {
				btn.setOnClickListener(null);
				drv.navigationButton = null;
			}

			drv.viewStub = null;
		}

		DrawerTabAdapter drvAdapter = this.drawerAdapter;
		if (drvAdapter != null) {
			// The drawer adapter outlives the views, so its context reference is cleared.
			drvAdapter.context = null;
		}

        this.homeFragment = null;
        this.feedFragment = null;
        this.coloringFragment = null;
        this.liveDrawingFragment = null;
        this.challengeFragment = null;

		// The base class is destroyed only after this class's own cleanup has finished.
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Paired with onResume, so WelnetixApi reaches interimStateListener only while this screen
		// is resumed.
		this.welnetixApi.clearInterimStateListener();
	}

	@Override
	public final void onRestoreInstanceState(Bundle bundle) {
		super.onRestoreInstanceState(bundle);
		// The badge flag is restored even without a binding. Tab and pane restoring need the
		// binding.
		badgeSoundPlayed = bundle.getBoolean("notification_animation_state");
		if (this.binding == null) {
			return;
		}

		// selectTab ignores a saved position that no longer has a tab.
		this.selectTab(bundle.getInt("current_tab_position"));
		if (bundle.getBoolean("navigation_drawer_state")) {
			this.binding.slidingPane.m(1);
		}

	}

	@Override
	public final void onResume() {
		super.onResume();
		if (this.tabLayout != null) {
			// Logs the selected tab on every resume.
			sendTabLog(this.tabLayout.getSelectedTabPosition());
		}

		WelnetixApi api = welnetixApi;
		api.setInterimStateListener(interimStateListener);
		// mainTabPosition comes from the base class.
		this.updateTabSelection(mainTabPosition);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These three keys are read back in onRestoreInstanceState.
        outState.putInt("current_tab_position", binding.viewPager.getCurrentItem());
        outState.putBoolean("notification_animation_state", badgeSoundPlayed);
        outState.putBoolean("navigation_drawer_state", binding.slidingPane.g());

        FragmentManager fm = getSupportFragmentManager();

        // Only fragments currently added are saved, because FragmentManager.putFragment throws for
        // a fragment it does not hold. A missing key makes onCreate create a new instance, or skip
        // the feed page entirely.
        if (homeFragment != null && homeFragment.isAdded()) fm.putFragment(outState, "key_home_fragment", homeFragment);
        if (feedFragment != null && feedFragment.isAdded()) fm.putFragment(outState, "key_feed_fragment", feedFragment);
        if (coloringFragment != null && coloringFragment.isAdded()) fm.putFragment(outState, "key_coloring_fragment", coloringFragment);
        if (liveDrawingFragment != null && liveDrawingFragment.isAdded()) fm.putFragment(outState, "key_live_drawing_fragment", liveDrawingFragment);
        if (challengeFragment != null && challengeFragment.isAdded()) fm.putFragment(outState, "key_challenge_fragment", challengeFragment);
    }

	@Override
	public final void handleConfigurationChange(Configuration oldConfig, Configuration newConfig) {
		super.handleConfigurationChange(oldConfig, newConfig);
		// Reapplies the drawer layout after the configuration change. This also clears
		// drawerTabsCollapsed.
		this.applyDrawerState();
		if (drawerTabsCollapsed) {
			SlidingPaneLayout slidingPane = binding.slidingPane;
			slidingPane.m(slidingPane.g() ? 1 : 2);
		}

		// Adds another MainLayoutListener, built with 1 where onCreate uses 0, and then refreshes
		// the icon tint.
		this.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new MainLayoutListener(this, 1));
		this.updateIconTint();
	}
}

/*
 * Base for screens that show one item from an adapter-backed list, with favorite and share menu
 * actions and a sliding social panel. It hooks into BaseActivity: onCreate reads referrer, search
 * and deep-link extras and registers an account observer that marks the account as loaded and
 * calls onAccountReady. Menu actions check the network first; favorites also require an account
 * and no load in progress. onDestroy unregisters both observers and the adapter observer, clears
 * pendingItems and resets the panel. Subclasses supply the share, favorite and account-ready
 * steps.
 */
package com.talriren.pen.ui.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.AccountDataObserver;
import com.talriren.pen.internal.observer.DataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.artwork.ArtworkEventListener;
import com.talriren.pen.ui.artwork.social.SlidingBottomTabLayout;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.winset.WinsetDialogFragment;

import analytics.AnalyticsTracker;
import compat.ColorUtils;
import compat.ContextCompatDrawable;
import androidx.core.internal.view.SupportMenuItem;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import android.database.DataSetObserver;
import androidx.core.view.MenuItemCompat;

public abstract class BaseDetailActivity<T extends BaseItem> extends BaseActivity implements ArtworkEventListener {
    public static final String TAG = ArtworkDetailActivity.class.getCanonicalName();
    public ArrayAdapter adapter;
    public DataSetObserver adapterObserver;
    /**
     * Kept in a field typed as the artwork pager adapter.
     */
    public com.talriren.pen.ui.artwork.ArtworkDetailPagerAdapter artworkController;
    public DataObserver dataObserver;
    public MenuItem favoriteMenuItem;
    public boolean isAccountInfoLoaded;
    public boolean isGuest;
    public HeaderVisibilityController headerController;
    public String referrer;
    public AccountDataObserver accountObserver;
    public boolean isFromDeepLink = false;
    public String searchKeyword;
    public SlidingBottomTabLayout socialPanel;
    /**
     * Cleared in onDestroy.
     */
    public final ConcurrentHashMap pendingItems = new ConcurrentHashMap();
    /**
     * While true, favorite taps are ignored so a toggle cannot start during a load.
     */
    public final AtomicBoolean isLoading = new AtomicBoolean(false);

    /**
     * Requires both adapter and dataObserver to be set; null entries are skipped.
     */
    public final void collectItemIds() {
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            Object item = adapter.getItem(i);
            if (item != null) {
                dataObserver.addIds(((BaseItem) item).getId());
            }
        }
    }

    /**
     * Returns the first position whose id matches, or -1 when the adapter is null or nothing
     * matches. Null entries are logged and skipped, so with ids a, null, b, searching for b
     * returns 2.
     */
    public final int findItemPosition(BaseItem baseItem) {
        String id;
        if (adapter == null) {
            PenLog.logWarn(TAG, PLog.LogCategory.UI, "currentItemPosition > mAdapter is Null.");
            return -1;
        }
        int i = -1;
        if (baseItem == null) {
            id = "";
        } else {
            id = baseItem.getId();
        }
        for (int i2 = 0; i2 < adapter.getCount(); i2++) {
            BaseItem baseItem2 = (BaseItem) adapter.getItem(i2);
            if (baseItem2 == null) {
                PenLog.logWarn(TAG, PLog.LogCategory.UI, "currentItemPosition > [" + i2 + "] is Null");
            } else if (id.equals(baseItem2.getId())) {
                i = i2;
                break;
            }
        }
        PenLog.logDebug(TAG, PLog.LogCategory.UI, "currentItemPosition > position : " + i);
        return i;
    }

    /**
     * Goes through BaseActivity's startActivity, so while offline MainActivity is opened through
     * OfflineModeActivity instead.
     */
    public final void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(268468224);
        startActivity(intent);
    }

    public void updateSocialPanel() {
        SlidingBottomTabLayout slidingBottomTabLayout = socialPanel;
        // Only an expanded panel is laid out again and re-expanded, so a collapsed panel stays as
        // it is after a configuration change.
        if (slidingBottomTabLayout == null || !slidingBottomTabLayout.expanded) {
            return;
        }
        slidingBottomTabLayout.layoutChildren();
        socialPanel.expand();
    }

    public abstract void shareItem();

    public final void updateFavoriteIcon(boolean isFavorite) {
        // Does nothing until the subclass has stored the favorite menu item.
        if (favoriteMenuItem == null) {
            return;
        }
        int drawableId = isFavorite ? R.drawable.favorite_on : R.drawable.favorite_off;
        Object ignored = vellalor.core.app.ThemeHelper.a;
        Drawable drawable = ContextCompatDrawable.getDrawable(this, drawableId);
        if (drawable != null) {
            // The tint follows the state: red when the item is a favorite, the icon colour when it
            // is not.
            drawable.setColorFilter(ColorUtils.getColor(getApplicationContext(), isFavorite ? R.color.red : R.color.light_theme_icon_color), PorterDuff.Mode.SRC_ATOP);
            favoriteMenuItem.setIcon(drawable);
        }
        MenuItem menuItem = favoriteMenuItem;
        String tooltip = isFavorite ? getString(R.string.remove_from_favorites) : getString(R.string.add_to_favorites);
        // The tooltip and content description both use the add or remove string that matches the
        // current state.
        if (menuItem instanceof SupportMenuItem) {
            ((SupportMenuItem) menuItem).setTooltipText(tooltip);
        } else {
            MenuItemCompat.setTooltipText(menuItem, tooltip);
        }
        favoriteMenuItem.setContentDescription(isFavorite ? getString(R.string.remove_from_favorites) : getString(R.string.add_to_favorites));
    }

    public abstract void prepareShare();

    public final void showLoadFailDialog() {
        WinsetDialogFragment.showFragment(this, ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.ARTWORK_LOAD_FAIL, 0, new ActivityActionCallback(this, 1), null));
    }

    public abstract void toggleFavorite();

    public void unregisterObservers() {
        // Both observers are removed from the shared ObserverHub registry.
        ObserverHub.getInstance().registry.unregister(this.dataObserver);
        ObserverHub.getInstance().registry.unregister(this.accountObserver);
    }

    public abstract void onAccountReady();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on super.onCreate having set loginManager; the isGuest flag comes from
        // isChildMode.
        this.isGuest = this.loginManager.isChildMode();
        Intent intent = getIntent();
        this.referrer = intent.getStringExtra("extra_referrer");
        this.searchKeyword = intent.getStringExtra("extra_search_keyword");
        this.isFromDeepLink = intent.getBooleanExtra("isFromDeepLink", false);
        // The observer is created and registered only once; its callback marks the account info as
        // loaded and then calls the subclass's onAccountReady.
        if (this.accountObserver == null) {
            this.accountObserver = new AccountDataObserver() {
                @Override
                public void notifyAccountInfoAdded() {
                    BaseDetailActivity.this.isAccountInfoLoaded = true;
                    BaseDetailActivity.this.onAccountReady();
                }
            };
            ObserverHub.getInstance().registry.register(this.accountObserver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterObservers();
        BaseAdapter baseAdapter = this.adapter;
        // The adapter observer is detached only when both the adapter and the observer exist.
        if (baseAdapter != null && this.adapterObserver != null) {
            baseAdapter.unregisterDataSetObserver(this.adapterObserver);
        }
        this.pendingItems.clear();
        SlidingBottomTabLayout slidingBottomTabLayout = this.socialPanel;
        if (slidingBottomTabLayout != null) {
            slidingBottomTabLayout.reset();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // For key code 4, a shown social panel handles the key first; if it does not consume it,
        // normal key handling follows.
        if (keyCode == 4) {
            View view = this.socialPanel;
            if (view != null && view.isShown() && this.socialPanel.onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.favorite_artwork) {
            // While offline, both actions show a toast and return false without reaching the
            // superclass.
            if (!NetworkUtils.isNetworkConnected()) {
                NetworkUtils.showNetworkErrorToast();
                return false;
            }
            if (!this.isLoading.get()) {
                // Guests get the sign-in screen with the favorites message instead of a toggle.
                if (this.loginManager.hasAccount()) {
                    toggleFavorite();
                } else {
                    showMessage(Enums.MessageType.FAVORITES);
                }
            }
        } else if (itemId == R.id.share) {
            if (!NetworkUtils.isNetworkConnected()) {
                NetworkUtils.showNetworkErrorToast();
                return false;
            }
            // prepareShare always runs before shareItem.
            prepareShare();
            shareItem();
        }
        // Other items, such as the up button, fall through to BaseActivity.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.sendScreenName(this, getClass().getName().trim());
    }

    @Override
    public void handleConfigurationChange(Configuration oldConfig, Configuration newConfig) {
        super.handleConfigurationChange(oldConfig, newConfig);
        // The panel is updated after the base class has had a chance to recreate the activity or
        // change its orientation.
        updateSocialPanel();
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Replaces the base toolbar setup: the up button is shown and any title set from the
            // intent is hidden.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }
}

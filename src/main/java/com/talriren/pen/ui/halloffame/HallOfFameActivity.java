/*
 * Shows one hall of fame entry. The entry named by the HOF_ID intent extra, or the latest one when
 * the extra is absent, is fetched from the server; its banner and artist avatar are then drawn and
 * its artworks shown in a HallOfFameFragment. Server callbacks arrive through onResponse2 and
 * onError2, keyed by a token: 0 for a detail request, 1 for the latest entry, 2 for a request
 * whose success clears the blocked state. userBlocked switches the screen between the artwork
 * container and a blocked view with an unblock button. It is set when the server reports the
 * artist as blocked or when an ArtistBlockObserver reports a change. The item, user name and
 * blocked flag survive recreation through the saved instance state.
 */
package com.talriren.pen.ui.halloffame;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import app.databinding.AbstractAppBarBinding;
import app.prefs.PenLog;
import app.task.ServerResponse;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.DefaultController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.internal.observer.ArtistBlockObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.HallOfFameItem;
import com.talriren.pen.model.content.artist.HallOfFame;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.BlockUserDialog;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;

import org.json.JSONException;

import org.slf4j.helpers.ArtworkUtils;

import compat.ColorUtils;

public class HallOfFameActivity extends BaseActivity implements RequestCallback {

    /**
     * Action 0 opens the artist's profile from the avatar; action 1 opens the unblock dialog from
     * the blocked view's button.
     */
    public final HallOfFameClickListener profileClickListener   = new HallOfFameClickListener(this, 0);
    public final HallOfFameClickListener dialogClickListener   = new HallOfFameClickListener(this, 1);
    /**
     * Handed to every BlockUserDialog this activity shows.
     */
    public final CallbackDispatcher        retryListener            = new CallbackDispatcher(this,              1);
    public final HallOfFameOffsetListener  offsetListener           = new HallOfFameOffsetListener(this);
    public final HallOfFameInsetsListener  insetsListener           = new HallOfFameInsetsListener(this);
    public static final int            NONE                     = 0;

    public ArtistBlockObserver artistObserver;
    /**
     * True while the shown artist is blocked; selects which container updateHallOfFameFragment
     * makes visible and disables the avatar's profile link.
     */
    public boolean userBlocked;
    /**
     * Read from the HOF_ID extra in onCreate; null makes requestHallOfFame fetch the latest entry
     * instead.
     */
    public String hofId;
    public HallOfFameItem hallOfFameItem;
    public String userName;
    /**
     * Set only by updateBanner once an item is loaded; while it is null, HallOfFameOffsetListener
     * leaves the toolbar colors alone.
     */
    public String bannerUrl;
    public DefaultController controller;
    /**
     * Sends the block requests of the artist's block dialog.
     */
    public DefaultController blockController;
    public HallOfFameFragment fragment;
    /**
     * The toolbar's navigation icon captured in onCreate, tinted by HallOfFameOffsetListener as
     * the app bar collapses.
     */
    public Drawable navigationIcon;
    public AbstractAppBarBinding binding;

    public final void updateBanner() {
        // On wide tablets the banner is 0.377 of the screen's width in landscape or of its height
        // in portrait. For example, 2560 px wide in landscape gives (int) 965.12 = 965 px, which
        // replaces the height set in onCreate.
        if (ViewUtils.isWideTablet(this)) {
            int orientation = getResources().getConfiguration().orientation;
            int screenSide = orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ViewUtils.getScreenWidthPx(this)
                    : ViewUtils.getScreenHeightPx(this);

            int displayHeight = (int) (screenSide * 0.377F);
            binding.hofBannerBinding.bannerImage.getLayoutParams().height = displayHeight;
        }

        // Without a loaded item only the height is adjusted, and bannerUrl keeps its previous
        // value.
        if (hallOfFameItem != null) {
            bannerUrl = hallOfFameItem.getBannerUrl();
            binding.hofBannerBinding.artistAvatar.loadAvatar(this,
                    hallOfFameItem.getArtist().getAvatarThumbnailUrl());
            binding.hofBannerBinding.bannerImage.loadImage(this,
                    hallOfFameItem.getBannerUrl(), ImageView.ScaleType.CENTER_CROP);
        }
    }

    public final void addHallOfFameFragment() {
        // Adds the fragment once; later responses keep the existing instance, which holds the item
        // passed in its first arguments.
        if (fragment == null) {
            fragment = new HallOfFameFragment();
            Bundle arguments = new Bundle();
            arguments.putParcelable("HALL_OF_FAME_ITEM", hallOfFameItem);
            arguments.putString("feed_type", "post");
            fragment.setArguments(arguments);
            // commitNow runs the transaction at once rather than posting it, so the fragment is
            // attached before updateHallOfFameFragment runs.
            fragmentManager.beginTransaction().add(R.id.fragment, fragment).commitNow();
        }
    }

    public final void requestHallOfFame() {
        // Each call replaces controller with a new one. The detail request uses token 0 and
        // appends the controller's id to the detail URL; the latest-entry request uses token 1.
        // Both callbacks turn the refreshing indicator back off.
        if (hofId != null) {
            controller = new DefaultController(this, hofId);
            controller.setRequestListener(this);
            controller.startRequest(0, Url.withAppendedId(HallOfFame.DETAIL_URL, controller.getId()));
        } else {
            controller = new DefaultController(this);
            controller.setRequestListener(this);
            controller.startRequest(1, HallOfFame.LATEST_URL);
        }
        ArtworkUtils.setRefreshing(this, true);
    }

    public final void updateHallOfFameFragment() {
        PenLog.logDebug("com.talriren.pen.ui.halloffame.HallOfFameActivity", PLog.LogCategory.COMMON, "updateHallOfFameFragment, isHofUserBlocked = "
                + userBlocked);
        // Exactly one of the two containers is visible: the blocked content frame while the artist
        // is blocked, the artwork fragment container otherwise.
        if (userBlocked) {
            binding.fragmentContainer.setVisibility(View.GONE);
            binding.contentFrame.setVisibility(View.VISIBLE);
        } else {
            binding.fragmentContainer.setVisibility(View.VISIBLE);
            binding.contentFrame.setVisibility(View.GONE);
        }
    }

    public final void showUnblockDialog() {
        // A dialog already showing under the same tag is removed first, so repeated clicks leave
        // one unblock dialog on screen.
        BlockUserDialog dialog = (BlockUserDialog) getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.k");
        if (dialog != null && dialog.getShowsDialog()) {
            getSupportFragmentManager().beginTransaction().remove(dialog).commit();
        }
        dialog = BlockUserDialog.newInstance(2, retryListener);
        dialog.show(getSupportFragmentManager(), "com.talriren.pen.ui.common.dialog.k");
    }

    @Override
    public final void onError2(int what, Object obj, BaseController.Error error, String e) {
        ArtworkUtils.setRefreshing(this, false);
        PenLog.logDebug("com.talriren.pen.ui.halloffame.HallOfFameActivity", PLog.LogCategory.SERVER, "token : " + what + ", error : " + e);

        switch (what) {
            case 0:
            case 1:
                // SCOM_7050 is handled as the blocked-artist error. The entry is still parsed,
                // from the controller's last response rather than a callback argument; the title
                // is then cleared and the blocked view shown. The artwork fragment is not added on
                // this path.
                if ("SCOM_7050".equals(e)) {
                    try {
                        userBlocked = true;
                        hallOfFameItem = new HallOfFameItem(controller.getResponse().result);
                        userName = hallOfFameItem.getArtist().getUserName();
                        ActionBar actionBar = getSupportActionBar();
                        if (actionBar != null) {
                            actionBar.setTitle((CharSequence) null);
                        }
                        updateBanner();
                        updateHallOfFameFragment();
                    } catch (JSONException exception) {
                        PenLog.logWarn("com.talriren.pen.ui.halloffame.HallOfFameActivity", PLog.LogCategory.NETWORK, exception.getMessage());
                    }
                } else {
                    // Any other load error shows an ARTWORK_LOAD_FAIL dialog carrying the token
                    // and a CallbackDispatcher with action 16.
                    ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(
                            Enums.ERROR_TYPE.ARTWORK_LOAD_FAIL,
                            what,
                            new CallbackDispatcher(this, 16),
                            null);
                    WinsetDialogFragment.showFragment(this, dialog);
                }
                break;
            case 2: {
                // A failed token 2 request shows the unblock dialog again.
                showUnblockDialog();
            } break;

            default:
                break;
        }
    }

    @Override
    public final void onResponse2(int what, Object obj, Url url, ServerResponse response) {
        ArtworkUtils.setRefreshing(this, false);
        switch (what) {
            case 0:
            case 1:
                try {
                    userBlocked = false;
                    // hallOfFameItem must be set before addHallOfFameFragment, since the new
                    // fragment's arguments carry it and its onCreateView reads the item's id.
                    hallOfFameItem = new HallOfFameItem(response.result);
                    userName = hallOfFameItem.getArtist().getUserName();
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(userName);
                    }
                    updateBanner();
                    addHallOfFameFragment();
                    updateHallOfFameFragment();
                } catch (JSONException exception) {
                    // A response that cannot be parsed is handled like a failed load, with the
                    // same error dialog as in onError2.
                    PenLog.logWarnTrace("com.talriren.pen.ui.halloffame.HallOfFameActivity", PLog.LogCategory.IO, exception.getMessage(), exception);
                    ErrorDialogFragment dialog = ErrorDialogFragment.newInstance(
                            Enums.ERROR_TYPE.ARTWORK_LOAD_FAIL,
                            what,
                            new CallbackDispatcher(this, 16),
                            null);
                    WinsetDialogFragment.showFragment(this, dialog);
                }
                break;

            case 2: {
                // After a successful token 2 request the entry is fetched again, a toast names the
                // artist from the item already held, and the artwork observable is asked to
                // refresh.
                userBlocked = false;
                requestHallOfFame();

                String toastMsg = String.format(getResources().getString(R.string.text_unblocked_toast),
                        hallOfFameItem.getArtist().getName());
                Toast.makeText(this, toastMsg, Toast.LENGTH_LONG).show();

                ObserverHub.getInstance().registry.getArtworkObservable().postCurrentIdRefresh();
            } break;

            default:
                break;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            // Forwards every result to the artwork fragment when one exists.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtils.setFullscreenFlags(this);
        binding = DataBindingUtil.e(R.layout.activity_hall_of_fame, this);

        // On wide tablets a fixed banner height from resources is set first; updateBanner later
        // replaces it with the screen-based height.
        if (ViewUtils.isWideTablet(this)) {
            int bannerHeight = getResources().getDimensionPixelSize(R.dimen.hall_of_fame_banner_height);
            ConstraintLayout.LayoutParams bannerParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    bannerHeight);
            binding.hofBannerBinding.bannerImage.setLayoutParams(bannerParams);
        }

        // Restoring these before setupToolbar lets the title below show the saved user name.
        if (savedInstanceState != null) {
            userName = savedInstanceState.getString("user_name");
            hallOfFameItem = savedInstanceState.getParcelable("hall_of_fame_item");
            userBlocked = savedInstanceState.getBoolean("is_hof_user_blocked");
        }
        super.setupToolbar();
        binding.collapsingToolbar.setTitleEnabled(false);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(userName);
            // Kept so HallOfFameOffsetListener can tint it later.
            navigationIcon = binding.toolbar.getNavigationIcon();
            actionBar.setBackgroundDrawable(
                    new ColorDrawable(ColorUtils.getColor(this, com.pridelor.data.R.color.transparent)));
        }
        binding.appBarLayout.addOnOffsetChangedListener(offsetListener);

        if (getWindow() != null) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(insetsListener);
        }

        if (getIntent() != null) {
            hofId = getIntent().getStringExtra("HOF_ID");
        }
        // A fragment already present means the activity was recreated. The restored item is
        // redrawn instead of fetched again, and the existing fragment is reused.
        if (fragmentManager.findFragmentById(R.id.fragment) == null) {
            requestHallOfFame();
        } else {
            fragment = (HallOfFameFragment) fragmentManager.findFragmentById(R.id.fragment);
            updateBanner();
            updateHallOfFameFragment();
        }
        binding.hofBannerBinding.artistAvatar.setOnClickListener(profileClickListener);
        binding.blockedBinding.unblockButton.setOnClickListener(dialogClickListener);

        // Follows block state changes of the shown artist made elsewhere
        artistObserver = new ArtistBlockObserver() {
            @Override
            public void onArtistUpdated(ArtistItem artistItem, boolean blocked) {
                // Only an update for the loaded item's artist whose blocked flag differs from
                // userBlocked changes the screen. A null artist or a missing item is logged and
                // ignored.
                boolean needUpdate = false;
                if (artistItem != null) {
                    if (hallOfFameItem != null) {
                        String id = artistItem.getId();
                        needUpdate = id.equals(hallOfFameItem.getArtist().getId());
                    } else {
                        String message = "item is null";
                        PenLog.logError("com.talriren.pen.ui.halloffame.HallOfFameActivity", PLog.LogCategory.COMMON, message);
                    }
                } else {
                    String message = "item is null";
                    PenLog.logError("com.talriren.pen.ui.halloffame.HallOfFameActivity", PLog.LogCategory.COMMON, message);
                }
                needUpdate = needUpdate && userBlocked != blocked;
                if (needUpdate) {
                    PenLog.logDebug("com.talriren.pen.ui.halloffame.HallOfFameActivity", PLog.LogCategory.COMMON, "onArtistUpdated");
                    userBlocked = blocked;
                    updateHallOfFameFragment();
                }
            }
        };
        // Registered last, and unregistered in onDestroy.
        ObserverHub.getInstance().registry.register(artistObserver);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing the listeners and unregistering the observer here keeps later callbacks from
        // reaching the destroyed activity; the fragment's onDestroyView also clears its
        // controller's listener.
        if (controller != null) {
            controller.setRequestListener(null);
        }

        if (fragment != null) {
            fragment.onDestroyView();
        }
        ObserverHub.getInstance().registry.unregister(artistObserver);
        if (getWindow() != null) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read back in onCreate; hofId is not saved because onCreate reads it
        // from the intent again.
        outState.putString("user_name", userName);
        outState.putParcelable("hall_of_fame_item", hallOfFameItem);
        outState.putBoolean("is_hof_user_blocked", userBlocked);
    }

}

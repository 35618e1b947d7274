/*
 * Base activity for the main screen. It sends server requests, receives their results in
 * onResponse2 by request id, and turns them into UI. On creation it either starts sign-in (in SSO
 * launch mode) or asks for the current notice popups, and for signed-in users it also asks for
 * privacy status. The popup result either shows a notice dialog or marks noticeHandled and moves
 * on to checkSignInDialog. The class also drives the toolbar profile, the options menu, the
 * activities badge with its one-time sound and vibration, tab analytics and feed visibility.
 * onDestroy detaches this activity from every controller it created.
 */
package com.talriren.pen.ui.main;

import com.talriren.pen.common.tools.PenUpApp;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.privivik.pen.R;
import com.talriren.pen.account.PenUpAccount;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.ArtistController;
import com.talriren.pen.controller.NoticePopupController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.TemplateController;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.internal.observer.ArtistDataObserver;
import com.talriren.pen.internal.observer.SettingDataObserver;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.NoticePopupItem;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.model.content.privacy.Privacy;
import com.talriren.pen.ui.appsforpenup.AppListActivity;
import com.talriren.pen.ui.common.BaseFabActivity;
import com.talriren.pen.ui.common.dialog.SignOutDialogFragment;
import com.talriren.pen.ui.common.dialog.NoticePopupDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;
import com.talriren.pen.ui.livedrawing.TaggedCallback;
import com.talriren.pen.ui.notice.NoticeActivity;
import com.talriren.pen.ui.notification.RecentActivitiesActivity;
import com.talriren.pen.ui.search.SearchActivity;
import com.talriren.pen.ui.settings.SettingsActivity;
import com.talriren.pen.ui.setup.SignInActivity;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import vellalor.preference.KindListener;

import raltatia.jvm.internal.m_2;

import app.account.SsoAccountManager;
import analytics.AnalyticsTracker;
import app.clicks.ClickDispatcher;
import compat.ColorUtils;
import tabs.FeedVisibilityListener;
import app.task.ServerResponse;
import notice.NoticeChecker;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

public abstract class MainBaseActivity extends BaseFabActivity implements RequestCallback {

    // Data Objects
    public String userId;
    /**
     * Sends request id 21 (current notice popups); it is created only when not in SSO launch mode.
     */
    public NoticePopupController popupRequest;
    /**
     * Sends request id 1 (privacy status) and is reused if it already exists.
     */
    public TemplateController profileRequest;
    /**
     * Replaced on each refreshProfile(true) and sends request id 0; onResponse2 ignores id 0 once
     * this is null.
     */
    public ArtistController artistRequest;
    public NoticeChecker noticeController;

    // Variables
    public boolean focused = true;
    /**
     * Set true only when the popup result leads to no dialog; checkSignInDialog does nothing until
     * it is true.
     */
    public boolean noticeHandled;
    public SettingDataObserver settingObserver;
    public ArtistDataObserver artistObserver;
    /**
     * Written by the settings observer; values above 9999 show the max-count label.
     */
    public int recentCount;
    public static final int DEFAULT_POSITION = 0;
    // Drawer Tab
    public int mainTabPosition;
    public MainTabsAdapter pagerAdapter;
    public DrawerTabAdapter drawerAdapter;
    /**
     * When false, checkSignInDialog returns at once.
     */
    public boolean signInCheckEnabled = true;
    public final ClickDispatcher clickDispatcher = new ClickDispatcher(this, 10);
    public final KindListener listenerDispatcher = new KindListener(this, 2);

    // Views
    public RoundedAvatarImageView avatar;
    public View profileNameContainer;
    public TextView profileName;
    public FrameLayout activitiesBadge;
    public ConstraintLayout badgeContainer;
    public TextView badgeCountView;
    public LottieAnimationView notificationAnimation;
    /**
     * Last tint applied by updateIconTint; a change is what triggers the navigation bar flag
     * update.
     */
    public int iconColor;

    // Sound
    public boolean badgeSoundPlayed = false;
    /**
     * Created on the first badge alert and released in onDestroy.
     */
    public SoundPool soundPool;

    public boolean drawerOpened;
    public int previousTabPosition;

    /**
     * May return null, in which case updateIconTint only does its colour bookkeeping.
     */
    public abstract Drawable getToolbarIcon();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        m_2.r(this);
        // In SSO launch mode no popup request is sent, so checkSignInDialog is never reached
        // through a popup result.
        if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SSO_WITH_PENUP_SDK)) {
            startLogin();
        } else {
            popupRequest = new NoticePopupController(getApplicationContext());
            popupRequest.setRequestListener(this);
            // Id 21 routes the reply to the popup case in onResponse2.
            popupRequest.startRequest(21, popupRequest.currentUrl);
        }
        noticeController = new NoticeChecker(this);

        if (profileRequest == null) {
            profileRequest = new TemplateController(this);
            profileRequest.setRequestListener(this);
        }

        // Signed-in users get a privacy status check with verificationType 1, answered as id 1 in
        // onResponse2.
        if (loginManager.hasAccount() && profileRequest != null) {
            profileRequest.startRequest(1,
                    Url.appendParameters(Privacy.PRIVACY_ME_STATUS,
                            new Url.Parameter("verificationType", "1")));
        }
    }

    /**
     * Opens the sign-in screen.
     */
    public final void startLogin() {
        startActivity(new Intent(this, SignInActivity.class));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        // Sign in or sign out, by the account state the screen invalidates this menu on.
        boolean signedIn = this.loginManager.hasAccount();
        menu.findItem(R.id.sign_in).setVisible(!signedIn);
        menu.findItem(R.id.sign_out).setVisible(signedIn);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        NoticeChecker noticeController;
        switch (item.getItemId()) {
            case R.id.sign_in:
                startLogin();
                break;
            case R.id.sign_out:
                // Any sign-out dialog already shown under the same tag is dismissed and removed
                // first, so at most one is on screen when the new one is shown under that tag.
                SignOutDialogFragment dialog = (SignOutDialogFragment) fragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.e1");
                if ((dialog != null) && (dialog.getShowsDialog())) {
                    dialog.dismissAllowingStateLoss();
                    vellalor.fragment.app.FragmentTransactionWrapper fragmentTransaction = new vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager);
                    fragmentTransaction.e(dialog);
                    fragmentTransaction.h();
                }
                com.facebook.login.DialogClickListener listener = new com.facebook.login.DialogClickListener(this, 15);
                SignOutDialogFragment signOutDialog = new SignOutDialogFragment();
                signOutDialog.confirmListener = listener;
                signOutDialog.show(fragmentManager, "com.talriren.pen.ui.common.dialog.e1");
                break;
            case R.id.activity:
                // Offline, the offline-mode screen opens with request code 6207 instead, and no
                // analytics event is sent.
                if (NetworkUtils.isNetworkConnected())  {
                    Intent activityIntent = new Intent(getApplicationContext(), RecentActivitiesActivity.class);
                    startActivityForResult(activityIntent, 1002);
                    AnalyticsTracker.sendEvent("Main", "CLICK_MAIN_ACTIVITY", null);
                } else {
                    startOfflineModeForResult(6207);
                }
                break;
            case R.id.notice:
                noticeController = this.noticeController;
                // Marks notices as read before opening them: it clears the unread flag, saves the
                // latest notice id as the last checked one, and refreshes the notice badge.
                noticeController.hasUnread = false;
                PreferenceStores.notice.putString("key_latest_checked_notice_id", (String) noticeController.latestNoticeId);
                noticeController.updateBadge();

                Intent noticeIntent = new Intent(this, NoticeActivity.class);
                startActivity(noticeIntent);
                break;
            case R.id.apps_for_penup:
                Intent appsForPenUpIntent = new Intent(this, AppListActivity.class);
                startActivity(appsForPenUpIntent);
                break;
            case R.id.settings:
                Intent settingsIntent = new Intent(this, SettingsActivity.class);
                launchActivityForResult(settingsIntent, 1004, false);
                break;
            case R.id.search:
                openSearch();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Passes the current main tab position so the search screen knows which tab it came from.
     */
    public final void openSearch() {
        Intent searchIntent = new Intent(getApplicationContext(), SearchActivity.class);
        searchIntent.putExtra("EXTRA_MAIN_TAB_POSITION", this.mainTabPosition);
        startActivity(searchIntent);
        AnalyticsTracker.sendEvent("Main", "CLICK_MAIN_SEARCH", null);
    }

    /**
     * When signed in, fetch true sends a profile request (id 0) that onResponse2 later shows, and
     * fetch false shows the stored account at once. When signed out, the profile container is
     * hidden and the title becomes the app name in capitals.
     */
    public final void refreshProfile(boolean fetch) {
        if (this.loginManager.hasAccount()) {
            PenUpAccount currentUser = this.loginManager.account;
            this.userId = currentUser.getId();
            if (fetch) {
                this.artistRequest = new ArtistController(this, this.userId);
                this.artistRequest.setRequestListener(this);
                this.artistRequest.startRequest(0, Artist.PROFILE_ME_URL.setObservable(true, Enums.Observable.ARTIST));
            } else {
                this.showProfile(currentUser);
            }
        } else {
            this.profileNameContainer.setVisibility(View.GONE);
            this.profileName.setText(com.qq.e.R.string.app_name);
            this.profileName.setTextAppearance(R.style.TextAppearance_ToolBarTitleBeforeLogin);
            profileName.setAllCaps(true);
        }
    }

    /**
     * A null avatar URL clears the image, so no earlier avatar stays in view.
     */
    public final void showProfile(ArtistItem item) {
        this.profileNameContainer.setVisibility(View.VISIBLE);
        this.profileName.setText(item.getUserName());
        this.profileName.setTextAppearance(R.style.TextAppearance_ToolBarTitle_SmallLetter);
        profileName.setAllCaps(false);
        String avatarUrl = item.getAvatarThumbnailUrl();
        if (avatarUrl != null) {
            avatar.loadImage(this, avatarUrl);
        } else {
            avatar.clearImage();
        }
    }

    // Request ids: 0 = own profile, 1 = privacy status, 21 = current notice popups
    @Override
    public final void onResponse2(int method, Object o, Url url, ServerResponse response) {
        // A null response is dropped without touching noticeHandled, so the sign-in check is not
        // run for it.
        if (response == null) {
            return;
        }
        JSONObject result = response.result;
        switch (method) {
            case 0:
                try {
                    // Checked because onDestroy clears artistRequest; a parse failure is only
                    // logged and leaves the current profile on screen.
                    if (this.artistRequest != null) {
                        ArtistItem artistItem = new ArtistItem(result);
                        this.showProfile(artistItem);
                    }
                } catch (JSONException e) {
                    PenLog.logWarnTrace("com.talriren.pen.ui.main.MainBaseActivity", PLog.LogCategory.SERVER, e.getMessage(), e);
                    BaseController.Error error = BaseController.Error.NETWORK_NOT_AVAILABLE;
                }
                break;
            case 1:
                // Code SCOM_1401 signs out and redirects. So does a privacy-status userId that differs
                // from the signed-in SSO account id.
                if ("SCOM_1401".equals(response.code)) {
                    SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).signOutAndRedirect();
                } else if (SsoAccountManager.getInstance(this).hasAccount()) {
                    String accountId = SsoAccountManager.getInstance(this).getAccountId();

                    // A result without userId throws JSONException, which is only printed, so the
                    // session stays signed in.
                    if (result != null) {
                        try {
                            if (!accountId.equals(result.getString("userId"))) {
                                SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).signOutAndRedirect();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case 21:
                NoticePopupItem actionPopup = null;
                NoticePopupItem bannerOrNotice = null;
                ArrayList<NoticePopupItem> list = null;
                if (result != null) {
                    try {
                        // A missing array, an empty array or a JSON error each leave list null,
                        // which falls through to the handled path at the end.
                        JSONArray array = result.optJSONArray("popupCurrentList");
                        if (array == null) {
                            PenLog.logDebug("com.talriren.pen.controller.l0", PLog.LogCategory.COMMON, "List current popup is null");
                        } else {
                            int count = array.length();
                            if (count <= 0) {
                                PenLog.logDebug("com.talriren.pen.controller.l0", PLog.LogCategory.COMMON, "List current popup size is empty, count is " + count);
                            } else {
                                ArrayList<NoticePopupItem> resultList = new ArrayList<>();

                                for(int i = 0; i < count; ++i) {
                                    Object obj = array.get(i);
                                    JSONObject jsonObj = (JSONObject)obj;
                                    NoticePopupItem popupItem = new NoticePopupItem(jsonObj);
                                    resultList.add(popupItem);
                                }

                                PenLog.logDebug("com.talriren.pen.controller.l0", PLog.LogCategory.COMMON, "List is returned. List size is " + resultList.size());
                                list = resultList;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        PenLog.logError("com.talriren.pen.controller.l0", PLog.LogCategory.SERVER, e.getMessage());
                        PenLog.logDebug("com.talriren.pen.controller.l0", PLog.LogCategory.COMMON, "Empty list is returned.");
                        list = null;
                    }
                }

                // Takes the first item of type "1" and the first of type "2". For types [2, 1, 1]
                // in items A, B and C, bannerOrNotice is B and actionPopup is A.
                if (list != null && !list.isEmpty()) {
                    
                    for(NoticePopupItem item : list) {
                        if ((bannerOrNotice == null) && "1".equals(item.getPopupType())) {
                            bannerOrNotice = item;
                        }

                        if ((actionPopup == null) && "2".equals(item.getPopupType())) {
                            actionPopup = item;
                        }
                    }

                    // With no type "1" item there is nothing to show, so the flow goes straight on
                    // to the sign-in check.
                    if (bannerOrNotice == null) {
                        this.noticeHandled = true;
                        this.checkSignInDialog();
                        return;
                    }

                    String id = bannerOrNotice.getId();
                    // A per-popup flag keyed by the popup id; an id with no stored value counts as
                    // true and is shown.
                    boolean shouldShow = PreferenceStores.noticePopup.getBoolean(id, true);

                    if (shouldShow) {
                        NoticePopupDialogFragment dialogFragment = new NoticePopupDialogFragment();
                        Bundle args = new Bundle();
                        args.putParcelable("key_popup_item", bannerOrNotice);
                        dialogFragment.setArguments(args);
                        TaggedCallback receiver = new TaggedCallback(this, 2);
                        dialogFragment.host = receiver;
                        WinsetDialogFragment.showFragment(this, dialogFragment);
                        // While the dialog is up, noticeHandled is false, so the sign-in dialog
                        // waits.
                        this.noticeHandled = false;
                        return;
                    }
                }

                // Reached for a null or empty list or a popup whose flag is false; ids other than
                // 0, 1 and 21 match no case and do nothing.
                this.noticeHandled = true;
                this.checkSignInDialog();
        }
    }

    @Override
    public void onDestroy() {
        // Each controller has its listener cleared and its task cleared before the reference is
        // dropped, so none still points at this activity.
        if (this.noticeController != null) {
            TypedItemController noticeController = (TypedItemController) this.noticeController.controller;
            if (noticeController != null) {
                noticeController.setRequestListener(null);
                noticeController.clearRequestTask();
                this.noticeController.controller = null;
            }
            this.noticeController = null;
        }

        if (this.soundPool != null) {
            this.soundPool.release();
            this.soundPool = null;
        }

        // Only when the activity is truly finishing, a task is posted on the current looper with a
        // one-second delay; if posting fails, the error is logged and destruction continues.
        if (this.isFinishing()) {
            try {
                Handler handler = new Handler(Looper.myLooper());
                Runnable task = new DispatchRunnable(this, 14);
                handler.postDelayed(task, 1000L);
            } catch (Exception e) {
                PenLog.logError("com.talriren.pen.ui.main.MainBaseActivity", PLog.LogCategory.CACHE, e.getMessage());
            }
        }

        if (this.popupRequest != null) {
            this.popupRequest.setRequestListener(null);
            this.popupRequest.clearRequestTask();
            this.popupRequest = null;
        }

        if (this.profileRequest != null) {
            this.profileRequest.setRequestListener(null);
            this.profileRequest.clearRequestTask();
            this.profileRequest = null;
        }

        if (this.artistRequest != null) {
            this.artistRequest.setRequestListener(null);
            this.artistRequest.clearRequestTask();
            this.artistRequest = null;
        }

        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 34 is KEYCODE_F, so Ctrl+F opens search; the event still goes on to super.
        if (event.isCtrlPressed() && 34 == keyCode) {
            this.openSearch();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onTopResumedActivityChanged(boolean isTopResumed) {
        super.onTopResumedActivityChanged(isTopResumed);
        // Badge sound and vibration play only while this is the top resumed activity.
        this.focused = isTopResumed;
    }

    /**
     * Errors are ignored. A failed popup request therefore leaves noticeHandled false, and
     * checkSignInDialog is not called from here.
     */
    @Override
    public final void onError2(int method, Object o, BaseController.Error baseType, String error) {
    }

    /**
     * Builds "<class name>_<tab name>" from every tab enum entry whose index equals position.
     * Signed-in users use MainTabItems; guests, or a null loginManager, use the guest enum. If no
     * entry matches, the name ends with '_'.
     */
    public final void sendTabLog(int position) {
        StringBuilder screenName = new StringBuilder();
        screenName.append(this.getClass().getName().trim());
        screenName.append('_');
        if (this.loginManager != null && this.loginManager.hasAccount()) {
            Enums.MainTabItems[] items = Enums.MainTabItems.values();
            int count = items.length;

            for(int i = 0; i < count; ++i) {
                Enums.MainTabItems tab = items[i];
                if (tab.getIndex() == position) {
                    screenName.append(tab.toString());
                }
            }
        } else {
            Enums.MainTabItemsForGuestMode[] items = Enums.MainTabItemsForGuestMode.values();
            int count = items.length;

            for(int i = 0; i < count; ++i) {
                Enums.MainTabItemsForGuestMode tab = items[i];
                if (tab.getIndex() == position) {
                    screenName.append(tab.toString());
                }
            }
        }

        AnalyticsTracker.sendScreenName(this,screenName.toString());
    }

    /**
     * Only the fragment at selectedTab is told its feed is visible; fragments that don't implement
     * FeedVisibilityListener are skipped. Nothing happens without an adapter.
     */
    public final void updateTabSelection(int selectedTab) {
        if(this.pagerAdapter != null) {
            for(int tabIndex = 0; tabIndex < this.pagerAdapter.getCount(); ++tabIndex) {
                Fragment tabItemFragment = this.pagerAdapter.getItem(tabIndex);
                if (tabItemFragment instanceof FeedVisibilityListener) {
                    ((FeedVisibilityListener)tabItemFragment).setFeedVisible(selectedTab == tabIndex);
                }
            }

        }
    }

    /**
     * Does nothing unless both the badge frame and its count view exist.
     */
    public final void updateActivitiesBadge() {
        if (this.activitiesBadge != null && this.badgeCountView != null) {
            String labelText;
            if (this.recentCount > 0) {
                // 12000 shows the noti_count_max_over string, while 42 is formatted by the count
                // formatter.
                if (this.recentCount > 9999) {
                    labelText = this.getString(R.string.noti_count_max_over);
                } else {
                    labelText = org.slf4j.helpers.c_2.formatCount(this.getApplicationContext(), this.recentCount);
                }

                this.badgeCountView.setText(labelText);
                this.activitiesBadge.setVisibility(View.VISIBLE);
                // The alert runs only once while badgeSoundPlayed is false, and only when focused
                // and the animation view exists. Loading the sound is asynchronous, so a listener
                // is registered for when it finishes.
                if (this.focused && !this.badgeSoundPlayed && this.notificationAnimation != null) {
                    SoundPool.Builder soundPoolBuilder = new SoundPool.Builder();
                    soundPoolBuilder.setMaxStreams(2);
                    AudioAttributes.Builder audioBuilder = new AudioAttributes.Builder();
                    audioBuilder.setLegacyStreamType(1);
                    soundPoolBuilder.setAudioAttributes(audioBuilder.build());
                    this.soundPool = soundPoolBuilder.build();
                    this.soundPool.load(this.getApplicationContext(), R.raw.penup_noti, 1);
                    this.soundPool.setOnLoadCompleteListener(new SoundLoadListener());
                    this.notificationAnimation.playAnimation();
                    this.badgeSoundPlayed = true;
                    try {
                        // Vibration is optional: IllegalArgumentException is logged as an
                        // unsupported model, and other failures are printed; neither stops the
                        // badge update.
                        Vibrator vibrator = (Vibrator)this.getApplicationContext().getSystemService(VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            // The platform's own waveform call, looked up by name: it is not in the public SDK.
                            Class magnitudeType = Class.forName("android.os.VibrationEffect$SemMagnitudeType");
                            VibrationEffect effect = (VibrationEffect) VibrationEffect.class.getMethod("semCreateWaveform", Integer.TYPE, Integer.TYPE, magnitudeType)
                                    .invoke(null, raltatia.jvm.internal.r_2.P(125), -1, Enum.valueOf(magnitudeType, "TYPE_TOUCH"));
                            AudioAttributes audioAttributes = (new AudioAttributes.Builder()).setContentType(4).setUsage(5).setFlags(64).build();
                            vibrator.vibrate(effect, audioAttributes);
                        }
                    } catch (IllegalArgumentException e) {
                       PenLog.logDevelopment("com.talriren.pen.ui.main.MainBaseActivity", PLog.LogCategory.UI, "PENUP Haptic index is not supported on this model!");
                    } catch (NoSuchMethodError | NoSuchFieldError | NoClassDefFoundError | Exception e) {
                        e.printStackTrace();
                    }
                }

                DrawingViewUtils.setTooltipAccessibility(this.badgeContainer, labelText);
            } else {
                this.badgeCountView.setText("");
                this.activitiesBadge.setVisibility(View.GONE);
                // Setting the flag here means a later positive count makes no sound or animation
                // while the flag stays true.
                this.badgeSoundPlayed = true;
                DrawingViewUtils.setAccessibilityLabel(this.badgeContainer, this.getResources().getString(R.string.activities));
            }
        }
    }

    /**
     * mutate() gives this drawable its own state, so the tint doesn't spread to other users of the
     * same drawable.
     */
    public final void updateIconTint() {

        int iconColor = ColorUtils.getColor(this.getApplicationContext(), R.color.light_theme_icon_color);
        Drawable d2 = this.getToolbarIcon();
        if (d2 != null) {
            Drawable old_this = d2.getCurrent();
            Drawable daw =  old_this.mutate();
            daw.setTint(iconColor);
        }

        // The first call normally counts as a change, because iconColor starts at 0.
        if (this.iconColor != iconColor) {
            this.iconColor = iconColor;
            DrawingViewUtils.setNavigationBarFlag(this, !DrawingViewUtils.isLightBarsEnabled());
        }
    }

    /**
     * Below 960 dp the drawer takes 40% of the screen width; for example, a 600 dp screen gives
     * 240 dp, converted to pixels. At 960 dp and above it uses a fixed dimension.
     */
    public final int getDrawerTabWidth() {
        int screenWidth = DrawingViewUtils.getScreenWidthDp(this);
        if (screenWidth < 960) {
            return DrawingViewUtils.dpToPixels(this, (float)screenWidth * 0.4F);
        } else {
            return this.getResources().getDimensionPixelSize(R.dimen.drawer_tab_layout_width_when_screen_upper_960);
        }
    }

    public final void checkSignInDialog() {
        if (!this.signInCheckEnabled) {
            return;
        }
        // Sign-in is offered only after popup handling is done, only when the launching intent
        // asked for it, and only when no SSO account exists.
        if (this.noticeHandled && this.getIntent().getBooleanExtra("EXTRA_SHOW_SIGN_IN_DIALOG", false)
                && !SsoAccountManager.getInstance(this).hasAccount()) {
            if (this.loginManager != null && !this.loginManager.isChildMode()) {
                this.resumeSkipped = true;
                Intent intent = new Intent(this.getApplicationContext(), SignInActivity.class);
                intent.addFlags(603979776);
                intent.putExtra("message_type", Enums.MessageType.SIMPLE_MODE);
                intent.putExtra("MODE", 1);
                this.startActivityForResult(intent, 4008);
            }

            // The extra is removed once these checks pass, even in child mode where no screen
            // starts, so the same intent never offers sign-in twice.
            this.getIntent().removeExtra("EXTRA_SHOW_SIGN_IN_DIALOG");
        }
    }

    /**
     * Registers at most one observer. It captures userId as it is at this moment, so
     * refreshProfile should run first. Each update redraws the profile from the stored account
     * without a new fetch.
     */
    public final void registerArtistObserver() {
        if (artistObserver == null) {
            artistObserver = new ArtistDataObserver(this.userId) {
                @Override
                public void onArtistUpdated(ArtistItem artistItem) {
                    MainBaseActivity.this.refreshProfile(false);
                }
            };

            ObserverHub.getInstance().registry.register(artistObserver);
        }
    }
}

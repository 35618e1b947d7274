/*
 * Runs the launch screen. On each resume it may unregister the push token after a logout, then
 * asks the server for the minimum app version and routes the user from the reply. onCreate parses
 * an http deep link's path into a launch mode and a numeric id, both held by the shared
 * PenUpStatusManager, which gotoNextActivity later reads to open a detail screen. Server replies
 * come back through onResponse2 and onError2, keyed by request type: 0 is handled as the version
 * reply and 1 as the guest agreement reply. Each request gets a fresh controller, and onStop
 * clears the listeners and nulls the controllers.
 */
package com.talriren.pen.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;

import com.privivik.pen.R;
import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.account.sso.LoginServiceManager;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.AppSettingUtils;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.AgreementController;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.VersionCheckController;
import com.talriren.pen.model.VersionItem;
import com.talriren.pen.ui.artwork.ArtworkDetailActivity;
import com.talriren.pen.ui.challenge.ChallengeActivity;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.AirplaneModeDialogFragment;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.common.dialog.UpdatePopupDialog;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailActivity;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.notice.NoticeDetailActivity;
import com.talriren.pen.ui.setup.OnboardingActivity;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.splash.SplashActionListener;

import app.account.AccountSession;
import app.account.AuthProvider;
import app.account.SsoAccountManager;

import app.callback.PushRegistrar;

import app.host.AccountStatusListener;

import app.prefs.AppDataHelper;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import app.task.ServerResponse;


import org.slf4j.helpers.ArtworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import vellalor.preference.ListenerDispatcher;

import raltatia.jvm.internal.AppUtils;

public class SplashActivity extends BaseActivity implements RequestCallback {

    /**
     * Callback handed to PushRegistrar.unregister in checkFcmTokenAndProceed.
     */
    public final ListenerDispatcher fcmTokenCallback = new ListenerDispatcher(this, 1);

    /**
     * Set from the IS_RUN_LOGOUT_PROCESS intent extra in onCreate and cleared on first use in
     * checkFcmTokenAndProceed. The unregister step therefore runs at most once per launch, even
     * though onResume runs many times.
     */
    public boolean isRunLogoutProcess;

    /**
     * Controller for the guest agreement request (request type 1). Each requestGuestSignIn
     * replaces it, and onStop detaches and nulls it.
     */
    public AgreementController signInController;

    /**
     * Controller for the version check. checkAppVersion detaches any earlier one before creating a
     * new one, and onStop detaches and nulls it.
     */
    public VersionCheckController versionController;

    public static final int NONE = 0;

    /**
     * Action for the not-enough-storage error dialog that onCreate shows.
     */
    public final SplashActionListener noAgreementAction = new SplashActionListener(this, 0);

    /**
     * Listener given to the airplane-mode dialog in checkAppVersion.
     */
    public final AppDataHelper dialogContextHolder = new AppDataHelper((Object) this);

    /**
     * Action for the error dialog when the version check fails with SCOM_2002.
     */
    public final SplashActionListener maintenanceAction = new SplashActionListener(this, 1);

    /**
     * Action for the error dialog when the version check fails with any code other than SCOM_2002,
     * or with a null code.
     */
    public final SplashActionListener serverErrorAction = new SplashActionListener(this, 2);

    /**
     * Action for the dialog when the agreement request fails with a code other than SCOM_4022,
     * SCOM_2001 or SCOM_1000.
     */
    public final SplashActionListener dataLoadFailAction = new SplashActionListener(this, 3);

    /**
     * Opens the main screen. In the SSO launch mode the intent keeps its default flags, so main is
     * stacked on the existing task. Otherwise the task is cleared, and back does not return to the
     * splash.
     */
    public final void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SSO_WITH_PENUP_SDK)) {
            PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "gotoMainActivity with PENUP SDK");
        } else {
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(268468224);
            PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "gotoMainActivity");
        }
        startActivity(intent);
    }

    /**
     * Chooses the screen after the splash. A share-via launch restarts the stored share intent. A
     * deep link with an id opens the matching detail screen, and a challenge-list link opens main.
     * Anything else falls through to gotoMainActivity, including an id whose mode is blocked in
     * child mode. Example: mode DEEP_LINK_ARTWORK with id 456, outside child mode, opens
     * ArtworkDetailActivity with artworkId 456.
     */
    public final void gotoNextActivity() {
        PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "gotoNextActivity");
        if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SHARE_VIA)) {
            PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "gotoPostArtworkActivityForShareVia");
            Intent shareViaIntent = PenUpStatusManager.getInstance().getShareViaIntent();
            // If no share intent was stored, nothing is started and the splash stays on screen.
            if (shareViaIntent != null) {
                shareViaIntent.setFlags(603979776);
                startActivity(shareViaIntent);
            }
        } else {
            Intent intent;
            // Deep-link routing applies only when the launching intent carried data; onCreate set
            // the mode and id from that data.
            if (getIntent() != null && getIntent().getData() != null) {
                String deepLinkId = (String) PenUpStatusManager.getInstance().deepLinkId;
                if (deepLinkId != null) {
                    // Artwork, notice and challenge links are skipped in child mode, while
                    // coloring and live-drawing pages still open. A skipped link falls through to
                    // the main screen.
                    if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.DEEP_LINK_ARTWORK) && !this.loginManager.isChildMode()) {
                        PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "gotoDetailActivity artworkId : " + deepLinkId);
                        intent = new Intent(this, ArtworkDetailActivity.class);
                        intent.putExtra("artworkId", deepLinkId);
                        startDeepLinkActivity(intent);
                        return;
                    } else if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.DEEP_LINK_COLORING_PAGE)) {
                        PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "gotoDetailActivity coloringPageId : " + deepLinkId);
                        intent = new Intent(this, ColoringPageDetailActivity.class);
                        intent.putExtra("coloringPageId", deepLinkId);
                        startDeepLinkActivity(intent);
                        return;
                    } else if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.DEEP_LINK_LIVE_DRAWING_PAGE)) {
                        PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "gotoDetailActivity liveDrawingPageId : " + deepLinkId);
                        intent = new Intent(this, LiveDrawingPageDetailActivity.class);
                        intent.putExtra("liveDrawingPageId", deepLinkId);
                        startDeepLinkActivity(intent);
                        return;
                    } else if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.DEEP_LINK_NOTICE) && !this.loginManager.isChildMode()) {
                        PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "gotoNoticeDetailActivity noticeId : " + deepLinkId);
                        intent = new Intent(this, NoticeDetailActivity.class);
                        intent.putExtra("noticeId", deepLinkId);
                        startDeepLinkActivity(intent);
                        return;
                    } else if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.DEEP_LINK_CHALLENGE) && !this.loginManager.isChildMode()) {
                        PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "gotoChallengeActivity challengeId : " + deepLinkId);
                        intent = new Intent(this, ChallengeActivity.class);
                        intent.putExtra("challenge_id", deepLinkId);
                        startDeepLinkActivity(intent);
                        return;
                    }
                } else if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.DEEP_LINK_CHALLENGE_LIST) && !this.loginManager.isChildMode()) {
                    PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "gotoChallengeTabInMainActivity");
                    startDeepLinkActivity(new Intent(this, MainActivity.class));
                    return;
                }
            }
            gotoMainActivity();
        }
    }

    /**
     * Opens onboarding when an agreement is needed. In deep-link mode it goes through
     * startDeepLinkActivity, which also clears the task and finishes the splash.
     */
    public final void gotoOnboardingActivity() {
        PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "gotoOnboardingActivity");
        Intent intent = new Intent(this, OnboardingActivity.class);
        if (PenUpStatusManager.getInstance().isDeepLinkMode()) {
            startDeepLinkActivity(intent);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Compares the first three dot-separated numeric parts of the installed version and the server
     * minimum, in order. Example: current 3.1.2 against minimum 3.2.0 has equal majors and minor 1
     * < 2, so it returns true; 3.2.5 against 3.2.5 returns false. Non-numeric parts log a server
     * error and return false. A part that must be compared but is absent throws an index
     * exception, which the generic catch also turns into false.
     */
    public final boolean isUpdateRequired(String minimumVersion) {
        try {
            String currentVersion = AppUtils.getAppVersionName(this);
            PenLog.logDebug("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "Current version : " + currentVersion + ", Minimum version : " + minimumVersion);
            String[] str_current_version = currentVersion.split("\\.");
            String[] str_server_version = minimumVersion.split("\\.");
            if (Integer.parseInt(str_current_version[0]) < Integer.parseInt(str_server_version[0])) {
                return true;
            }
            if (Integer.parseInt(str_current_version[0]) == Integer.parseInt(str_server_version[0]) && Integer.parseInt(str_current_version[1]) < Integer.parseInt(str_server_version[1])) {
                return true;
            }
            // Reached only when neither the major nor, for equal majors, the minor is lower. The
            // patch decides only when both match; a higher major or minor returns false.
            if (Integer.parseInt(str_current_version[0]) == Integer.parseInt(str_server_version[0]) && Integer.parseInt(str_current_version[1]) == Integer.parseInt(str_server_version[1])) {
                return Integer.parseInt(str_current_version[2]) < Integer.parseInt(str_server_version[2]);
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            PenLog.logError("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.SERVER, "Invalid version info from a Server!" + minimumVersion);
            return false;
        } catch (Exception e2) {
            PenLog.logDebug("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, e2.toString());
            return false;
        }
    }

    /**
     * Sends the guest agreement check as request type 1 with the stored guest id and region code,
     * and the reply comes back through onResponse2 or onError2. When offline it only logs, and
     * nothing further happens.
     */
    public final void requestGuestSignIn() {
        if (NetworkUtils.isNetworkConnected()) {
            String guestId = SsoAccountManager.getInstance(this).getGuestId();
            this.signInController = new AgreementController(this);
            this.signInController.setRequestListener(this);
            this.signInController.requestGuestAgreement(1, guestId, raltatia.reflect.AppUtils.getRegionCode());
            return;
        }
        PenLog.logDebug("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.UI, "Network is not available");
    }

    /**
     * When online, logs the signing certificate hashes and starts a fresh version request. When
     * offline, it shows the airplane-mode dialog if that setting is on. Otherwise it starts
     * offline mode with request code 6202, whose result onActivityResult handles.
     */
    public final void checkAppVersion() {
        if (NetworkUtils.isNetworkConnected()) {
            PackageManager myPackageManager = getPackageManager();
            if (myPackageManager != null) {
                Signature[] signatures = null;
                try {
                    // A NameNotFoundException leaves signatures null, which only skips the
                    // logging; the version check still runs.
                    signatures = myPackageManager.getPackageInfo(getPackageName(), 64).signatures;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (signatures != null) {
                    for (Signature signature : signatures) {
                        PenLog.logFlagged("kotlin.jvm.internal.m", PLog.LogCategory.COMMON, "Signature hashcode : " + signature.hashCode());
                    }
                }
            }
            // Clears the listener and task of any earlier controller before replacing it, so only
            // the new controller has this activity registered as its listener.
            if (this.versionController != null) {
                this.versionController.setRequestListener(null);
                this.versionController.clearRequestTask();
            }
            this.versionController = new VersionCheckController(this);
            this.versionController.setRequestListener(this);
            this.versionController.requestVersion();
            return;
        }
        PenLog.logDebug("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.UI, "Network is not available");
        // Reads the global airplane-mode setting, treating a missing value as off.
        boolean isAirplaneModeOn = Settings.Global.getInt(getContentResolver(), "airplane_mode_on", 0) == 1;
        if (isAirplaneModeOn) {
            AirplaneModeDialogFragment fragment = new AirplaneModeDialogFragment();
            fragment.listener = this.dialogContextHolder;
            WinsetDialogFragment.showFragment(this, fragment);
            return;
        }
        startOfflineModeForResult(6202);
    }

    /**
     * Marks the intent as coming from a deep link and clears the task, then finishes the splash
     * before starting the target.
     */
    public final void startDeepLinkActivity(Intent intent) {
        intent.putExtra("isFromDeepLink", true);
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(268468224);
        finish();
        startActivity(intent);
    }

    /**
     * Runs on each resume when storage is sufficient. After a logout launch with a non-empty
     * stored push token, it unregisters the token and returns without checking the version here.
     * Otherwise, including when the token is null or empty, it goes straight to checkAppVersion.
     */
    public final void checkFcmTokenAndProceed() {
        if (this.isRunLogoutProcess) {
            this.isRunLogoutProcess = false;
            String fcmToken = PreferenceStores.fcmToken.getString("fcm_token");
            if (fcmToken != null && !fcmToken.isEmpty()) {
                PushRegistrar.unregister(this, this.fcmTokenCallback);
                return;
            }
        }
        checkAppVersion();
    }

    @Override
    public final void onError2(int requestType, Object requestData, BaseController.Error error, String errorCode) {
        // Does nothing once the activity is finishing or destroyed. When the network is down it
        // only shows a toast, with no dialog and no retry.
        if (!isDestroyed()) {
            if (!isFinishing()) {
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                    return;
                }
                Enums.ERROR_TYPE errorType;
                int i = 1;
                SplashActionListener action;
                // Version-check failures: SCOM_2002 means maintenance, and any other code or a
                // null code is a generic server error. Either way a non-cancellable dialog is
                // shown.
                if (requestType == 0) {
                    if (errorCode == null || !errorCode.equals("SCOM_2002")) {
                        errorType = Enums.ERROR_TYPE.SERVER_ERROR;
                        action = this.serverErrorAction;
                    } else {
                        errorType = Enums.ERROR_TYPE.SERVER_MAINTENANCE;
                        action = this.maintenanceAction;
                    }
                } else if (requestType != 1) {
                    return;
                } else {
                    // For the agreement request, SCOM_4022 removes the stored guest id and closes
                    // the app's activities, so the next launch starts without a guest id.
                    if (errorCode != null && errorCode.equals("SCOM_4022")) {
                        PenLog.logError("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "GUEST ID DOES NOT EXIST. REMOVE PREVIOUS GUEST ID.");
                        PreferenceStores.accountPreferences.remove("key_guest_id");
                        finishAffinity();
                        return;
                    } else if (errorCode == null || !errorCode.equals("SCOM_2001")) {
                        if (errorCode == null || !errorCode.equals("SCOM_1000")) {
                            i = 0;
                        }
                    }
                    if (i != 0) {
                        PenLog.logError("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, "SKIP AGREEMENT DUE TO SERVER ERROR.");
                        gotoNextActivity();
                        return;
                    }
                    errorType = Enums.ERROR_TYPE.DATA_LOAD_FAIL;
                    action = this.dataLoadFailAction;
                }
                ErrorDialogFragment fragment = ErrorDialogFragment.newInstance(errorType, 0, action, null);
                // The dialog is not cancellable, so the user must choose its action to leave it.
                fragment.setCancelable(false);
                WinsetDialogFragment.showFragment(this, fragment);
            }
        }
    }

    @Override
    public final void onResponse2(int requestType, Object requestData, Url url, ServerResponse response) {
        // Acts only on a non-null response with a result object and code SCOM_0000. Any other
        // reply is dropped without calling onError2.
        if (response != null) {
            JSONObject resultJsonObject = response.result;
            if (resultJsonObject != null && "SCOM_0000".equals(response.code)) {
                try {
                    if (requestType == 0) {
                        VersionItem version = VersionCheckController.parseVersion(response);
                        if (version == null) {
                            onError2(requestType, requestData, BaseController.Error.INVALID_RESPONSE, null);
                            return;
                        }
                        // The version info is saved before routing, and the checks then run in
                        // order. A required update shows the update popup and stops. Next comes a
                        // direct launch to main, then the must-sign-in preference flag, which
                        // starts a token refresh. After that, guest sign-in runs if a guest id
                        // exists; otherwise the user goes to the next screen.
                        version.writeToPreference();
                        if (isUpdateRequired(version.getMinimum())) {
                            WinsetDialogFragment.showFragment(this, new UpdatePopupDialog());
                        } else if (ArtworkUtils.shouldLaunchMainDirectly(PenUpApp.instance.getApplicationContext())) {
                            gotoMainActivity();
                        } else if (PreferenceStores.accountPreferences.getBoolean("KEY_MUST_SIGN_IN_AFTER_SMART_SWITCH", false)) {
                            ArtworkUtils.setSignInPending(this, true);
                            SsoAccountManager ssoAccountManager = SsoAccountManager.getInstance(this);
                            // Installs a new account session as the provider before asking for a
                            // fresh access token. The outcome arrives through the
                            // AccountStatusListener.
                            ssoAccountManager.provider = raltatia.reflect.AppUtils.createAccountSession(ssoAccountManager, AccountType.SAMSUNG_ACCOUNT);
                            ssoAccountManager.requestNewAccessToken(new AccountStatusListener(this, 1));
                        } else if (SsoAccountManager.getInstance(this).hasGuestId()) {
                            requestGuestSignIn();
                        } else {
                            gotoNextActivity();
                        }
                    } else if (requestType == 1) {
                        boolean isAgreementNeeded;
                        // Falls back to 13 when minorAge is absent or not an int, and the value is
                        // saved either way.
                        int minorAge = 13;
                        try {
                            minorAge = resultJsonObject.getInt("minorAge");
                        } catch (Exception e) {
                        }
                        PreferenceStores.agreementPreferences.putInt(minorAge, "KEY_MINOR_AGE");
                        // The decision uses the response and whether an account exists; true sends
                        // the user to onboarding, false to the next screen.
                        if (raltatia.reflect.AppUtils.isAgreementRequired(response, SsoAccountManager.getInstance(this).hasAccount())) {
                            isAgreementNeeded = true;
                        } else {
                            isAgreementNeeded = false;
                        }
                        if (isAgreementNeeded) {
                            gotoOnboardingActivity();
                        } else {
                            gotoNextActivity();
                        }
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    onError2(requestType, requestData, BaseController.Error.INVALID_RESPONSE, null);
                }
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 4005) {
            if (requestCode != 6201) {
                if (requestCode != 6202) {
                    return;
                }
                if (resultCode != -1) {
                    finishAffinity();
                    return;
                }
            } else if (!NetworkUtils.isNetworkConnected()) {
                startOfflineModeForResult(6202);
                return;
            }
            checkAppVersion();
        } else if (resultCode == 0) {
            showProgressDialog(false);
            this.loginManager.clearSession();
        } else {
            AuthProvider authProvider = this.loginManager.provider;
            if (authProvider != null) {
                authProvider.onActivityResult(this, requestCode, resultCode, data);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Resets an external, share-via or deep-link launch mode to GENERAL so that a later launch
        // does not reuse it. The fragment back stack is popped if entries remain; otherwise the
        // activity finishes. finishAffinity then runs in every case.
        if (PenUpStatusManager.getInstance().isExternalLaunch() || ((PenUpStatusManager.LaunchMode) PenUpStatusManager.getInstance().launchMode) == PenUpStatusManager.LaunchMode.SHARE_VIA) {
            PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.GENERAL;
        } else if (PenUpStatusManager.getInstance().isDeepLinkMode()) {
            PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.GENERAL;
        }
        if (AppUtils.isActivityAlive(this)) {
            if (getFragmentManager().getBackStackEntryCount() > 0) {
                try {
                    super.onBackPressed();
                } catch (Exception e) {
                    e.printStackTrace();
                    PenLog.logWarnTrace("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.COMMON, getClass().getCanonicalName() + e.getMessage(), e);
                }
            } else {
                finish();
            }
        }
        finishAffinity();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!AppUtils.hasEnoughInternalStorage()) {
            WinsetDialogFragment.showFragment(this, ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.NOT_ENOUGH_SPACE_FOR_LAUNCH_APP, 0, this.noAgreementAction, null));
            return;
        }
        DrawingViewUtils.setFullscreenFlags(this);
        Window myWindow = getWindow();
        if (myWindow != null) {
            myWindow.setFlags(512, 512);
        }
        setContentView(R.layout.activity_splash);
        Intent intent = getIntent();
        // Only links whose scheme starts with http set a deep-link mode, and missing path segments
        // become empty strings. Examples: segments artwork, 456 set DEEP_LINK_ARTWORK with id 456.
        // Segments detail, challenge, 789 set DEEP_LINK_CHALLENGE and shift the id to 789.
        // Segments main, challenge set DEEP_LINK_CHALLENGE_LIST with no id.
        if (intent != null && intent.getData() != null) {
            Uri data = intent.getData();
            String scheme = data.getScheme();
            if (!(scheme == null || TextUtils.isEmpty(scheme) || !scheme.startsWith("http"))) {
                List<String> paths = data.getPathSegments();
                if (paths != null) {
                    String first = paths.size() >= 1 ? (String) paths.get(0) : "";
                    String second;
                    String third;
                    if (paths.size() >= 2) {
                        second = (String) paths.get(1);
                        third = "";
                    } else {
                        second = "";
                        third = "";
                    }
                    if (paths.size() >= 3) {
                        third = (String) paths.get(2);
                    }
                    PenUpStatusManager statusManager = PenUpStatusManager.getInstance();
                    int i2;
                    switch (first) {
                        case "detail":
                            i2 = 0;
                            break;
                        case "notice":
                            i2 = 1;
                            break;
                        case "livedrawing":
                            i2 = 2;
                            break;
                        case "artwork":
                            i2 = 3;
                            break;
                        case "coloring":
                            i2 = 4;
                            break;
                        case "main":
                            i2 = 5;
                            break;
                        default:
                            i2 = -1;
                            break;
                    }
                    // The second path segment is the content id, except for challenge links
                    switch (i2) {
                        case 0:
                            if ("challenge".equals(second)) {
                                statusManager.launchMode = PenUpStatusManager.LaunchMode.DEEP_LINK_CHALLENGE;
                                second = third;
                            } else {
                                second = null;
                            }
                            break;
                        case 1:
                            statusManager.launchMode = PenUpStatusManager.LaunchMode.DEEP_LINK_NOTICE;
                            break;
                        case 2:
                            statusManager.launchMode = PenUpStatusManager.LaunchMode.DEEP_LINK_LIVE_DRAWING_PAGE;
                            break;
                        case 3:
                            statusManager.launchMode = PenUpStatusManager.LaunchMode.DEEP_LINK_ARTWORK;
                            break;
                        case 4:
                            statusManager.launchMode = PenUpStatusManager.LaunchMode.DEEP_LINK_COLORING_PAGE;
                            break;
                        case 5:
                            if ("challenge".equals(second)) {
                                statusManager.launchMode = PenUpStatusManager.LaunchMode.DEEP_LINK_CHALLENGE_LIST;
                            }
                            second = null;
                            break;
                        default:
                            second = null;
                            break;
                    }
                    // The id is kept only when it is all digits, so a segment such as abc leaves
                    // deepLinkId as it was.
                    if (statusManager.isDeepLinkMode() && !TextUtils.isEmpty(second) && second.matches("[0-9]+")) {
                        statusManager.deepLinkId = second;
                    }
                }
            }
        }
        // Read before the flow starts, so checkFcmTokenAndProceed on the first resume already sees
        // it.
        this.isRunLogoutProcess = intent.getBooleanExtra("IS_RUN_LOGOUT_PROCESS", false);
        SsoAccountManager ssoAccountManager = this.loginManager;
        // Clears and discards any pending callbacks held by the current account session before the
        // launch flow begins.
        AuthProvider authProvider = ssoAccountManager.provider;
        if (authProvider != null) {
            AccountSession accountSession = (AccountSession) authProvider;
            ArrayList pendingCallbacks = accountSession.pendingCallbacks;
            if (pendingCallbacks != null) {
                pendingCallbacks.clear();
                accountSession.pendingCallbacks = null;
            }
        }
        AppUtils.logDeviceInfo(this);
        // Refreshes the child-account state before it is used; a child account that is signed in
        // is signed out at once.
        ssoAccountManager.childAccount = SsoAccountManager.queryChildAccount();
        if (this.loginManager.isChildMode() && this.loginManager.hasAccount()) {
            this.loginManager.signOutAndRedirect();
        }
        // Phones get a fixed requested orientation, while tablets keep the default.
        if (DrawingViewUtils.isTabletWidth600(this)) {
            PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.UI, "detecting tablet");
        } else {
            PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.UI, "detecting phone");
            setRequestedOrientation(1);
        }
        AppSettingUtils.ServerType serverType = AppUtils.getServerType();
        // Builds that point at a non-production server show a toast naming the server type.
        if (!AppSettingUtils.ServerType.PRD.equals(serverType)) {
            DrawingViewUtils.showToastWithDuration(getApplicationContext(), 1, "Connect to " + serverType.name() + " server");
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.UI, "Resolution : " + displayMetrics.widthPixels + " x " + displayMetrics.heightPixels);
        PenLog.logDevelopment("com.talriren.pen.ui.SplashActivity", PLog.LogCategory.UI, "DPI : " + displayMetrics.densityDpi + " dpi");
    }

    @Override
    public final void onDestroy() {
        // In the SSO launch mode, the login service is unbound and reset before the activity is
        // torn down.
        if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SSO_WITH_PENUP_SDK)) {
            LoginServiceManager.getInstance().unbindAndReset();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        // The whole version and routing flow restarts on every resume unless storage is low.
        super.onResume();
        if (AppUtils.hasEnoughInternalStorage()) {
            checkFcmTokenAndProceed();
        }
    }

    @Override
    public final void onStop() {
        // Detaches and drops both controllers. The next resume then creates new ones instead of
        // reusing a controller registered to a stopped splash.
        VersionCheckController versionCheckController = this.versionController;
        if (versionCheckController != null) {
            versionCheckController.setRequestListener(null);
            this.versionController.clearRequestTask();
            this.versionController = null;
        }
        AgreementController agreementController = this.signInController;
        if (agreementController != null) {
            agreementController.setRequestListener(null);
            this.signInController.clearRequestTask();
            this.signInController = null;
        }
        super.onStop();
    }
}

/*
 * Base activity for the app's screens: it routes every activity launch through a network check
 * that can divert to OfflineModeActivity, and it forwards sign-in extras from its own intent. It
 * also re-checks the signed-in account on each resume and dispatches results from age checks,
 * sign-in and Facebook login by request code. The overridden startActivity and
 * startActivityForResult call into launchActivity and launchActivityForResult, which then call the
 * superclass methods directly. Lifecycle methods pair the receiver registrations
 * (finishAppReceiver from onCreate to onDestroy, rateAppReceiver from onResume to onPause) and set
 * up the fragmentManager and loginManager that later callbacks depend on.
 */
package com.talriren.pen.ui.common;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;

import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.facebook.AccessToken;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.AgreementController;
import com.talriren.pen.internal.sns.SnsInfoManager;
import com.talriren.pen.ui.SplashActivity;
import com.talriren.pen.ui.artist.ProfileEditorChoiceListener;
import com.talriren.pen.ui.common.dialog.AgeWarningDialogFragment;
import com.talriren.pen.ui.common.dialog.VerifyAgeDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brushsettings.view.BrushSettingsActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brushsettings.view.childfragments.BrushSettingsTextureImageCropActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.main.MainActivity;
import com.talriren.pen.ui.setup.BlockedAccountActivity;
import com.talriren.pen.ui.setup.SignInActivity;
import com.talriren.pen.winset.WinsetDialogFragment;
import com.pridelor.data.R;

import app.account.AuthCallback;
import app.account.AuthProvider;
import app.account.SsoAccountManager;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.sns.FacebookSignInController;
import app.sns.SnsControllerRegistry;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import vellalor.preference.KindListener;

import raltatia.jvm.internal.m_2;
import raltatia.reflect.AppUtils;

public abstract class BaseActivity extends AppCompatActivity implements MessageCallback, AuthCallback {
    /**
     * Shown or hidden through runProgressDialog, which posts a ProgressDialogTask to the UI
     * thread.
     */
    public Dialog progressDialog;
    /**
     * Passed to AppUtils.showAgreementDialog when an age result allows the flow to continue.
     */
    public ArrayList fragments;
    public FragmentManager fragmentManager;
    public SsoAccountManager loginManager;
    /**
     * Configuration seen at the last resume or configuration change; handleConfigurationChange
     * diffs against it before it is replaced.
     */
    public Configuration lastConfiguration;
    /**
     * When true, the next onResume skips the account checks once and resets this flag.
     */
    public boolean resumeSkipped;
    public static final int DEFAULT_VALUE = 0;
    public final CloseReceiver finishAppReceiver = new CloseReceiver(0, this);
    public final CloseReceiver rateAppReceiver = new CloseReceiver(1, this);
    public final UserInfoCallback fragmentCallback = new UserInfoCallback(this);

    /**
     * Always passes a null cancel listener and no flip, so only the requested visibility matters.
     */
    public void showProgressDialog(boolean visibility) {
        PenLog.logDebug("com.talriren.pen.ui.common.BaseActivity", PLog.LogCategory.COMMON, getClass().getCanonicalName() + "DialogTest, showProgressDialog, visibility : " + visibility);
        runProgressDialog(null, visibility, false);
    }

    /**
     * When directStart is set and there is no network, the intent is wrapped inside an
     * OfflineModeActivity intent. That intent is then relaunched with directStart false, so the
     * network check is not repeated and the wrapper opens while offline. Calls go to the
     * superclass methods because this class overrides startActivity and startActivityForResult to
     * call back in here, which would otherwise loop. A missing target activity is only printed.
     */
    public final void launchActivity(Intent intent, boolean directStart) {
        if (directStart && !NetworkUtils.isNetworkConnected()) {
            Intent intent2 = new Intent(this, OfflineModeActivity.class);
            intent2.putExtra("android.intent.extra.INTENT", intent);
            intent2.putExtra("is_start_activity", true);
            launchActivity(intent2, false);
            return;
        }
        copyLoginServiceExtras(intent);
        try {
            if (directStart) {
                super.startActivity(intent);
            } else {
                super.startActivityForResult(intent, 0);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike launchActivity, being offline here only shows a toast, and nothing is started.
     * Returns false when nothing was started.
     */
    public final boolean launchActivityForResult(Intent intent, int requestCode, boolean directStart) {
        if (directStart && !NetworkUtils.isNetworkConnected()) {
            NetworkUtils.showNetworkErrorToast();
            return false;
        }
        copyLoginServiceExtras(intent);
        try {
            super.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Copies the four login-service extras only when the current intent has the
     * extra_login_service key; a string extra that is absent is copied as null.
     */
    public final void copyLoginServiceExtras(Intent intent) {
        Bundle extras;
        if (getIntent() == null || (extras = getIntent().getExtras()) == null || !extras.containsKey("extra_login_service")) {
            return;
        }
        intent.putExtra("extra_login_service", extras.getBoolean("extra_login_service"));
        intent.putExtra("extra_login_service_client_id", extras.getString("extra_login_service_client_id"));
        intent.putExtra("extra_login_service_redirect_url", extras.getString("extra_login_service_redirect_url"));
        intent.putExtra("extra_login_service_scope", extras.getString("extra_login_service_scope"));
    }

    /**
     * Uses directStart false so the offline screen opens even though there is no network.
     */
    public final void startOfflineModeForResult(int requestCode) {
        Intent intent = new Intent(this, OfflineModeActivity.class);
        intent.putExtra("is_start_activity", false);
        launchActivityForResult(intent, requestCode, false);
    }

    /**
     * The wrapped intent travels as the INTENT extra with is_start_activity false, so the offline
     * screen is started for a result under requestCode.
     */
    public final void startOfflineModeWithIntent(int requestCode, Intent intent) {
        Intent intent2 = new Intent(this, OfflineModeActivity.class);
        intent2.putExtra("android.intent.extra.INTENT", intent);
        intent2.putExtra("is_start_activity", false);
        launchActivityForResult(intent2, requestCode, false);
    }

    @Override
    public void handleMessage(Enums.MessageType msTypeDefault) {
        // A finishing activity must not open the sign-in screen.
        if (isFinishing()) {
            return;
        }
        showMessage(msTypeDefault);
    }

    @Override
    public void dismiss() {
        if (isFinishing()) {
            return;
        }
        // Treats a dismissal as a request to sign in with the default message.
        showMessage(Enums.MessageType.DEFAULT);
    }

    @Override
    public void onResult(Enums.AccountProcessStatus accountProcessStatus) {
        if (Enums.AccountProcessStatus.SUCCESS == accountProcessStatus) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(this, 16));
        } else if (Enums.AccountProcessStatus.GOOGLE_SDK_ERROR == accountProcessStatus) {
            runOnUiThread(new DispatchRunnable(this, 17));
        }
    }

    @Override
    public final void finishAffinity() {
        // Result code 0 is set before the affinity finishes, so a caller waiting for a result
        // receives 0.
        setResult(0);
        super.finishAffinity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-fetched because onDestroy sets the field to null, and a result can arrive before
        // onResume refreshes it.
        this.loginManager = SsoAccountManager.getInstance(this);
        switch (requestCode) {
            case 4001:
                // A value at or above AppUtils.getMinorAge() continues, a negative value asks for verification,
                // and anything else shows the age warning.
                int ageFromIntent = m_2.K(data);
                if (ageFromIntent >= AppUtils.getMinorAge()) {
                    AppUtils.showAgreementDialog(this, this.fragments, this.loginManager.hasAccount(), true, this.fragmentCallback);
                    return;
                } else {
                    if (ageFromIntent < 0) {
                        VerifyAgeDialogFragment verifyAgeDialogFragment = new VerifyAgeDialogFragment();
                        verifyAgeDialogFragment.resultListener = new ProfileEditorChoiceListener(1, this);
                        verifyAgeDialogFragment.setCancelable(false);
                        WinsetDialogFragment.showFragment(this, verifyAgeDialogFragment);
                        return;
                    }
                    showConfirmDialog();
                    return;
                }
            case 4002:
                // Goes through the overridden startActivityForResult, so the network check
                // applies; the result comes back under 4003.
                startActivityForResult(m_2.b0(), 4003);
                return;
            case 4003:
                // Unlike 4001, there is no branch for negative values here, so a negative age also
                // shows the age warning.
                if (m_2.K(data) >= AppUtils.getMinorAge()) {
                    AppUtils.showAgreementDialog(this, this.fragments, this.loginManager.hasAccount(), true, this.fragmentCallback);
                    return;
                } else {
                    showConfirmDialog();
                    return;
                }
            case 4007:
                // Result code 0 hides the progress dialog and drops the session; any other code
                // goes to the current auth provider, if one exists.
                if (resultCode == 0) {
                    showProgressDialog(false);
                    this.loginManager.clearSession();
                    return;
                }
                AuthProvider authProvider = this.loginManager.provider;
                if (authProvider != null) {
                    authProvider.onActivityResult(this, requestCode, resultCode, data);
                    return;
                }
                return;
            case 4008:
                // Reached when SignInActivity (opened by showMessage) returns; the guest agreement
                // request is sent only if an account now exists.
                if (this.loginManager.hasAccount()) {
                    AgreementController agreementController = new AgreementController(this);
                    agreementController.setRequestListener(new KindListener(this, 1));
                    agreementController.requestGuestAgreement(0, this.loginManager.getGuestId(), AppUtils.getRegionCode());
                    return;
                }
                return;
            case 6211:
                // Only result code -1 with data continues; the returned intent is itself launched
                // under request code 3003.
                if (resultCode != -1 || data == null) {
                    return;
                }
                startActivityForResult(data, 3003);
                return;
            case 64206:
                // The cast assumes the registry's Facebook controller is a
                // FacebookSignInController. Result code 0 clears the current Facebook access
                // token, and any other result goes to its callback manager.
                FacebookSignInController facebookSignInController = (FacebookSignInController) SnsControllerRegistry.getInstance().getController(SnsInfoManager.SnsType.FACEBOOK);
                if (resultCode == 0) {
                    AccessToken.setCurrentAccessToken(null);
                } else {
                    facebookSignInController.callbackManager.onActivityResult(requestCode, resultCode, data);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        try {
            FragmentManager fragmentManager = this.fragmentManager;
            // With back-stack entries, the press pops one entry, or does nothing if state is
            // already saved; the activity itself only handles back when the stack is empty or the
            // pop fails. Any exception is logged and the activity is finished.
            if (fragmentManager.getBackStackEntryCount() <= 0 || !(fragmentManager.isStateSaved() || fragmentManager.popBackStackImmediate())) {
                super.onBackPressed();
            }
        } catch (Exception e) {
            e.printStackTrace();
            PenLog.logWarnTrace("com.talriren.pen.ui.common.BaseActivity", PLog.LogCategory.COMMON, getClass().getCanonicalName() + e.getMessage(), e);
            finish();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        PenLog.logDebug("com.talriren.pen.ui.common.BaseActivity", PLog.LogCategory.COMMON, "ConfigurationChanged on BaseActivity");
        // The field still holds the previous configuration here (handleConfigurationChange reads
        // it instead of oldConfig), so storing the new copy must come after this call.
        handleConfigurationChange(this.lastConfiguration, newConfig);
        this.lastConfiguration = new Configuration(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PenLog.logDebug("com.talriren.pen.ui.common.BaseActivity", PLog.LogCategory.COMMON, "onCreate");
        super.onCreate(savedInstanceState);
        // Orientation is set up before the fragment manager and login manager are cached. Those
        // two fields are needed by onBackPressed, onDestroy and onActivityResult.
        DrawingViewUtils.setNavigationBarFlag(this, !DrawingViewUtils.isLightBarsEnabled());
        updateOrientation();
        this.fragmentManager = getSupportFragmentManager();
        this.loginManager = SsoAccountManager.getInstance(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(this.finishAppReceiver, new IntentFilter("action_finish_app"));
    }

    @Override
    public void onDestroy() {
        PenLog.logDebug("com.talriren.pen.ui.common.BaseActivity", PLog.LogCategory.COMMON, "onDestroy");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.finishAppReceiver);
        // Hides any progress dialog so it does not outlive the activity.
        showProgressDialog(false);
        this.loginManager = null;
        FragmentManager fragmentManager = this.fragmentManager;
        int size = fragmentManager.getBackStackEntryCount();
        try {
            // Pops at most one back-stack entry, and only while state is unsaved. The finally
            // block runs super.onDestroy on every path, including the early returns and the
            // exception.
            if (!fragmentManager.isStateSaved() && size > 0) {
                fragmentManager.popBackStackImmediate();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            PenLog.logErrorTrace("com.talriren.pen.ui.common.BaseActivity", PLog.LogCategory.NETWORK, getClass().getCanonicalName() + e.getMessage() + "Fragment count : " + size, e);
            return;
        } finally {
            super.onDestroy();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean PalmRejectionEnabled) {
        // The multi-window flag is stored in the static DrawingViewUtils field before the
        // superclass is notified.
        DrawingViewUtils.isPalmRejectionEnabled = PalmRejectionEnabled;
        super.onMultiWindowModeChanged(PalmRejectionEnabled);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // As the task root there is no screen to go back to, so MainActivity is started
            // instead; otherwise the up button acts like back.
            if (isTaskRoot()) {
                startActivity(new Intent().setClass(getApplicationContext(), MainActivity.class).addFlags(268468224));
            } else {
                onBackPressed();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.rateAppReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the unregister in onPause, so this receiver is only active while the
        // activity is in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(this.rateAppReceiver, new IntentFilter("action_rate_app"));
        this.loginManager = SsoAccountManager.getInstance(this);
        this.lastConfiguration = new Configuration(getResources().getConfiguration());
        String canonicalName = getClass().getCanonicalName();
        // These sign-in and startup screens skip the account checks below.
        if (canonicalName != null && (canonicalName.equals(OAuthWebViewActivity.class.getCanonicalName()) || canonicalName.equals(SignInActivity.class.getCanonicalName()) || canonicalName.equals(SplashActivity.class.getCanonicalName()) || canonicalName.equals(BlockedAccountActivity.class.getCanonicalName()))) {
            return;
        }
        SsoAccountManager ssoAccountManager = this.loginManager;
        // Sampled before the skip flag is consumed. When hasAccount() and the hasAccount field
        // disagree (no account, yet the field is set), the session is cleared and m_2.p0 runs.
        boolean hasAccount = ssoAccountManager.hasAccount();
        if (this.resumeSkipped) {
            this.resumeSkipped = false;
            return;
        }
        if (!hasAccount && ssoAccountManager.hasAccount) {
            ssoAccountManager.clearSession();
            m_2.p0(this);
            return;
        }
        // A valid login with a token needs nothing. Without a token, the progress dialog is shown
        // and a new token is requested, with the answer coming back through onResult.
        if (ssoAccountManager.isLoginValid()) {
            if (ssoAccountManager.hasAccessToken()) {
                return;
            }
            showProgressDialog(true);
            ssoAccountManager.requestNewAccessToken(this);
            return;
        }
        // Invalid login with an account: the account and the stored guest id are dropped before
        // m_2.p0 runs.
        if (hasAccount) {
            ssoAccountManager.account = null;
            SsoAccountManager.getInstance(this);
            PreferenceStores.accountPreferences.remove("key_guest_id");
            m_2.p0(this);
        }
    }

    /**
     * Final, so every subclass launch gets the network check and the login-extra forwarding.
     */
    @Override
    public final void startActivity(Intent intent) {
        launchActivity(intent, true);
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        launchActivityForResult(intent, requestCode, true);
    }

    /**
     * The diff is 0 when no configuration was recorded. BrushSettingsTextureImageCropActivity is
     * recreated on any change, even with diff 0. Otherwise bit 512 is tested before bit 2048: a
     * diff of 2560 recreates the activity, a diff of 2048 alone only recomputes the orientation,
     * and a diff with neither bit does nothing.
     */
    public void handleConfigurationChange(Configuration oldConfig, Configuration newConfig) {
        Configuration lastConfiguration = this.lastConfiguration;
        int diff = lastConfiguration == null ? 0 : newConfig.diff(lastConfiguration);
        if (!(this instanceof BrushSettingsTextureImageCropActivity) && (diff & 512) == 0) {
            if ((diff & 2048) == 0) {
                return;
            }
            PenLog.logDebug("com.talriren.pen.ui.common.BaseActivity", PLog.LogCategory.COMMON, "CONFIG_SMALLEST_SCREEN_SIZE has been changed.");
            updateOrientation();
            return;
        }
        PenLog.logDebug("com.talriren.pen.ui.common.BaseActivity", PLog.LogCategory.COMMON, "CONFIG_UI_MODE has been changed.");
        recreate();
    }

    /**
     * Asks the user to sign in: opens SignInActivity with the message for msType, and its result
     * arrives under 4008.
     */
    public void showMessage(Enums.MessageType msType) {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("message_type", msType);
        startActivityForResult(intent, 4008);
    }

    public final void requireLogin() {
        // Goes through handleMessage, so nothing opens while the activity is finishing.
        handleMessage(Enums.MessageType.DEFAULT);
    }

    public final void updateOrientation() {
        // The three settings screens are also left unlocked in pop-over mode. Every other screen
        // is unlocked only on wide tablets or when allowsOrientationChange returns false.
        if ((this instanceof ColorSettingsActivity) || (this instanceof BrushSettingsActivity) || (this instanceof BrushSettingsTextureImageCropActivity)) {
            if (!DrawingViewUtils.isPopOverMode(this) && !DrawingViewUtils.isWideTablet(this) && allowsOrientationChange()) {
                PackageManager packageManager = getPackageManager();
                if (packageManager != null) {
                    // The system feature picks between the two locked orientations; a null package
                    // manager leaves the orientation unchanged.
                    setRequestedOrientation(!packageManager.hasSystemFeature("com.sec.feature.cocktailbar") ? 1 : 7);
                    return;
                }
                return;
            }
            setRequestedOrientation(-1);
            return;
        }
        if (!DrawingViewUtils.isWideTablet(this) && allowsOrientationChange()) {
            PackageManager packageManager2 = getPackageManager();
            if (packageManager2 != null) {
                setRequestedOrientation(!packageManager2.hasSystemFeature("com.sec.feature.cocktailbar") ? 1 : 7);
                return;
            }
            return;
        }
        setRequestedOrientation(-1);
    }

    /**
     * Home-as-up stays off here, and the title comes from the intent's TITLE extra only when it is
     * non-empty.
     */
    public void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
                actionBar.show();
                String stringExtra = getIntent().getStringExtra("android.intent.extra.TITLE");
                int ignored = org.slf4j.helpers.c_2.s;
                if (!TextUtils.isEmpty(stringExtra)) {
                    actionBar.setTitle(stringExtra);
                }
            }
        }
    }

    /**
     * Subclasses return false to keep the orientation unlocked on every device.
     */
    public boolean allowsOrientationChange() {
        return true;
    }

    /**
     * Shows the age warning that the user cannot cancel away; the choice is reported through the
     * ProfileEditorChoiceListener.
     */
    public final void showConfirmDialog() {
        ProfileEditorChoiceListener profileEditorChoiceListener = new ProfileEditorChoiceListener(0, this);
        AgeWarningDialogFragment ageWarningDialogFragment = new AgeWarningDialogFragment();
        ageWarningDialogFragment.callback = profileEditorChoiceListener;
        ageWarningDialogFragment.setCancelable(false);
        WinsetDialogFragment.showFragment(this, ageWarningDialogFragment);
    }

    public final void runProgressDialog(DialogInterface.OnCancelListener cancelListener, boolean visibility, boolean flipVisibility) {
        // Always runs on the UI thread, so callers on any thread can show or hide the dialog.
        runOnUiThread(new ProgressDialogTask(this, flipVisibility, cancelListener, visibility));
    }
}

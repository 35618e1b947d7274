/*
 * Builds the settings screen from the settings_preference XML, wires click and change handling for
 * its entries, and shows or hides them by sign-in state, child mode, Android API level and server
 * type. onViewCreated reads the sign-in and child-mode flags and stores each entry by key. Only
 * when all fifteen entries are found does it attach listeners and set visibility; in every case it
 * then creates the TemplateController presenter with this fragment as its request listener. Clicks
 * arrive in g, which opens an activity, dialog or web page for each key, while the auto-play
 * switch is handled in c. The personal-data e-mail request goes out through sendEmailRequest on
 * the presenter, and onResponse2 or onError2 then open DownloadPersonalDataActivity or an error
 * dialog.
 */
package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.AppSettingUtils;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.AgreementController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.ControllerTaskAdapter;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.TemplateController;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.content.privacy.Privacy;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.EmailDialogBase;
import com.talriren.pen.ui.common.dialog.EmailDownloadDialog;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.privacy.DownloadPersonalDataActivity;
import com.talriren.pen.ui.privacy.RemoveAccountActivity;
import com.talriren.pen.ui.settings.AppsWithPenupActivity;
import com.talriren.pen.ui.settings.HelpSettingActivity;
import com.talriren.pen.ui.settings.PermissionNoticeActivity;
import com.talriren.pen.ui.settings.SettingBlockedActivity;
import com.talriren.pen.ui.settings.SettingsServiceActivity;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.account.SsoAccountManager;
import app.account2.ItemActionListener;
import compat.ColorUtils;
import app.prefs.NetworkUtils;
import app.prefs.PreferenceStores;
import app.task.ServerResponse;
import app.util.Utils2;

import java.io.Serializable;
import java.util.Arrays;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;
import vellalor.preference.PreferenceChangeListener;
import vellalor.preference.PreferenceClickListener;
import vellalor.preference.BasePreferenceFragment;

public final class SettingsFragment extends BasePreferenceFragment implements PreferenceClickListener, PreferenceChangeListener, RequestCallback {

    /**
     * loggedIn and isMinor are each read once in onViewCreated; isMinor hides the privacy entries,
     * and loggedIn further limits the blocked-user, download-data and remove-account entries.
     */
    public boolean loggedIn;
    public boolean isMinor;
    /**
     * Each preference field is null until onViewCreated stores the result of p for its key;
     * allPreferencesPresent checks all of them together.
     */
    public Preference privacyCategory;
    public Preference applicationCategory;
    public Preference debugCategory;
    public Preference notificationPreference;
    public Preference blockedUserPreference;
    public SwitchPreferenceCompat autoPlayLivePreference;
    public Preference privacyNoticePreference;
    public Preference permissionPreference;
    public Preference downloadDataPreference;
    public Preference removeAccountPreference;
    public Preference appsWithPenupPreference;
    public Preference aboutPreference;
    public Preference contactUsPreference;
    public Preference helpPreference;
    public Preference clearMinorPreference;
    /**
     * Created at the end of onViewCreated; until then sendEmailRequest sends nothing because this
     * is null.
     */
    public TemplateController presenter;

    /**
     * Set as the callback of the EmailDownloadDialog opened from the download-data entry.
     */
    public final ItemActionListener dialogListener = new ItemActionListener(this, 2);

    // Starts the personal data e-mail request for the signed-in account.
    public static final void sendEmailRequest(SettingsFragment fragment) {
        // Nothing is sent when there is no account, its id is null, or presenter has not been
        // created yet; otherwise request 0 posts to Privacy.EMAIL_URL with the id and "1" as task
        // arguments.
        BaseItem account = SsoAccountManager.getInstance(fragment.getActivity()).account;
        String id;
        if (account != null) {
            id = account.getId();
        } else {
            id = null;
        }
        if (id != null) {
            BaseRequestController controller = fragment.presenter;
            if (controller != null) {
                controller.startInsert(0, Privacy.EMAIL_URL, new ControllerTaskAdapter(4, id, "1"));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Utils2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Both flags are read before any entry is configured because they decide which listeners
        // and visibility changes follow.
        loggedIn = SsoAccountManager.getInstance(getActivity()).hasAccount();
        isMinor = SsoAccountManager.getInstance(getActivity()).isChildMode();
        privacyCategory = p("privacyCategory");
        applicationCategory = p("settingsApplicationCategory");
        debugCategory = p("settingsDebugCategory");
        notificationPreference = p("notificationSettings");
        blockedUserPreference = p("blockedUserSettings");
        autoPlayLivePreference = (SwitchPreferenceCompat) p("autoPlayLiveDrawingSettings");
        privacyNoticePreference = p("privacyNoticeSettings");
        permissionPreference = p("permissionSettings");
        downloadDataPreference = p("downloadPersonalDataSettings");
        removeAccountPreference = p("removeAccountSettings");
        appsWithPenupPreference = p("appWithPenupSettings");
        aboutPreference = p("aboutPenupInfo");
        contactUsPreference = p("contactUsSettings");
        helpPreference = p("helpSettings");
        clearMinorPreference = p("clearIsNotMinorValue");
        // Listeners are attached only if all fifteen entries exist; a single missing one skips
        // this block and the visibility block below, though the presenter is still created.
        if (allPreferencesPresent()) {
            if (autoPlayLivePreference != null)
                autoPlayLivePreference.setOnPreferenceChangeListener(this);

            if (aboutPreference != null)
                aboutPreference.setOnPreferenceClickListener(this);

            // The same H0 result picks the listener here and, below, hides the other entry: when
            // it is true, contact-us is clickable and help is hidden; otherwise help is clickable
            // and contact-us is hidden.
            if (raltatia.jvm.internal.m_2.H0()) {
                if (contactUsPreference != null)
                    contactUsPreference.setOnPreferenceClickListener(this);
            } else {
                if (helpPreference != null)
                    helpPreference.setOnPreferenceClickListener(this);
            }

            // In child mode none of the entries in this block get a listener, so only auto-play,
            // about and contact-us or help respond.
            if (!isMinor) {
                if (notificationPreference != null)
                    notificationPreference.setOnPreferenceClickListener(this);

                if (privacyNoticePreference != null)
                    privacyNoticePreference.setOnPreferenceClickListener(this);

                if (appsWithPenupPreference != null)
                    appsWithPenupPreference.setOnPreferenceClickListener(this);

                // API levels 29 through 32 fall outside this range, so there the permission entry
                // gets no listener and is not made visible below.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (permissionPreference != null)
                        permissionPreference.setOnPreferenceClickListener(this);
                }

                // Blocked users, personal data download and account removal need a signed-in
                // account, so they get listeners only when loggedIn.
                if (loggedIn) {
                    if (blockedUserPreference != null)
                        blockedUserPreference.setOnPreferenceClickListener(this);

                    if (downloadDataPreference != null)
                        downloadDataPreference.setOnPreferenceClickListener(this);

                    if (removeAccountPreference != null)
                        removeAccountPreference.setOnPreferenceClickListener(this);
                }
                // The clear-minor entry is clickable only on servers other than PRD, matching the
                // debug category shown for them below.
                if (raltatia.jvm.internal.m_2.k0() != AppSettingUtils.ServerType.PRD) {
                    if (clearMinorPreference != null)
                        clearMinorPreference.setOnPreferenceClickListener(this);
                }
            }
        }
        if (allPreferencesPresent()) {
            // Auto-play counts as on when the stored key is absent.
            boolean auto = PreferenceStores.settingPreferences.getBoolean("key_auto_play_live_drawing", true);
            if (autoPlayLivePreference != null)
                autoPlayLivePreference.setChecked(auto);
            if (raltatia.jvm.internal.m_2.H0()) {
                if (helpPreference != null)
                    helpPreference.setVisible(false);
            } else {
                if (contactUsPreference != null)
                    contactUsPreference.setVisible(false);
            }

            // For minors the whole privacy category and the account entries are hidden whether or
            // not they are signed in.
            if (isMinor) {
                if (privacyCategory != null)
                    privacyCategory.setVisible(false);
                if (notificationPreference != null)
                    notificationPreference.setVisible(false);
                if (blockedUserPreference != null)
                    blockedUserPreference.setVisible(false);
                if (privacyNoticePreference != null)
                    privacyNoticePreference.setVisible(false);
                if (downloadDataPreference != null)
                    downloadDataPreference.setVisible(false);
                if (removeAccountPreference != null)
                    removeAccountPreference.setVisible(false);
                if (appsWithPenupPreference != null)
                    appsWithPenupPreference.setVisible(false);
            } else {
                if (applicationCategory != null) {
                    String application = getString(R.string.settings_application);
                    // Upper-case the first letter only
                    try {
                        // For example "APPLICATION SETTINGS" becomes "Application settings"; an
                        // empty string makes substring throw, and the catch leaves the text
                        // unchanged as the title.
                        application = application.substring(0, 1).toUpperCase() + application.toLowerCase().substring(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // setTitle assigns the title and notifies only when the text differs from the
                    // current one.
                    applicationCategory.setTitle(application);
                }
                if (loggedIn) {
                    if (downloadDataPreference != null) {
                        String descPS = getString(R.string.download_personal_data_desc_ps);
                        Utils2.requireNotNullMessage(descPS, "getString(...)");
                        // Copying the one-element array just yields the format arguments: the app
                        // name fills the placeholder in the summary text.
                        String finalDesc = String.format(descPS, Arrays.copyOf(new Object[]{getString(com.qq.e.R.string.app_name)}, 1));
                        Utils2.requireNotNullMessage(finalDesc, "format(...)");
                        downloadDataPreference.setSummary(finalDesc);
                    }
                } else {
                    // Signed-out users get the account-only entries hidden, matching the missing
                    // listeners above.
                    if (blockedUserPreference != null)
                        blockedUserPreference.setVisible(false);
                    if (downloadDataPreference != null)
                        downloadDataPreference.setVisible(false);
                    if (removeAccountPreference != null)
                        removeAccountPreference.setVisible(false);
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (permissionPreference != null)
                        permissionPreference.setVisible(true);
                }

                // On non-PRD servers the debug category and clear-minor entry are made visible; on
                // PRD this code leaves their visibility untouched.
                if (raltatia.jvm.internal.m_2.k0() != AppSettingUtils.ServerType.PRD) {
                    if (debugCategory != null)
                        debugCategory.setVisible(true);
                    if (clearMinorPreference != null)
                        clearMinorPreference.setVisible(true);
                }
            }
            c_4.setBackgroundColor(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.list_contents_color));
        }
        // Registers this fragment, which implements onResponse2 and onError2, as the presenter's
        // request listener.
        presenter = new TemplateController(getActivity());
        presenter.setRequestListener(this);
    }

    /**
     * Passes the settings_preference XML and rootKey to r.
     */
    @Override
    public final void q(String rootKey) {
        r(R.xml.settings_preference, rootKey);
    }

    /**
     * True only when every one of the fifteen preference fields is non-null; both setup blocks in
     * onViewCreated depend on it.
     */
    public boolean allPreferencesPresent() {
        return privacyCategory != null && applicationCategory != null && debugCategory != null
                && notificationPreference != null && blockedUserPreference != null && autoPlayLivePreference != null
                && privacyNoticePreference != null && permissionPreference != null && downloadDataPreference != null
                && removeAccountPreference != null && appsWithPenupPreference != null && aboutPreference != null
                && contactUsPreference != null && helpPreference != null && clearMinorPreference != null;
    }

    /**
     * The new value must be a Boolean or the cast throws. For the auto-play key the switch is set
     * here and its state is stored under key_auto_play_live_drawing, the key onViewCreated reads;
     * other keys are ignored, and false is returned in every case.
     */
    @Override
    public boolean c(Preference preference, Serializable serializable) {
        Utils2.checkNotNullParameter(preference, "preference");
        Utils2.checkNotNullParameter(serializable, "object");
        boolean isChecked = (Boolean) serializable;
        if (autoPlayLivePreference != null && Utils2.equalsNullSafe("autoPlayLiveDrawingSettings", preference.getKey())) {
            autoPlayLivePreference.setChecked(isChecked);
            PreferenceStores.settingPreferences.putBoolean("key_auto_play_live_drawing", autoPlayLivePreference.isChecked());
        }
        return false;
    }

    /**
     * Dispatches clicks by preference key and does nothing unless hosted by a BaseActivity. Every
     * path returns false, and a null or unknown key falls through to the final return.
     */
    @Override
    public boolean g(Preference preference) {
        Utils2.checkNotNullParameter(preference, "preference");
        FragmentActivity activity = getActivity();
        if (!(activity instanceof BaseActivity)) {
            return false;
        }
        Intent intent = new Intent();
        // The same intent and flag serve every key that opens an activity by class.
        intent.addFlags(536870912);

        String key = preference.getKey();
        if (key != null) {
            switch (key) {
                case "aboutPenupInfo":
                    intent.setClass(activity, SettingsServiceActivity.class);
                    ((BaseActivity) activity).startActivity(intent);
                    return false;
                case "appWithPenupSettings":
                    intent.setClass(activity, AppsWithPenupActivity.class);
                    ((BaseActivity) activity).startActivity(intent);
                    return false;
                case "blockedUserSettings":
                    intent.setClass(activity, SettingBlockedActivity.class);
                    ((BaseActivity) activity).startActivity(intent);
                    return false;
                case "contactUsSettings":
                    // The network-backed entries show the network error toast instead of acting
                    // while offline.
                    if (NetworkUtils.isNetworkConnected()) {
                        raltatia.jvm.internal.m_2.G1(activity);
                    } else {
                        NetworkUtils.showNetworkErrorToast();
                    }
                    return false;
                case "helpSettings":
                    intent.setClass(activity, HelpSettingActivity.class);
                    ((BaseActivity) activity).launchActivity(intent, false);
                    return false;
                case "downloadPersonalDataSettings":
                    if (NetworkUtils.isNetworkConnected()) {
                        // The dialog is prefilled with the account's e-mail id when an account
                        // exists, else null, and reports back to dialogListener.
                        SsoAccountManager accountManager = SsoAccountManager.getInstance(getActivity());
                        Utils2.requireNotNullMessage(accountManager, "getInstance(...)");
                        ArtistItem artistItem = accountManager.account;
                        String emailId = null;
                        if (artistItem != null) {
                            emailId = artistItem.getEmailId();
                        }
                        EmailDialogBase downloadDialog = new EmailDownloadDialog();
                        downloadDialog.callback = dialogListener;
                        downloadDialog.currentEmail = emailId;
                        WinsetDialogFragment.showFragment(getActivity(), downloadDialog);
                    } else {
                        NetworkUtils.showNetworkErrorToast();
                    }
                    return false;
                case "notificationSettings":
                    // Opens the system notification settings for this app's package rather than an
                    // in-app screen.
                    intent.setAction(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, PenUpApp.instance.getApplicationContext().getPackageName());
                    ((BaseActivity) activity).launchActivity(intent, false);
                    return false;
                case "permissionSettings":
                    intent.setClass(activity, PermissionNoticeActivity.class);
                    ((BaseActivity) activity).launchActivity(intent, false);
                    return false;
                case "privacyNoticeSettings":
                    if (NetworkUtils.isNetworkConnected()) {
                        final Intent viewIntent = new Intent();
                        viewIntent.setAction(Intent.ACTION_VIEW);
                        // Region checks run in a fixed order and the first match picks the stored
                        // URL key; with no match the global key is used. A missing stored URL
                        // leaves this empty default, which is still parsed and launched.
                        String privacyUrl = "";
                        if (ViewUtils.isEuropeanCountry())
                            privacyUrl = PreferenceStores.agreementPreferences.getString("key_agreement_eu_pp_url", privacyUrl);
                        else if (ViewUtils.isKorea())
                            privacyUrl = PreferenceStores.agreementPreferences.getString("key_agreement_kr_pp_url", privacyUrl);
                        else if (ViewUtils.isBrazil())
                            privacyUrl = PreferenceStores.agreementPreferences.getString("key_agreement_br_pp_url", privacyUrl);
                        else if (ViewUtils.isTurkey())
                            privacyUrl = PreferenceStores.agreementPreferences.getString("key_agreement_tr_pp_url", privacyUrl);
                        else if (ViewUtils.isUnitedStates())
                            privacyUrl = PreferenceStores.agreementPreferences.getString("key_agreement_usa_pp_url", privacyUrl);
                        else if (ViewUtils.isVietnam())
                            privacyUrl = PreferenceStores.agreementPreferences.getString("key_agreement_vn_pp_url", privacyUrl);
                        else
                            privacyUrl = PreferenceStores.agreementPreferences.getString("key_agreement_gl_pp_url", privacyUrl);
                        viewIntent.setData(Uri.parse(privacyUrl));
                        ((BaseActivity) activity).startActivity(viewIntent);
                    } else {
                        NetworkUtils.showNetworkErrorToast();
                    }
                    return false;
                case "removeAccountSettings":
                    intent.setClass(activity, RemoveAccountActivity.class);
                    ((BaseActivity) activity).launchActivity(intent, false);
                    return false;
                case "clearIsNotMinorValue":
                    if (NetworkUtils.isNetworkConnected()) {
                        SsoAccountManager manager = SsoAccountManager.getInstance(getContext());
                        String guestId = manager.getGuestId();
                        String country = raltatia.reflect.AppUtils.getRegionCode();
                        AgreementController controller = new AgreementController(getContext());
                        // The listener is set before requestAgreement so that the
                        // AgreementCallback, which holds this fragment, the controller, the guest
                        // id and the region code, receives the answer.
                        controller.setRequestListener(new AgreementCallback(this, controller, guestId, country));
                        org.slf4j.helpers.c_2.U0(getActivity(), true);
                        controller.requestAgreement(1, country);
                    } else {
                        NetworkUtils.showNetworkErrorToast();
                    }
                    return false;
            }
        }
        return false;
    }

    /**
     * Only the code SCOM_0000 counts as success and opens the download-data screen; any other code
     * shows the error dialog. A success that arrives after the fragment has lost its activity is
     * dropped.
     */
    @Override
    public void onResponse2(int requestId, Object requestParam, Url url, ServerResponse response) {
        Utils2.checkNotNullParameter(url, "url");
        Utils2.checkNotNullParameter(response, "response");
        if (Utils2.equalsNullSafe("SCOM_0000", response.code)) {
            FragmentActivity activity = getActivity();
            if (activity == null)
                return;

            Intent intent = new Intent();
            intent.addFlags(536870912);
            intent.setClass(activity, DownloadPersonalDataActivity.class);
            startActivity(intent);
        } else {
            showErrorDialog();
        }
    }

    /**
     * Every request failure shows the same error dialog, whatever the error kind.
     */
    @Override
    public void onError2(int requestId, Object requestParam, BaseController.Error error, String url) {
        Utils2.checkNotNullParameter(error, "error");
        showErrorDialog();
    }

    public void showErrorDialog() {
        // The type is chosen when the dialog is shown: offline gives NETWORK_ERROR, otherwise
        // DATA_LOAD_FAIL.
        Enums.ERROR_TYPE errorType = Enums.ERROR_TYPE.DATA_LOAD_FAIL;
        if (!NetworkUtils.isNetworkConnected()) {
            errorType = Enums.ERROR_TYPE.NETWORK_ERROR;
        }
        final ErrorDialogFragment fragment = ErrorDialogFragment.newInstance(errorType, 0, new CallbackDispatcher(this, 29), null);
        WinsetDialogFragment.showFragment(getActivity(), fragment);
    }
}

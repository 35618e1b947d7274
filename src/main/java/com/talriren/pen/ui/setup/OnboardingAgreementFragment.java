/*
 * Runs the onboarding terms step. When the view is created, the fragment either restores saved
 * agreement ids or asks AgreementController for the region's agreements, sending the guest request
 * if a guest id exists and the new-user request if not. Replies come back through onResponse2 and
 * onError2, keyed by the request token passed in (0, 1, 11–17, 21–27). handleAgreementResponse
 * turns them into stored ids, an agreement dialog, or age checks that continue in
 * onActivityResult. The fields agreementIdList, agreementList and minorAge are filled by those
 * replies and read by the submit methods. Dialog listeners kept as fields are attached again to
 * dialogs restored after recreation.
 */
package com.talriren.pen.ui.setup;

import android.content.ContentResolver;
import app.drawing.actions.ViewUpdateConsumer;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.android.sdk.scs.ai.asr.DispatchFunction;
import com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask;
import com.privivik.pen.R;
import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.AgreementController;
import com.talriren.pen.controller.AgreementUpdateRequest;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.content.agreement.Agreement;
import com.talriren.pen.ui.common.dialog.AgeWarningDialogFragment;
import com.talriren.pen.ui.common.dialog.AgreementDialogFragment;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.common.dialog.VerifyAgeDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DialogCallback;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DispatchConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.account.SsoAccountManager;
import app.callback.CallbackDispatcher;
import app.clicks.ClickDispatcher;
import app.databinding.DialogCheckBoxBinding;
import app.host.AccountStatusListener;
import app.task.ServerResponse;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;


import androidx.appcompat.app.MainScreenLauncher;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class OnboardingAgreementFragment extends Fragment implements RequestCallback {
    private static final String TAG = "com.talriren.pen.ui.setup.k";
    /**
     * Ids kept by filterAgreementIds. They are written to and read back from the instance state,
     * and joined into both submit requests.
     */
    public ArrayList agreementIdList;
    /**
     * Full list from a guest reply. It is passed to the agreement dialog, including from
     * onActivityResult, so it is set before the activity that leads there is started.
     */
    public ArrayList agreementList;
    public AgreementViewUpdater agreementView;
    public AgreementController controller;
    /**
     * Threshold taken from the last reply (13 when absent) or from getMinorAge on restore. The
     * ages handled in onActivityResult are compared against it.
     */
    public int minorAge;
    public MainScreenLauncher helper;
    /**
     * Set from isChildMode() in onViewCreated.
     */
    public boolean hasGuestIdOnCreate;
    /**
     * True only when the child-account country lookup in onViewCreated returns a code from its
     * list. It gates the child-account notice.
     */
    public boolean isEuropeanCountry;

    /**
     * Created once per fragment, so the same instances can be attached to dialogs and re-attached
     * to restored ones after recreation.
     */
    public final ClickDispatcher errorCallback = new ClickDispatcher(this, 21);
    public final DialogCallback agreementCallback = new DialogCallback(this, 5);
    public final SetupDialogListener consentDialogListener = new SetupDialogListener(this, 0);
    public final SetupDialogListener skipDialogListener = new SetupDialogListener(this, 1);

    /**
     * Built lazily from the current activity on first use and then reused. Its a flag is written
     * in onViewCreated and saved in onSaveInstanceState.
     */
    public final MainScreenLauncher getHelper() {
        if (this.helper == null) {
            this.helper = new MainScreenLauncher(this.getActivity());
        }
        return this.helper;
    }

    /**
     * Empty until onCreateView has built the updater, so every ifPresent call below skips its view
     * work before that point.
     */
    public final Optional getViewOptional() {
        return Optional.ofNullable(this.agreementView);
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Read once here because both agreement-dialog branches need it.
        final boolean hasAccount = SsoAccountManager.getInstance(this.getActivity()).hasAccount();
        // Request 4104 is handled after the switch: any result other than RESULT_OK (-1) closes
        // the whole task through finishAffinity.
        if (n != 4104) {
            switch (n) {
                default: {
                    return;
                }
                // A 4002 result chains straight into another activity, whose result comes back as
                // 4003.
                case 4002: {
                    this.startActivityForResult(raltatia.jvm.internal.m_2.b0(), 4003);
                    return;
                }
                case 4003: {
                    // At or above minorAge the agreement dialog opens with the not-minor flag
                    // true. Below it, the code breaks out of the switch to showMinorNotice.
                    if (raltatia.jvm.internal.m_2.K(intent) >= this.minorAge) {
                        raltatia.reflect.AppUtils.showAgreementDialog(this.getActivity(), this.agreementList, hasAccount, true, this.agreementCallback);
                        return;
                    }
                    break;
                }
                case 4001: {
                    // Example with minorAge 13: K returning 20 opens the agreement dialog, 10
                    // shows the minor notice, and -1 opens the verify-age dialog, because the
                    // negative check runs only after the threshold test fails.
                    final int age = raltatia.jvm.internal.m_2.K(intent);
                    if (age >= this.minorAge) {
                        raltatia.reflect.AppUtils.showAgreementDialog(this.getActivity(), this.agreementList, hasAccount, true, this.agreementCallback);
                        return;
                    }
                    if (age < 0) {
                        final VerifyAgeDialogFragment verifyAgeDialogFragment = new VerifyAgeDialogFragment();
                        verifyAgeDialogFragment.resultListener = this.skipDialogListener;
                        // The dialog cannot be cancelled, so it needs an answer. Its result goes
                        // to skipDialogListener, which onViewCreated re-attaches after recreation.
                        verifyAgeDialogFragment.setCancelable(false);
                        WinsetDialogFragment.showFragment(this.getActivity(), verifyAgeDialogFragment);
                        return;
                    }
                    break;
                }
            }
            // Reached by the breaks in 4001 and 4003 when the age is below minorAge.
            this.showMinorNotice();
            return;
        }
        if (n2 != -1 && this.getActivity() != null) {
            this.getActivity().finishAffinity();
        }
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // root itself.
        final DialogCheckBoxBinding binding = (DialogCheckBoxBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_onboarding_agreement, viewGroup, false);
        this.agreementView = new AgreementViewUpdater(this.getContext(), binding);
        return binding.c;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Undoes the registration made in onViewCreated and clears the controller's pending task,
        // so the controller no longer holds this fragment as its listener once the view is gone.
        final BaseRequestController controller = this.controller;
        if (controller != null) {
            controller.setRequestListener(null);
            this.controller.clearRequestTask();
        }
    }

    @Override
    public final void onError2(final int n, final Object o, final BaseController.Error baseController$Error, final String s) {
        final PLog.LogCategory common = PLog.LogCategory.COMMON;
        PenLog.error(TAG, common, "Response Error : " + s);
        // Errors are ignored when the fragment is detached or has no activity, since every branch
        // below uses the activity.
        if (this.isDetached()) return;
        if (this.getActivity() == null) {
            return;
        }
        // SCOM_4022 removes the stored guest id and finishes the activity, so the stored id is not
        // used again.
        if (s != null && s.equals("SCOM_4022")) {
            PenLog.error(TAG, common, "GUEST ID DOES NOT EXIST. REMOVE PREVIOUS GUEST ID.");
            SsoAccountManager.getInstance(this.getActivity());
            PreferenceStores.accountPreferences.remove("key_guest_id");
            this.getActivity().finish();
            return;
        }
        boolean isServerError = false;
        if (s != null && (s.equals("SCOM_2001") || s.equals("SCOM_1000"))) {
            isServerError = true;
        }
        // When a guest id is already stored, either of these two codes ends the step through the
        // helper's a() instead of showing an error.
        if (isServerError && SsoAccountManager.getInstance(this.getActivity()).hasGuestId()) {
            PenLog.error(TAG, common, "SKIP AGREEMENT DUE TO SERVER ERROR.");
            this.getHelper().a();
            return;
        }
        // Called with false here, matching the true passed by the request methods when they send.
        org.slf4j.helpers.c_2.U0(this.getActivity(), false);
        // Maps the request token to the action index that the offline checks also pass: new-user
        // fetch 11–17 gives 0, guest fetch 21–27 gives 1, submit token 0 gives 2, and guest
        // acceptance token 1 gives 3. Any other token shows no dialog.
        int n2 = -1;
        switch (n) {
            case 17:
            case 16:
            case 15:
            case 14:
            case 13:
            case 12:
            case 11:
                n2 = 0;
                break;
            case 0:
                n2 = 2;
                break;
            case 27:
            case 26:
            case 25:
            case 24:
            case 23:
            case 22:
            case 21:
                n2 = 1;
                break;
            case 1:
                n2 = 3;
                break;
        }
        if (n2 != -1) {
            // Chooses the data-load error when a network is reported and the network error
            // otherwise. The final flag is false here, while the offline checks in the two fetch
            // methods pass true.
            this.showErrorDialog(NetworkUtils.isNetworkConnected() ? Enums.ERROR_TYPE.DATA_LOAD_FAIL : Enums.ERROR_TYPE.NETWORK_ERROR, n, n2, false);
        }
    }

    @Override
    public final void onResponse2(final int n, final Object o, final Url url, final ServerResponse response) {
        // Only a SCOM_0000 reply with a result object is handled; any other reply leaves the
        // screen unchanged here.
        if (response != null && "SCOM_0000".equals(response.code)) {
            final JSONObject result = response.result;
            if (result != null) {
                org.slf4j.helpers.c_2.U0(this.getActivity(), false);
                // Token 1 is the guest acceptance sent by sendAgreementAcceptance, and success
                // ends the step through the helper's a().
                if (n != 0) {
                    if (n != 1) {
                        switch (n) {
                            case 17:
                            case 16:
                            case 15:
                            case 14:
                            case 13:
                            case 12:
                            case 11:
                                // Tokens 11–17 are the new-user fetches and take the true branch
                                // of handleAgreementResponse.
                                this.handleAgreementResponse(response, true);
                                break;
                            case 27:
                            case 26:
                            case 25:
                            case 24:
                            case 23:
                            case 22:
                            case 21:
                                // Tokens 21–27 are the guest fetches and take the false branch.
                                this.handleAgreementResponse(response, false);
                                break;
                        }
                    } else {
                        this.getHelper().a();
                    }
                } else {
                    try {
                        // Token 0 is submitAgreement's insert. Its result carries the new guestId,
                        // which is stored before the preference check below.
                        final String string = result.getString("guestId");
                        SsoAccountManager.getInstance(this.getActivity());
                        PreferenceStores.accountPreferences.putString("key_guest_id", string);
                        // When this preference flag is set, a new account session is created and a
                        // fresh access token is requested before the step continues. Otherwise the
                        // helper's a() runs directly.
                        if (PreferenceStores.accountPreferences.getBoolean("KEY_MUST_SIGN_IN_AFTER_SMART_SWITCH", false)) {
                            org.slf4j.helpers.c_2.U0(this.getActivity(), true);
                            final SsoAccountManager instance = SsoAccountManager.getInstance(this.getContext());
                            instance.provider = raltatia.reflect.AppUtils.createAccountSession(instance, AccountType.SAMSUNG_ACCOUNT);
                            instance.requestNewAccessToken(new AccountStatusListener(this, 2));
                        } else {
                            this.getHelper().a();
                        }
                    } catch (final JSONException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs only when the view updater exists.
        this.getViewOptional().ifPresent(new DispatchConsumer(16));
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saved so that onViewCreated can restore the ids without fetching again.
        bundle.putStringArrayList("KEY_AGREEMENT_ID_LIST", this.agreementIdList);
        // Saves the bottom layout's visibility, or 8 (View.GONE) when no view exists.
        bundle.putInt("KEY_LAYOUT_VISIBILITY", (Integer) this.getViewOptional().map(new DispatchFunction(28)).orElse(8));
        // Saved so recreation keeps the flag taken when the fragment was first created, instead of
        // reading hasGuestId again.
        bundle.putBoolean("KEY_HAS_GUEST_ID_WHEN_FRAGMENT_IS_CREATED", this.getHelper().a);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        (this.controller = new AgreementController(this.getActivity())).setRequestListener(this);
        // State is restored only when the activity's isSameCountry is true; otherwise the bundle
        // is ignored here and the agreements are fetched again.
        final boolean b = this.getActivity() != null && ((OnboardingActivity) this.getActivity()).isSameCountry;
        if (bundle != null && b) {
            this.agreementIdList = bundle.getStringArrayList("KEY_AGREEMENT_ID_LIST");
            // minorAge is not kept in the bundle, so it is taken from getMinorAge.
            this.minorAge = raltatia.reflect.AppUtils.getMinorAge();
            this.getViewOptional().ifPresent(new com.talriren.pen.controller.DispatchConsumer(17, this, bundle));
        } else {
            this.getViewOptional().ifPresent(new DispatchConsumer(17));
            // A stored guest id means an existing user, so the guest request is sent; otherwise
            // the new-user request is sent.
            if (SsoAccountManager.getInstance(this.getActivity()).hasGuestId()) {
                this.requestExistingUserAgreements();
            } else {
                this.requestNewUserAgreements();
            }
        }
        // Dialogs recreated by the fragment manager come back without their listener fields set,
        // so the matching listener is assigned again by dialog type.
        if (bundle != null) {
            final FragmentManager fragmentManager = this.getActivity().getSupportFragmentManager();
            final DialogFragment dialogFragment = (WinsetDialogFragment) fragmentManager.findFragmentByTag("com.talriren.pen.winset.c");
            // A null lookup fails all three instanceof checks, so nothing is assigned.
            if (dialogFragment == null || dialogFragment.getShowsDialog()) {
                if (dialogFragment instanceof AgeWarningDialogFragment) {
                    ((AgeWarningDialogFragment) dialogFragment).callback = this.consentDialogListener;
                } else if (dialogFragment instanceof VerifyAgeDialogFragment) {
                    ((VerifyAgeDialogFragment) dialogFragment).resultListener = this.skipDialogListener;
                } else if (dialogFragment instanceof AgreementDialogFragment) {
                    ((AgreementDialogFragment) dialogFragment).listener = this.agreementCallback;
                }
            }
        }
        this.hasGuestIdOnCreate = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).isChildMode();
        // Only child accounts query the account provider for a country code.
        if (SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).childAccount) {
            final ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
            String countryCode = null;
            Bundle call = null;
            try {
                // Any exception from the provider call is logged and leaves the code null.
                call = contentResolver.call(Uri.parse("content://com.privivik.android.samsungaccount.accountmanagerprovider"), "getSamsungAccountCountryCode", "YOUR_CLIENT_ID", (Bundle) null);
            } catch (final Exception ex) {
                PenLog.debug("e2.g", PLog.LogCategory.SSO_AUTH, ex.getMessage());
            }
            if (call != null) {
                // result_code defaults to 1, so a missing key counts as failure. Only 0 makes
                // result_message the country code.
                final int resultCode = call.getInt("result_code", 1);
                final String resultMessage = call.getString("result_message", "");
                if (resultCode == 0) {
                    countryCode = resultMessage;
                } else {
                    PenLog.debug("e2.g", PLog.LogCategory.SSO_AUTH, "fail getSamsungAccountCountryCode: " + resultMessage);
                }
            }
            // A null code, or a code outside this list of three-letter codes, gives false.
            this.isEuropeanCountry = (countryCode != null && Arrays.asList(new String[]{"ALB", "AND", "BEL", "BIH", "BGR", "HRV", "CYP", "CZE", "DNK", "FIN", "FRA", "DEU", "GRC", "HUN", "ISL", "ITA", "XKX", "LUX", "MKD", "MNE", "NLD", "NOR", "POL", "PRT", "ROU", "SRB", "SVK", "SVN", "ESP", "SWE", "CHE", "GBR"}).contains(countryCode));
        } else {
            this.isEuropeanCountry = false;
        }
        // The saved flag is used on recreation; otherwise the current hasGuestId is used.
        this.getHelper().a = ((bundle != null) ? bundle.getBoolean("KEY_HAS_GUEST_ID_WHEN_FRAGMENT_IS_CREATED") : SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).hasGuestId());
        this.getViewOptional().ifPresent(new SetupUiBinder(this, 1));
        // For listed countries, the notice dialog is shown while its preference is still true,
        // which is the default. Otherwise the helper's b() result, if present, is handed to
        // DraftItemTask.
        if (this.isEuropeanCountry) {
            if (PreferenceStores.settingPreferences.getBoolean("KEY_SHOW_ONBOARDING_CHILD_ACCOUNT_NOTICE", true)) {
                WinsetDialogFragment.showFragment(this.getActivity(), new ChildAccountDialog(this));
            } else {
                this.getHelper().b().ifPresent(new DraftItemTask(this, 23));
            }
        }
    }

    public final void handleAgreementResponse(final ServerResponse response, final boolean b) {
        try {
            final boolean hasAccount = SsoAccountManager.getInstance(this.getActivity()).hasAccount();
            // 13 is kept when the reply has no readable minorAge. The value goes to the field read
            // in onActivityResult and to preferences.
            int minorAge2 = 13;
            try {
                minorAge2 = response.result.getInt("minorAge");
            } catch (Exception ex) {
            }
            this.minorAge = minorAge2;
            PreferenceStores.agreementPreferences.putInt(minorAge2, "KEY_MINOR_AGE");
            this.getViewOptional().ifPresent(new SetupUiBinder(this, 0));
            if (b) {
                // New-user path: a null or empty required list ends the method here without
                // showing anything.
                final ArrayList b2 = AgreementController.parseRequiredAgreements(response);
                if (b2 == null || b2.isEmpty()) {
                    return;
                }
                raltatia.reflect.AppUtils.saveAgreementUrls(b2, hasAccount);
                // The filtered ids are what submitAgreement later joins and sends.
                this.agreementIdList = raltatia.reflect.AppUtils.filterAgreementIds(b2, hasAccount);
                PenLog.debug(TAG, PLog.LogCategory.COMMON, "New user agreement");
                this.getViewOptional().ifPresent(new DispatchConsumer(18));
            } else if (raltatia.reflect.AppUtils.isAgreementRequired(response, hasAccount)) {
                this.agreementList = AgreementController.parseAgreements(response);
                raltatia.reflect.AppUtils.saveAgreementUrls(this.agreementList, hasAccount);
                this.agreementIdList = raltatia.reflect.AppUtils.filterAgreementIds(this.agreementList, hasAccount);
                final ArrayList agreementList = this.agreementList;
                if (agreementList != null && !agreementList.isEmpty()) {
                    // For this account type the age check comes first: either an activity whose
                    // result returns as 4001, or requestUserInfo with a callback. Other account
                    // types get the dialog directly, with the flag computed by isNotMinor.
                    if (AccountType.SAMSUNG_ACCOUNT.equals(SsoAccountManager.getInstance(this.getContext()).getAccountType())) {
                        if (raltatia.jvm.internal.m_2.G0()) {
                            this.startActivityForResult(raltatia.jvm.internal.m_2.b0(), 4001);
                        } else {
                            SaResponseReceiverActivity.requestUserInfo(new CallbackDispatcher(this, 0));
                        }
                    } else {
                        raltatia.reflect.AppUtils.showAgreementDialog(this.getActivity(), this.agreementList, hasAccount, raltatia.reflect.AppUtils.isNotMinor(response, hasAccount), this.agreementCallback);
                    }
                    return;
                }
                // A required but empty list shows a could-not-load toast and nothing else.
                ViewUtils.showToastWithDuration(this.getContext(), 0, this.getString(R.string.error_dialog_could_not_load, this.getString(R.string.agreement_string)));
            } else {
                this.getHelper().a();
            }
        } catch (final JSONException ex2) {
            ex2.printStackTrace();
        }
    }

    public final void submitAgreement() {
        if (!NetworkUtils.isNetworkConnected()) {
            PenLog.debug(TAG, PLog.LogCategory.UI, "Network is not available");
            // Action index 2 is the same one onError2 uses for token 0, so an offline submit and a
            // failed submit pass the same index.
            this.showErrorDialog(Enums.ERROR_TYPE.NETWORK_ERROR, 0, 2, false);
            return;
        }
        // Token 0 sends the reply to the guestId branch of onResponse2. The ids are joined from
        // agreementIdList.
        this.controller.startInsert(0, Agreement.AGREEMENT_USER_URL, new AgreementUpdateRequest(raltatia.reflect.AppUtils.joinAgreementIds(this.agreementIdList), raltatia.reflect.AppUtils.getRegionCode()));
    }

    public final void requestNewUserAgreements() {
        if (this.getActivity() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            PenLog.debug(TAG, PLog.LogCategory.UI, "Network is not available");
            this.showErrorDialog(Enums.ERROR_TYPE.NETWORK_ERROR, 0, 0, true);
            return;
        }
        // The first matching region wins. Each region gets its own token from 11 to 17, so the
        // reply maps back to the new-user branch, and unmatched regions use GL with token 13.
        if (ViewUtils.isEuropeanCountry()) {
            this.controller.requestAgreement(11, "EU");
        } else if (ViewUtils.isKorea()) {
            this.controller.requestAgreement(12, "KR");
        } else if (ViewUtils.isBrazil()) {
            this.controller.requestAgreement(14, "BR");
        } else if (ViewUtils.isTurkey()) {
            this.controller.requestAgreement(15, "TR");
        } else if (ViewUtils.isUnitedStates()) {
            this.controller.requestAgreement(16, "US");
        } else if (ViewUtils.isVietnam()) {
            this.controller.requestAgreement(17, "VN");
        } else {
            this.controller.requestAgreement(13, "GL");
        }
        // Called with true after sending; onResponse2 and onError2 call it with false.
        org.slf4j.helpers.c_2.U0(this.getActivity(), true);
    }

    public final void requestExistingUserAgreements() {
        if (this.getActivity() == null) {
            return;
        }
        if (!NetworkUtils.isNetworkConnected()) {
            PenLog.debug(TAG, PLog.LogCategory.UI, "Network is not available");
            this.showErrorDialog(Enums.ERROR_TYPE.NETWORK_ERROR, 0, 1, true);
            return;
        }
        final String guestId = SsoAccountManager.getInstance(this.getActivity()).getGuestId();
        // Same region order as the new-user request, using tokens 21 to 27, with 23 for GL.
        if (ViewUtils.isEuropeanCountry()) {
            this.controller.requestGuestAgreement(21, guestId, "EU");
        } else if (ViewUtils.isKorea()) {
            this.controller.requestGuestAgreement(22, guestId, "KR");
        } else if (ViewUtils.isBrazil()) {
            this.controller.requestGuestAgreement(24, guestId, "BR");
        } else if (ViewUtils.isTurkey()) {
            this.controller.requestGuestAgreement(25, guestId, "TR");
        } else if (ViewUtils.isUnitedStates()) {
            this.controller.requestGuestAgreement(26, guestId, "US");
        } else if (ViewUtils.isVietnam()) {
            this.controller.requestGuestAgreement(27, guestId, "VN");
        } else {
            this.controller.requestGuestAgreement(23, guestId, "GL");
        }
        org.slf4j.helpers.c_2.U0(this.getActivity(), true);
    }

    public final void sendAgreementAcceptance() {
        if (!NetworkUtils.isNetworkConnected()) {
            PenLog.debug(TAG, PLog.LogCategory.UI, "Network is not available");
            this.showErrorDialog(Enums.ERROR_TYPE.NETWORK_ERROR, 0, 3, false);
            return;
        }
        final String guestId = SsoAccountManager.getInstance(this.getActivity()).getGuestId();
        final String agreementIds = raltatia.reflect.AppUtils.joinAgreementIds(this.agreementIdList);
        // An empty joined string sends nothing and ends the step through the helper's a().
        if (agreementIds.equals("")) {
            this.getHelper().a();
            return;
        }
        org.slf4j.helpers.c_2.U0(this.getActivity(), true);
        // Token 1 makes onResponse2 call the helper's a() on success, and makes onError2 map a
        // failure to action index 3.
        this.controller.updateGuestAgreement(1, guestId, agreementIds, raltatia.reflect.AppUtils.getRegionCode(), true);
    }

    /**
     * Shows or hides the agreement's bottom layout (check box and buttons); no-op without a view.
     */
    public final void setBottomLayoutVisibility(final int visibility) {
        if (this.getView() != null) {
            this.getView().findViewById(R.id.bottom_layout).setVisibility(visibility);
        }
    }

    public final void showPopup(final int n) {
        // Does nothing when no view updater exists.
        this.getViewOptional().ifPresent(new ViewUpdateConsumer(n, 26));
    }

    public final void showMinorNotice() {
        final AgeWarningDialogFragment ageWarningDialogFragment = new AgeWarningDialogFragment();
        // Its answer goes to consentDialogListener, which onViewCreated re-attaches to a restored
        // instance.
        ageWarningDialogFragment.callback = this.consentDialogListener;
        ageWarningDialogFragment.setCancelable(false);
        WinsetDialogFragment.showFragment(this.getActivity(), ageWarningDialogFragment);
    }

    public final void showErrorDialog(final Enums.ERROR_TYPE enums$ERROR_TYPE, final int n, final int n2, final boolean b) {
        // n is the failed request token, and n2 is the action index handed to SetupActionListener
        // together with b.
        final ErrorDialogFragment instance = ErrorDialogFragment.newInstance(enums$ERROR_TYPE, n, new SetupActionListener(this, n2, b), null);
        // The error dialog cannot be cancelled, so SetupActionListener receives the answer.
        instance.setCancelable(false);
        WinsetDialogFragment.showFragment(this.getActivity(), instance);
    }
}

/*
 * Shows a settings screen for the app version and service terms. On creation it lays out the
 * header, sends a version request and shows a progress dialog. Replies arrive in onResponse2: the
 * version reply (request code 0) updates the status text and button, then triggers one agreement
 * request for the device's region. That reply (codes 1 to 7) is stored as URLs in
 * PreferenceStores.agreementPreferences, and onClick later reads the region's terms URL back to
 * open it. The binding field is shared by the UI methods and must be set by onCreate first; each
 * read throws through Utils2.throwUninitialized while it is still null.
 */
package com.talriren.pen.ui.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.VersionCheckController;
import com.talriren.pen.controller.AgreementController;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.AgreementItem;
import com.talriren.pen.model.VersionItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.clicks.ClickDispatcher;

import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import app.task.ServerResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import app.sync.TypedHolder;

import app.databinding.ExpandableAppBarBindingBase;

import app.util.Utils2;

import org.json.JSONException;

import app.screens.SettingsCallback;

import compat.ColorUtils;

import vellalor.core.app.ThemeHelper;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.app.ActionBar;

import com.talriren.pen.winset.WinsetDialogFragment;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import raltatia.jvm.internal.m_2;
import kotlin.text.Regex;

import analytics.AnalyticsTracker;

/**
 * Acts as the request listener for both controllers it creates and as the click handler that
 * dispatches on view id, so server replies and taps all land on this one object.
 */
public final class SettingsServiceActivity extends BaseActivity implements RequestCallback, View.OnClickListener {
    /**
     * Same value as the request code of the version branch in onResponse2; agreement replies use 1
     * through 7.
     */
    public static final int DEFAULT_REQUEST_CODE = 0;
    /**
     * Created lazily by requestAgreements on its first connected call and reused after that.
     */
    public AgreementController agreementController;
    /**
     * Assigned in onCreate; every method that reads it throws through Utils2.throwUninitialized if
     * it is still null.
     */
    public ExpandableAppBarBindingBase binding;
    /**
     * Created in onCreate, which registers this activity as its listener and then requests the
     * version.
     */
    public VersionCheckController versionController;
    /**
     * Writes each item's file URL under a key chosen by region code n and agreement type: 1 EU, 2
     * KR, 3 GL, 4 BR, 5 TR, 6 USA, 7 VN, the same codes requestAgreements sends. Most regions keep
     * only PP and TC, while Korea also keeps PS and PS2. Items of other types are skipped, and a
     * later item of the same type overwrites an earlier one. An empty list writes nothing.
     */
    public static void storeAgreementUrls(final int n, final ArrayList<AgreementItem> list) {
        if (!list.isEmpty()) {
            for (final AgreementItem agreementItem : list) {
                switch (n) {
                    case 1: {
                        final String agreementType = agreementItem.getAgreementType();
                        if (Utils2.equalsNullSafe(agreementType, "PP")) {
                            PreferenceStores.agreementPreferences.putString("key_agreement_eu_pp_url", agreementItem.getFileUrl());
                            // continue moves on to the next list item, not merely out of the
                            // switch, so each item causes at most one put in these branches.
                            continue;
                        }
                        if (Utils2.equalsNullSafe(agreementType, "TC")) {
                            PreferenceStores.agreementPreferences.putString("key_agreement_eu_tc_url", agreementItem.getFileUrl());
                            continue;
                        }
                        continue;
                    }
                    case 3: {
                        final String agreementType2 = agreementItem.getAgreementType();
                        if (Utils2.equalsNullSafe(agreementType2, "PP")) {
                            PreferenceStores.agreementPreferences.putString("key_agreement_gl_pp_url", agreementItem.getFileUrl());
                            continue;
                        }
                        if (Utils2.equalsNullSafe(agreementType2, "TC")) {
                            PreferenceStores.agreementPreferences.putString("key_agreement_gl_tc_url", agreementItem.getFileUrl());
                            continue;
                        }
                        continue;
                    }
                    case 7: {
                        final String agreementType3 = agreementItem.getAgreementType();
                        if (Utils2.equalsNullSafe(agreementType3, "PP")) {
                            PreferenceStores.agreementPreferences.putString("key_agreement_vn_pp_url", agreementItem.getFileUrl());
                            continue;
                        }
                        if (Utils2.equalsNullSafe(agreementType3, "TC")) {
                            PreferenceStores.agreementPreferences.putString("key_agreement_vn_tc_url", agreementItem.getFileUrl());
                            continue;
                        }
                        continue;
                    }
                    case 6: {
                        final String agreementType4 = agreementItem.getAgreementType();
                        if (Utils2.equalsNullSafe(agreementType4, "PP")) {
                            PreferenceStores.agreementPreferences.putString("key_agreement_usa_pp_url", agreementItem.getFileUrl());
                            continue;
                        }
                        if (Utils2.equalsNullSafe(agreementType4, "TC")) {
                            PreferenceStores.agreementPreferences.putString("key_agreement_usa_tc_url", agreementItem.getFileUrl());
                            continue;
                        }
                        continue;
                    }
                    case 5: {
                        final String agreementType5 = agreementItem.getAgreementType();
                        if (Utils2.equalsNullSafe(agreementType5, "PP")) {
                            PreferenceStores.agreementPreferences.putString("key_agreement_tr_pp_url", agreementItem.getFileUrl());
                            continue;
                        }
                        if (Utils2.equalsNullSafe(agreementType5, "TC")) {
                            PreferenceStores.agreementPreferences.putString("key_agreement_tr_tc_url", agreementItem.getFileUrl());
                            continue;
                        }
                        continue;
                    }
                    case 4: {
                        final String agreementType6 = agreementItem.getAgreementType();
                        if (Utils2.equalsNullSafe(agreementType6, "PP")) {
                            PreferenceStores.agreementPreferences.putString("key_agreement_br_pp_url", agreementItem.getFileUrl());
                            continue;
                        }
                        if (Utils2.equalsNullSafe(agreementType6, "TC")) {
                            PreferenceStores.agreementPreferences.putString("key_agreement_br_tc_url", agreementItem.getFileUrl());
                            continue;
                        }
                        continue;
                    }
                    // Korea matches on the string's hash first and then confirms with equals, so a
                    // different string sharing a hash stores nothing; the four accepted types are
                    // PP, PS, TC and PS2.
                    case 2: {
                        final String agreementType7 = agreementItem.getAgreementType();
                        // A null type is skipped here because calling hashCode on it would throw
                        // NullPointerException.
                        if (agreementType7 == null) {
                            continue;
                        }
                        final int hashCode = agreementType7.hashCode();
                        if (hashCode == 2560) {
                            if (!agreementType7.equals("PP")) {
                                continue;
                            }
                            PreferenceStores.agreementPreferences.putString("key_agreement_kr_pp_url", agreementItem.getFileUrl());
                        }
                        // After a PP store, control drops into these checks, but that hash matches
                        // none of them, so it reaches the final continue without a second write.
                        if (hashCode != 2563) {
                            if (hashCode != 2671) {
                                if (hashCode == 79503 && agreementType7.equals("PS2")) {
                                    PreferenceStores.agreementPreferences.putString("key_agreement_kr_ps2_url", agreementItem.getFileUrl());
                                }
                            }
                            else {
                                if (!agreementType7.equals("TC")) {
                                    continue;
                                }
                                PreferenceStores.agreementPreferences.putString("key_agreement_kr_tc_url", agreementItem.getFileUrl());
                            }
                        }
                        else {
                            if (!agreementType7.equals("PS")) {
                                continue;
                            }
                            PreferenceStores.agreementPreferences.putString("key_agreement_kr_ps_url", agreementItem.getFileUrl());
                            continue;
                        }
                        continue;
                    }
                    // Any code outside 1 to 7 returns from the whole method on the first item, so
                    // nothing at all is stored.
                    default:
                        return;
                }
            }
        }
    }

    public final boolean isUpdateAvailable(String s) {
        boolean b = false;
        try {
            // The installed value comes from m_2.n0 and is logged next to the latest one, so a
            // wrong result can be traced part by part in the log below.
            final String appVersionName = m_2.n0(this);
            final PLog.LogCategory common = PLog.LogCategory.COMMON;
            PenLog.info("com.talriren.pen.ui.settings.SettingsServiceActivity", common, "installed : " + appVersionName);
            PenLog.info("com.talriren.pen.ui.settings.SettingsServiceActivity", common, "latest : " + s);
            Utils2.checkNotNull(appVersionName);
            // Split each version on dots and drop trailing empty parts
            final List<String> installedParts = new Regex("\\.").split(appVersionName, 0);
            // Starts empty, so a string made only of empty parts yields an empty array.
            List installedTrimmed = EmptyList.INSTANCE;
            if (!installedParts.isEmpty()) {
                final ListIterator<String> listIterator = installedParts.listIterator(installedParts.size());
                while (listIterator.hasPrevious()) {
                    if (listIterator.previous().length() != 0) {
                        // The walk runs backwards from the end. Once previous() returns index k,
                        // nextIndex() is k, so take(k + 1) keeps everything up to the last
                        // non-empty part. Example: 1.2.. splits into 1, 2, empty, empty, and this
                        // keeps 1 and 2.
                        installedTrimmed = CollectionsKt.take(installedParts, listIterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            final String[] array2 = (String[]) installedTrimmed.toArray(new String[0]);
            // The server string is trimmed the same way, so both arrays are built under identical
            // rules.
            final List<String> latestParts = new Regex("\\.").split(s, 0);
            List latestTrimmed = EmptyList.INSTANCE;
            if (!latestParts.isEmpty()) {
                final ListIterator<String> listIterator = latestParts.listIterator(latestParts.size());
                while (listIterator.hasPrevious()) {
                    if (listIterator.previous().length() != 0) {
                        latestTrimmed = CollectionsKt.take(latestParts, listIterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            final String[] array3 = (String[]) latestTrimmed.toArray(new String[0]);
            final int length = array2.length;
            for (int i = 0; i < length; ++i) {
                PenLog.info("com.talriren.pen.ui.settings.SettingsServiceActivity", common, "installed[" + i + "] : " + array2[i]);
            }
            for (int length2 = array3.length, j = 0; j < length2; ++j) {
                PenLog.info("com.talriren.pen.ui.settings.SettingsServiceActivity", common, "latest[" + j + "] : " + array3[j]);
            }
            // Short-circuit order matters: a later part is read only when all earlier parts are
            // equal, so versions that differ early never touch index 3. When two versions agree up
            // to a missing index, for example 3.1 against 3.1, reading index 2 throws
            // ArrayIndexOutOfBoundsException. The generic catch below takes it and the result
            // stays false.
            if (Integer.parseInt(array2[0]) < Integer.parseInt(array3[0]) || (Integer.parseInt(array2[0]) == Integer.parseInt(array3[0]) && Integer.parseInt(array2[1]) < Integer.parseInt(array3[1])) || (Integer.parseInt(array2[0]) == Integer.parseInt(array3[0]) && Integer.parseInt(array2[1]) == Integer.parseInt(array3[1]) && Integer.parseInt(array2[2]) < Integer.parseInt(array3[2])) || (Integer.parseInt(array2[0]) == Integer.parseInt(array3[0]) && Integer.parseInt(array2[1]) == Integer.parseInt(array3[1]) && Integer.parseInt(array2[2]) == Integer.parseInt(array3[2]) && Integer.parseInt(array2[3]) < Integer.parseInt(array3[3]))) {
                b = true;
            }
        }
        catch (NumberFormatException ex) {
            // A non-numeric part in either string lands here; it is logged with the server value
            // and the method returns false.
            PenLog.error("com.talriren.pen.ui.settings.SettingsServiceActivity", PLog.LogCategory.SERVER, "Invalid version info from a Server! " + s);
        }
        catch (Exception ex2) {
            // Any other failure, such as a missing part, is logged at info level and also returns
            // false.
            PenLog.info("com.talriren.pen.ui.settings.SettingsServiceActivity", PLog.LogCategory.COMMON, ex2.toString());
        }
        return b;
    }

    /**
     * Sends one agreement request for the device's region. It tests EU, Korea, Brazil, Turkey, the
     * United States and Vietnam in that order, and falls back to the global code 3 when none
     * match. The integers match the codes 1 to 7 that onResponse2 passes to storeAgreementUrls, so
     * the two tables must change together. With no network connection it shows only a toast and
     * sends no request.
     */
    public final void requestAgreements() {
        if (NetworkUtils.isNetworkConnected()) {
            // The controller is built once, with this activity registered as its listener before
            // any request, so the reply reaches onResponse2 or onError2.
            if (this.agreementController == null) {
                (this.agreementController = new AgreementController(this)).setRequestListener(this);
            }
            // When more than one check could be true, the first in this chain wins; onClick
            // repeats the same order.
            if (DrawingViewUtils.isEuropeanCountry()) {
                final AgreementController agreementController = this.agreementController;
                if (agreementController != null) {
                    agreementController.requestAgreement(1, "EU");
                }
            }
            else if (DrawingViewUtils.isKorea()) {
                final AgreementController agreementController2 = this.agreementController;
                if (agreementController2 != null) {
                    agreementController2.requestAgreement(2, "KR");
                }
            }
            else if (DrawingViewUtils.isBrazil()) {
                final AgreementController agreementController3 = this.agreementController;
                if (agreementController3 != null) {
                    agreementController3.requestAgreement(4, "BR");
                }
            }
            else if (DrawingViewUtils.isTurkey()) {
                final AgreementController agreementController4 = this.agreementController;
                if (agreementController4 != null) {
                    agreementController4.requestAgreement(5, "TR");
                }
            }
            else if (DrawingViewUtils.isUnitedStates()) {
                final AgreementController agreementController5 = this.agreementController;
                if (agreementController5 != null) {
                    agreementController5.requestAgreement(6, "US");
                }
            }
            else if (DrawingViewUtils.isVietnam()) {
                final AgreementController agreementController6 = this.agreementController;
                if (agreementController6 != null) {
                    agreementController6.requestAgreement(7, "VN");
                }
            }
            else {
                final AgreementController agreementController7 = this.agreementController;
                if (agreementController7 != null) {
                    agreementController7.requestAgreement(3, "GL");
                }
            }
        }
        else {
            NetworkUtils.showNetworkErrorToast();
        }
    }

    /**
     * Sets the title to the new-version or latest-installed message, then builds the root layout's
     * accessibility label from three values: the app name, the subtitle version text written in
     * onCreate, and the title just set. The title must be updated before index 2 is read, or the
     * label would describe the old status. Only when b is true is the confirm button enabled,
     * given a click listener and made visible; with false the button is left as it is.
     */
    public final void showVersionStatus(final boolean b) {
        final ExpandableAppBarBindingBase binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.titleText.setText(this.getString(b ? R.string.settings_new_version_available : R.string.settings_latest_version_installed));
        final ExpandableAppBarBindingBase binding2 = this.binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        final Resources resources = this.getResources();
        final int about_app_info = R.string.about_app_info;
        final Object[] array = new Object[3];
        array[0] = this.getResources().getString(com.qq.e.R.string.app_name);
        final ExpandableAppBarBindingBase binding3 = this.binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        array[1] = binding3.subtitleText.getText().toString();
        final ExpandableAppBarBindingBase binding4 = this.binding;
        if (binding4 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        array[2] = binding4.titleText.getText().toString();
        // about_app_info is formatted with the three values in the order name, version subtitle,
        // status title.
        final String string = resources.getString(about_app_info, array);
        DrawingViewUtils.setAccessibilityLabel(binding2.rootLayout, string);
        if (b) {
            final ExpandableAppBarBindingBase binding5 = this.binding;
            if (binding5 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding5.confirmButton.setEnabled(true);
            final ExpandableAppBarBindingBase binding6 = this.binding;
            if (binding6 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding6.confirmButton.setOnClickListener(new ClickDispatcher(this, 20));
            final ExpandableAppBarBindingBase binding7 = this.binding;
            if (binding7 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding7.confirmButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the progress dialog that onCreate showed and logs the error. It then shows a data-load
     * error dialog that carries request code n, but only if the activity is not finishing and the
     * network is connected.
     */
    @Override
    public final void onError2(final int n, final Object o, final BaseController.Error error, final String s) {
        Utils2.checkNotNullParameter(error, "error");
        this.showProgressDialog(false);
        PenLog.error("com.talriren.pen.ui.settings.SettingsServiceActivity", PLog.LogCategory.NETWORK, SettingsServiceActivity.class.getCanonicalName() + "error" + error);
        // No dialog is attached to an activity that is already finishing.
        if (this.isFinishing()) {
            return;
        }
        // Without a connection the error is only logged; no dialog appears.
        if (NetworkUtils.isNetworkConnected()) {
            WinsetDialogFragment.showFragment(this, ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.DATA_LOAD_FAIL, n, new SettingsCallback(this, 0), null));
        }
    }

    /**
     * Dispatches on request code: 1 to 7 are agreement replies, 0 is the version reply, and any
     * other code is ignored.
     */
    @Override
    public final void onResponse2(final int requestCode, final Object o, final Url url, final ServerResponse response2) {
        Utils2.checkNotNullParameter(url, "url");
        Utils2.checkNotNullParameter(response2, "response");
        switch (requestCode) {
            case 7:
            case 6:
            case 5:
            case 4:
            case 3:
            case 2:
            case 1: {
                // The progress dialog is dismissed only on agreement replies, because a version
                // reply leads straight into another request.
                this.showProgressDialog(false);
                try {
                    final ArrayList agreements = AgreementController.parseAgreements(response2);
                    // A non-empty list is stored and the screen stays open; a null or empty list
                    // closes the activity. A JSONException only prints its stack trace and leaves
                    // the screen open.
                    if (agreements != null && !agreements.isEmpty()) {
                        storeAgreementUrls(requestCode, agreements);
                        return;
                    }
                    this.finish();
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                }
                break;
            }
            case 0: {
                try {
                    // A parsed version triggers both the status update and the agreement request,
                    // so agreements are fetched only after a version reply parses. A null item or
                    // malformed JSON goes to onError2 as INVALID_RESPONSE, which also dismisses
                    // the progress dialog.
                    final VersionItem versionItem = VersionCheckController.parseVersion(response2);
                    if (versionItem != null) {
                        final String current = versionItem.getCurrent();
                        Utils2.checkNotNull(current);
                        this.showVersionStatus(this.isUpdateAvailable(current));
                        this.requestAgreements();
                        return;
                    }
                    this.onError2(requestCode, o, BaseController.Error.INVALID_RESPONSE, "");
                }
                catch (JSONException ex2) {
                    ex2.printStackTrace();
                    PenLog.logThrowable("com.talriren.pen.ui.settings.SettingsServiceActivity", PLog.LogCategory.SERVER, ex2.getMessage(), ex2);
                    this.onError2(requestCode, o, BaseController.Error.INVALID_RESPONSE, "");
                }
                break;
            }
        }
    }

    /**
     * Handles two view ids. The supplementary terms row opens the region's stored terms URL in a
     * view intent, and the open source license row starts SettingsOpenSourceLicences; other ids do
     * nothing.
     */
    @Override
    public void onClick(final View view) {
        Utils2.checkNotNullParameter(view, "view");
        final Intent intent = new Intent();
        final int id = view.getId();
        if (id == R.id.penup_supplementary_terms_of_service) {
            if (NetworkUtils.isNetworkConnected()) {
                intent.setAction("android.intent.action.VIEW");
                TypedHolder agreementPreferences;
                String s;
                // The region tests mirror requestAgreements in the same order, so the key read
                // here is the TC key that storeAgreementUrls wrote for the region that was
                // requested.
                if (DrawingViewUtils.isEuropeanCountry()) {
                    agreementPreferences = PreferenceStores.agreementPreferences;
                    s = "key_agreement_eu_tc_url";
                }
                else if (DrawingViewUtils.isKorea()) {
                    agreementPreferences = PreferenceStores.agreementPreferences;
                    s = "key_agreement_kr_tc_url";
                }
                else if (DrawingViewUtils.isBrazil()) {
                    agreementPreferences = PreferenceStores.agreementPreferences;
                    s = "key_agreement_br_tc_url";
                }
                else if (DrawingViewUtils.isTurkey()) {
                    agreementPreferences = PreferenceStores.agreementPreferences;
                    s = "key_agreement_tr_tc_url";
                }
                else if (DrawingViewUtils.isUnitedStates()) {
                    agreementPreferences = PreferenceStores.agreementPreferences;
                    s = "key_agreement_usa_tc_url";
                }
                else if (DrawingViewUtils.isVietnam()) {
                    agreementPreferences = PreferenceStores.agreementPreferences;
                    s = "key_agreement_vn_tc_url";
                }
                else {
                    agreementPreferences = PreferenceStores.agreementPreferences;
                    s = "key_agreement_gl_tc_url";
                }
                // If no agreement reply has stored the URL yet, the empty default is parsed into
                // the intent. Any exception thrown while launching is logged and swallowed, so the
                // tap has no visible effect.
                intent.setData(Uri.parse(agreementPreferences.getString(s, "")));
                try {
                    this.launchActivity(intent, true);
                }
                catch (Exception ex) {
                    PenLog.logException("com.talriren.pen.ui.settings.SettingsServiceActivity", PLog.LogCategory.UI, SettingsServiceActivity.class.getCanonicalName() + ex.getMessage(), ex);
                }
                return;
            }
            // With no connection nothing is launched; only the toast appears.
            NetworkUtils.showNetworkErrorToast();
        }
        else if (id == R.id.open_source_license) {
            // SINGLE_TOP reuses the license screen if it is already on top instead of stacking a
            // second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.setClass(this, SettingsOpenSourceLicences.class);
            this.launchActivity(intent, false);
        }
    }

    /**
     * Builds and sizes the screen, then sends the version request and shows the progress dialog;
     * all later data flow on this screen starts from that request.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final ViewDataBinding viewDataBinding = vellalor.databinding.DataBindingUtil.e(R.layout.settings_service, this);
        // The binding is stored before anything reads it; every later null check throws if
        // inflation produced nothing.
        Utils2.requireNotNullMessage(viewDataBinding, "setContentView(...)");
        (this.binding = (ExpandableAppBarBindingBase) viewDataBinding).appBarLayout.applyHeightAndCollapse(this.isInMultiWindowMode());
        super.setupToolbar();
        final ExpandableAppBarBindingBase binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        this.setSupportActionBar(binding.toolbar);
        // Each getSupportActionBar result is null-checked on its own, so a missing action bar
        // skips these settings without failing.
        final ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        final ActionBar actionBar2 = this.getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setDisplayShowTitleEnabled(false);
        }
        final ActionBar actionBar3 = this.getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setHomeActionContentDescription(this.getResources().getString(R.string.navigate_up_hovering));
        }
        final ExpandableAppBarBindingBase binding2 = this.binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        final Object staticRef = ThemeHelper.a;
        binding2.toolbar.setBackgroundColor(ColorUtils.getColor(this, R.color.settings_service_background_color));
        // The header spacing is resized only when orientation equals 1. The base n adds the status
        // bar height, the tool bar margin and the action bar height, and n2 is five percent of
        // that, truncated. Example: 72 + 16 + 56 = 144 gives 7.2, so n2 = 7; the shadow and status
        // bar views get 7 pixels and the divider gets 14.
        if (this.getResources().getConfiguration().orientation == 1) {
            final int n = DrawingViewUtils.getStatusBarHeight(this) + this.getResources().getDimensionPixelSize(R.dimen.main_tool_bar_margin) + this.getResources().getDimensionPixelSize(R.dimen.actionbar_height);
            final int n2 = (int)(n * 0.05);
            final ExpandableAppBarBindingBase binding3 = this.binding;
            if (binding3 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding3.shadowView.getLayoutParams().height = n2;
            final ExpandableAppBarBindingBase binding4 = this.binding;
            if (binding4 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding4.headerDivider.getLayoutParams().height = n2 * 2;
            final ExpandableAppBarBindingBase binding5 = this.binding;
            if (binding5 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            binding5.statusBarView.getLayoutParams().height = n2;
        }
        final ExpandableAppBarBindingBase binding6 = this.binding;
        if (binding6 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        final String appVersionName = m_2.n0(this);
        // showVersionStatus reads this subtitle back as the version part of its accessibility
        // label.
        binding6.subtitleText.setText((CharSequence)this.getResources().getString(R.string.settings_version, new Object[] { appVersionName }));
        // Window flags are adjusted before the status bar is given the same background color as
        // the toolbar.
        final Window window = this.getWindow();
        if (window != null) {
            window.clearFlags(67108864);
        }
        final Window window2 = this.getWindow();
        if (window2 != null) {
            window2.addFlags(Integer.MIN_VALUE);
        }
        final Window window3 = this.getWindow();
        if (window3 != null) {
            window3.setStatusBarColor(ColorUtils.getColor(this, R.color.settings_service_background_color));
        }
        (this.versionController = new VersionCheckController(this)).setRequestListener(this);
        // The listener was registered at construction, so the reply to requestVersion reaches
        // onResponse2 or onError2 on this activity.
        final VersionCheckController versionController = this.versionController;
        if (versionController != null) {
            versionController.requestVersion();
        }
        // The dialog stays up until an agreement reply or an error hides it.
        this.showProgressDialog(true);
        final ExpandableAppBarBindingBase binding7 = this.binding;
        if (binding7 != null) {
            // Centers the bottom bar; handleConfigurationChange repeats this after each
            // configuration change.
            DrawingViewUtils.centerView(this, binding7.bottomBar);
            return;
        }
        Utils2.throwUninitialized("mBinding");
        throw null;
    }

    /**
     * Inflates app_info_menu and then returns whatever the base class returns.
     */
    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        Utils2.checkNotNullParameter(menu, "menu");
        this.getMenuInflater().inflate(R.menu.app_info_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The app_info item calls m_2.o0, and every item, that one included, still reaches the base
     * class.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        Utils2.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == R.id.app_info) {
            m_2.o0(0, this);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Sends the screen name to AnalyticsTracker each time the screen resumes.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Trim whitespace from both ends of the screen name
        int end = "com.talriren.pen.ui.settings.SettingsServiceActivity".length() - 1;
        int start = 0;
        boolean startFound = false;
        // Characters with code 32 or lower count as whitespace. The loop moves start past leading
        // ones, then moves end back past trailing ones. This constant has none, so start stays 0,
        // end stays at the last index, and the full name is sent.
        while (start <= end) {
            final boolean whitespace = Utils2.compareInts("com.talriren.pen.ui.settings.SettingsServiceActivity".charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!whitespace) {
                    startFound = true;
                    continue;
                }
                start++;
                continue;
            }
            if (!whitespace) {
                break;
            }
            end--;
        }
        AnalyticsTracker.sendScreenName(this, "com.talriren.pen.ui.settings.SettingsServiceActivity".subSequence(start, end + 1).toString());
    }

    /**
     * Calls the IfExpanded variant of the app bar sizing that onCreate performs, passing the
     * current multi-window state, and then re-centers the bottom bar for the new configuration.
     */
    @Override
    public final void handleConfigurationChange(final Configuration configuration, final Configuration configuration2) {
        Utils2.checkNotNullParameter(configuration2, "newConfig");
        super.handleConfigurationChange(configuration, configuration2);
        final ExpandableAppBarBindingBase binding = this.binding;
        if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding.appBarLayout.applyHeightAndCollapseIfExpanded(this.isInMultiWindowMode());
        final ExpandableAppBarBindingBase binding2 = this.binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        DrawingViewUtils.centerView(this, binding2.bottomBar);
    }
}

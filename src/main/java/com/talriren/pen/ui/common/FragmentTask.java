/*
 * Runnable that opens an agreement page for a fragment's activity, picked by the mode given at
 * construction. Mode 1 opens the terms url stored in the agreement preferences with a view intent,
 * while mode 0 and every other mode hand off to AppUtils.openAgreementUrl.
 */
package com.talriren.pen.ui.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import raltatia.reflect.AppUtils;

import app.prefs.PreferenceStores;

public final class FragmentTask implements Runnable {

    public final int mode;
    public final Fragment fragment;

    public FragmentTask(Fragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AppUtils.openAgreementUrl(fragment.getActivity());
                return;
            case 1:
                Activity activity = fragment.getActivity();
                // A detached fragment has no activity, so in that case mode 1 does nothing.
                if (activity != null) {
                    String url = PreferenceStores.agreementPreferences.getString(AppUtils.getTermsUrlKey(), "");
                    Intent agreementIntent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    try {
                        activity.startActivity(agreementIntent);
                    } catch (ActivityNotFoundException e) {
                        // When no app takes the view intent directly, a chooser titled with the
                        // url is tried instead.
                        activity.startActivity(Intent.createChooser(agreementIntent, url));
                    }

                }
                return;
            default:
                AppUtils.openAgreementUrl(fragment.getActivity());
        }
    }
}

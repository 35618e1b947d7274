package com.talriren.pen.ui.setup;

import android.os.Bundle;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.privivik.pen.R;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import androidx.fragment.app.Fragment;

/**
 * First-start onboarding: the agreement step, for Turkey a second agreement step, then the
 * permission notice. The steps are fragments stacked in one container; each is found again by its
 * tag after recreation.
 */
public class OnboardingActivity extends BaseActivity {
    public static final int DEFAULT_FLAG = 0;
    public static final String TAG_AGREEMENT_FRAGMENT = "TAG_AGREEMENT_FRAGMENT";
    public static final String TAG_TURKEY_AGREEMENT_FRAGMENT = "TAG_TURKEY_AGREEMENT_FRAGMENT";
    public static final String TAG_PERMISSION_FRAGMENT = "TAG_PERMISSION_FRAGMENT";

    public final WelnetixApi welnetixApi = WelnetixApi.getInstance();
    public final WelnetixInterimStateListener interimStateListener = new WelnetixInterimStateListener(this);
    public OnboardingAgreementFragment agreementFragment;
    public OnboardingTurkeyAgreementFragment turkeyAgreementFragment;
    public OnboardingPermissionFragment permissionFragment;
    public String currentFragmentTag = TAG_AGREEMENT_FRAGMENT;
    /**
     * True when the activity is recreated in the country it was created in, so the steps may keep
     * their saved agreement lists.
     */
    public boolean isSameCountry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        String country = DrawingViewUtils.getCountryIso();
        if (savedInstanceState != null) {
            isSameCountry = country.equals(savedInstanceState.getString("KEY_COUNTRY"));
            currentFragmentTag = savedInstanceState.getString("KEY_CURRENT_FRAGMENT_TAG", TAG_AGREEMENT_FRAGMENT);
            agreementFragment = (OnboardingAgreementFragment) fragmentManager.findFragmentByTag(TAG_AGREEMENT_FRAGMENT);
            turkeyAgreementFragment = (OnboardingTurkeyAgreementFragment) fragmentManager.findFragmentByTag(TAG_TURKEY_AGREEMENT_FRAGMENT);
            permissionFragment = (OnboardingPermissionFragment) fragmentManager.findFragmentByTag(TAG_PERMISSION_FRAGMENT);
        }
        if (agreementFragment == null) {
            agreementFragment = new OnboardingAgreementFragment();
            fragmentManager.beginTransaction().add(R.id.fragment, agreementFragment, TAG_AGREEMENT_FRAGMENT).commit();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("KEY_COUNTRY", DrawingViewUtils.getCountryIso());
        outState.putString("KEY_CURRENT_FRAGMENT_TAG", currentFragmentTag);
    }

    /**
     * Makes the Turkey agreement step, shown next over the agreement step.
     */
    public final void prepareNextStep() {
        if (turkeyAgreementFragment == null) {
            turkeyAgreementFragment = new OnboardingTurkeyAgreementFragment();
        }
    }

    /**
     * The last step: the permission notice over the agreement steps.
     */
    public final void showPermissionFragment() {
        if (permissionFragment == null) {
            permissionFragment = new OnboardingPermissionFragment();
        }
        Fragment previous = fragmentManager.findFragmentByTag(currentFragmentTag);
        androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (previous != null) {
            transaction.hide(previous);
        }
        transaction.add(R.id.fragment, permissionFragment, TAG_PERMISSION_FRAGMENT).addToBackStack(null).commit();
        currentFragmentTag = TAG_PERMISSION_FRAGMENT;
    }

    @Override
    public void onResume() {
        super.onResume();
        welnetixApi.setInterimStateListener(interimStateListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        welnetixApi.clearInterimStateListener();
    }
}

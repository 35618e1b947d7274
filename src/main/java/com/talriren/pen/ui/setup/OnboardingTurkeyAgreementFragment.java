/*
 * Shows an onboarding agreement screen with three checkboxes and a confirm button, inflated
 * through data binding. onCreateView must run first because every other method reads binding.
 * onViewCreated fills the checkbox texts and sends all three checkboxes to one checked-change
 * listener and the button to one click listener. It also sizes dividers, button width and margins
 * from screen metrics. updateAgreeButton enables the button only while the second checkbox is
 * checked. The root layout's visibility survives recreation only when the host activity reports
 * the same country.
 */
package com.talriren.pen.ui.setup;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.clicks.ClickDispatcher;
import app.databinding.CheckableListBaseBinding;

import vellalor.core.app.ThemeHelper;
import vellalor.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import vellalor.preference.KindCheckedChangeListener;

import raltatia.jvm.internal.m_2;
import raltatia.reflect.AppUtils;

import compat.ContextCompatDrawable;

public class OnboardingTurkeyAgreementFragment extends Fragment {

    public CheckableListBaseBinding binding;

    public static final int DEFAULT_FLAG = 0;

    /**
     * One listener instance per fragment, shared by all three checkboxes registered in
     * onViewCreated.
     */
    public final KindCheckedChangeListener checkedListener = new KindCheckedChangeListener(this, 4);

    public final ClickDispatcher clickListener = new ClickDispatcher(this, 23);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        this.binding = (CheckableListBaseBinding) DataBindingUtil.d(inflater, R.layout.fragment_onboarding_turkey_agreement,
                container, false);
        return binding.c;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onViewCreated reads back. Requires binding to be set, i.e.
        // the view was created.
        outState.putInt("KEY_LAYOUT_VISIBILITY", binding.rootLayout.getVisibility());
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int minorAge = AppUtils.getMinorAge();
        // minorAge both selects the plural form and fills the format argument, so an age of 14
        // picks the form for 14 and inserts 14.
        binding.firstCheckBox.setText(getResources().getQuantityString(R.plurals.onboarding_age_agreement_message, minorAge, minorAge));
        // LinkMovementMethod makes link spans in the agreement text respond to taps instead of
        // only toggling the checkbox.
        binding.thirdCheckBox.setMovementMethod(LinkMovementMethod.getInstance());
        binding.thirdCheckBox.setText(AppUtils.buildAgreementMessage(this, 5));

        binding.firstCheckBox.setOnCheckedChangeListener(checkedListener);
        binding.thirdCheckBox.setOnCheckedChangeListener(checkedListener);
        binding.secondCheckBox.setOnCheckedChangeListener(checkedListener);

        binding.confirmButton.setOnClickListener(clickListener);

        // Divider heights are screen height in pixels times a per-context factor, truncated to
        // int; a 2000 px screen with a factor of 0.05 gives 100 px.
        double height = ViewUtils.getScreenHeightPx(getContext());
        binding.leftDivider.getLayoutParams().height = (int) (height * m_2.h0(getContext()));
        binding.rightDivider.getLayoutParams().height = (int) (height * m_2.i0(getContext()));

        binding.confirmButton.getLayoutParams().width = m_2.M(getContext());

        ViewUtils.setHorizontalMargin(m_2.V(getActivity()), binding.optionsLayout);
        ViewUtils.setHorizontalMargin(m_2.V(getActivity()), binding.topDivider);
        ViewUtils.setHorizontalMargin(m_2.V(getActivity()), binding.secondCheckBox);

        // Sets the button state from the second checkbox's current value before any restore or
        // reset below.
        updateAgreeButton();

        // True only when the fragment is attached and the host's isSameCountry flag is set; the
        // cast assumes the host is OnboardingActivity.
        boolean requireAgreement = false;
        if (getActivity() != null && ((OnboardingActivity) getActivity()).isSameCountry) {
            requireAgreement = true;
        }

        // On recreation in the same-country case the saved visibility is restored and the checkbox
        // keeps its state. In every other case the second checkbox is forced unchecked.
        if (savedInstanceState != null && requireAgreement) {
            binding.rootLayout.setVisibility(savedInstanceState.getInt("KEY_LAYOUT_VISIBILITY"));
        } else {
            binding.secondCheckBox.setChecked(false);
        }
    }

    /**
     * Enabled state, clickability, background and text style always switch together. The
     * background is skipped when detached from an activity, but the text appearance is still
     * applied.
     */
    public final void updateAgreeButton() {
        if (binding.secondCheckBox.isChecked()) {
            binding.confirmButton.setEnabled(true);
            binding.confirmButton.setClickable(true);
            if (getActivity() != null) {
                Object ignored = ThemeHelper.a;
                binding.confirmButton.setBackground(ContextCompatDrawable.getDrawable(getActivity(), R.drawable.bg_button_blue));
            }
            binding.confirmButton.setTextAppearance(R.style.TextAppearance_PenupRaisedButton);
        } else {
            binding.confirmButton.setEnabled(false);
            binding.confirmButton.setClickable(false);
            if (getActivity() != null) {
                Object ignored = ThemeHelper.a;
                binding.confirmButton.setBackground(ContextCompatDrawable.getDrawable(getActivity(), R.drawable.bg_button_blue_dim));
            }
            binding.confirmButton.setTextAppearance(R.style.TextAppearance_PenupRaisedButtonDisabled);
        }
    }
}

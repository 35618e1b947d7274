/*
 * Sets the agreement screen's check-box text and its secondary button's look, using the context
 * and binding it was built with. The fragment creates one when it inflates its view, and check
 * listeners call back into it whenever the box changes.
 */
package com.talriren.pen.ui.setup;

import android.content.Context;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import compat.ContextCompatDrawable;
import app.databinding.DialogCheckBoxBinding;

public final class AgreementViewUpdater {
    public final Context context;
    public final DialogCheckBoxBinding binding;

    public AgreementViewUpdater(final Context context, final DialogCheckBoxBinding binding) {
        this.context = context;
        this.binding = binding;
    }

    /**
     * n both selects the plural form and is formatted into the message, so the minor-age threshold
     * appears in the check-box label.
     */
    public void showMinorAgeText(final int n) {
        this.binding.checkBox.setText((CharSequence) this.context.getResources().getQuantityString(R.plurals.onboarding_age_agreement_message, n, new Object[]{Integer.valueOf(n)}));
    }

    public void updateButtonState(final boolean b) {
        final boolean turkey = ViewUtils.isTurkey();
        boolean checked = true;
        // The button is enabled when the Turkey region check is true or the box is ticked;
        // otherwise b decides. For example, in another region with the box unticked and b false,
        // it becomes disabled with the dim background and the disabled text style.
        if (!turkey && !this.binding.checkBox.isChecked()) {
            checked = (b && checked);
        }
        if (checked) {
            this.binding.secondaryButton.setEnabled(true);
            this.binding.secondaryButton.setClickable(true);
            this.binding.secondaryButton.setBackground(ContextCompatDrawable.getDrawable(this.context, R.drawable.bg_button_blue));
            this.binding.secondaryButton.setTextAppearance(R.style.TextAppearance_PenupRaisedButton);
        } else {
            this.binding.secondaryButton.setEnabled(false);
            this.binding.secondaryButton.setClickable(false);
            this.binding.secondaryButton.setBackground(ContextCompatDrawable.getDrawable(this.context, R.drawable.bg_button_blue_dim));
            this.binding.secondaryButton.setTextAppearance(R.style.TextAppearance_PenupRaisedButtonDisabled);
        }
    }
}

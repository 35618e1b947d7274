/*
 * Listens for check-box changes and makes the agreement view updater recompute its secondary
 * button's state from the flag fixed at construction.
 */
package com.talriren.pen.ui.setup;

import android.widget.CompoundButton;

public final class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AgreementViewUpdater view;
    public final boolean checked;

    public AgreementCheckListener(final AgreementViewUpdater view, final boolean checked) {
        this.view = view;
        this.checked = checked;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        // updateButtonState reads the box's current state itself, so only the stored flag is
        // passed on.
        this.view.updateButtonState(this.checked);
    }
}

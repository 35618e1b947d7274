/*
 * Focus listener on BrushSettingSeekBarView's value field. It flags the owner as changed on every
 * focus change.
 */
package app.brush.settings2;

import android.view.View;

/**
 * text-value reset
 */
public final class EmptyValueResetListener implements View.OnFocusChangeListener {
    public final BrushSettingSeekBarView owner;

    public EmptyValueResetListener(BrushSettingSeekBarView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        this.owner.changed = true;
        if (!hasFocus) {
            String text = this.owner.valueText.getText().toString();
            // On focus loss, an empty or lone "-" text becomes "0", since updateButtons and
            // setMaxValue parse this field as an integer.
            if (text.equals("") || text.equals("-")) {
                this.owner.valueText.setText("0");
            }
        }
    }
}

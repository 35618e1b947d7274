package vellalor.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * AndroidX's SwitchPreferenceCompat under the short member names its callers use: M0 is the
 * checked state and C(checked) sets it.
 */
public class SwitchPreferenceCompat extends androidx.preference.SwitchPreferenceCompat {
    public boolean M0;

    public SwitchPreferenceCompat(Context context) {
        super(context);
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchPreferenceCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        this.M0 = isChecked();
    }

    public final void C(boolean checked) {
        setChecked(checked);
    }
}

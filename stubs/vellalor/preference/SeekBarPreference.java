// Stand-in for the AndroidX fork's SeekBarPreference, under the short member names its seek bar listener (KindListener type 0) uses.
package vellalor.preference;

import android.content.Context;
import android.util.AttributeSet;

import vellalor.appcompat.widget.SeslSeekBar;

/**
 * M0 is the value, N0 the minimum, Q0 set while the bar is being dragged and T0 whether drags are
 * applied while they last.
 */
public class SeekBarPreference extends androidx.preference.SeekBarPreference {
    public int M0;
    public int N0;
    public boolean Q0;
    public boolean T0;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes the bar's value (progress plus the minimum) when the change listener accepts it, else
     * moves the bar back to the current value.
     */
    public static void C(SeekBarPreference preference, SeslSeekBar seekBar) {
        int value = seekBar.getProgress() + preference.N0;
        if (value != preference.M0) {
            if (preference.callChangeListener(value)) {
                preference.M0 = value;
                preference.setValue(value);
            } else {
                seekBar.setProgress(preference.M0 - preference.N0);
            }
        }
    }
}

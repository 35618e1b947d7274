// Stand-in for the AndroidX fork's SeslSwitchPreferenceScreen (a switch row that also opens a screen): AndroidX's switch preference under the app's short names; a tap on the row opens its screen (its click listener), only its switch toggles it.
package vellalor.preference;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.PreferenceViewHolder;

public class SeslSwitchPreferenceScreen extends SwitchPreferenceCompat {
    public SeslSwitchPreferenceScreen(Context context) {
        super(context);
    }

    public SeslSwitchPreferenceScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SeslSwitchPreferenceScreen(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onClick() {
        // A row tap does not toggle: it only reaches the click listener, which opens the screen.
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // The switch takes its own taps; AndroidX's switch widget leaves them to the row.
        View switchView = holder.findViewById(androidx.preference.R.id.switchWidget);
        if (switchView != null) {
            switchView.setClickable(true);
        }
    }
}

/*
 * Handles a row's on/off switch. It stores the new state under the preference key for that row's
 * gesture, then shows or hides the row's action label and makes the row clickable only while the
 * gesture is enabled.
 */
package app.clicks;

import android.widget.CompoundButton;

import app.prefs.PreferenceStores;
import app.util.Utils2;

public final class GestureSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final GestureAdapter adapter;
    public final GestureViewHolder holder;

    public GestureSwitchListener(GestureAdapter gestureAdapter, GestureViewHolder gestureViewHolder) {
        this.adapter = gestureAdapter;
        this.holder = gestureViewHolder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String key;
        Utils2.checkNotNullParameter(this.adapter, "this$0");
        GestureViewHolder gestureViewHolder = this.holder;
        Utils2.checkNotNullParameter(gestureViewHolder, "$holder");
        // The position is read when the event fires, not captured at bind time, so a recycled
        // holder writes the key for the row it currently shows. A position outside 0 to 2, such as
        // RecyclerView.NO_POSITION, stores nothing but still updates the views.
        int bindingAdapterPosition = gestureViewHolder.getBindingAdapterPosition();
        // Row position selects which gesture's on/off preference is stored
        if (bindingAdapterPosition != 0) {
            if (bindingAdapterPosition != 1) {
                if (bindingAdapterPosition != 2) {
                    key = null;
                } else {
                    key = "key_setting_tap_with_three_fingers";
                }
            } else {
                key = "key_setting_tap_with_two_fingers";
            }
        } else {
            key = "key_setting_tap_and_hold";
        }
        if (key != null) {
            PreferenceStores.settingPreferences.putBoolean(key, isChecked);
        }
        int hidden = 4;
        gestureViewHolder.action.setVisibility(isChecked ? 0 : hidden);
        gestureViewHolder.container.setClickable(isChecked);
    }
}

/*
 * Reacts to a choice in a row's spinner. It shows the chosen option's text as the row's action
 * label and stores the chosen index under the preference key for that row's gesture.
 */
package app.clicks;

import com.talriren.pen.winset.WinsetSelectionListener;

import app.prefs.PreferenceStores;

public final class SpinnerSelectionListener implements WinsetSelectionListener {
    public final GestureViewHolder holder;
    public final String[] options;
    public final GestureAdapter adapter;

    public SpinnerSelectionListener(GestureViewHolder gestureViewHolder, String[] strArr, GestureAdapter gestureAdapter) {
        this.holder = gestureViewHolder;
        this.options = strArr;
        this.adapter = gestureAdapter;
    }

    @Override
    public final void onItemSelected(int position) {
        String key;
        GestureViewHolder gestureViewHolder = this.holder;
        // position indexes the same string array the spinner was filled with, so it must lie
        // inside that array. Otherwise an ArrayIndexOutOfBoundsException is thrown before anything
        // is stored.
        gestureViewHolder.action.setText(this.options[position]);
        int bindingAdapterPosition = gestureViewHolder.getBindingAdapterPosition();
        this.adapter.getClass();
        // Row position selects which gesture's action preference is stored
        if (bindingAdapterPosition != 0) {
            if (bindingAdapterPosition != 1) {
                if (bindingAdapterPosition != 2) {
                    key = null;
                } else {
                    key = "key_value_tap_with_three_fingers";
                }
            } else {
                key = "key_value_tap_with_two_fingers";
            }
        } else {
            key = "key_value_tap_and_hold";
        }
        if (key != null) {
            PreferenceStores.settingPreferences.putInt(position, key);
        }
    }

    @Override
    public final void onReset() {
    }
}

/*
 * Builds the gesture settings screen: a master switch over a list of three gestures, which are
 * touch and hold, two-finger tap and three-finger tap. onCreateView inflates the layout, reads
 * each gesture's action index and enabled flag from the setting preferences into a list, and hands
 * that list to GestureAdapter. It then wires up the list, the header, the master switch and the
 * content frame, and applies the stored master state through updateEnabledState. That method dims
 * the list, sets the on/off summary and its color, and shows the header only while gestures are
 * off, so it needs binding to be set first.
 */
package app.clicks;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import compat.ColorUtils;

import com.privivik.android.sdk.pen.setting.common.CheckedChangeDispatchListener;
import com.privivik.pen.R;

import app.databinding.AbstractSettingsListBinding;

import java.util.ArrayList;

import app.prefs.PreferenceStores;

import vellalor.core.app.ThemeHelper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils2;

public final class GestureFragment extends Fragment {
    public static final int INITIAL_INDEX = 0;
    /**
     * Set in onCreateView and read by updateEnabledState. Every use checks it for null and aborts
     * with an exception rather than continuing.
     */
    public AbstractSettingsListBinding binding;
    public GestureAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Utils2.checkNotNullParameter(layoutInflater, "inflater");
        ViewDataBinding inflated = DataBindingUtil.inflate(layoutInflater, R.layout.gesture_fragment, viewGroup, false);
        Utils2.requireNotNullMessage(inflated, "inflate(...)");
        this.binding = (AbstractSettingsListBinding) inflated;
        FragmentActivity requireActivity = requireActivity();
        Utils2.requireNotNullMessage(requireActivity, "requireActivity(...)");
        // Order matters here. GestureSwitchListener and SpinnerSelectionListener map row 0 to
        // touch and hold, row 1 to two-finger tap and row 2 to three-finger tap, so adding,
        // removing or reordering rows here means changing both of those mappings too.
        ArrayList<BrushSettingsCallback> arrayList = new ArrayList<>();
        String string = getString(R.string.touch_and_hold);
        Utils2.requireNotNullMessage(string, "getString(...)");
        // These are the defaults when nothing is stored, so a fresh install reads action index 0
        // and enabled true for touch and hold.
        arrayList.add(new BrushSettingsCallback(string, PreferenceStores.settingPreferences.getInt("key_value_tap_and_hold", 0), R.array.tap_and_hold_spinner_array, PreferenceStores.settingPreferences.getBoolean("key_setting_tap_and_hold", true)));
        String string2 = getString(R.string.two_finger_tap);
        Utils2.requireNotNullMessage(string2, "getString(...)");
        arrayList.add(new BrushSettingsCallback(string2, PreferenceStores.settingPreferences.getInt("key_value_tap_with_two_fingers", 0), R.array.tap_with_two_or_three_fingers_spinner_array, PreferenceStores.settingPreferences.getBoolean("key_setting_tap_with_two_fingers", true)));
        String string3 = getString(R.string.three_finger_tap);
        Utils2.requireNotNullMessage(string3, "getString(...)");
        // Two- and three-finger taps share one option array but default to different entries, 0
        // and 1, so a fresh install shows a different action for each.
        arrayList.add(new BrushSettingsCallback(string3, PreferenceStores.settingPreferences.getInt("key_value_tap_with_three_fingers", 1), R.array.tap_with_two_or_three_fingers_spinner_array, PreferenceStores.settingPreferences.getBoolean("key_setting_tap_with_three_fingers", true)));
        this.adapter = new GestureAdapter(requireActivity, arrayList);
        AbstractSettingsListBinding abstractSettingsListBinding = this.binding;
        // If binding is still null, throwUninitialized is called and then throw null raises a
        // NullPointerException, so the method never continues without a binding. The same guard is
        // repeated before each later use.
        if (abstractSettingsListBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        Context context = getContext();
        // Orientation 1 is vertical, which draws horizontal dividers between the stacked rows.
        DividerItemDecoration divider = new DividerItemDecoration(context, 1);
        abstractSettingsListBinding.listView.addItemDecoration(divider);
        AbstractSettingsListBinding abstractSettingsListBinding2 = this.binding;
        if (abstractSettingsListBinding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        abstractSettingsListBinding2.listView.setAdapter(this.adapter);
        AbstractSettingsListBinding abstractSettingsListBinding3 = this.binding;
        if (abstractSettingsListBinding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        RecyclerView recyclerView = abstractSettingsListBinding3.listView;
        recyclerView.setLayoutManager(recyclerView.getLayoutManager());
        AbstractSettingsListBinding abstractSettingsListBinding4 = this.binding;
        if (abstractSettingsListBinding4 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        abstractSettingsListBinding4.headerFrame.setOnClickListener(null);
        // The master switch defaults to off, so a fresh install shows the list dimmed and the
        // header visible.
        boolean gestureEnabled = PreferenceStores.settingPreferences.getBoolean("key_gesture", false);
        updateEnabledState(gestureEnabled);
        AbstractSettingsListBinding abstractSettingsListBinding5 = this.binding;
        if (abstractSettingsListBinding5 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The stored state is restored before the switch's listener is attached, so this restore
        // fires no callback from that listener. That is why updateEnabledState was applied
        // directly just above.
        abstractSettingsListBinding5.enableSwitch.setChecked(gestureEnabled);
        AbstractSettingsListBinding abstractSettingsListBinding6 = this.binding;
        if (abstractSettingsListBinding6 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        abstractSettingsListBinding6.enableSwitch.setOnCheckedChangeListener(new CheckedChangeDispatchListener(this, 4));
        AbstractSettingsListBinding abstractSettingsListBinding7 = this.binding;
        if (abstractSettingsListBinding7 != null) {
            abstractSettingsListBinding7.contentFrame.setOnClickListener(new ClickDispatcher(this, 1));
            vellalor.databinding.ViewDataBinding rootBinding = this.binding;
            if (rootBinding == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            return rootBinding.c;
        }
        Utils2.throwUninitialized("mBinding");
        throw null;
    }

    public final void updateEnabledState(boolean enabled) {
        int colorRes;
        CharSequence label;
        float alpha;
        // When gestures are disabled, the list stays at 30% opacity rather than being hidden, so
        // its rows remain readable but look inactive.
        if (enabled) {
            alpha = 1.0f;
        } else {
            alpha = 0.3f;
        }
        AbstractSettingsListBinding abstractSettingsListBinding = this.binding;
        if (abstractSettingsListBinding != null) {
            abstractSettingsListBinding.listView.setAlpha(alpha);
            AbstractSettingsListBinding abstractSettingsListBinding2 = this.binding;
            if (abstractSettingsListBinding2 != null) {
                TextView textView = abstractSettingsListBinding2.summaryText;
                // The summary text and its color follow the same flag: "on" uses the action color
                // and "off" uses the title color.
                if (enabled) {
                    label = getText(R.string.on);
                } else {
                    label = getText(R.string.off);
                }
                textView.setText(label);
                AbstractSettingsListBinding abstractSettingsListBinding3 = this.binding;
                if (abstractSettingsListBinding3 != null) {
                    TextView textView2 = abstractSettingsListBinding3.summaryText;
                    Context requireContext = requireContext();
                    if (enabled) {
                        colorRes = R.color.settings_action_gesture_text_color;
                    } else {
                        colorRes = R.color.settings_title_gesture_text_color;
                    }
                    Object compatLock = ThemeHelper.a;
                    textView2.setTextColor(ColorUtils.getColor(requireContext, colorRes));
                    AbstractSettingsListBinding abstractSettingsListBinding4 = this.binding;
                    if (abstractSettingsListBinding4 != null) {
                        // The header is gone (8) while gestures are on and visible (0) while they
                        // are off.
                        abstractSettingsListBinding4.headerFrame.setVisibility(enabled ? 8 : 0);
                    } else {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                } else {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
            } else {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
        } else {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
    }
}

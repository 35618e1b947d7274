/*
 * Routes one CompoundButton check-state change to one of five handlers, picked by an integer kind
 * fixed at construction. The stored target is cast to the type that kind expects, so pairing a
 * kind with the wrong object throws ClassCastException on the first toggle rather than at
 * construction. Kinds 0 to 3 are matched exactly, and every other value takes the gesture branch.
 */
package com.privivik.android.sdk.pen.setting.common;

import android.widget.CompoundButton;

import app.brush.settings.BrushSettingsBaseFragment;
import app.brush.settings.BrushSettingsFragment;
import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.talriren.pen.ui.common.dialog.AgreementDialogFragment;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenColoringActivity;
import com.talriren.pen.winset.WinsetDialogFragment;
import app.clicks.GestureFragment;
import app.prefs.PreferenceStores;

import androidx.appcompat.app.AlertDialog;

public final class CheckedChangeDispatchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged; any value outside 0 to 3, including a negative one,
     * reaches the default case.
     */
    public final int kind;
    public final Object target;

    public CheckedChangeDispatchListener(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                SpenSwitchView.onSwitchCheckedChanged((SpenSwitchView) this.target, compoundButton, isChecked);
                return;
            case 1: {
                WinsetDialogFragment dialogFragment = (AgreementDialogFragment) this.target;
                // -1 is the positive button
                ((AlertDialog) dialogFragment.dialog).getButton(-1).setEnabled(isChecked);
                return;
            }
            case 2: {
                SpenColoringActivity activity = (SpenColoringActivity) this.target;
                // Mask processing is started only when switching on; switching off skips it but
                // still runs the lines below.
                if (isChecked) {
                    activity.startMaskProcessing();
                }
                activity.paintingView.setColoringEnabled(isChecked);
                activity.smartColoringEnabled = isChecked;
                // Turning smart coloring on sets a long-press timeout of 300, and turning it off
                // sets 80.
                activity.longPressTimeout = isChecked ? 300 : 80;
                // Persisting the new state keeps the stored switch value in step with the activity
                // fields set above.
                PreferenceStores.settingPreferences.putBoolean("key_smart_coloring_switch", isChecked);
                return;
            }
            case 3: {
                BrushSettingsBaseFragment fragment = (BrushSettingsFragment) this.target;
                SpenSettingBrushAttributeInfo attributeInfo = fragment.attributeInfo;
                // With no attribute info loaded, the toggle is ignored: nothing is stored and the
                // brush is not refreshed.
                if (attributeInfo != null) {
                    SpenSettingBrushAttributeInfo.PenTaperAttribute penTaperAttribute = attributeInfo.penTaperAttribute;
                    // Apply only on a real change, so a repeated same-state callback does not
                    // trigger refreshBrush again.
                    if (penTaperAttribute.tipAnimation != isChecked) {
                        penTaperAttribute.tipAnimation = isChecked;
                        fragment.refreshBrush(true);
                    }
                }
                return;
            }
            default: {
                // The enabled state is updated before the value is saved under the gesture key.
                GestureFragment fragment = (GestureFragment) this.target;
                fragment.updateEnabledState(isChecked);
                PreferenceStores.settingPreferences.putBoolean("key_gesture", isChecked);
                return;
            }
        }
    }
}

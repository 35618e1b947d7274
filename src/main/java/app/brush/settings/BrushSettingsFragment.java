/*
 * Builds the brush settings panel as three titled sections, taper, pressure and tilt, using the
 * base fragment's addSection and addSlider helpers, then fills the controls from the shared
 * attributeInfo in loadBrushInfo. Each slider gets a SettingChangeListener whose index picks the
 * attribute field it writes, so the index passed here must match the case in that class that
 * handles the same field. Data flows from a control into attributeInfo and on to refreshBrush, and
 * the other way in loadBrushInfo. The control fields are assigned only in onViewCreated, so
 * loadBrushInfo must run after it or its first setValue call throws a NullPointerException.
 */
package app.brush.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.privivik.android.sdk.pen.setting.common.CheckedChangeDispatchListener;
import com.privivik.pen.R;

import app.brush.settings2.BrushGroupAttributeView;
import app.brush.settings2.BrushSettingSeekBarView;
import app.brush.settings2.BrushSwitchAttributeView;

public class BrushSettingsFragment extends BrushSettingsBaseFragment {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Section containers that the sliders and the switch are added under; they are created in the
     * order taper, pressure, tilt, which is also the order the sections are appended.
     */
    public BrushGroupAttributeView taperedHeader;

    public BrushGroupAttributeView tiltHeader;

    public BrushGroupAttributeView pressureHeader;

    public BrushSettingSeekBarView taperOpacitySlider;

    public BrushSettingSeekBarView fineTipSlider;

    public BrushSettingSeekBarView tipSizeSlider;

    public BrushSettingSeekBarView frontTipSlider;

    public BrushSettingSeekBarView endTipSlider;

    public BrushSettingSeekBarView tiltDegreeSlider;

    public BrushSettingSeekBarView tiltOpacitySlider;

    public BrushSettingSeekBarView tiltSoftnessSlider;

    public BrushSettingSeekBarView tiltThicknessSlider;

    public BrushSettingSeekBarView pressureSizeSlider;

    public BrushSettingSeekBarView pressureOpacitySlider;

    public BrushSettingSeekBarView pressureFlowSlider;

    public BrushSwitchAttributeView tipAnimationSwitch;

    /**
     * Bounds for the pressure size slider, so it runs from -100 to 100 instead of the 0 to 100
     * used by most other sliders.
     */
    public final int[] pressureSizeRange = {-100, 100};

    /**
     * Bounds for the pressure intensity slider, which writes the pressure flow field; signed like
     * the pressure size range.
     */
    public final int[] intensityRange = {-100, 100};

    /**
     * Bounds for the tilt degree slider, the only slider shown with a degree sign instead of a
     * percent sign.
     */
    public final int[] degreeRange = {0, 90};

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taper section.
        taperedHeader = addSection(resources.getString(R.string.brush_settings_tapered_stroke));
        // The listener index is 0 here and 4 to 7 for the next four taper sliders; those are
        // exactly the SettingChangeListener cases that write penTaperAttribute fields.
        frontTipSlider = addSlider(
                resources.getString(R.string.brush_settings_front_tip),
                0,
                100,
                "%",
                null,
                taperedHeader,
                true,
                new SettingChangeListener(this, 0)
        );
        endTipSlider = addSlider(
                resources.getString(R.string.brush_settings_end_tip),
                0,
                100,
                "%",
                null,
                taperedHeader,
                true,
                new SettingChangeListener(this, 4)
        );
        tipSizeSlider = addSlider(
                resources.getString(R.string.brush_settings_size),
                0,
                100,
                "%",
                null,
                taperedHeader,
                true,
                new SettingChangeListener(this, 5)
        );
        taperOpacitySlider = addSlider(
                resources.getString(R.string.brush_settings_opacity),
                0,
                100,
                "%",
                null,
                taperedHeader,
                true,
                new SettingChangeListener(this, 6)
        );
        fineTipSlider = addSlider(
                resources.getString(R.string.brush_settings_fine_tip),
                0,
                100,
                "%",
                null,
                taperedHeader,
                true,
                new SettingChangeListener(this, 7)
        );
        // The tip animation switch is built by hand instead of through addSlider and uses a
        // CheckedChangeDispatchListener, so its index 3 is read by that class and not by
        // SettingChangeListener, where 3 means tilt thickness.
        String title = resources.getString(R.string.brush_settings_tip_animation);
        BrushGroupAttributeView container = taperedHeader;
        CheckedChangeDispatchListener listener = new CheckedChangeDispatchListener(this, 3);
        // The switch is created with the activity held in activityRef as its Context.
        BrushSwitchAttributeView switchView = new BrushSwitchAttributeView((Context) activityRef.get());
        switchView.getSwitchTitle().setText(title);
        // The listener is attached before loadBrushInfo calls setChecked, so a later setChecked
        // that changes the state also fires it.
        switchView.getSwitch().setOnCheckedChangeListener(listener);
        // Appended to the taper container after the five taper sliders, so the switch ends that
        // section.
        container.getAttributesContainer().addView(switchView);
        tipAnimationSwitch = switchView;
        // Pressure section.
        pressureHeader = addSection(resources.getString(R.string.brush_settings_pressure));
        // Pressure sliders use indices 8 to 10; size and intensity take their bounds from the
        // signed range fields.
        pressureSizeSlider = addSlider(
                resources.getString(R.string.brush_settings_size),
                pressureSizeRange[0],
                pressureSizeRange[1],
                "%",
                null,
                pressureHeader,
                true,
                new SettingChangeListener(this, 8)
        );
        pressureOpacitySlider = addSlider(
                resources.getString(R.string.brush_settings_opacity),
                0,
                100,
                "%",
                null,
                pressureHeader,
                true,
                new SettingChangeListener(this, 9)
        );
        pressureFlowSlider = addSlider(
                resources.getString(R.string.brush_settings_intensity),
                intensityRange[0],
                intensityRange[1],
                "%",
                null,
                pressureHeader,
                false,
                new SettingChangeListener(this, 10)
        );
        // Tilt section.
        tiltHeader = addSection(resources.getString(R.string.brush_settings_tilt));
        // Tilt degree uses index 11, which SettingChangeListener handles in its default branch;
        // the opacity, softness and thickness sliders below use 1, 2 and 3.
        tiltDegreeSlider = addSlider(
                resources.getString(R.string.brush_settings_degree),
                degreeRange[0],
                degreeRange[1],
                "°",
                null,
                tiltHeader,
                true,
                new SettingChangeListener(this, 11)
        );
        tiltOpacitySlider = addSlider(
                resources.getString(R.string.brush_settings_opacity),
                0,
                100,
                "%",
                null,
                tiltHeader,
                true,
                new SettingChangeListener(this, 1)
        );
        tiltSoftnessSlider = addSlider(
                resources.getString(R.string.brush_settings_softness),
                0,
                100,
                "%",
                null,
                tiltHeader,
                true,
                new SettingChangeListener(this, 2)
        );
        tiltThicknessSlider = addSlider(
                resources.getString(R.string.brush_settings_stroke_thickness),
                0,
                100,
                "%",
                null,
                tiltHeader,
                false,
                new SettingChangeListener(this, 3)
        );
    }

    @Override
    public final void loadBrushInfo() {
        super.loadBrushInfo();
        // With no attribute info the controls keep whatever they already show. Each slider is set
        // from the same field its listener writes, with softness reading gradation, so if setValue
        // reports the value back through the listener the stored field already holds it and the
        // equality check there skips refreshBrush.
        if (attributeInfo != null) {
            // Tapered front tip.
            frontTipSlider.setValue(attributeInfo.penTaperAttribute.frontTipSize);
            // Tapered end tip.
            endTipSlider.setValue(attributeInfo.penTaperAttribute.endTipSize);
            // Tapered tip size
            tipSizeSlider.setValue(attributeInfo.penTaperAttribute.size);
            // Tapered tip opacity.
            taperOpacitySlider.setValue(attributeInfo.penTaperAttribute.opacity);
            // Taper fine tip.
            fineTipSlider.setValue(attributeInfo.penTaperAttribute.tip);
            // Taper tip animation.
            tipAnimationSwitch.getSwitch().setChecked(attributeInfo.penTaperAttribute.tipAnimation);
            // Pressure size.
            pressureSizeSlider.setValue(attributeInfo.penPressureAttribute.size);
            // Pressure opacity.
            pressureOpacitySlider.setValue(attributeInfo.penPressureAttribute.opacity);
            // Pressure intensity.
            pressureFlowSlider.setValue(attributeInfo.penPressureAttribute.flow);
            // Tilt degree.
            tiltDegreeSlider.setValue(attributeInfo.penTiltAttribute.degree);
            // Tilt opacity.
            tiltOpacitySlider.setValue(attributeInfo.penTiltAttribute.opacity);
            // Tilt gradation.
            tiltSoftnessSlider.setValue(attributeInfo.penTiltAttribute.gradation);
            // Tilt stroke thickness.
            tiltThicknessSlider.setValue(attributeInfo.penTiltAttribute.size);
        }
    }
}

/*
 * Builds the basic brush page of the brush settings panel. It has three sections of sliders: size,
 * opacity, and stroke spacing with jitter and fade-out. Each slider is wired to a
 * SliderChangeListener that carries its own index. onViewCreated must run before loadBrushInfo,
 * because loadBrushInfo pushes the current brush and attribute values into the sliders it creates.
 * When a slider moves, its listener writes the value into brushInfo or attributeInfo and calls
 * updateBrushInfo or the inherited refreshBrush to hand the change to the BrushSettingsView.
 */
package app.brush.settings;

import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;

import app.brush.actions.BrushSettingsPagerAdapter;
import app.brush.actions.BrushSettingsView;
import app.brush.settings2.BrushGroupAttributeView;
import app.brush.settings2.BrushSettingSeekBarView;

import com.talriren.pen.ui.search.SearchQueryListener;
import app.brush.state.BrushSettingsState;

/**
 * Fragment managing the basic attributes and settings of the brush.
 * <p>
 * Covers standard brush properties such as size, opacity, spacing, jitter and fade-out,
 * while providing methods for updating these configurations
 * and propagating changes through the listener chain.
 * </p>
 */
public class BasicBrushSettingsFragment extends BrushSettingsBaseFragment {
    public static final int SENTINEL_INDEX = 0;
    public final int[] sizeRange = {1, 100};
    public final int[] opacityRange = {1, 100};
    /**
     * Range of the max and min size sliders. Its upper bound also caps the spacing-derived maximum
     * computed in loadBrushInfo and on spacing changes.
     */
    public final int[] extendedSizeRange = {1, 1600};
    public BrushGroupAttributeView sizeSection;
    public BrushGroupAttributeView opacitySection;
    public BrushGroupAttributeView spacingSection;
    public BrushSettingSeekBarView sizeSlider;
    public BrushSettingSeekBarView minSizeSlider;
    public BrushSettingSeekBarView maxSizeSlider;
    public BrushSettingSeekBarView opacitySlider;
    public BrushSettingSeekBarView minOpacitySlider;
    public BrushSettingSeekBarView maxOpacitySlider;
    public BrushSettingSeekBarView spacingSlider;
    public BrushSettingSeekBarView jitterSlider;
    public BrushSettingSeekBarView fadeOutSlider;

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.sizeSection = addSection(null);
        // Each listener index selects the field SliderChangeListener writes: 0 to 2 for size, 3 to
        // 5 for opacity, and 6 to 8 for spacing, jitter and fade-out. These numbers must match its
        // switch.
        this.sizeSlider = addSlider(this.resources.getString(R.string.brush_settings_size), this.sizeRange[0], this.sizeRange[1], "%", null, this.sizeSection, true, new SliderChangeListener(this, 0));
        this.maxSizeSlider = addSlider(getString(R.string.brush_settings_max_size), this.extendedSizeRange[0], this.extendedSizeRange[1], "%", "MIN_SIZE", this.sizeSection, true, new SliderChangeListener(this, 1));
        // 8 and 0 are View.GONE and View.VISIBLE, so the max and min size sliders hide their value
        // text and show the percent text instead.
        this.maxSizeSlider.valueText.setVisibility(8);
        this.maxSizeSlider.percentText.setVisibility(0);
        this.minSizeSlider = addSlider(getString(R.string.brush_settings_min_size), this.extendedSizeRange[0], this.extendedSizeRange[1], "%", "MAX_SIZE", this.sizeSection, false, new SliderChangeListener(this, 2));
        this.minSizeSlider.valueText.setVisibility(8);
        this.minSizeSlider.percentText.setVisibility(0);
        this.opacitySection = addSection(null);
        this.opacitySlider = addSlider(this.resources.getString(R.string.brush_settings_opacity), this.opacityRange[0], this.opacityRange[1], "%", null, this.opacitySection, true, new SliderChangeListener(this, 3));
        this.maxOpacitySlider = addSlider(getString(R.string.brush_settings_max_opacity), this.opacityRange[0], this.opacityRange[1], "%", "MIN_OPACITY", this.opacitySection, true, new SliderChangeListener(this, 4));
        this.minOpacitySlider = addSlider(getString(R.string.brush_settings_min_opacity), this.opacityRange[0], this.opacityRange[1], "%", "MAX_OPACITY", this.opacitySection, false, new SliderChangeListener(this, 5));
        this.spacingSection = addSection(null);
        this.spacingSlider = addSlider(this.resources.getString(R.string.brush_settings_spacing), 0, 100, "%", null, this.spacingSection, true, new SliderChangeListener(this, 6));
        this.jitterSlider = addSlider(this.resources.getString(R.string.brush_settings_jitter), 0, 100, "%", null, this.spacingSection, true, new SliderChangeListener(this, 7));
        this.fadeOutSlider = addSlider(this.resources.getString(R.string.brush_settings_fade_out), 0, 100, "%", null, this.spacingSection, false, new SliderChangeListener(this, 8));
    }

    @Override
    public final void loadBrushInfo() {
        // The base call reloads attributeInfo and brushInfo from BrushSettingsManager. Either may
        // be null, and then the matching sliders keep what they showed before.
        super.loadBrushInfo();
        if (this.brushInfo != null) {
            this.sizeSlider.setValue(this.brushInfo.sizeLevel);
            this.opacitySlider.setValue(this.brushInfo.colorAlphaLevel);
        }
        if (this.attributeInfo != null) {
            this.maxSizeSlider.setAttributeInfo(this.attributeInfo);
            this.minSizeSlider.setAttributeInfo(this.attributeInfo);
            this.maxOpacitySlider.setAttributeInfo(this.attributeInfo);
            this.minOpacitySlider.setAttributeInfo(this.attributeInfo);
            this.maxSizeSlider.setValue(this.attributeInfo.penProperty.maxSize);
            this.minSizeSlider.setValue(this.attributeInfo.penProperty.minSize);
            // The size sliders' maximum grows with spacing as 100 plus spacing to the power 2.8,
            // capped at 1600. Spacing 10 gives 10^2.8 ≈ 630.96, so the maximum is 730. Spacing 0
            // gives 100. Spacing 20 gives about 4393, which is clamped to 1500, plus 100, so 1600.
            int maxValue = (int) (Math.min(this.extendedSizeRange[1] - 100, Math.pow(this.attributeInfo.strokePathAttribute.spacing, 2.8d)) + 100.0d);
            this.minSizeSlider.setMaxValue(maxValue);
            this.maxSizeSlider.setMaxValue(maxValue);
            this.maxOpacitySlider.setValue(this.attributeInfo.penProperty.maxOpacity);
            this.minOpacitySlider.setValue(this.attributeInfo.penProperty.minOpacity);
            this.spacingSlider.setValue(this.attributeInfo.strokePathAttribute.spacing);
            this.jitterSlider.setValue(this.attributeInfo.strokePathAttribute.jitter);
            this.fadeOutSlider.setValue(this.attributeInfo.strokePathAttribute.fallOff);
        }
    }

    /**
     * Pushes the edited brushInfo to the BrushSettingsView, found as the listener target of the
     * BrushSettingsPagerAdapter that is the presenter's target. It does nothing when the presenter
     * is null (it is cleared in onDestroy), when brushInfo is null, or when the adapter has no
     * listener. The view always receives the info, but the state is marked modified and the
     * preview redrawn only when refresh is true.
     */
    public final void updateBrushInfo(boolean refresh) {
        SearchQueryListener searchQueryListener = this.presenter;
        if (searchQueryListener == null || this.brushInfo == null) {
            return;
        }
        SearchQueryListener listener = ((BrushSettingsPagerAdapter) searchQueryListener.target).listener;
        if (listener != null) {
            BrushSettingsView brushSettingsView = (BrushSettingsView) listener.target;
            BrushSettingsView.applyBrushInfo(brushSettingsView, this.brushInfo);
            if (refresh) {
                BrushSettingsState.getInstance().modified = refresh;
                brushSettingsView.binding.iconView.setVisibility(0);
                brushSettingsView.refreshPreview();
            }
        }
    }
}

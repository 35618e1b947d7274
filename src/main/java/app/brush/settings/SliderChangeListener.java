/*
 * Carries edits from the basic brush page's sliders into the fragment's brush state, picking the
 * field by the index given at construction. Size and opacity go into brushInfo and are pushed with
 * updateBrushInfo. The min and max limits, spacing, jitter and fade-out go into attributeInfo and
 * are pushed with refreshBrush. A spacing change also resets the range of the min and max size
 * sliders, whose maximum depends on spacing.
 */
package app.brush.settings;

import app.brush.settings2.ProgressChangedListener;

public final class SliderChangeListener implements ProgressChangedListener {

    public final BasicBrushSettingsFragment owner;
    public final int attributeIndex;

    public SliderChangeListener(BasicBrushSettingsFragment owner, int index) {
        this.attributeIndex = index;
        this.owner = owner;
    }

    @Override
    public final void onChanged(int progress, boolean refresh) {
        // The int progress becomes a float to match the brush fields it is compared with and
        // stored in.
        float f = progress;
        switch (this.attributeIndex) {
            case 0: {
                // Cases 0 and 3 need brushInfo and all other cases need attributeInfo. If the
                // needed object is null, the case does nothing.
                if (this.owner.brushInfo != null) {
                    BasicBrushSettingsFragment fragment = this.owner;
                    // Equal values are skipped, so no update or redraw happens when the progress
                    // has not changed.
                    if (fragment.brushInfo.sizeLevel != f) {
                        fragment.brushInfo.sizeLevel = f;
                        // updateBrushInfo is used, not refreshBrush, because sizeLevel lives in
                        // brushInfo rather than attributeInfo.
                        fragment.updateBrushInfo(refresh);
                    }
                    break;
                }
                break;
            }
            case 1: {
                if (this.owner.attributeInfo != null) {
                    BasicBrushSettingsFragment fragment = this.owner;
                    if (fragment.attributeInfo.penProperty.maxSize != f) {
                        fragment.attributeInfo.penProperty.maxSize = f;
                        fragment.refreshBrush(refresh);
                    }
                }
                break;
            }
            case 2: {
                if (this.owner.attributeInfo != null) {
                    BasicBrushSettingsFragment fragment = this.owner;
                    if (fragment.attributeInfo.penProperty.minSize != f) {
                        fragment.attributeInfo.penProperty.minSize = f;
                        fragment.refreshBrush(refresh);
                    }
                }
                break;
            }
            case 3: {
                if (this.owner.brushInfo != null) {
                    BasicBrushSettingsFragment fragment = this.owner;
                    if (fragment.brushInfo.colorAlphaLevel != f) {
                        fragment.brushInfo.colorAlphaLevel = f;
                        fragment.updateBrushInfo(refresh);
                    }
                    break;
                }
                break;
            }
            case 4: {
                if (this.owner.attributeInfo != null) {
                    BasicBrushSettingsFragment fragment = this.owner;
                    if (fragment.attributeInfo.penProperty.maxOpacity != f) {
                        fragment.attributeInfo.penProperty.maxOpacity = f;
                        fragment.refreshBrush(refresh);
                    }
                }
                break;
            }
            case 5: {
                if (this.owner.attributeInfo != null) {
                    BasicBrushSettingsFragment fragment = this.owner;
                    if (fragment.attributeInfo.penProperty.minOpacity != f) {
                        fragment.attributeInfo.penProperty.minOpacity = f;
                        fragment.refreshBrush(refresh);
                    }
                }
                break;
            }
            case 6: {
                if (this.owner.attributeInfo != null) {
                    BasicBrushSettingsFragment fragment = this.owner;
                    if (fragment.attributeInfo.strokePathAttribute.spacing != f) {
                        fragment.attributeInfo.strokePathAttribute.spacing = f;
                        fragment.refreshBrush(refresh);
                        // Both sliders' secondary values are read before the sliders are reset to
                        // the range minimum of 1. They are then handed back along with the new
                        // maximum.
                        int minSecondaryValue = this.owner.minSizeSlider.getSecondaryValue();
                        int secondaryValue = this.owner.maxSizeSlider.getSecondaryValue();
                        int[] sizeRange = this.owner.extendedSizeRange;
                        // This uses the same formula as loadBrushInfo: 100 plus spacing^2.8,
                        // capped at 1600. Spacing 5 gives 5^2.8 ≈ 90.6, so the new maximum is 190.
                        int maxValue = (int) (Math.min(sizeRange[1] - 100, Math.pow(this.owner.attributeInfo.strokePathAttribute.spacing, 2.8d)) + 100.0d);
                        this.owner.minSizeSlider.setValue(sizeRange[0]);
                        this.owner.maxSizeSlider.setValue(sizeRange[0]);
                        this.owner.maxSizeSlider.setMaxAndValue(maxValue, secondaryValue);
                        this.owner.minSizeSlider.setMaxAndValue(maxValue, minSecondaryValue);
                    }
                }
                break;
            }
            case 7: {
                if (this.owner.attributeInfo != null) {
                    BasicBrushSettingsFragment fragment = this.owner;
                    if (fragment.attributeInfo.strokePathAttribute.jitter != f) {
                        fragment.attributeInfo.strokePathAttribute.jitter = f;
                        fragment.refreshBrush(refresh);
                    }
                }
                break;
            }
            // Index 8, the fade-out slider, and any other unlisted index set fallOff.
            default: {
                if (this.owner.attributeInfo != null) {
                    BasicBrushSettingsFragment fragment = this.owner;
                    if (fragment.attributeInfo.strokePathAttribute.fallOff != f) {
                        fragment.attributeInfo.strokePathAttribute.fallOff = f;
                        fragment.refreshBrush(refresh);
                    }
                }
                break;
            }
        }
    }
}

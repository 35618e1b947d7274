/*
 * Turns a value change from one brush setting slider into a write to one float field of the owning
 * fragment's attributeInfo, then asks the fragment to redraw the brush. The field is fixed when
 * the listener is built, through settingIndex, and every case follows the same steps: skip when
 * attributeInfo is null, widen the int to float, and write and call refreshBrush only when the
 * value differs. Indices 0 and 4 to 7 cover taper fields, 8 to 10 pressure fields, and 1 to 3 plus
 * the default branch tilt fields.
 */
package app.brush.settings;

import app.brush.settings2.ProgressChangedListener;

public final class SettingChangeListener implements ProgressChangedListener {

    /**
     * Selects the case in onChanged; the fragment passes values from 0 to 11, and any value
     * outside 0 to 10 falls to the tilt degree branch.
     */
    public final int settingIndex;

    /**
     * Fragment whose attributeInfo is written and whose refreshBrush is called; attributeInfo is
     * read anew on each change, so a replaced object is picked up.
     */
    public final BrushSettingsFragment owner;

    public SettingChangeListener(BrushSettingsFragment owner, int settingIndex) {
        this.settingIndex = settingIndex;
        this.owner = owner;
    }

    @Override
    public final void onChanged(int value, boolean isInputValue) {
        // Example: a slider moved to 40 while frontTipSize holds 40.0 compares equal and nothing
        // happens; moved to 41, the field becomes 41.0 and refreshBrush is called with
        // isInputValue passed through unchanged.
        switch (settingIndex) {
            case 0: {
                // Tapered front tip.
                if (owner.attributeInfo != null) {
                    // Widening is exact here, since every slider range lies within -100 to 100 and
                    // ints of that size convert to float without loss.
                    float settingValue = (float) value;
                    // Because of this equality test, a value that is reported again causes no
                    // extra refresh.
                    if (owner.attributeInfo.penTaperAttribute.frontTipSize != settingValue) {
                        owner.attributeInfo.penTaperAttribute.frontTipSize = settingValue;
                        owner.refreshBrush(isInputValue);
                    }
                }
                break;
            }
            case 1: {
                // Tilt opacity.
                if (owner.attributeInfo != null) {
                    float settingValue = (float) value;
                    if (owner.attributeInfo.penTiltAttribute.opacity != settingValue) {
                        owner.attributeInfo.penTiltAttribute.opacity = settingValue;
                        owner.refreshBrush(isInputValue);
                    }
                }
                break;
            }
            case 2: {
                // Tilt gradation.
                if (owner.attributeInfo != null) {
                    float settingValue = (float) value;
                    // The tilt softness slider writes here, into the gradation field.
                    if (owner.attributeInfo.penTiltAttribute.gradation != settingValue) {
                        owner.attributeInfo.penTiltAttribute.gradation = settingValue;
                        owner.refreshBrush(isInputValue);
                    }
                }
                break;
            }
            case 3: {
                // Tilt stroke thickness.
                if (owner.attributeInfo != null) {
                    // Index 3 here is only tilt thickness; the tip animation switch also uses 3
                    // but goes through a different listener class.
                    float settingValue = (float) value;
                    if (owner.attributeInfo.penTiltAttribute.size != settingValue) {
                        owner.attributeInfo.penTiltAttribute.size = settingValue;
                        owner.refreshBrush(isInputValue);
                    }
                }
                break;
            }
            case 4: {
                // Taper stroke end tip.
                if (owner.attributeInfo != null) {
                    float settingValue = (float) value;
                    if (owner.attributeInfo.penTaperAttribute.endTipSize != settingValue) {
                        owner.attributeInfo.penTaperAttribute.endTipSize = settingValue;
                        owner.refreshBrush(isInputValue);
                    }
                }
                break;
            }
            case 5: {
                // Tapered tip size
                if (owner.attributeInfo != null) {
                    float settingValue = (float) value;
                    if (owner.attributeInfo.penTaperAttribute.size != settingValue) {
                        owner.attributeInfo.penTaperAttribute.size = settingValue;
                        owner.refreshBrush(isInputValue);
                    }
                }
                break;
            }
            case 6: {
                // Tapered tip opacity.
                if (owner.attributeInfo != null) {
                    float settingValue = (float) value;
                    if (owner.attributeInfo.penTaperAttribute.opacity != settingValue) {
                        owner.attributeInfo.penTaperAttribute.opacity = settingValue;
                        owner.refreshBrush(isInputValue);
                    }
                }
                break;
            }
            case 7: {
                // Taper fine tip.
                if (owner.attributeInfo != null) {
                    float settingValue = (float) value;
                    if (owner.attributeInfo.penTaperAttribute.tip != settingValue) {
                        owner.attributeInfo.penTaperAttribute.tip = settingValue;
                        owner.refreshBrush(isInputValue);
                    }
                }
                break;
            }
            case 8: {
                // Pressure size.
                if (owner.attributeInfo != null) {
                    // Pressure size and pressure intensity can be negative, down to -100, and are
                    // stored as given.
                    float settingValue = (float) value;
                    if (owner.attributeInfo.penPressureAttribute.size != settingValue) {
                        owner.attributeInfo.penPressureAttribute.size = settingValue;
                        owner.refreshBrush(isInputValue);
                    }
                }
                break;
            }
            case 9: {
                // Pressure opacity.
                if (owner.attributeInfo != null) {
                    float settingValue = (float) value;
                    if (owner.attributeInfo.penPressureAttribute.opacity != settingValue) {
                        owner.attributeInfo.penPressureAttribute.opacity = settingValue;
                        owner.refreshBrush(isInputValue);
                    }
                }
                break;
            }
            case 10: {
                // Pressure intensity.
                if (owner.attributeInfo != null) {
                    float settingValue = (float) value;
                    if (owner.attributeInfo.penPressureAttribute.flow != settingValue) {
                        owner.attributeInfo.penPressureAttribute.flow = settingValue;
                        owner.refreshBrush(isInputValue);
                    }
                }
                break;
            }
            // Reached for index 11, the tilt degree slider with range 0 to 90, and for any other
            // index not listed above.
            default: {
                // Tilt degree.
                if (owner.attributeInfo != null) {
                    float settingValue = (float) value;
                    if (owner.attributeInfo.penTiltAttribute.degree != settingValue) {
                        owner.attributeInfo.penTiltAttribute.degree = settingValue;
                        owner.refreshBrush(isInputValue);
                    }
                }
                break;
            }
        }
    }
}

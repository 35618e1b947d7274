/*
 * Slider row for one integer brush attribute: a SeekBar whose progress is value minus minValue, an
 * editable value field, an optional percent field, and minus and plus controls. setValue is the
 * central path. It clamps into [minValue, maxValue], moves the bar and rewrites the value text,
 * which refreshes the percent and the button states. When dependentAttribute names a size or
 * opacity limit, it also runs checkBounds against attributeInfo. setValueAndNotify, and
 * updateRange when clamping moves the value, report the result to the ProgressChangedListener.
 * Several methods parse the value and percent text with Integer.parseInt, so those fields must
 * hold integer strings.
 */
package app.brush.settings2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.AbsSeekBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.privivik.pen.R;
import com.talriren.pen.ui.comment.CommentTextWatcher;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.lang.ref.WeakReference;

import app.databinding.SeekBarLabelsBinding;
import compat.ContextCompatDrawable;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.core.app.ThemeHelper;
import androidx.databinding.DataBindingUtil;

public final class BrushSettingSeekBarView extends ConstraintLayout {
    /**
     * Upper bound of the value; the bar's max is maxValue - minValue. It is also the divisor for
     * every percentage, so zero makes those divisions throw.
     */
    public int maxValue;
    /**
     * Lower bound, 0 by default; the shown value is bar progress + minValue.
     */
    public int minValue;
    public SeekBarLabelsBinding binding;
    /**
     * Set to true by EmptyValueResetListener on any focus change of the value field and passed as
     * the second argument of onChanged.
     */
    public boolean changed;
    public int accumulated;
    /**
     * Picks the direction in computeStep: true measures the step up to the next percentage, false
     * the step down to the previous one.
     */
    public boolean scaleMode;
    /**
     * MIN_SIZE, MIN_OPACITY, MAX_OPACITY or MAX_SIZE selects the limit that checkBounds tests. Any
     * other non-null string still triggers the tint reset in setValue but no check.
     */
    public String dependentAttribute;
    public SpenSettingBrushAttributeInfo attributeInfo;
    /**
     * While true, showError recolors the bar but shows no new toast.
     */
    public boolean errorShown;
    public TextView titleText;
    public TextView percentText;
    public TextView valueText;
    public final WeakReference contextRef;
    public SeekBar seekBar;
    public TextView unitText;
    public static final int DEFAULT_OFFSET = 0;
    /**
     * Alpha for a disabled minus or plus control; fullAlpha is used for an enabled one.
     */
    public final Float dimAlpha;
    public final Float fullAlpha;
    /**
     * Main-looper handler from which the button-state setters remove pending errorClearer
     * callbacks.
     */
    public final Handler handler;
    public final vellalor.activity.TimerLogWriter errorClearer;
    /**
     * Cleared whenever a minus or plus control is disabled.
     */
    public boolean buttonHeld;
    public ProgressChangedListener progressListener;

    public BrushSettingSeekBarView(Context context, boolean showDivider) {
        super(context);
        this.changed = false;
        this.accumulated = 0;
        this.dimAlpha = 0.4F;
        this.fullAlpha = 1.0F;
        this.handler = new Handler(Looper.getMainLooper());
        CommentTextWatcher textWatcher = new CommentTextWatcher(this, 7);
        vellalor.picker.widget.BrushSeekBarChangeListener seekBarListener = new vellalor.picker.widget.BrushSeekBarChangeListener(this, 1);
        vellalor.picker.widget.KindTouchListener touchListener = new vellalor.picker.widget.KindTouchListener(this, 2);
        this.errorClearer = new vellalor.activity.TimerLogWriter(this, 18);
        this.contextRef = new WeakReference<>(context);
        this.minValue = 0;
        this.maxValue = 100;
        // Inflates with the context's layout inflater and attaches to this view. The weak
        // reference is read right away, while the constructor argument still holds the context.
        this.binding = (SeekBarLabelsBinding) DataBindingUtil.inflate((LayoutInflater) ((Context) this.contextRef.get()).getSystemService("layout_inflater"), R.layout.brush_settings_seek_bar_layout, this, true);
        this.seekBar = this.binding.seekBar;
        // Binding names differ from the fields: rightLabel is the editable value, valueText is the
        // percent field, and titleText and subtitleText are the minus and plus controls.
        this.titleText = this.binding.leftLabel;
        this.valueText = this.binding.rightLabel;
        this.percentText = this.binding.valueText;
        this.unitText = this.binding.valueLabel;
        // The divider is GONE (8) when showDivider is false and VISIBLE (0) otherwise.
        int visibility = !showDivider ? 8 : 0;
        this.binding.divider.setVisibility(visibility);
        this.seekBar.setOnSeekBarChangeListener(seekBarListener);
        this.valueText.setOnFocusChangeListener(new EmptyValueResetListener(this));
        this.valueText.addTextChangedListener(textWatcher);
        this.valueText.setPrivateImeOptions("disableDirectWriting=true");
        // Both controls share one touch listener; their accessibility labels come from the minus
        // and plus strings.
        this.binding.titleText.setOnTouchListener(touchListener);
        this.binding.subtitleText.setOnTouchListener(touchListener);
        ViewUtils.setAccessibilityLabel(this.binding.titleText, this.getResources().getString(R.string.brush_settings_minus));
        ViewUtils.setAccessibilityLabel(this.binding.subtitleText, this.getResources().getString(R.string.brush_settings_plus));
    }

    // Clamps the value against the limit of the dependent attribute and warns when it was exceeded
    public final void checkBounds() {
        // Checks run only once both dependentAttribute and attributeInfo are set. Each case
        // compares progress + minValue with a float limit. On a breach it moves the bar to the
        // limit minus minValue, cast to int, and leaves the switch to show the matching error; a
        // value within the limit returns unchanged. MIN_SIZE example: minValue 1, limit 20 and
        // progress 10 give value 11 < 20, so progress becomes 19 and the value becomes 20.
        String attribute = this.dependentAttribute;
        if (attribute != null && this.attributeInfo != null) {
            Resources resources;
            int messageId;
            switch (attribute) {
                case "MIN_SIZE": {
                    int progress = this.seekBar.getProgress();
                    int min = this.minValue;
                    float minSize = this.attributeInfo.penProperty.minSize;
                    if (progress + min < minSize) {
                        this.seekBar.setProgress((int) (minSize - min));
                        resources = this.getResources();
                        messageId = R.string.brush_settings_max_min_size_error;
                        break;
                    }
                    return;
                }
                case "MIN_OPACITY": {
                    int progress = this.seekBar.getProgress();
                    int min = this.minValue;
                    float minOpacity = this.attributeInfo.penProperty.minOpacity;
                    if (progress + min < minOpacity) {
                        this.seekBar.setProgress((int) (minOpacity - min));
                        resources = this.getResources();
                        messageId = R.string.brush_settings_max_min_opacity_error;
                        break;
                    }
                    return;
                }
                case "MAX_OPACITY": {
                    // The maximum limits clamp from above in the same way: a value over maxOpacity
                    // moves the bar down to it.
                    int progress = this.seekBar.getProgress();
                    int min = this.minValue;
                    float maxOpacity = this.attributeInfo.penProperty.maxOpacity;
                    if (progress + min > maxOpacity) {
                        this.seekBar.setProgress((int) (maxOpacity - min));
                        resources = this.getResources();
                        messageId = R.string.brush_settings_min_max_opacity_error;
                        break;
                    }
                    return;
                }
                case "MAX_SIZE": {
                    int progress = this.seekBar.getProgress();
                    int min = this.minValue;
                    float maxSize = this.attributeInfo.penProperty.maxSize;
                    if (progress + min > maxSize) {
                        this.seekBar.setProgress((int) (maxSize - min));
                        resources = this.getResources();
                        messageId = R.string.brush_settings_min_max_size_error;
                        break;
                    }
                    return;
                }
                default:
                    return;
            }
            // Reached only from a case that clamped; the value and percent text are not rewritten
            // here.
            this.showError(resources.getString(messageId));
        }
    }

    public int getSecondaryValue() {
        // Truncated integer percentage of maxValue: value 37 with max 250 gives 14.
        return this.getValue() * 100 / this.maxValue;
    }

    /**
     * When enabled is false, it dims and disables the plus control (binding.subtitleText), clears
     * buttonHeld and drops any pending errorClearer run.
     */
    private void setPlusButtonState(boolean enabled) {
        if (!enabled) {
            this.buttonHeld = false;
            this.handler.removeCallbacks(this.errorClearer);
        }

        this.binding.subtitleText.setAlpha(enabled ? this.fullAlpha : this.dimAlpha);
        this.binding.subtitleText.setEnabled(enabled);
    }

    /**
     * Static bridges to the private getValue and setValueAndNotify for code outside this class.
     */
    public static int readValue(BrushSettingSeekBarView view) {
        return view.getValue();
    }

    public static void writeValue(BrushSettingSeekBarView view, float value) {
        view.setValueAndNotify(value);
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // In an RTL locale, rule 21 (ALIGN_PARENT_END) is added to the title. The cast requires
        // its layout params to be RelativeLayout.LayoutParams.
        if (ViewUtils.isRtlLocale()) {
            ((RelativeLayout.LayoutParams) this.titleText.getLayoutParams()).addRule(21);
        }
    }

    public void setAttributeInfo(SpenSettingBrushAttributeInfo attributeInfo) {
        this.attributeInfo = attributeInfo;
    }

    public void setDependentAttribute(String attribute) {
        // Null is ignored, so this setter can't clear an attribute once it is set.
        if (attribute != null) {
            this.dependentAttribute = attribute;
        }
    }

    public void setOnProgressChangedListener(ProgressChangedListener listener) {
        this.progressListener = listener;
    }

    public void setTitle(String title) {
        if (this.titleText != null) {
            this.titleText.setText(title);
        }

        // The bar's content description gets the title even when titleText is null.
        this.seekBar.setContentDescription(title);
    }

    public void setUnit(String unit) {
        // A non-null unit makes the unit label VISIBLE and aligns the value text to the view end
        // (6). Null leaves both as they are.
        if (unit != null) {
            this.unitText.setVisibility(0);
            this.unitText.setText(unit);
            this.valueText.setTextAlignment(6);
        }
    }

    public final void setMaxValue(int max) {
        if (this.seekBar == null) {
            return;
        }

        this.maxValue = max;
        this.seekBar.setMax(this.maxValue - this.minValue);
        // Recomputes the percentage from the shown text against the new max, so that text must
        // hold an integer. Bar progress and the value text are not changed here.
        this.updatePercentText(Integer.parseInt(this.valueText.getText().toString()));
        this.updateButtons();
    }

    public final void setMaxAndValue(int max, int percent) {
        if (this.seekBar == null) {
            return;
        }

        this.maxValue = max;
        this.seekBar.setMax(this.maxValue - this.minValue);
        // getSecondaryValue runs after the new max is set. Because the offset is percent minus
        // that percentage, valueForPercent targets percent itself. With max 200 and percent 10,
        // the scan starts at 20, and 20*100/200 = 10, so the value becomes 20.
        this.setValue(this.valueForPercent(this.getSecondaryValue(), percent - this.getSecondaryValue()));
    }

    public void setValue(float value) {
        if (this.seekBar == null) {
            return;
        }

        // Clamps into [minValue, maxValue]: 130 with range 0..100 becomes 100.
        float min = this.minValue;
        if (value < min) {
            value = min;
        } else {
            float max = this.maxValue;
            if (value > max) {
                value = max;
            }
        }

        float progress = value - min;
        // Progress is written only when it differs, and the int cast drops any fraction.
        if (this.seekBar.getProgress() != progress) {
            this.seekBar.setProgress((int) progress);
        }

        int intValue = (int) value;
        this.updateValueText(intValue);
        // After checkBounds the normal tint and thumb are put back. An orange tint set by
        // showError during this call is replaced at once, and only the toast remains.
        if (this.dependentAttribute != null) {
            this.checkBounds();
            this.seekBar.setProgressTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.winset_slider_progress_color)));
            AbsSeekBar bar = this.seekBar;
            Context context = (Context) this.contextRef.get();
            Object lock = ThemeHelper.a;
            bar.setThumb(ContextCompatDrawable.getDrawable(context, R.drawable.brush_settings_seekbar_thumb));
        }

        // setStateDescription exists from API 30 on; it gives accessibility services the integer
        // value.
        if (Build.VERSION.SDK_INT >= 30) {
            this.seekBar.setStateDescription(Integer.toString(intValue));
        }
    }

    private void setValueAndNotify(float value) {
        this.setValue(value);
        // The listener gets getValue() read after setValue, so it sees the clamped value and any
        // move made by checkBounds, together with the changed flag.
        if (this.progressListener != null) {
            int current = this.getValue();
            this.progressListener.onChanged(current, this.changed);
        }
    }

    // Step for one minus/plus press, bounded by the dependent size attribute
    public final int computeStep(int current) {
        // Only the min and max size sliders show a percent; the others step by 1% of maxValue.
        if (!"MIN_SIZE".equals(this.dependentAttribute) && !"MAX_SIZE".equals(this.dependentAttribute)) {
            // Integer division: max 250 steps by 2, and any max below 100 steps by 0.
            return this.maxValue / 100;
        }

        // The size branches parse the percent text, so it must hold an integer.
        int percent = Integer.parseInt(this.percentText.getText().toString());
        String attribute = this.dependentAttribute;
        int target;
        if (!attribute.equals("MIN_SIZE")) {
            if (!attribute.equals("MAX_SIZE")) {
                return this.maxValue / 100;
            }

            // With scaleMode false, the step is the distance down to the start of the previous
            // percentage, never going below minValue.
            if (!this.scaleMode) {
                return current - Math.max(this.valueForPercent(percent, -1), this.minValue);
            }

            // An upward step from MAX_SIZE stops when the percentage already equals the maxSize
            // percentage (at least 1): the limit error shows and the step is 0.
            if (percent == Math.max((int) this.attributeInfo.penProperty.maxSize * 100 / this.maxValue, 1)) {
                this.showLimitReached();
                return 0;
            }

            // Example: max 250, percent 2, current 6, maxSize 100. The limit percentage is 40,
            // valueForPercent(2, 1) is 8, and the step is min(8, 250) - 6 = 2.
            target = Math.min(this.valueForPercent(percent, 1), (int) this.attributeInfo.penProperty.maxSize);
        } else {
            if (!this.scaleMode) {
                // A downward step from MIN_SIZE stops at minSize. With max 250, percent 3, current
                // 8 and minSize 5, the limit percentage 2 differs and valueForPercent(3, -1) is 5,
                // so the step is 8 - max(5, 5, 0) = 3.
                if (percent != (int) this.attributeInfo.penProperty.minSize * 100 / this.maxValue) {
                    return current - Math.max(Math.max(this.valueForPercent(percent, -1), (int) this.attributeInfo.penProperty.minSize), this.minValue);
                }

                this.showLimitReached();
                return 0;
            }

            // An upward step from MIN_SIZE has no size cap; only maxValue bounds it below.
            target = this.valueForPercent(percent, 1);
        }

        return Math.min(target, this.maxValue) - current;
    }

    /**
     * Orange tint and thumb are applied on every call. The toast and the delayed DispatchRunnable
     * run only when errorShown is false.
     */
    public final void showError(String message) {
        this.seekBar.setProgressTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.functional_orange)));
        AbsSeekBar bar = this.seekBar;
        Context context = (Context) this.contextRef.get();
        Object lock = ThemeHelper.a;
        bar.setThumb(ContextCompatDrawable.getDrawable(context, R.drawable.brush_settings_seekbar_thumb_functional_orange));
        if (!this.errorShown) {
            ViewUtils.showToastWithDuration((Context) this.contextRef.get(), 0, message);
            this.errorShown = true;
            // new Handler() binds to the calling thread's looper, so this must run on a thread
            // that has one, such as the main thread.
            new Handler().postDelayed(new DispatchRunnable(this, 27), 2000L);
        }
    }

    /**
     * dependentAttribute must be non-null here, and any value other than MIN_SIZE gets the
     * max-size message. The normal tint and thumb are restored right after showError, so only its
     * toast is seen.
     */
    public final void showLimitReached() {
        if (this.dependentAttribute.equals("MIN_SIZE")) {
            this.showError(this.getResources().getString(R.string.brush_settings_max_min_size_error));
        } else {
            this.showError(this.getResources().getString(R.string.brush_settings_min_max_size_error));
        }

        this.seekBar.setProgressTintList(ColorStateList.valueOf(this.getResources().getColor(R.color.winset_slider_progress_color)));
        AbsSeekBar bar = this.seekBar;
        Context context = (Context) this.contextRef.get();
        Object lock = ThemeHelper.a;
        bar.setThumb(ContextCompatDrawable.getDrawable(context, R.drawable.brush_settings_seekbar_thumb));
    }

    /**
     * Same as setPlusButtonState, but for the minus control, binding.titleText.
     */
    private void setMinusButtonState(boolean enabled) {
        if (!enabled) {
            this.buttonHeld = false;
            this.handler.removeCallbacks(this.errorClearer);
        }

        this.binding.titleText.setAlpha(enabled ? this.fullAlpha : this.dimAlpha);
        this.binding.titleText.setEnabled(enabled);
    }

    /**
     * Returns 0 before the bar exists; otherwise it returns progress shifted back by minValue.
     */
    private int getValue() {
        SeekBar bar = this.seekBar;
        if (bar == null) {
            return 0;
        }

        return bar.getProgress() + this.minValue;
    }

    public final void updateButtons() {
        // Reads the shown text, not the bar. The minimum check comes first, so when minValue
        // equals maxValue the minus is disabled and the plus stays enabled.
        int value = Integer.parseInt(this.valueText.getText().toString());
        if (value <= this.minValue) {
            this.setMinusButtonState(false);
            this.setPlusButtonState(true);
        } else {
            if (value >= this.maxValue) {
                this.setPlusButtonState(false);
            } else {
                this.setPlusButtonState(true);
            }

            this.setMinusButtonState(true);
        }
    }

    // Smallest value whose percentage of maxValue reaches percent + offset
    public final int valueForPercent(int percent, int offset) {
        int value;
        int target = percent + offset;
        // Target 1 returns 1 for any maxValue.
        if (target == 1) {
            return 1;
        }

        // Scans upward from an estimate. Max 250, target 3: it starts at 6 (2%), then 7 (2%), then
        // 8 (3%) and returns 8. With max 50 only even percentages occur, so target 3 returns 2 (4%).
        for (value = this.maxValue / 100 * target; value * 100 / this.maxValue < target; ++value) {
        }

        // Negative targets end at once. With max 250 and target -1 the scan starts at -2, whose
        // percentage truncates to 0, so -2 is returned; computeStep raises such results to
        // minValue.
        return value;
    }

    public final void updatePercentText(int value) {
        // Runs only when the percent field is VISIBLE (0). Value 37 with max 250 shows 14, and the
        // shown number is floored at minValue.
        if (this.percentText.getVisibility() == 0) {
            int percent = value * 100 / this.maxValue;
            this.percentText.setText(String.valueOf(Math.max(percent, this.minValue)));
        }
    }

    public final void updateRange(int min, int max) {
        // Skips when the bar is missing or the new range is exactly 0..100, so that pair never
        // replaces an earlier custom range.
        if (this.seekBar == null || (min == 0 && max == 100)) {
            return;
        }

        // Read with the old minValue before the bounds change. Example: old range 0..200, progress
        // 150, new range 10..120. The value clamps to 120 and is reported, and progress becomes
        // 110.
        int current = this.seekBar.getProgress() + this.minValue;
        this.minValue = min;
        this.maxValue = max;
        this.seekBar.setMax(this.maxValue - this.minValue);
        int clamped = this.minValue;
        if (current >= clamped) {
            clamped = this.maxValue;
            if (current <= clamped) {
                clamped = current;
            }
        }

        // Only a value moved by clamping is reported. One left in range is written back too, since
        // its progress must count from the new minimum.
        if (current != clamped) {
            this.setValueAndNotify((float) clamped);
        } else {
            this.setValue((float) clamped);
        }
    }

    public final void updateValueText(int value) {
        if (this.valueText != null) {
            // Only a changed text triggers the percent and button refresh; equal text leaves them
            // as they are.
            if (!this.valueText.getText().toString().equals(String.valueOf(value))) {
                this.valueText.setText(String.valueOf(value));
                this.updatePercentText(value);
                this.updateButtons();
            }
        }
    }
}

/*
 * A colour editor fragment in which each slider is paired with a text field. Hue (slider4, 0 to
 * 360), saturation (slider6, 0 to 100) and brightness (slider2, 0 to 100) are always wired. Red,
 * green and blue (slider5, slider3, slider1, 0 to 255) are wired only when viewType is 1. A slider
 * change or committed text updates the paired text and the thumb stroke; when asked to notify, it
 * also recomputes selectedColor and publishes it through handler.b, after which the other colour
 * space's sliders are re-synced from selectedColor without notifying. onCreateView must run first
 * because every method reads binding, and onViewCreated creates the handler and wires the
 * listeners. selectedColor survives recreation through the saved instance state.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.res.Configuration;
import app.drawing.storage.FileDeleter;
import app.drawing.actions.ViewUpdateConsumer;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import contract.BrushSettingsViewBase;
import com.privivik.pen.R;
import com.talriren.pen.ui.common.dialog.EditorActionHandler;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.util.Optional;

import app.databinding.AbstractColorSettingsBinding;
import androidx.databinding.DataBindingUtil;

public class HexColorInputView extends ColorSettingsBaseFragment implements BrushSettingsViewBase {
    public static final int DEFAULT_VALUE;
    /**
     * Hue is kept in degrees and saturation and brightness as fractions from 0 to 1; setHsvValue
     * fills them, and they are combined into a colour only when notifying.
     */
    public float hue = 0.0F;
    public float saturation = 0.0F;
    public float brightness = 0.0F;
    /**
     * Corner radius shared by every track gradient; it is loaded in onViewCreated before any
     * gradient is built there.
     */
    public float seekBarRadius;
    /**
     * One listener per colour space, with each instance shared by its three sliders.
     */
    public final ColorSeekBarListener hsvListener = new ColorSeekBarListener(this, 0);
    public final ColorSeekBarListener rgbListener = new ColorSeekBarListener(this, 1);
    public final EditorActionHandler editorActionListener = new EditorActionHandler(this, 4);
    public final com.google.android.material.datepicker.FocusChangeDispatcher focusChangeListener = new com.google.android.material.datepicker.FocusChangeDispatcher(this, 1);
    public AbstractColorSettingsBinding binding;
    /**
     * Created in onViewCreated; its b field is read as an optional BrushSettingsViewBase, and
     * refreshContent tolerates the handler itself being null before then.
     */
    public bouncycastle.jcajce.util.a_2 handler;
    /**
     * The ARGB colour the sliders describe; the re-sync methods read it, and it is saved under
     * KEY_SELECTED_COLOR_VALUE.
     */
    public int selectedColor;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Only a GradientDrawable thumb gets the 3 px stroke, and it is set back on the bar; any other
     * thumb is left as it is.
     */
    public static void setThumbStroke(SeekBar bar, int color) {
        Drawable thumb = bar.getThumb();
        if (thumb instanceof GradientDrawable) {
            GradientDrawable gradientThumb = (GradientDrawable) thumb;
            gradientThumb.setStroke(3, color);
            bar.setThumb(gradientThumb);
        }

    }

    /**
     * Chooses the pop-over or the normal dimensions. The three HSV rows are always resized, while
     * the RGB rows and the divider margins change only for viewType 1.
     */
    public final void updateLayoutParams() {
        boolean popOver = DrawingViewUtils.isPopOverMode(this.getActivity());
        if (this.viewType == 1) {
            ((FrameLayout.LayoutParams) this.binding.divider1.getLayoutParams()).topMargin = this.getResources()
                    .getDimensionPixelOffset(popOver ? R.dimen.color_slider_layout_margin_top_pop_over
                    : R.dimen.color_slider_layout_margin_top);
        }

        int seekBarHeight = this.getResources()
                .getDimensionPixelOffset(popOver ? R.dimen.color_slider_seek_bar_height_pop_over
                : R.dimen.color_slider_seek_bar_height);
        ((LinearLayout.LayoutParams) this.binding.row4.getLayoutParams()).height = seekBarHeight;
        ((LinearLayout.LayoutParams) this.binding.row6.getLayoutParams()).height = seekBarHeight;
        ((LinearLayout.LayoutParams) this.binding.row2.getLayoutParams()).height = seekBarHeight;
        if (this.viewType == 1) {
            LinearLayout.LayoutParams dividerParams = (LinearLayout.LayoutParams) this.binding.divider2.getLayoutParams();
            Resources resources;
            int marginRes;
            if (popOver) {
                resources = this.getResources();
                marginRes = R.dimen.color_slider_red_seek_bar_margin_top_pop_over;
            } else {
                resources = this.getResources();
                marginRes = R.dimen.color_slider_red_seek_bar_margin_top;
            }

            dividerParams.topMargin = resources.getDimensionPixelOffset(marginRes);
            ((LinearLayout.LayoutParams) this.binding.row5.getLayoutParams()).height = seekBarHeight;
            ((LinearLayout.LayoutParams) this.binding.row3.getLayoutParams()).height = seekBarHeight;
            ((LinearLayout.LayoutParams) this.binding.row1.getLayoutParams()).height = seekBarHeight;
        }
    }

    /**
     * Builds a track running from black to the bar's pure channel, for example black to rgb(0,
     * 255, 0) for slider3, and strokes the thumb in that channel; any other bar gets a
     * black-to-black track.
     */
    public final void updateRgbGradient(SeekBar bar) {
        int red = 0;
        int green = 0;
        int blue = 0;
        if (this.binding.slider5.equals(bar)) {
            red = 255;
        } else if (this.binding.slider3.equals(bar)) {
            green = 255;
        } else if (this.binding.slider1.equals(bar)) {
            blue = 255;
        }

        int[] colors = new int[]{Color.rgb(0, 0, 0), Color.rgb(red, green, blue)};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        bar.setProgressDrawable(drawable);
        drawable.setCornerRadius(this.seekBarRadius);
        setThumbStroke(bar, Color.rgb(red, green, blue));
    }

    /**
     * Re-syncs the HSV sliders from selectedColor without notifying, so the colour is not
     * published again.
     */
    public final void updateHsvViews() {
        AbstractColorSettingsBinding currentBinding = this.binding;
        if (currentBinding != null && currentBinding.slider4 != null && currentBinding.slider6 != null && currentBinding.slider2 != null) {
            float[] hsv = new float[3];
            Color.colorToHSV(this.selectedColor, hsv);
            float hueValue = hsv[0];
            // A colour without saturation has no hue of its own, so keep the last chosen one
            if (Math.round(hsv[1] * 100.0F) == 0) {
                hueValue = ColorModel.getInstance().hue;
            }

            this.setHsvValue(this.binding.slider4, Math.round(hueValue), true, false);
            this.setHsvValue(this.binding.slider6, Math.round(hsv[1] * 100.0F), true, false);
            this.setHsvValue(this.binding.slider2, Math.round(hsv[2] * 100.0F), true, false);
        }

    }

    /**
     * Does nothing before the binding exists; otherwise it fills the RGB sliders without
     * notifying.
     */
    public final void updateRgbViews() {
        if (this.binding == null) {
            return;
        }
        // selectedColor goes through r_2.j and Color.parseColor before its channels are split out.
        int color = Color.parseColor(raltatia.jvm.internal.r_2.j(this.selectedColor, true));
        this.setRgbValue(this.binding.slider5, Color.red(color), true, false);
        this.setRgbValue(this.binding.slider3, Color.green(color), true, false);
        this.setRgbValue(this.binding.slider1, Color.blue(color), true, false);
    }

    /**
     * Each field shares the editor-action and focus listeners but gets its own text watcher bound
     * to that field.
     */
    public final void setupEditText(EditText editText) {
        editText.setOnEditorActionListener(this.editorActionListener);
        editText.setOnFocusChangeListener(this.focusChangeListener);
        editText.addTextChangedListener(new vellalor.picker3.widget.ColorInputTextWatcher(this, editText, 1));
    }

    /**
     * updateProgress moves the bar itself; notifyColor rebuilds selectedColor from hue, saturation
     * and brightness and publishes it.
     */
    public final void setHsvValue(SeekBar bar, int value, boolean updateProgress, boolean notifyColor) {
        if (updateProgress) {
            bar.setProgress(value);
        }

        EditText input;
        if (this.binding.slider4.equals(bar)) {
            if (Build.VERSION.SDK_INT >= 30) {
                this.binding.slider4.setStateDescription(value + "°");
            }

            this.hue = (float) value;
            ColorModel.getInstance().hue = this.hue;
            this.binding.input4.setText(value + "°");
            input = this.binding.input4;
            // The cursor goes before the degree sign, so for "120°" (length 4) it lands at index
            // 3, after the digits.
            input.setSelection(input.getText().length() - 1);
            setThumbStroke(this.binding.slider4, Color.HSVToColor(new float[]{this.hue, 1.0F, 1.0F}));
            // The saturation track depends on hue, so it is rebuilt from a light grey to the fully
            // saturated hue whenever the hue changes.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.HSVToColor(new float[]{0.0F, 0.0F, 0.79F}), Color.HSVToColor(new float[]{this.hue, 1.0F, 1.0F})});
            drawable.setCornerRadius(this.seekBarRadius);
            this.binding.slider6.setProgressDrawable(drawable);
            setThumbStroke(this.binding.slider6, Color.HSVToColor(new float[]{this.hue, this.saturation, 1.0F}));
        } else if (this.binding.slider6.equals(bar)) {
            this.saturation = (float) value / 100.0F;
            this.binding.input6.setText(value + "%");
            input = this.binding.input6;
            input.setSelection(input.getText().length() - 1);
            setThumbStroke(this.binding.slider6, Color.HSVToColor(new float[]{this.hue, this.saturation, 1.0F}));
        } else if (this.binding.slider2.equals(bar)) {
            this.brightness = (float) value / 100.0F;
            this.binding.input2.setText(value + "%");
            input = this.binding.input2;
            input.setSelection(input.getText().length() - 1);
            // A brightness of 0.5 gives (int) 127.5 = 127, a mid-grey thumb stroke.
            int gray = (int) (this.brightness * 255.0F);
            setThumbStroke(this.binding.slider2, Color.rgb(gray, gray, gray));
        }

        if (notifyColor) {
            // For example, hue 120 with saturation and brightness 1 gives opaque green.
            int color = Color.HSVToColor(new float[]{this.hue, this.saturation, this.brightness});
            this.selectedColor = color;
            // viewType 1 also stores the colour in ColorModel, and each type hands it on with its
            // own code, 8 or 9; any other type only updates selectedColor.
            if (this.viewType == 1) {
                bouncycastle.jcajce.util.a_2 currentHandler = this.handler;
                ColorModel.getInstance().color = color;
                Optional.ofNullable((BrushSettingsViewBase) currentHandler.b).ifPresent(new ViewUpdateConsumer(color, 8));
            } else if (this.viewType == 2) {
                Optional.ofNullable((BrushSettingsViewBase) this.handler.b).ifPresent(new ViewUpdateConsumer(color, 9));
            }
        }

    }

    /**
     * Unlike hue, the state description here changes only when the bar itself is moved.
     */
    public final void setRgbValue(SeekBar bar, int value, boolean updateProgress, boolean notifyColor) {
        if (updateProgress) {
            bar.setProgress(value);
            if (Build.VERSION.SDK_INT >= 30) {
                bar.setStateDescription(Integer.toString(value));
            }
        }

        EditText input;
        if (this.binding.slider5.equals(bar)) {
            this.binding.input5.setText(Integer.toString(value));
            input = this.binding.input5;
            // The RGB fields have no suffix, so the cursor goes to the end of the text.
            input.setSelection(input.getText().length());
        } else if (this.binding.slider3.equals(bar)) {
            this.binding.input3.setText(Integer.toString(value));
            input = this.binding.input3;
            input.setSelection(input.getText().length());
        } else if (this.binding.slider1.equals(bar)) {
            this.binding.input1.setText(Integer.toString(value));
            input = this.binding.input1;
            input.setSelection(input.getText().length());
        }

        if (notifyColor) {
            // The colour is read from all three bars, so the bar must already show the value:
            // either updateProgress moved it, or the value came from the bar.
            int color = Color.rgb(this.binding.slider5.getProgress(), this.binding.slider3.getProgress(), this.binding.slider1.getProgress());
            this.selectedColor = color;
            if (this.viewType == 1) {
                bouncycastle.jcajce.util.a_2 currentHandler = this.handler;
                ColorModel.getInstance().color = color;
                Optional.ofNullable((BrushSettingsViewBase) currentHandler.b).ifPresent(new ViewUpdateConsumer(color, 8));
            } else if (this.viewType == 2) {
                Optional.ofNullable((BrushSettingsViewBase) this.handler.b).ifPresent(new ViewUpdateConsumer(color, 9));
            }
        }

        // The thumb stroke shows the channel alone, for example value 200 on slider3 gives rgb(0,
        // 200, 0).
        int thumbColor = 0;
        if (this.binding.slider5.equals(bar)) {
            thumbColor = Color.rgb(value, 0, 0);
        } else if (this.binding.slider3.equals(bar)) {
            thumbColor = Color.rgb(0, value, 0);
        } else if (this.binding.slider1.equals(bar)) {
            thumbColor = Color.rgb(0, 0, value);
        }

        setThumbStroke(bar, thumbColor);
    }

    /**
     * Maps a text field to its slider, clamps the typed value, applies it with notification,
     * re-syncs the other colour space and rewrites the field in canonical form; a view that
     * matches no field is ignored.
     */
    public final void applyTextInput(TextView view) {
        SeekBar bar;
        if (this.binding.input4.equals(view)) {
            bar = this.binding.slider4;
        } else if (this.binding.input6.equals(view)) {
            bar = this.binding.slider6;
        } else if (this.binding.input2.equals(view)) {
            bar = this.binding.slider2;
        } else if (this.binding.input5.equals(view)) {
            bar = this.binding.slider5;
        } else if (this.binding.input3.equals(view)) {
            bar = this.binding.slider3;
        } else if (this.binding.input1.equals(view)) {
            bar = this.binding.slider1;
        } else {
            bar = null;
        }

        if (bar != null) {
            String text;
            // Any bar outside the HSV trio is an RGB bar, clamped to 0 to 255.
            if (!bar.equals(this.binding.slider4) && !bar.equals(this.binding.slider6) && !bar.equals(this.binding.slider2)) {
                int value = parseClamped(255, view.getText().toString());
                text = String.valueOf(value);
                this.setRgbValue(bar, value, true, true);
                this.updateHsvViews();
            } else {
                int value;
                StringBuilder builder;
                String suffix;
                if (bar.equals(this.binding.slider4)) {
                    // Hue is clamped to 0 to 360, so "400°" becomes 360 and is written back as
                    // "360°".
                    value = parseClamped(360, view.getText().toString());
                    builder = new StringBuilder();
                    builder.append(value);
                    suffix = "°";
                } else {
                    value = parseClamped(100, view.getText().toString());
                    builder = new StringBuilder();
                    builder.append(value);
                    suffix = "%";
                }

                text = builder.append(suffix).toString();
                this.setHsvValue(bar, value, true, true);
                this.updateRgbViews();
            }

            view.setText(text);
        }
    }

    /**
     * Empty or non-numeric text gives 0, as does a number too large for an int, such as
     * "99999999999", which fails parsing rather than clamping to max. "-5" gives 0, and "150%"
     * with max 100 gives 100.
     */
    public static int parseClamped(int max, String text) {
        int parsed;
        try {
            parsed = Integer.parseInt(stripSuffix(text));
        } catch (NumberFormatException e) {
            parsed = 0;
        }

        int result;
        if (parsed < 0) {
            result = 0;
        } else if (parsed > max) {
            result = max;
        } else {
            result = parsed;
        }

        return result;
    }

    /**
     * Strips only one trailing degree or percent sign, so "50%%" becomes "50%", which then parses
     * to 0; empty text is returned unchanged.
     */
    public static String stripSuffix(String text) {
        String result = text;
        if (!text.isEmpty()) {
            char lastChar = text.charAt(text.length() - 1);
            if (lastChar == "°".charAt(0) || lastChar == "%".charAt(0)) {
                result = text.substring(0, text.length() - 1);
            }
        }

        return result;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The pop-over mode can differ after a configuration change, so the dimensions are chosen
        // again.
        this.updateLayoutParams();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = (AbstractColorSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.color_slider_fragment_layout, container, false);
        return this.binding.getRoot();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Content is pulled again each time the fragment becomes visible.
            this.refreshContent();
        }

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("KEY_SELECTED_COLOR_VALUE", this.selectedColor);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The handler must exist before refreshContent below and before any slider publishes a
        // colour.
        this.handler = new bouncycastle.jcajce.util.a_2(this, 19);
        this.seekBarRadius = (float) this.getResources().getDimensionPixelSize(R.dimen.color_slider_seek_bar_radius);
        GradientDrawable hueDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{-65536, -256, -16711936, -16711681, -16776961, -65281, -65536});
        hueDrawable.setCornerRadius(this.seekBarRadius);
        this.binding.slider4.setProgressDrawable(hueDrawable);
        this.binding.slider4.setOnSeekBarChangeListener(this.hsvListener);
        this.setupEditText(this.binding.input4);
        this.binding.slider6.setOnSeekBarChangeListener(this.hsvListener);
        this.setupEditText(this.binding.input6);
        // The brightness track runs from opaque black to white.
        GradientDrawable brightnessDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{-16777216, -1});
        brightnessDrawable.setCornerRadius(this.seekBarRadius);
        this.binding.slider2.setProgressDrawable(brightnessDrawable);
        this.binding.slider2.setOnSeekBarChangeListener(this.hsvListener);
        this.setupEditText(this.binding.input2);
        // Type 1 wires the RGB sliders and shows divider2, type 2 hides divider2 and leaves the
        // RGB sliders unwired, and any other type touches neither.
        int type = this.viewType;
        View divider;
        if (type == 1) {
            this.updateRgbGradient(this.binding.slider5);
            this.updateRgbGradient(this.binding.slider3);
            this.updateRgbGradient(this.binding.slider1);
            this.binding.slider5.setOnSeekBarChangeListener(this.rgbListener);
            this.binding.slider3.setOnSeekBarChangeListener(this.rgbListener);
            this.binding.slider1.setOnSeekBarChangeListener(this.rgbListener);
            this.setupEditText(this.binding.input5);
            this.setupEditText(this.binding.input3);
            this.setupEditText(this.binding.input1);
            divider = this.binding.divider2;
            int visibility = 0;
            divider.setVisibility(visibility);
        } else if (type == 2) {
            divider = this.binding.divider2;
            int visibility = 8;
            divider.setVisibility(visibility);
        }

        // A restore re-syncs both colour spaces from the saved colour, which defaults to 0,
        // without publishing; a fresh start asks the handler's view to refresh instead.
        if (savedInstanceState != null) {
            this.selectedColor = savedInstanceState.getInt("KEY_SELECTED_COLOR_VALUE", 0);
            this.updateHsvViews();
            this.updateRgbViews();
        } else {
            this.refreshContent();
        }

        this.updateLayoutParams();
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs after onViewCreated, once the framework has restored the view state, so the
        // HSV sliders are set from selectedColor again.
        this.updateHsvViews();
    }

    @Override
    public final void refreshContent() {
        // Does nothing until onViewCreated has created the handler; after that, handler.b, if
        // present, is passed to FileDeleter(16).
        bouncycastle.jcajce.util.a_2 currentHandler = this.handler;
        if (currentHandler != null) {
            Optional.ofNullable((BrushSettingsViewBase) currentHandler.b).ifPresent(new FileDeleter(16));
        }

    }
}

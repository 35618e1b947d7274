/*
 * Hosts the palette editor: a color wheel, a slider and a new-palette chip list as child
 * fragments, plus a hex field and a two-part preview that sets the stored color beside the color
 * being edited. Each child gets this fragment as its presenter and reports changes through
 * onColorWheelChanged or onSliderColorChanged. Both route through applySelectedColor, which
 * updates the preview and hex text, and then through syncPickers, which pushes the color into the
 * children. selectedColor is the shared state, saved across recreation together with the child
 * fragments.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import contract.PaletteViewBase;
import app.databinding.AbstractColorPickerBinding;
import app.databinding.HexColorBindingBase;
import app.prefs.PreferenceStores;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class ColorPaletteCreationFragment extends Fragment implements PaletteViewBase {

    public com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.BrushColorDefaults presenter;
    public HexColorBindingBase binding;
    public GradientDrawable leftBackground;
    public GradientDrawable rightBackground;
    public ColorWheelFragment colorWheelFragment;
    public HexColorInputView sliderFragment;
    public ColorPaletteChipsFragment newPaletteFragment;
    /**
     * The color being edited; 0 means none, and a 0 value is never applied to the preview or
     * pickers.
     */
    public int selectedColor;
    /**
     * The color read from preferences, shown unchanged on the colorPreview side.
     */
    public int defaultColor;

    private static final String KEY_COLOR_WHEEL_FRAGMENT = "KEY_COLOR_WHEEL_FRAGMENT";
    private static final String KEY_COLOR_SLIDER_FRAGMENT = "KEY_COLOR_SLIDER_FRAGMENT";
    private static final String KEY_SELECTED_COLOR_VALUE = "KEY_SELECTED_COLOR_VALUE";
    private static final String KEY_NEW_COLOR_PALETTE_FRAGMENT = "KEY_NEW_COLOR_PALETTE_FRAGMENT";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (HexColorBindingBase) vellalor.databinding.DataBindingUtil.d(inflater, R.layout.color_palette_creation_fragment_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateBackgrounds();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_SELECTED_COLOR_VALUE, selectedColor);
        FragmentManager fragmentManager = getChildFragmentManager();
        // Each child is stored only when added, because FragmentManager.putFragment requires the
        // fragment to belong to this manager; onViewCreated reads the same keys to reuse those
        // instances.
        if (colorWheelFragment != null && colorWheelFragment.isAdded()) {
            fragmentManager.putFragment(outState, KEY_COLOR_WHEEL_FRAGMENT, colorWheelFragment);
        }
        if (sliderFragment != null && sliderFragment.isAdded()) {
            fragmentManager.putFragment(outState, KEY_COLOR_SLIDER_FRAGMENT, sliderFragment);
        }
        if (newPaletteFragment != null && newPaletteFragment.isAdded()) {
            fragmentManager.putFragment(outState, KEY_NEW_COLOR_PALETTE_FRAGMENT, newPaletteFragment);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel.getInstance();
        // default is android.graphics.Color.BLACK
        int color = defaultColor = PreferenceStores.preferences.getInt("key_color_settings_selected_color", -16777216);
        // After recreation the saved value takes precedence over the preference; a missing key
        // yields 0, so the color is later skipped.
        selectedColor = savedInstanceState != null ? savedInstanceState.getInt(KEY_SELECTED_COLOR_VALUE, 0) : color;
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getChildFragmentManager();
            colorWheelFragment = (ColorWheelFragment) fragmentManager.getFragment(savedInstanceState, KEY_COLOR_WHEEL_FRAGMENT);
            sliderFragment = (HexColorInputView) fragmentManager.getFragment(savedInstanceState, KEY_COLOR_SLIDER_FRAGMENT);
            newPaletteFragment = (ColorPaletteChipsFragment) fragmentManager.getFragment(savedInstanceState, KEY_NEW_COLOR_PALETTE_FRAGMENT);
        }

        presenter = new com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.BrushColorDefaults(this);
        if (getActivity() != null) {
            Toolbar toolbar = (Toolbar) getActivity().findViewById(com.pridelor.data.R.id.toolbar);
            if (toolbar != null) {
                toolbar.setTitle(R.string.edit_palette);
            }
        }

        // One Bundle instance is shared by the wheel and slider arguments; the palette list
        // instead receives this fragment's own arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("color_picker_view_type", 2);

        // The restored instance is reused when present; a new one is created only when none was
        // saved.
        if (colorWheelFragment == null) {
            colorWheelFragment = new ColorWheelFragment();
        }
        // presenter and host are plain fields, not saved state, so they are reassigned on every
        // view creation, including after restore.
        colorWheelFragment.presenter = this;
        colorWheelFragment.setArguments(bundle);

        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.getClass();
        vellalor.fragment.app.FragmentTransactionWrapper wheelTransaction = new vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager);
        wheelTransaction.f(R.id.color_wheel_fragment, colorWheelFragment, null);
        wheelTransaction.h();

        if (sliderFragment == null) {
            sliderFragment = new HexColorInputView();
        }
        sliderFragment.presenter = this;
        sliderFragment.setArguments(bundle);

        FragmentManager fragmentManager1 = getChildFragmentManager();
        fragmentManager1.getClass();
        vellalor.fragment.app.FragmentTransactionWrapper sliderTransaction = new vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager1);
        sliderTransaction.f(R.id.color_hsb_slider_fragment, sliderFragment, null);
        sliderTransaction.h();

        if (newPaletteFragment == null) {
            newPaletteFragment = new ColorPaletteChipsFragment();
        }
        newPaletteFragment.presenter = this;
        newPaletteFragment.setArguments(getArguments());
        FragmentManager fragmentManager2 = getChildFragmentManager();
        fragmentManager2.getClass();
        vellalor.fragment.app.FragmentTransactionWrapper paletteTransaction = new vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager2);
        paletteTransaction.f(R.id.new_color_palette_fragment, newPaletteFragment, null);
        paletteTransaction.h();
        // Backgrounds are set last, once all three children exist, so the syncPickers call inside
        // can reach them.
        updateBackgrounds();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        int currentColor = selectedColor;
        // Reapplied after the views have restored their own state, using the value chosen in
        // onViewCreated; 0 is skipped.
        if (currentColor != 0) {
            applySelectedColor(currentColor);
            syncPickers(currentColor);
        }
    }

    /**
     * Rebuilds both preview shapes and colors; it runs on view creation and on every configuration
     * change, re-reading the drawables each time.
     */
    public final void updateBackgrounds() {
        leftBackground = (GradientDrawable) binding.colorPreview.getBackground();
        rightBackground = (GradientDrawable) binding.colorPickerButton.getBackground();
        float x = getResources().getDimensionPixelSize(R.dimen.color_settings_color_info_view_bg_radius);
        boolean isLayoutRtl = ViewUtils.isRtlLocale();
        float[] rightRadius;
        float[] leftRadius;
        // setCornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // {x,x,0,0,0,0,x,x} rounds the left side and {0,0,x,x,x,x,0,0} the right side. In
        // right-to-left layouts the two assignments are swapped.
        if (isLayoutRtl) {
            leftRadius = new float[]{0, 0, x, x, x, x, 0, 0};
            rightRadius = new float[]{x, x, 0, 0, 0, 0, x, x};
        } else {
            rightRadius = new float[]{0, 0, x, x, x, x, 0, 0};
            leftRadius = new float[]{x, x, 0, 0, 0, 0, x, x};
        }
        rightBackground.setCornerRadii(rightRadius);
        leftBackground.setCornerRadii(leftRadius);

        // A fresh listener replaces the previous one on each call.
        binding.hexValueInput.setListener(new com.talriren.pen.ui.artwork.social.SocialActionDispatcher(this, 17));

        int paletteSelectedColor = defaultColor;
        GradientDrawable background = leftBackground;
        if (background != null) {
            // The left preview gets defaultColor, not the edited color, so edits change only the
            // right side.
            background.setColor(paletteSelectedColor);
        }

        int currentColor = selectedColor;
        if (currentColor != 0) {
            applySelectedColor(currentColor);
            syncPickers(currentColor);
        }
    }

    /**
     * Does nothing until updateBackgrounds has set rightBackground, so selectedColor is not
     * updated before then; afterwards it colors the right preview and writes the hex text.
     */
    public final void applySelectedColor(int color) {
        GradientDrawable background = rightBackground;
        if (background != null) {
            selectedColor = color;
            background.setColor(selectedColor);
            binding.hexValueInput.setText(raltatia.jvm.internal.r_2.j(selectedColor, false));
        }
    }

    /**
     * Skips everything unless all three children exist. The wheel is updated only once its binding
     * exists, and the slider refreshes only when its color differs, so repeated syncs of the same
     * color do not redraw it; the palette list just records the color id.
     */
    public final void syncPickers(int color) {
        ColorWheelFragment wheel = colorWheelFragment;
        if (wheel != null && sliderFragment != null && newPaletteFragment != null) {
            AbstractColorPickerBinding pickerBinding = wheel.binding;
            if (pickerBinding != null) {
                wheel.selectedColor = color;
                pickerBinding.colorPicker.setPositionByColor(color);
            }

            HexColorInputView slider = sliderFragment;
            if (slider.selectedColor != color) {
                slider.selectedColor = color;
                slider.updateHsvViews();
            }

            newPaletteFragment.currentColorId = color;
        }
    }

    /**
     * Requires the host activity to be ColorSettingsActivity, since it is cast without a check; a
     * wheel change also sets the activity's updated result, which slider changes do not.
     */
    public void onColorWheelChanged(int color) {
        applySelectedColor(color);
        syncPickers(color);
        if (getActivity() != null) {
            ((ColorSettingsActivity) getActivity()).setColorUpdatedResult();
        }
    }

    public void onSliderColorChanged(int color) {
        // A 0 from the slider is ignored, keeping the rule that 0 means no color.
        if (color != 0) {
            applySelectedColor(color);
            syncPickers(color);
        }
    }
}

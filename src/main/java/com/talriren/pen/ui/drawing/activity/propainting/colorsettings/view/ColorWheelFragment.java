/*
 * Hosts a colour picker view and keeps its chosen colour across saved state. Creation wires a
 * touch listener tied to the parent's scroll view, a colour-change listener and
 * colorWheelPresenter, then either restores the saved colour onto the picker or runs
 * refreshContent. refreshContent also runs each time the fragment is shown again, and the change
 * listener is cleared when the view is destroyed.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.graphics.Color;
import app.drawing.storage.FileDeleter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.privivik.pen.R;
import com.privivik.android.sdk.pen.setting.colorpalette.PanelTouchListener;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;

import java.util.Optional;

import contract.BrushPreviewViewBase;
import app.databinding.AbstractColorPickerBinding;
import app.prefs.AppDataHelper;
import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.Fragment;

/**
 * ColorWheelFragment.java.
 * This is the fragment to handle the Color Wheel feature in the Drawing Color Settings
 */
public class ColorWheelFragment extends ColorSettingsBaseFragment implements BrushPreviewViewBase {
    public static final int DEFAULT_VALUE = Color.TRANSPARENT;
    public AbstractColorPickerBinding binding;
    public int selectedColor;
    public AppDataHelper colorWheelPresenter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.color_wheel_fragment_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clears the listener set in onViewCreated, so the picker stops reporting changes once the
        // view is gone.
        binding.colorPicker.colorChangeListener = null;
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refreshContent();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onViewCreated reads back.
        outState.putInt("KEY_SELECTED_COLOR_VALUE", selectedColor);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Fragment parentFragment = getParentFragment();
        // The scroll view is looked up only for these two parent types; with any other parent, or
        // when no such view is found, the picker keeps its default touch handling.
        if (parentFragment.getView() != null) {
            if (parentFragment instanceof ColorSettingsTabsFragment || parentFragment instanceof ColorPaletteCreationFragment) {
                ScrollView scrollView = parentFragment.getView().findViewById(R.id.color_settings_scroll_view);
                if (scrollView != null) {
                    binding.colorPicker.setOnTouchListener(new PanelTouchListener(scrollView, 10));
                }
            }
        }

        binding.colorPicker.setOnColorChangeListener(new SocialActionDispatcher(this, 22));

        // Must exist before refreshContent(), which does nothing while colorWheelPresenter is null.
        colorWheelPresenter = new AppDataHelper(this);

        // After a state restore, the saved colour is placed on the picker directly and
        // refreshContent is skipped; a fresh view refreshes instead. A missing key yields
        // DEFAULT_VALUE, which is Color.TRANSPARENT.
        if (savedInstanceState != null) {
            selectedColor = savedInstanceState.getInt("KEY_SELECTED_COLOR_VALUE", DEFAULT_VALUE);
            if (binding != null) {
                selectedColor = selectedColor;
                binding.colorPicker.setPositionByColor(selectedColor);
            }
        } else {
            refreshContent();
        }
    }

    @Override
    public final void refreshContent() {
        if (colorWheelPresenter != null) {
            // The target is cast to BrushPreviewViewBase and wrapped in an Optional, so a null
            // target skips the call.
            Optional.ofNullable((BrushPreviewViewBase) colorWheelPresenter.target).ifPresent(new FileDeleter(18));
        }
    }
}

/*
 * Hosts the color settings screen: a three-tab pager (wheel, swatches, slider) whose pages are
 * child fragments in R.id.fragment, a color history fragment, and two swatches showing the current
 * color and a live preview with its hex text. onViewCreated builds the tabs, restores the last
 * used tab from preferences, shows that page and seeds the swatches from saved state or
 * preferences. Pages made by findOrCreateFragment get this fragment as their colorPicker and
 * report back through onColorSelected and onPreviewColorChanged, which refresh the preview and
 * flag the host activity's result. updateColorViews must run before setPreviewColor can paint,
 * because it is what assigns the swatch backgrounds.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.databinding.ColorSettingsBaseBinding;

import com.privivik.pen.R;
import com.google.android.material.tabs.TabLayout;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.ColorChipModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.OptionalPresenterConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import java.util.Optional;

import colorpicker.ColorChangeListener;
import colorchip.ColorChipListener;
import contract.ColorTabsHost;
import app.prefs.PreferenceStores;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import raltatia.jvm.internal.r_2;

public class ColorSettingsTabsFragment extends Fragment implements ColorTabsHost, ColorChangeListener, ColorChipListener {
    /**
     * Fallback tab index, used when the stored tab position does not match an existing tab.
     */
    public static final int DEFAULT_POSITION = 0;

    /**
     * Last color painted into the preview swatch; setPreviewColor compares against it to skip
     * repeated work.
     */
    public int previewColor;

    /**
     * Background of currentColorView, assigned in updateColorViews and null until then.
     */
    public GradientDrawable colorInfoBackground;
    /**
     * Background of selectedColorView; while it is null, setPreviewColor returns without doing
     * anything.
     */
    public GradientDrawable previewBackground;
    /**
     * Color shown in the current-color swatch; saved under "key_current_color_value" and read back
     * in onViewCreated after recreation.
     */
    public int selectedColor;


    public ColorChipModelHolder presenter;

    public ColorSettingsBaseBinding binding;

    public TabLayout tabLayout;

    /**
     * Page now shown in R.id.fragment; showTabFragment uses it to choose between reusing, adding
     * and replacing pages.
     */
    public Fragment currentFragment;

    public ColorSettingsTabsFragment() {
    }

    /**
     * Looks the page up in the child manager by its class-name tag and otherwise creates it with
     * the no-arg constructor; if reflection fails the stack trace is printed and null is returned.
     * Base-fragment pages get this as colorPicker so their picks reach this host.
     */
    public final Fragment findOrCreateFragment(Class clazz) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(clazz.getName());
        if (fragment == null) {
            try {
                fragment = (Fragment) clazz.newInstance();
            } catch (IllegalAccessException | java.lang.InstantiationException e) {
                e.printStackTrace();
            }
        }
        if (fragment instanceof ColorSettingsBaseFragment) {
            ((ColorSettingsBaseFragment) fragment).colorPicker = this;
        }
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every later method reads binding, so they may only run after onCreateView.
        binding = (ColorSettingsBaseBinding) DataBindingUtil.inflate(inflater, R.layout.color_settings_fragment_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs after super, so the text from the ColorModel singleton's color replaces whatever
        // text the framework restored; r_2.j produces the displayed string.
        String argbHexValue = r_2.j(ColorModel.getInstance().color, false);
        binding.hexValue.setText(argbHexValue);
    }

    /**
     * Refreshes the shown page and the preview first, then marks the result; the cast assumes the
     * host activity is a ColorSettingsActivity.
     */
    @Override
    public final void onColorSelected(int colorArgb) {
        updateColor(colorArgb);
        if (getActivity() != null) {
            ((ColorSettingsActivity) getActivity()).setColorUpdatedResult();
        }
    }

    @Override
    public final void onPreviewColorChanged(int colorArgb) {
        setPreviewColor(colorArgb);
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recomputes the page height for the new configuration and reapplies the swatch corners,
        // which depend on the locale direction.
        updateViewHeight();
        updateColorViews(selectedColor);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("key_current_color_value", selectedColor);
    }

    @Override
    public final void onStop() {
        super.onStop();
        if (tabLayout != null) {
            // The value comes before the key in this putInt; onViewCreated reads it back as the
            // tab to reopen.
            PreferenceStores.preferences.putInt(tabLayout.getSelectedTabPosition(), "key_last_used_color_settings_tab");
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Created before the presenter model check further down, which depends on it.
        this.presenter = new ColorChipModelHolder(this);

        if (getActivity() != null) {
            Toolbar toolbar = getActivity().findViewById(com.pridelor.data.R.id.toolbar);
            if (toolbar != null) {
                toolbar.setTitle(R.string.select_color);
            }
        }

        tabLayout = binding.tabLayout.getTabLayout();
        // Each tab is inserted at its enum position, so indices 0, 1 and 2 are wheel, swatches and
        // slider.
        tabLayout.addTab(tabLayout.newTab().setText(R.string.wheel), ColorSettingsTabButton.getPosition(ColorSettingsTabButton.WHEEL));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.swatches), ColorSettingsTabButton.getPosition(ColorSettingsTabButton.SWATCHES));
        tabLayout.addTab(tabLayout.newTab().setText(R.string.slider), ColorSettingsTabButton.getPosition(ColorSettingsTabButton.SLIDER));
        com.google.android.material.tabs.TabLayoutSesl.seslSetSubTabStyle(tabLayout);
        binding.tabLayout.setTabHeight(getResources().getDimensionPixelOffset(R.dimen.winset_scrollable_sub_tab_height));
        // 1 is TabLayout.MODE_FIXED, so the three tabs share the bar's width instead of scrolling.
        tabLayout.setTabMode(1);
        binding.tabLayout.setTabLayoutMargins(getResources().getDimensionPixelSize(R.dimen.winset_fix_sub_tab_layout_margins),
                getResources().getDimensionPixelSize(R.dimen.winset_fix_sub_tab_layout_margins));
        tabLayout.addOnTabSelectedListener(new ColorSettingsTabListener(this));

        // Example: a stored 2 opens the slider tab; a stored 5 makes getTabAt return null, so the
        // wheel tab at DEFAULT_POSITION is used and the position is reset to match.
        int currentTabPosition = PreferenceStores.preferences.getInt("key_last_used_color_settings_tab", ColorSettingsTabButton.getPosition(ColorSettingsTabButton.WHEEL));
        TabLayout.Tab currentTab = tabLayout.getTabAt(currentTabPosition);
        if (currentTab == null) {
            currentTab = tabLayout.getTabAt(DEFAULT_POSITION);
            currentTabPosition = DEFAULT_POSITION;
        }
        tabLayout.selectTab(currentTab);
        showTabFragment(currentTabPosition);

        Fragment colorHistoryFragment = new ColorHistoryFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        vellalor.fragment.app.FragmentTransactionWrapper transaction = new vellalor.fragment.app.FragmentTransactionWrapper(fragmentManager);
        // A new history fragment is placed into R.id.color_history_fragment each time the view is
        // created.
        transaction.f(R.id.color_history_fragment, colorHistoryFragment, null);
        transaction.h();

        if (presenter != null) {
            // The consumer runs only when presenter.model is non-null.
            Optional.ofNullable(presenter.model).ifPresent(new OptionalPresenterConsumer(presenter, 2));
        }

        int currentColor;
        // A fresh start uses the persisted color, defaulting to opaque black 0xFF000000; a
        // recreation uses the value saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            ColorModel.getInstance();
            currentColor = PreferenceStores.preferences.getInt("key_color_settings_selected_color", 0xFF000000);
        } else {
            currentColor = savedInstanceState.getInt("key_current_color_value");
        }
        // Assigns the swatch backgrounds, so later setPreviewColor calls can paint.
        updateColorViews(currentColor);
        updateViewHeight();
    }

    /**
     * Picks the pop-over or normal height for the page container and writes it into its existing
     * layout params object.
     */
    public final void updateViewHeight() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.fragment.getLayoutParams();
        if (DrawingViewUtils.isPopOverMode(getActivity())) {
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.color_settings_fragment_view_height_pop_over);
        } else {
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.color_settings_fragment_view_height);
        }
    }

    /**
     * Nothing is recorded when the backgrounds are not ready, so a later call with the same color
     * still paints. When it does paint, it sets the swatch and hex text and flags the activity
     * result.
     */
    public final void setPreviewColor(int color) {
        if (previewColor == color) {
            return;
        }

        if (previewBackground == null || binding.hexValue == null) {
            return;
        }

        this.previewColor = color;
        previewBackground.setColor(color);

        String argbHexValue = r_2.j(color, false);
        binding.hexValue.setText(argbHexValue);
        if (getActivity() != null) {
            ((ColorSettingsActivity) getActivity()).setColorUpdatedResult();
        }
    }

    /**
     * The shown page refreshes its own content before the preview swatch takes the new color.
     */
    public final void updateColor(int colorArgb) {
        if (currentFragment != null) {
            if (currentFragment instanceof ColorSettingsBaseFragment) {
                ((ColorSettingsBaseFragment) currentFragment).refreshContent();
            }
        }
        setPreviewColor(colorArgb);
    }

    /**
     * Fetches both swatch backgrounds and gives them mirrored corners so the two form a single
     * rounded bar. Radii go top-left, top-right, bottom-right, bottom-left as x,y pairs, so
     * {0,0,r,r,r,r,0,0} rounds only the right corners. In left-to-right layouts the current swatch
     * rounds its left corners and the preview its right; RTL swaps them.
     */
    public final void updateColorViews(int colorArgb) {
        colorInfoBackground = (GradientDrawable) binding.currentColorView.getBackground();
        previewBackground = (GradientDrawable) binding.selectedColorView.getBackground();

        float roundedCornerRadius = getResources().getDimensionPixelSize(R.dimen.color_settings_color_info_view_bg_radius);
        if (DrawingViewUtils.isRtlLocale()) {
            colorInfoBackground.setCornerRadii(new float[]{
                    0, 0, roundedCornerRadius, roundedCornerRadius,
                    roundedCornerRadius, roundedCornerRadius, 0, 0
            });

            previewBackground.setCornerRadii(new float[]{
                    roundedCornerRadius, roundedCornerRadius, 0, 0,
                    0, 0, roundedCornerRadius, roundedCornerRadius
            });
        } else {
            previewBackground.setCornerRadii(new float[]{
                    0, 0, roundedCornerRadius, roundedCornerRadius,
                    roundedCornerRadius, roundedCornerRadius, 0, 0
            });

            colorInfoBackground.setCornerRadii(new float[]{
                    roundedCornerRadius, roundedCornerRadius, 0, 0,
                    0, 0, roundedCornerRadius, roundedCornerRadius
            });
        }

        // The hex field gets a new dispatcher of kind 21 on each call.
        binding.hexValue.setListener(new SocialActionDispatcher(this, 21));

        // Repaints the current swatch only when the color differs from selectedColor.
        if (selectedColor != colorArgb && colorInfoBackground != null) {
            selectedColor = colorArgb;
            colorInfoBackground.setColor(colorArgb);
        }

        // The preview follows the ColorModel singleton, not the argument; the hex text changes
        // only when the model color differs from the preview.
        int modelColor = ColorModel.getInstance().color;
        if (previewColor != modelColor && previewBackground != null) {
            previewColor = modelColor;
            previewBackground.setColor(modelColor);
            binding.hexValue.setText(r_2.j(modelColor, false));
        }
    }

    /**
     * Maps the tab position to a page class, with the slider tab showing HexColorInputView; an
     * unknown position leaves fragment null, commits nothing and sets currentFragment to null.
     */
    public final void showTabFragment(int position) {
        Class fragmentClass = null;
        Fragment fragment = null;
        String tag = null;
        if (position == ColorSettingsTabButton.getPosition(ColorSettingsTabButton.WHEEL)) {
            fragmentClass = ColorWheelFragment.class;
        } else if (position == ColorSettingsTabButton.getPosition(ColorSettingsTabButton.SWATCHES)) {
            fragmentClass = ColorSwatchesFragment.class;
        } else if (position == ColorSettingsTabButton.getPosition(ColorSettingsTabButton.SLIDER)) {
            fragmentClass = HexColorInputView.class;
        }
        if (fragmentClass != null) {
            fragment = findOrCreateFragment(fragmentClass);
            tag = fragmentClass.getName();
        }
        FragmentManager fragmentManager = getChildFragmentManager();
        vellalor.fragment.app.FragmentTransactionWrapper fragmentTransaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
        if (fragment != null) {
            Bundle bundle = new Bundle();
            // Every page gets a "color_picker_view_type" of 1 in its arguments before any
            // transaction step.
            bundle.putInt("color_picker_view_type", 1);
            fragment.setArguments(bundle);
            if (currentFragment != null) {
                // If the target is already added, o is applied to it; when it is also the current
                // page the transaction is finished with c and h and the method returns early.
                // Otherwise d adds it under R.id.fragment with its class-name tag, m is applied to
                // the old page, and then c and h run.
                if (fragment.isAdded()) {
                    boolean isCurrentFragment = fragment.equals(currentFragment);
                    fragmentTransaction.o(fragment);
                    if (isCurrentFragment) {
                        fragmentTransaction.c();
                        fragmentTransaction.h();
                        return;
                    }
                } else {
                    fragmentTransaction.d(R.id.fragment, fragment, tag, 1);
                }
                fragmentTransaction.m(currentFragment);
                fragmentTransaction.c();
                fragmentTransaction.h();
            } else if (!fragment.isAdded()) {
                fragmentTransaction.d(R.id.fragment, fragment, tag, 1);
                fragmentTransaction.c();
                fragmentTransaction.h();
            }
        }
        // Recorded even when no transaction ran, so the next call treats this page as current.
        currentFragment = fragment;
    }

    /**
     * Links each tab to its TabLayout index; showTabFragment and the stored-tab preference both
     * rely on these indices.
     */
    public enum ColorSettingsTabButton {
        WHEEL(0),
        SWATCHES(1),
        SLIDER(2);

        private final int position;

        ColorSettingsTabButton(int position) {
            this.position = position;
        }

        public static int getPosition(ColorSettingsTabButton colorSettingsTabButton) {
            return colorSettingsTabButton.position;
        }
    }
}

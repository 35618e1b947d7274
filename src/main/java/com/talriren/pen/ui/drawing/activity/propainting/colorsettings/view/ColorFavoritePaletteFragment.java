/*
 * Shows favorite color palettes as pages in a ViewPager2 with a dot page indicator, and acts as
 * the view side of a TypedHolder presenter. The presenter is created in onViewCreated and sends
 * palettes back through onPaletteUpdated, which replaces the adapter's items and refreshes the
 * indicator. Showing the fragment again asks the presenter to notify, and showing it or changing
 * configuration re-lays out the indicator. updatePageIndicator is the one place that keeps dot
 * count, margins and selection in step with the adapter.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.util.ArrayList;

import contract.ColorSelectionCallback;
import app.databinding.AbstractPageIndicatorBinding;
import colorchip.ColorChipListener;
import app.sync.TypedHolder;

import androidx.fragment.app.Fragment;

public class ColorFavoritePaletteFragment extends Fragment implements ColorSelectionCallback {
    public TypedHolder presenter;
    public ColorSettingsAdapter adapter;
    public AbstractPageIndicatorBinding binding;
    /**
     * Copied into the adapter only in onViewCreated, so it must be assigned before then; later
     * changes are not passed on.
     */
    public ColorChipListener paletteListener;

    /**
     * Given to the page indicator once, the first time the indicator is shown without a listener.
     */
    public final ColorIndexDispatcher pageChangeListener = new ColorIndexDispatcher(this, 0);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = (AbstractPageIndicatorBinding) vellalor.databinding.DataBindingUtil.d(inflater,
                R.layout.color_favorite_palette_fragment_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, the presenter is notified and the dots are redrawn to match the
        // adapter's current page count.
        if (!hidden) {
            if (presenter != null) {
                presenter.notifyColorSettingsChanged();
            }
            updatePageIndicator();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new TypedHolder(this);
        adapter = new ColorSettingsAdapter(getContext(), 0);
        binding.pager.setAdapter(adapter);
        binding.pager.registerOnPageChangeCallback(new vellalor.viewpager2.adapter.PageSelectedCallback(this, 6));
        if (presenter != null) {
            presenter.onPendingResultsCleared();
        }
        if (adapter != null) {
            adapter.colorChipListener = paletteListener;
        }
        updatePageIndicator();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePageIndicator();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onColorSelected(int color) {
        // Requires onViewCreated to have run, because adapter is read here without a null check.
        adapter.label = raltatia.jvm.internal.r_2.j(color, true);
    }

    @Override
    public void onPaletteUpdated(ArrayList palettes) {
        if (adapter != null) {
            // Items are replaced wholesale, not merged; an empty list leaves the pager with no
            // pages, which hides the indicator.
            adapter.typedHolder = presenter;
            adapter.items.clear();
            adapter.items.addAll(palettes);
            adapter.notifyDataSetChanged();
        }
        updatePageIndicator();
    }

    public final void updatePageIndicator() {
        Context context = getContext();
        if (!isDetached() && context != null && adapter != null) {
            // With zero or one page the indicator is made invisible rather than gone, so it keeps
            // its layout space.
            if (adapter.getItemCount() <= 1) {
                binding.pageIndicator.setVisibility(View.INVISIBLE);
            } else {
                binding.pageIndicator.setVisibility(View.VISIBLE);
                boolean popOver = ViewUtils.isPopOverMode(getActivity());
                int topMargin = getResources()
                        .getDimensionPixelOffset(popOver
                                ? R.dimen.color_palette_favorite_page_indicator_margin_top_pop_over
                                : R.dimen.color_palette_favorite_page_indicator_margin_top);
                int bottomMargin = getResources()
                        .getDimensionPixelOffset(popOver
                                ? R.dimen.color_palette_favorite_page_indicator_margin_bottom_pop_over
                                : R.dimen.color_palette_favorite_page_indicator_margin_bottom);
                // Half the dot spacing goes on each side, so a 12px spacing gives 6px left and
                // right padding; top and bottom use the pop-over or normal margins.
                int padding = getResources().getDimensionPixelSize(R.dimen.page_indicator_dot_space) / 2;
                // spacing around the indicator dots
                PageIndicator pageIndicator = binding.pageIndicator;
                pageIndicator.paddingLeft = padding;
                pageIndicator.paddingTop = topMargin;
                pageIndicator.paddingRight = padding;
                pageIndicator.paddingBottom = bottomMargin;
                binding.pageIndicator.setup(
                        getResources()
                                .getDimensionPixelOffset(R.dimen.color_palette_favorite_page_indicator_dot_size),
                        adapter.getItemCount());
                // Selection follows the pager's current page, so a rebuild after rotation keeps
                // the same dot highlighted.
                binding.pageIndicator.setSelectedIndex(binding.pager.getCurrentItem());
                if (binding.pageIndicator.getListener() == null) {
                    binding.pageIndicator.setListener(pageChangeListener);
                }
            }
        }
    }
}

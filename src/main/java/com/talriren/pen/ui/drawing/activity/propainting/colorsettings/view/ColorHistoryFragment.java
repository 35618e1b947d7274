/*
 * Shows up to eight recent-color chips in one row, sized to fit the screen width, and acts as the
 * view for a ColorSettingsPresenter. onCreateView fills the chip array from the tabHandle binding
 * and gives each slot its click, touch, content description and tooltip. The touch listeners read
 * this array and each chip's enabled flag, so the array must be filled before any touch arrives.
 * onViewCreated then creates the presenter, and configuration changes recompute chip sizes and
 * side padding.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Context;
import app.drawing.storage.FileDeleter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.util.Optional;

import app.dalmevia.ClickHandler;
import contract.ViewContextHolder;
import app.databinding.AbstractColorChipsBinding;
import app.databinding.DetailTabBinding;
import app.util.Utils2;

import androidx.fragment.app.Fragment;

public final class ColorHistoryFragment extends Fragment implements ViewContextHolder {

    public com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.ColorSettingsPresenter presenter;
    public DetailTabBinding binding;

    /**
     * Slot i holds the chip shown as recent color i + 1; slots stay null until onCreateView runs.
     */
    public final ColorChipView[] recentColorChips = new ColorChipView[8];
    public static final int DEFAULT_POSITION = 0;

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Screen width can change on rotation or resize, so chip sizes and padding are recomputed
        // from the new width.
        updateChipSizes();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        Utils2.checkNotNullParameter(layoutInflater, "inflater");
        vellalor.databinding.ViewDataBinding vb = vellalor.databinding.DataBindingUtil.d(layoutInflater, R.layout.color_history_fragment_layout, container, false);
        Utils2.requireNotNullMessage(vb, "inflate(...)");
        this.binding = (DetailTabBinding) vb;

        AbstractColorChipsBinding abstractColorChipsBinding = binding.tabHandle;
        ColorChipView[] recentColorChips = this.recentColorChips;
        recentColorChips[0] = abstractColorChipsBinding.colorChipView1;
        recentColorChips[1] = abstractColorChipsBinding.colorChipView2;
        recentColorChips[2] = abstractColorChipsBinding.colorChipView3;
        recentColorChips[3] = abstractColorChipsBinding.colorChipView4;
        recentColorChips[4] = abstractColorChipsBinding.colorChipView5;
        recentColorChips[5] = abstractColorChipsBinding.colorChipView6;
        recentColorChips[6] = abstractColorChipsBinding.colorChipView7;
        recentColorChips[7] = abstractColorChipsBinding.colorChipView8;

        // Each slot gets a click handler and a touch listener that both carry its index, plus a
        // one-based number in its description and tooltip, so slot 0 is announced as number 1.
        for (int i = 0; i < 8; i++) {
            View view = recentColorChips[i];
            if (view != null) {
                view.setOnClickListener(new ClickHandler(this, i, 1));
            }
            ColorChipView colorView = recentColorChips[i];
            if (colorView != null) {
                Context context = getContext();
                colorView.setContentDescription(context != null ? context.getString(R.string.recent_color_num, i + 1) : null);
            }
            ViewUtils.setTooltipCompat(recentColorChips[i], getContext() == null ? null : getString(R.string.recent_color_num, i + 1));
            View view2 = recentColorChips[i];
            if (view2 != null) {
                view2.setOnTouchListener(new ColorChipTouchListener(this, i));
            }
        }

        // Sizing runs after the array is filled, because it iterates the chips and sets their
        // layout params.
        updateChipSizes();
        DetailTabBinding binding2 = this.binding;
        if (binding2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        binding2.titleText.setOnClickListener(new com.talriren.pen.ui.artwork.ArtworkClickListener(this, 22));
        DetailTabBinding binding3 = this.binding;
        if (binding3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        return binding3.getRoot();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.ColorSettingsPresenter colorSettingsPresenter = this.presenter;
            if (colorSettingsPresenter != null) {
                Optional.ofNullable(colorSettingsPresenter.viewHolder).ifPresent(new FileDeleter(12));
            }
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Utils2.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The presenter is built only once the view exists, after onCreateView has filled the chip
        // array.
        presenter = new com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.ColorSettingsPresenter(this);
        Optional.ofNullable(this).ifPresent(new FileDeleter(12));
    }

    public final void updateChipSizes() {
        ColorChipView[] colorChipViewArr = this.recentColorChips;
        boolean isEmpty;

        if (colorChipViewArr.length == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        if (isEmpty) {
            return;
        }
        Context context = getContext();
        // Worked case: a 1080px screen with a 16px margin gives (1080 − 32) / 8 = 131px per slot;
        // a 120px chip size stays 120px, while a 140px chip size would shrink to 131px.
        int screenWidth = ViewUtils.getScreenWidthPx(context);
        int dimen = this.getResources().getDimensionPixelSize(R.dimen.color_palette_favorite_in_bottom_view_text_margin_start) * 2;
        int MAX_COLOR_HISTORY_COUNT = 8;
        int availableSize = (screenWidth - dimen) / MAX_COLOR_HISTORY_COUNT;
        int min = Math.min(getResources().getDimensionPixelSize(R.dimen.color_chip_view_size), availableSize);

        for (ColorChipView colorChipView : colorChipViewArr) {
            if (colorChipView != null) {
                // Apply the width and height
                ViewGroup.LayoutParams layoutParams = colorChipView.getLayoutParams();
                // Only width and height change; a chip without layout params keeps its current
                // size.
                if (layoutParams != null) {
                    layoutParams.width = min;
                    layoutParams.height = min;
                }
            }
        }

        // Centers the row: with 120px chips on 1080px, (1080 − 960) / 2 = 60px on each side.
        // Because the chip size never exceeds the per-slot share, this padding is at least the
        // margin, and never negative for non-negative dimensions.
        int sidePadding = (screenWidth - (MAX_COLOR_HISTORY_COUNT * min)) / 2;
        DetailTabBinding detailTabBinding = this.binding;
        if (detailTabBinding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        detailTabBinding.tabContainer.setPadding(sidePadding, 0, sidePadding, 0);

    }

    /**
     * Marks every chip disabled and swaps its background for the empty-chip drawable; disabled
     * chips no longer have their touches forwarded by ColorChipTouchListener.
     */
    public final void disableChips() {
        ColorChipView[] colorChipViewArr = this.recentColorChips;
        int length = colorChipViewArr.length;
        for (int i = 0; i < length; i++) {
            ColorChipView colorChipView = colorChipViewArr[i];
            if (colorChipView != null) {
                colorChipView.setColorChipEnabled(false);
            }
            if (colorChipView != null) {
                Context context = getContext();
                colorChipView.setBackground(context != null ? context.getDrawable(R.drawable.color_chip_empty_bg) : null);
            }
        }
    }

}

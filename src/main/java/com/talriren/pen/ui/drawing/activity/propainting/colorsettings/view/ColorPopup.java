/*
 * A draggable floating colour panel that keeps two colour swatches (current and selected), a
 * colour wheel and an optional favourite-palette pager in step. Colour changes come in through
 * onColorSelected and onColorPreviewChanged. Each one notifies the listener, repaints the selected
 * swatch and moves the wheel marker. onPaletteUpdated creates the pager adapter on the first
 * non-empty list, replaces its items, and shows or hides the palette toggle and page indicator.
 * The swatch drawables are only captured in updateColorInfoView, so the two swatch setters do
 * nothing until it has run. onConfigurationChanged re-reads every dimension, colour and position
 * that can differ per configuration.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.social.DraggableTouchListener;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.OptionalPresenterConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.ConstrainedPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.PanelManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.util.ArrayList;
import java.util.Optional;

import contract.LayerListPresenter;
import app.databinding.ColorPickerPanelBinding;
import app.sync.TypedHolder;
import palette.FavoritePaletteUpdateListener;
import androidx.databinding.DataBindingUtil;
import androidx.viewpager2.widget.ViewPager2;
import compat.ColorUtils;

public class ColorPopup extends ConstrainedPanelLayout implements contract.ColorSelectionCallback, colorchip.ColorChipListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Inflated without attaching to this view, then added explicitly in the constructor, so the
     * root becomes this layout's only child.
     */
    public final ColorPickerPanelBinding binding;
    /**
     * Background of the current-colour swatch. It stays null until updateColorInfoView reads it
     * from the view.
     */
    public GradientDrawable colorInfoStartBackground;
    /**
     * Background of the selected-colour swatch. It is null until updateColorInfoView runs, and
     * until then setSelectedColorInfoView ignores calls.
     */
    public GradientDrawable colorInfoEndBackground;
    /**
     * Created in the constructor before any adapter exists, so onPaletteUpdated can hand the same
     * instance to the adapter it builds.
     */
    public TypedHolder paletteHelper;
    public ColorSettingsAdapter pageAdapter;
    /**
     * setPanelVisible casts this to ColorListener, so whatever is set here must be one when the
     * popup is shown or hidden.
     */
    public ColorPickerMarker listener;
    public FavoritePaletteUpdateListener favoritePaletteUpdateListener;
    /**
     * Colour last painted on the start swatch. It starts at 0, and onConfigurationChanged uses it
     * to repaint after a configuration change.
     */
    public int currentColor;
    /**
     * Starts false, so the constructor and updateContentDescriptions first show the show-palette
     * text. Only animateFavoritePalette changes it.
     */
    public boolean favoritePaletteExpanded = false;
    /**
     * Created once and attached to the page indicator the first time the indicator has more than
     * one page.
     */
    public final ColorIndexDispatcher pageIndicatorListener = new ColorIndexDispatcher(this, 1);

    public ColorPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The drag listener goes only on the handle, so touches elsewhere in the panel reach their
        // own views.
        DraggableTouchListener touchListener = new DraggableTouchListener(this, 3);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.color_popup_layout, this, false);
        addView(binding.getRoot());
        binding.handleLayout.setOnTouchListener(touchListener);

        updateContentDescriptions();

        String expandColorPickerButtonContentDescription = getResources().getString(R.string.expand_color_picker);
        binding.expandColorPickerButton.setContentDescription(expandColorPickerButtonContentDescription);

        String eyedropperButtonContentDescription = getResources().getString(R.string.switch_to_eyedropper);
        binding.eyedropperButton.setContentDescription(eyedropperButtonContentDescription);

        String closeButtonContentDescription = getResources().getString(R.string.close);
        binding.closeButton.setContentDescription(closeButtonContentDescription);

        String openFavoritePaletteButtonContentDescription = favoritePaletteExpanded ? getResources().getString(R.string.hide_favorite_palette) : getResources().getString(R.string.show_favorite_palette);
        binding.openPaletteButton.setContentDescription(openFavoritePaletteButtonContentDescription);
        // Flips the palette toggle vertically before any rotation animation runs.
        binding.openPaletteButton.setScaleY(-1f);

        // Each of the four buttons gets the same listener class with its own integer code, 0 to 3.
        binding.expandColorPickerButton.setOnClickListener(new ColorPopupClickListener(this, 0));
        binding.eyedropperButton.setOnClickListener(new ColorPopupClickListener(this, 1));
        binding.closeButton.setOnClickListener(new ColorPopupClickListener(this, 2));
        binding.openPaletteButton.setOnClickListener(new ColorPopupClickListener(this, 3));
        // Position and size are set after inflation because both read resources and the toggle's
        // visibility, which picks the collapsed height.
        updatePosition();
        setLayoutSize(getLayoutWidth(), getLayoutHeight());
        SocialActionDispatcher colorChangeListener = new SocialActionDispatcher(this, 19);
        binding.colorPickerView.setOnColorChangeListener(colorChangeListener);
        paletteHelper = new TypedHolder(this);
        updateIconColors();
        // If no adapter exists yet, onPaletteUpdated wires this popup in when it creates
        // one.
        if (pageAdapter != null) {
            pageAdapter.colorChipListener = this;
        }
        // Registers with the per-context PanelManager instance, passing both this view and its
        // inner layout.
        PanelManager.getInstance(getContext()).registerPanel(this, binding.layout);
    }

    /**
     * Picks the taller collapsed height only while the palette toggle is visible. onPaletteUpdated
     * hides the toggle for an empty list, so the shorter height applies then.
     */
    private int getLayoutHeight() {
        return binding.openPaletteButton.getVisibility() == VISIBLE
                ? getResources().getDimensionPixelSize(R.dimen.color_popup_height)
                : getResources().getDimensionPixelSize(R.dimen.color_popup_height_without_expand_button);
    }

    private int getLayoutWidth() {
        return getResources().getDimensionPixelSize(R.dimen.color_popup_width);
    }

    /**
     * The listener is notified first, then the selected swatch is painted, then the wheel marker
     * moves. The current swatch is left as it is.
     */
    private void setColorAndColorPickerPosition(int color) {
        if(listener != null) {
            listener.onValueChanged(color);
        }
        setSelectedColorInfoView(color);
        binding.colorPickerView.setPositionByColor(color);
    }

    @Override
    public final void onColorSelected(int color) {
        setColorAndColorPickerPosition(color);
        if (pageAdapter != null) {
            // The adapter also stores a label computed from the colour, so palette pages can use
            // the latest selection. This is skipped while no palette has arrived.
            pageAdapter.label = raltatia.jvm.internal.r_2.j(color, true);
        }
    }

    @Override
    public final void onPaletteUpdated(ArrayList list) {
        // A null or empty list hides the toggle, collapses the palette instantly and empties any
        // existing adapter. An adapter that was never created stays null.
        if(list == null || list.size() == 0) {
            binding.openPaletteButton.setVisibility(GONE);
            animateFavoritePalette(false, false);
            if (pageAdapter != null) {
                pageAdapter.items.clear();
                pageAdapter.notifyDataSetChanged();
                updatePageIndicator();
            }
        } else {
            binding.openPaletteButton.setVisibility(VISIBLE);
            // Reapplies the stored expanded state with no animation so the layout matches it
            // straight away.
            animateFavoritePalette(favoritePaletteExpanded, false);
            if (pageAdapter == null) {
                // Built only once, on the first non-empty list. Later lists reuse it and only swap
                // its items.
                pageAdapter = new ColorSettingsAdapter(getContext(), 1);
                pageAdapter.colorChipListener = this;
                pageAdapter.typedHolder = paletteHelper;
                ViewPager2 pager = binding.favoritePalettePager;
                pager.setAdapter(pageAdapter);
                // The page-change callback is registered together with the adapter, so it is added
                // once rather than on every update.
                pager.registerOnPageChangeCallback(new vellalor.viewpager2.adapter.PageSelectedCallback(this, 8));
            }
            pageAdapter.items.clear();
            pageAdapter.items.addAll(list);
            pageAdapter.notifyDataSetChanged();
            updatePageIndicator();
        }

        if (favoritePaletteUpdateListener != null) {
            // Casts the palette listener to ColorPanel, so any listener set through
            // setFavoritePaletteUpdateListener must be one.
            final PaletteModelHolder presenter = ((ColorPanel) favoritePaletteUpdateListener).presenter;
            if (presenter != null) {
                // A null model means the consumer never runs.
                Optional.ofNullable(presenter.model)
                        .ifPresent(new OptionalPresenterConsumer(presenter, 0));
            }
        }
    }

    /**
     * Follows the same path as a selection but leaves the adapter label unchanged.
     */
    public final void onColorPreviewChanged(int color) {
        setColorAndColorPickerPosition(color);
    }

    /**
     * Does nothing until a palette has created the adapter.
     */
    public final void updatePageIndicator() {
        if (pageAdapter == null) {
            return;
        }

        if (pageAdapter.getItemCount() <= 1) {
            // INVISIBLE rather than GONE, so the indicator keeps its space and the panel height
            // does not jump between one page and several.
            binding.pageIndicator.setVisibility(INVISIBLE);
        } else {
            binding.pageIndicator.setVisibility(VISIBLE);
            // The dot spacing is split evenly between left and right padding. For example, a
            // spacing of 10 px gives 5 px on each side.
            int l = getResources().getDimensionPixelSize(R.dimen.page_indicator_dot_space) / 2;
            int t = getResources().getDimensionPixelSize(R.dimen.page_indicator_padding_vertical_popup);
            int r = getResources().getDimensionPixelSize(R.dimen.page_indicator_dot_space) / 2;
            int b = getResources().getDimensionPixelSize(R.dimen.page_indicator_padding_vertical_popup);

            PageIndicator indicator = binding.pageIndicator;
            indicator.paddingLeft = l;
            indicator.paddingTop = t;
            indicator.paddingRight = r;
            indicator.paddingBottom = b;

            indicator.setup(getResources().getDimensionPixelOffset(R.dimen.color_panel_page_indicator_dot_size), pageAdapter.getItemCount());
            // Syncs the highlighted dot with the pager's current page after the page count may
            // have changed.
            indicator.setSelectedIndex(binding.favoritePalettePager.getCurrentItem());
            // Attached only once, so repeated updates do not replace the shared listener.
            if (indicator.getListener() == null) {
                indicator.setListener(pageIndicatorListener);
            }
        }
    }

    public final void updateIconColors() {
        // When light bars are enabled, the dark background and dark icon tints are used. Otherwise
        // the default ones are. Both branches set the same five views.
        if(ViewUtils.isLightBarsEnabled()) {
            binding.layout.setBackgroundResource(R.drawable.color_popup_layout_background_dark);
            binding.expandColorPickerButton.setColorFilter(ColorUtils.getColor(getContext(), R.color.drawing_reference_button_color_dark_enabled));
            binding.eyedropperButton.setColorFilter(ColorUtils.getColor(getContext(), R.color.drawing_reference_button_color_dark_enabled));
            binding.closeButton.setColorFilter(ColorUtils.getColor(getContext(), R.color.drawing_reference_button_color_dark_enabled));
            binding.openPaletteButton.setColorFilter(ColorUtils.getColor(getContext(), R.color.color_popup_expand_button_dark));
        } else {
            binding.layout.setBackgroundResource(R.drawable.color_popup_layout_background);
            binding.expandColorPickerButton.setColorFilter(ColorUtils.getColor(getContext(), R.color.drawing_reference_button_color_enabled));
            binding.eyedropperButton.setColorFilter(ColorUtils.getColor(getContext(), R.color.drawing_reference_button_color_enabled));
            binding.closeButton.setColorFilter(ColorUtils.getColor(getContext(), R.color.drawing_reference_button_color_enabled));
            binding.openPaletteButton.setColorFilter(ColorUtils.getColor(getContext(), R.color.color_popup_expand_button));
        }
    }

    /**
     * Hiding uses GONE, so the panel takes no layout space. In both cases the presenter's history
     * model is then given the same consumer.
     */
    public final void setPanelVisible(boolean isVisible) {
        if (isVisible) {
           showPanel();
        } else {
            setVisibility(GONE);
        }

        if(listener != null) {
            // Reaches the presenter through the listener cast to ColorListener. A null presenter
            // skips the history step.
            LayerListPresenter presenter = ((ColorListener) listener).owner.presenter;
            if (presenter != null) {
                ((ProDrawingPresenter) presenter).getHistoryModel().ifPresent(new brush.BrushStateConsumer(false, 3));
            }
        }
    }

    /**
     * Re-reads both swatch drawables on each call so later setters paint the drawables currently
     * on the views.
     */
    public final void updateColorInfoView(int color) {
        colorInfoStartBackground = (GradientDrawable) binding.currentColorView.getBackground();
        colorInfoEndBackground = (GradientDrawable) binding.selectedColorView.getBackground();

        // Corner radii are given in the order top-left, top-right, bottom-right, bottom-left, each
        // as an x and y pair. Each swatch rounds only its outer side, so the shared edge stays
        // square.
        float cornerRadius = getResources().getDimensionPixelSize(R.dimen.color_popup_color_info_view_bg_radius);
        if (ViewUtils.isRtlLocale()) {
            // In right-to-left layouts the start swatch sits on the right, so it rounds its right
            // corners and the end swatch rounds its left ones.
            colorInfoStartBackground.setCornerRadii(new float[]{
                    0, 0,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0, 0});
            colorInfoEndBackground.setCornerRadii(new float[]{
                    cornerRadius, cornerRadius,
                    0, 0,
                    0, 0,
                    cornerRadius, cornerRadius});
        } else {
            colorInfoStartBackground.setCornerRadii(new float[]{
                    cornerRadius, cornerRadius,
                    0, 0,
                    0, 0,
                    cornerRadius, cornerRadius});
            colorInfoEndBackground.setCornerRadii(new float[]{
                    0, 0,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0, 0});
        }

        // The current swatch shows the argument, while the selected swatch always shows the shared
        // model's colour.
        setCurrentColorInfoView(color);
        setSelectedColorInfoView(ColorModel.getInstance().color);
    }

    public final void updatePosition() {
        boolean isWideTablet = ViewUtils.isWideTablet(getContext());

        // The horizontal offset is mirrored for right-to-left layouts.
        float x = (screenWidth - getLayoutWidth() - getResources().getDimensionPixelSize(isWideTablet ? R.dimen.pro_drawing_layer_list_layout_margin_end_tablet : R.dimen.color_popup_position_margin_end)) * (ViewUtils.isRtlLocale() ? -1 : 1);
        // On wide tablets a fixed top margin is used. Elsewhere the panel sits below the pen
        // panel's height plus its own margin.
        float y = isWideTablet ?
                getResources().getDimensionPixelSize(R.dimen.color_popup_position_margin_top_tablet) :
                getResources().getDimensionPixelSize(R.dimen.pen_panel_height) + getResources().getDimensionPixelSize(R.dimen.color_popup_position_margin_top);
        binding.layout.setX(x);
        binding.layout.setY(y);
    }

    /**
     * The parameter shadows the field of the same name, and the field is set from it in both
     * branches. The default alpha animator runs from 0 to 0, so expanding with no items keeps the
     * palette hidden and the height unchanged.
     */
    public final void animateFavoritePalette(boolean favoritePaletteExpanded, boolean isAnimate) {
        int height;
        ObjectAnimator rotation;
        ObjectAnimator layoutAlphaAnimator = ObjectAnimator.ofFloat(binding.colorFavoriteLayout, View.ALPHA, 0, 0);
        height = binding.layout.getMeasuredHeight();
        if(favoritePaletteExpanded) {
            this.favoritePaletteExpanded = true;

            ViewUtils.setTooltipCompat(binding.openPaletteButton, getResources().getString(R.string.hide_favorite_palette));
            binding.openPaletteButton.setContentDescription(getResources().getString(R.string.hide_favorite_palette));

            rotation = ObjectAnimator.ofFloat(binding.openPaletteButton, View.ROTATION,
                    180f, 0f);

            // Only a non-empty adapter gets the expanded height and a 200 ms fade-in. Otherwise
            // the target stays at the current measured height.
            if(pageAdapter != null && pageAdapter.getItemCount() != 0) {
                height = getResources().getDimensionPixelSize(R.dimen.color_popup_height_expanded);
                layoutAlphaAnimator = ObjectAnimator.ofFloat(binding.colorFavoriteLayout, View.ALPHA, 0, 1);
                layoutAlphaAnimator.setDuration(200);
            }
        } else {
            this.favoritePaletteExpanded = false;
            ViewUtils.setTooltipCompat(binding.openPaletteButton, getResources().getString(R.string.show_favorite_palette));
            binding.openPaletteButton.setContentDescription(getResources().getString(R.string.show_favorite_palette));
            // Collapsing targets the collapsed height, which depends on the toggle's visibility,
            // and fades the palette out over 100 ms.
            height = getLayoutHeight();
            rotation = ObjectAnimator.ofFloat(binding.openPaletteButton, View.ROTATION,
                    0f, 180f);
            layoutAlphaAnimator = ObjectAnimator.ofFloat(binding.colorFavoriteLayout, View.ALPHA, 1, 0);
            layoutAlphaAnimator.setDuration(100);
        }

        // Starts from the current measured height, so an interrupted or repeated call continues
        // from wherever the layout is now.
        ValueAnimator heightAnimator = ValueAnimator.ofInt(binding.layout.getMeasuredHeight(), height);
        // The update listener receives the requested state, not the field.
        heightAnimator.addUpdateListener(new ColorPopupAnimationListener(this, favoritePaletteExpanded));
        heightAnimator.setDuration(200);
        heightAnimator.setInterpolator(new PathInterpolator(0.4f, 0.6f, 0f, 1f));

        rotation.setDuration(200);
        rotation.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0f, 1f));

        layoutAlphaAnimator.setInterpolator(new LinearInterpolator());

        AnimatorSet set = new AnimatorSet();
        set.playTogether(heightAnimator, rotation, layoutAlphaAnimator);
        // A zero set duration overrides every child's duration, so all three properties jump to
        // their end values in one step.
        if(!isAnimate) {
            set.setDuration(0);
        }
        set.start();
    }

    /**
     * Changes the existing layout params in place, then asks for a new layout pass so the change
     * takes effect.
     */
    public final void setLayoutSize(int width, int height) {
        binding.layout.getLayoutParams().width = width;
        binding.layout.getLayoutParams().height = height;
        binding.layout.requestLayout();
    }

    /**
     * Sets only tooltips. The palette toggle's text follows the expanded flag.
     */
    public final void updateContentDescriptions() {
        ViewUtils.setTooltipCompat(binding.expandColorPickerButton, getResources().getString(R.string.expand_color_picker));
        ViewUtils.setTooltipCompat(binding.eyedropperButton, getResources().getString(R.string.switch_to_eyedropper));
        ViewUtils.setTooltipCompat(binding.closeButton, getResources().getString(R.string.close));
        ViewUtils.setTooltipCompat(binding.openPaletteButton, favoritePaletteExpanded ? getResources().getString(R.string.hide_favorite_palette) : getResources().getString(R.string.show_favorite_palette));
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updatePosition();
        // Repaints the current swatch with the stored colour, since the swatch corners depend on
        // layout direction.
        updateColorInfoView(currentColor);
        updateIconColors();

        // The Handler is bound to the calling thread's looper, so the runnable runs after this
        // method and the current message have finished.
        new Handler().post(new ColorPopupRunnable(this, 0));

        // Expanded panels use the expanded height. Collapsed ones use the toggle-dependent
        // collapsed height.
        setLayoutSize(
                favoritePaletteExpanded ? getLayoutWidth() : getLayoutWidth(),
                favoritePaletteExpanded ? getResources().getDimensionPixelSize(R.dimen.color_popup_height_expanded) : getLayoutHeight());

        int buttonSize = getResources().getDimensionPixelSize(R.dimen.color_popup_button_size);
        // The button size is applied to both row heights and to each button's width and height.
        binding.buttonLayout.getLayoutParams().height = buttonSize;
        binding.colorViewLayout.getLayoutParams().height = buttonSize;
        binding.currentColorView.getLayoutParams().height = buttonSize;
        binding.selectedColorView.getLayoutParams().height = buttonSize;
        binding.colorInfoStrokeView.getLayoutParams().height = buttonSize;
        binding.colorInfoViewLayout.getLayoutParams().height = buttonSize;
        binding.expandColorPickerButton.getLayoutParams().width = buttonSize;
        binding.expandColorPickerButton.getLayoutParams().height = buttonSize;
        binding.expandColorPickerButton.requestLayout();
        binding.eyedropperButton.getLayoutParams().width = buttonSize;
        binding.eyedropperButton.getLayoutParams().height = buttonSize;
        binding.eyedropperButton.requestLayout();
        binding.closeButton.getLayoutParams().width = buttonSize;
        binding.closeButton.getLayoutParams().height = buttonSize;
        binding.closeButton.requestLayout();
        binding.openPaletteButton.getLayoutParams().width = buttonSize;
        binding.openPaletteButton.getLayoutParams().height = buttonSize;
        updatePageIndicator();

        // The wheel's size and stroke are updated before computeLayout, so the following
        // invalidate draws with the new geometry.
        binding.colorPickerView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.color_popup_color_picker_size);
        CustomColorPickerView view = binding.colorPickerView;
        float dimension = getResources().getDimensionPixelSize(R.dimen.color_popup_wheel_size);
        float dimension2 = getResources().getDimensionPixelSize(R.dimen.color_popup_wheel_stroke_width);
        view.maxSize = dimension;
        view.strokeWidth = dimension2;
        binding.colorPickerView.computeLayout();
        binding.colorPickerView.invalidate();

        binding.favoritePalettePager.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.color_popup_palette_height);
        // The pager has an adapter only after a non-empty palette. Notifying it makes existing
        // pages bind again at the new height.
        if(binding.favoritePalettePager.getAdapter() != null) {
            binding.favoritePalettePager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Brings the popup in line with the shared model after the colour settings changed: both
     * swatches, the wheel marker and the page indicator.
     */
    public final void refresh() {
        int color = ColorModel.getInstance().color;
        updateColorInfoView(color);
        binding.colorPickerView.setPositionByColor(color);
        updatePageIndicator();
    }

    /** The eyedropper picks from the canvas, so the popup steps out of its way first. */
    public final void prepareEyedropper() {
        setVisibility(GONE);
    }

    public void setCurrentColorInfoView(int color) {
        // A call with the colour already stored returns early. Because currentColor starts at 0, a
        // first call with 0 does not repaint.
        if(currentColor == color) return;
        // currentColor changes only when the drawable exists, so a call made before
        // updateColorInfoView is not recorded and a later call with the same colour still paints.
        if(colorInfoStartBackground != null) {
            currentColor = color;
            colorInfoStartBackground.setColor(color);
        }
    }

    /**
     * The listener set here is cast to ColorPanel in onPaletteUpdated.
     */
    public void setFavoritePaletteUpdateListener(FavoritePaletteUpdateListener listener) {
        this.favoritePaletteUpdateListener = listener;
    }

    public void setListener(ColorPickerMarker listener) {
        this.listener = listener;
    }

    /**
     * Nothing is cached, so a colour set before the drawable is captured is lost.
     * updateColorInfoView then paints the model's colour instead.
     */
    public void setSelectedColorInfoView(int color) {
        if(colorInfoEndBackground != null) {
            colorInfoEndBackground.setColor(color);
        }
    }
}

/*
 * Fills its grid from a table of HSV values in onViewCreated, giving each swatch a click listener
 * built from its colour, row and column plus a spoken tooltip, then adds one indicator view on
 * top. onViewCreated has to run before anything that positions the indicator, because selectColor,
 * onConfigurationChanged and positionSelectionIndicator read the grid children and the indicator
 * it creates. selectedColor and selectedIndex hold the last pick, so a configuration change can
 * redraw the indicator in place. refreshContent runs on creation and again whenever the fragment
 * is shown.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.res.Configuration;
import app.drawing.storage.FileDeleter;
import app.drawing.actions.ViewUpdateConsumer;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.util.HashMap;

import contract.ColorPreviewViewBase;
import app.databinding.GridCardBinding;
import app.network.TaggedHolder;
import androidx.databinding.DataBindingUtil;

/**
 * Shows a fixed 10-row by 11-column grid of colour swatches and draws a separate selection
 * indicator over the chosen cell. Picking a cell stores the colour in ColorModel and sends
 * it on through swatchPresenter.
 */
public class ColorSwatchesFragment
        extends ColorSettingsBaseFragment
        implements ColorPreviewViewBase {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Cells are laid out row by row, so a cell's child index in the grid is row * MAX_COLUMNS +
     * column; for example, index 25 is row 2, column 3.
     */
    private static final int MAX_COLUMNS = 11;
    private static final int MAX_ROWS = 10;

    /**
     * Indexed as [row][column][h, s, v], the form Color.HSVToColor expects: hue in degrees, and
     * saturation and value from 0 to 1. Column 0 is a grey ramp whose value falls from 1 at row 0
     * to 0 at row 9. The other columns hold hues near 0, 30, 60 and so on up to 300 degrees,
     * lightened by lower saturation in the top rows and darkened by lower value in the bottom
     * rows.
     */
    public final float[][][] hsvColors = {
            {
                    {0f, 0f, 1f},
                    {1f, 0.2f, 1f},
                    {31f, 0.2f, 1f},
                    {60f, 0.21f, 1f},
                    {120f, 0.2f, 1f},
                    {151f, 0.21f, 1f},
                    {180f, 0.2f, 1f},
                    {209f, 0.2f, 1f},
                    {241f, 0.2f, 1f},
                    {271f, 0.2f, 1f},
                    {300f, 0.2f, 1f}
            },
            {
                    {0f, 0f, 0.8f},
                    {1f, 0.41f, 1f},
                    {31f, 0.41f, 1f},
                    {60f, 0.42f, 1f},
                    {119f, 0.42f, 1f},
                    {151f, 0.42f, 1f},
                    {180f, 0.42f, 1f},
                    {210f, 0.41f, 1f},
                    {242f, 0.41f, 1f},
                    {271f, 0.41f, 1f},
                    {300f, 0.42f, 1f}
            },
            {
                    {0f, 0f, 0.7f},
                    {1f, 0.62f, 1f},
                    {32f, 0.63f, 1f},
                    {60f, 0.65f, 1f},
                    {119f, 0.64f, 1f},
                    {151f, 0.63f, 1f},
                    {180f, 0.64f, 1f},
                    {210f, 0.61f, 1f},
                    {242f, 0.63f, 1f},
                    {272f, 0.63f, 1f},
                    {300f, 0.63f, 1f}
            },
            {
                    {0f, 0.0f, 0.6f},
                    {2f, 0.84f, 1f},
                    {33f, 0.88f, 1f},
                    {60f, 1.0f, 1f},
                    {117f, 0.94f, 1f},
                    {152f, 0.9f, 1f},
                    {180f, 0.91f, 1f},
                    {210f, 0.84f, 1f},
                    {244f, 0.87f, 1f},
                    {272f, 0.87f, 1f},
                    {300f, 0.89f, 1f}
            },
            {
                    {0f, 0f, 0.5f},
                    {0f, 1f, 1f},
                    {30f, 1f, 1f},
                    {60f, 1f, 0.99f},
                    {120f, 1f, 1f},
                    {149f, 1f, 1f},
                    {180f, 1f, 1f},
                    {211f, 1f, 1f},
                    {242f, 1f, 1f},
                    {270f, 1f, 1f},
                    {300f, 1f, 1f}
            },
            {
                    {0f, 0f, 0.4f},
                    {0f, 1f, 0.97f},
                    {30f, 1f, 0.97f},
                    {60f, 1f, 0.97f},
                    {120f, 1f, 0.97f},
                    {149f, 1f, 0.96f},
                    {180f, 1f, 0.96f},
                    {211f, 1f, 0.97f},
                    {242f, 1f, 0.98f},
                    {270f, 1f, 0.97f},
                    {300f, 1f, 0.98f}
            },
            {
                    {0f, 0f, 0.3f},
                    {0f, 1f, 0.85f},
                    {30f, 1f, 0.85f},
                    {61f, 1f, 0.85f},
                    {120f, 1f, 0.85f},
                    {149f, 1f, 0.85f},
                    {180f, 1f, 0.85f},
                    {211f, 1f, 0.85f},
                    {241f, 1f, 0.85f},
                    {270f, 1f, 0.85f},
                    {300f, 1f, 0.85f}
            },
            {
                    {0f, 0f, 0.2f},
                    {0f, 1f, 0.65f},
                    {30f, 1f, 0.65f},
                    {60f, 1f, 0.64f},
                    {120f, 1f, 0.64f},
                    {149f, 1f, 0.64f},
                    {180f, 1f, 0.64f},
                    {211f, 1f, 0.65f},
                    {241f, 1f, 0.65f},
                    {270f, 1f, 0.65f},
                    {300f, 1f, 0.65f}
            },
            {
                    {0f, 0f, 0.1f},
                    {0f, 1f, 0.36f},
                    {29f, 1f, 0.36f},
                    {61f, 1f, 0.36f},
                    {120f, 1f, 0.36f},
                    {148f, 1f, 0.36f},
                    {180f, 1f, 0.36f},
                    {211f, 1f, 0.37f},
                    {241f, 1f, 0.37f},
                    {270f, 1f, 0.36f},
                    {300f, 1f, 0.37f},
            },
            {
                    {0f, 0f, 0f},
                    {0f, 1f, 0.2f},
                    {29f, 1f, 0.2f},
                    {61f, 1f, 0.2f},
                    {120f, 1f, 0.2f},
                    {149f, 1f, 0.19f},
                    {180f, 1f, 0.2f},
                    {211f, 1f, 0.2f},
                    {241f, 1f, 0.2f},
                    {271f, 1f, 0.2f},
                    {300f, 1f, 0.2f}
            }
    };
    public GridCardBinding binding;
    /**
     * Created in onViewCreated and used by refreshContent and selectColor; refreshContent skips
     * its work while this is still null.
     */
    public TaggedHolder swatchPresenter;
    /**
     * The last picked colour and its row-major cell index are kept so that onConfigurationChanged
     * can place the indicator again.
     */
    public int selectedColor;
    public int selectedIndex;
    /**
     * This overlay is added to frameLayout, not to the grid, so it does not take up a grid cell;
     * positionSelectionIndicator moves and recolours it.
     */
    public SelectionIndicatorView selectionIndicator;
    /**
     * Maps each ARGB colour to the first cell that produced it; a colour that appears twice in the
     * table keeps its first row and column.
     */
    public final HashMap<Integer, ColorPair> colorToPosition = new HashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.color_swatches_fragment_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Content is refreshed only when the fragment becomes visible; hiding it needs no update.
        if (!hidden) {
            refreshContent();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This must be created before refreshContent(), which does nothing while swatchPresenter is
        // null. The tag 17 is the one refreshContent passes to requestUpdate.
        swatchPresenter = new TaggedHolder(this, 17);

        refreshContent();

        // Rows are the outer loop and columns the inner one, so swatches join the grid in
        // row-major order; getSelectedViewBounds relies on this to find a cell by row *
        // MAX_COLUMNS + column.
        for (int row = 0; row < MAX_ROWS; row++) {
            for (int column = 0; column < MAX_COLUMNS; column++) {
                ColorSwatchView singleSwatch = new ColorSwatchView(getContext());
                // HSVToColor returns an opaque ARGB int, and that same int serves as the map key,
                // the swatch colour and the value given to the click listener.
                int color = Color.HSVToColor(hsvColors[row][column]);
                if (!colorToPosition.containsKey(color)) {
                    colorToPosition.put(color, new ColorPair(row, column));
                }
                singleSwatch.setColor(color);
                singleSwatch.setOnClickListener(new ColorSwatchClickListener(this, color, row, column));
                int value = 0;
                // The two ends of the grey column have their own names. Every other cell is named
                // after its column's hue, with a light prefix for rows 0 to 2 and a dark prefix
                // for rows 6 to 9; for example, row 4, column 0 is neither light nor dark and gets
                // color_gray.
                if (row == 0 && column == 0) { // White
                    value = R.string.color_white;
                } else if (row == 9 && column == 0) { // Black
                    value = R.string.color_black;
                } else {
                    switch (column) {
                        case 0:
                            value = isLightShade(row) ? R.string.color_light_gray : isDarkShade(row) ? R.string.color_dark_gray : R.string.color_gray;
                            break;
                        case 1:
                            value = isLightShade(row) ? R.string.color_light_red : isDarkShade(row) ? R.string.color_dark_red : R.string.color_red;
                            break;
                        case 2:
                            value = isLightShade(row) ? R.string.color_light_orange : isDarkShade(row) ? R.string.color_dark_orange : R.string.color_orange;
                            break;
                        case 3:
                            value = isLightShade(row) ? R.string.color_light_yellow : isDarkShade(row) ? R.string.color_dark_yellow : R.string.color_yellow;
                            break;
                        case 4:
                            value = isLightShade(row) ? R.string.color_light_green : isDarkShade(row) ? R.string.color_dark_green : R.string.color_green;
                            break;
                        case 5:
                            value = isLightShade(row) ? R.string.color_light_spring_green : isDarkShade(row) ? R.string.color_dark_spring_green : R.string.color_spring_green;
                            break;
                        case 6:
                            value = isLightShade(row) ? R.string.color_light_cyan : isDarkShade(row) ? R.string.color_dark_cyan : R.string.color_cyan;
                            break;
                        case 7:
                            value = isLightShade(row) ? R.string.color_light_azure : isDarkShade(row) ? R.string.color_dark_azure : R.string.color_azure;
                            break;
                        case 8:
                            value = isLightShade(row) ? R.string.color_light_blue : isDarkShade(row) ? R.string.color_dark_blue : R.string.color_blue;
                            break;
                        case 9:
                            value = isLightShade(row) ? R.string.color_light_violet : isDarkShade(row) ? R.string.color_dark_violet : R.string.color_violet;
                            break;
                        case 10:
                            value = isLightShade(row) ? R.string.color_light_magenta : isDarkShade(row) ? R.string.color_dark_magenta : R.string.color_magenta;
                            break;
                        default:
                            break;
                    }
                }
                // The spoken label is the colour name, then the value component as a truncated
                // percentage, then the button word; row 4, column 0 has value 0.5, so it reads as
                // its grey name followed by 50.
                String tooltipText = getString(value) + ", " + (int) (hsvColors[row][column][2] * 100) + ", " + getString(R.string.button);
                ViewUtils.setTooltipAccessibility(singleSwatch, tooltipText);
                binding.gridLayout.addView(singleSwatch);
            }
        }
        selectionIndicator = new SelectionIndicatorView(getContext());
        // The indicator's size relative to one cell: for example, a selected size of 48 px over a
        // 40 px cell width gives scaleXRatio 1.2, so a 40 px wide cell yields a 48 px indicator in
        // positionSelectionIndicator.
        float scaleXRatio = (float) getResources().getDimensionPixelSize(R.dimen.color_swatches_table_cell_selected_size) / getResources().getDimensionPixelSize(R.dimen.color_swatches_table_cell_width);
        float scaleYRatio = (float) getResources().getDimensionPixelSize(R.dimen.color_swatches_table_cell_selected_size) / getResources().getDimensionPixelSize(R.dimen.color_swatches_table_cell_height);
        selectionIndicator.scaleXRatio = scaleXRatio;
        selectionIndicator.scaleYRatio = scaleYRatio;
        selectionIndicator.setElevation(getResources().getDimension(R.dimen.color_swatches_table_selected_cell_shadow));
        //  Initialize params with XY positions to be set later.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(1, 1);
        // Added after every swatch exists; its position is set only later, when a colour is
        // selected or the configuration changes.
        binding.frameLayout.addView(selectionIndicator, params);
        // The margins depend on whether the activity is in pop-over mode; onConfigurationChanged
        // calls this again.
        updateTableMargins();
    }

    @Override
    public final void refreshContent() {
        // Also reached from onHiddenChanged each time the fragment is shown again.
        if (swatchPresenter != null) {
            swatchPresenter.asOptional().ifPresent(new FileDeleter(17));
        }
    }

    /**
     * Rows 0 to 2 get the light names. isDarkShade covers rows 6 to 9, so rows 3 to 5 fall between
     * the two and get the plain name.
     */
    public static boolean isLightShade(int row) {
        return row >= 0 && row <= 2;
    }

    public static boolean isDarkShade(int row) {
        return row > 5;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Margins are reset first and a layout is requested, then the indicator is placed again
        // from the stored index and colour, since the grid may have been resized or moved.
        updateTableMargins();
        getView().requestLayout();
        positionSelectionIndicator(selectionIndicator, selectedIndex, selectedColor);
    }

    /**
     * Edits the card's current layout params in place without calling setLayoutParams, so the new
     * margins apply on the next layout pass, which onConfigurationChanged requests.
     */
    public final void updateTableMargins() {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.cardView.getLayoutParams();
        // In pop-over mode the bottom margin reuses the pop-over top dimension, giving the same
        // spacing above and below the card.
        params.topMargin = ViewUtils.isPopOverMode(getActivity()) ? getResources().getDimensionPixelOffset(R.dimen.color_swatches_table_margin_top_pop_over) : getResources().getDimensionPixelOffset(R.dimen.color_swatches_table_margin_top);
        params.bottomMargin = ViewUtils.isPopOverMode(getActivity()) ? getResources().getDimensionPixelOffset(R.dimen.color_swatches_table_margin_top_pop_over) : getResources().getDimensionPixelOffset(R.dimen.color_swatches_table_margin_bottom);
    }

    public final void selectColor(int color, int row, int column) {
        // A refresh selects the model's own colour again; only a new colour is announced, since the
        // announcement refreshes this fragment.
        boolean changed = ColorModel.getInstance().color != color;
        selectedColor = color;
        // Row-major index of the picked cell; for example, row 9, column 10 gives 9 * 11 + 10 =
        // 109, the last swatch.
        selectedIndex = row * MAX_COLUMNS + column;
        positionSelectionIndicator(selectionIndicator, selectedIndex, selectedColor);
        // The model is written only after changed has been computed; reading it afterwards would
        // always find the two colours equal, and nothing would be announced.
        ColorModel.getInstance().color = selectedColor;
        if (changed) {
            swatchPresenter.asOptional().ifPresent(new ViewUpdateConsumer(selectedColor, 10));
        }
    }

    public final void positionSelectionIndicator(SelectionIndicatorView view, int index, int newColor) {
        // An index of -1 hides the indicator; any other index is looked up as a grid child, and
        // getSelectedViewBounds gives null when no child exists there.
        if (index == -1) {
            view.setVisibility(View.GONE);
            return;
        }
        // The bounds are relative to the grid and come from the child's last layout, so they show
        // the cell's true place only once the grid has been laid out.
        Rect rect = getSelectedViewBounds(binding.gridLayout, index);
        // The grid is treated as horizontally centred on the screen, so half the spare screen
        // width is added to move from grid coordinates to parent coordinates.
        int xOffset = (ViewUtils.getScreenWidthPx(getContext()) - binding.gridLayout.getWidth()) / 2;
        // The vertical offset is the same top margin that updateTableMargins applies, chosen by
        // pop-over mode; with no activity attached, the regular margin is used.
        int yOffset = getActivity() != null && ViewUtils.isPopOverMode(getActivity()) ? getResources().getDimensionPixelOffset(
                R.dimen.color_swatches_table_margin_top_pop_over) :
                getResources().getDimensionPixelOffset(R.dimen.color_swatches_table_margin_top);
        // Worked example: a 40 by 40 cell centred at (120, 60) with both ratios at 1.2 gives a 48
        // by 48 indicator at x = 120 - 24 + xOffset and y = 60 - 24 + yOffset, which centres it on
        // the cell.
        int width = (int) (rect.width() * view.scaleXRatio);
        int height = (int) (rect.height() * view.scaleYRatio);
        float x = rect.centerX() - width / 2 + xOffset;
        float y = rect.centerY() - height / 2 + yOffset;
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        // Skipping setLayoutParams when the size is unchanged avoids requesting a layout on every
        // call; the size written is the selected-size dimension.
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = view.getResources().getDimensionPixelSize(R.dimen.color_swatches_table_cell_selected_size);
            layoutParams.height = view.getResources().getDimensionPixelSize(R.dimen.color_swatches_table_cell_selected_size);
            view.setLayoutParams(layoutParams);
        }
        view.setX(x);
        view.setY(y);
        // Indices 88 to 109 are rows 8 and 9 (8 * 11 = 88), the darkest rows, and only for those
        // is the indicator told the colour is dark.
        if (index > 87) {
            view.setIsDarkColor(true);
        } else {
            view.setIsDarkColor(false);
        }
        // With useDrawableBackground set, a shape drawable tinted with the colour is used;
        // otherwise the colour is applied as a plain background.
        if (view.useDrawableBackground) {
            GradientDrawable drawable = (GradientDrawable) view.getContext().getDrawable(R.drawable.color_swatch_selected_bg);
            drawable.setColor(newColor);
            view.setBackground(drawable);
        } else {
            view.setBackgroundColor(newColor);
            view.setElevation(view.getResources().getDimension(R.dimen.color_swatches_table_selected_cell_shadow));
        }
        // Elevation is set once more at the end, so both branches finish with the same shadow.
        view.setElevation(getResources().getDimension(R.dimen.color_swatches_table_selected_cell_shadow));
    }

    /**
     * Returns null when the container is null, the index is negative or no child exists at that
     * index; otherwise it returns the child's left, top, right and bottom from its last layout,
     * relative to the container.
     */
    private Rect getSelectedViewBounds(ViewGroup container, int defaultId) {
        Rect selectedViewSize = null;
        if (container != null && defaultId > -1) {
            View selectedViewTemp = container.getChildAt(defaultId);
            if (selectedViewTemp != null) {
                selectedViewSize = new Rect(
                        selectedViewTemp.getLeft(),
                        selectedViewTemp.getTop(),
                        selectedViewTemp.getRight(),
                        selectedViewTemp.getBottom());
            }
        }
        return selectedViewSize;
    }
}

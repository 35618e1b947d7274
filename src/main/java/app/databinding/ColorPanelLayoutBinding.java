/*
 * Abstract base for a color panel that keeps fifteen views as final fields assigned once in the
 * constructor. They are preview, add and close images, a color chip, frames, linear layouts, a
 * divider, and a ViewPager2 with a page indicator next to a fading-edge recycler.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorChipView;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.CustomFadingEdgeRecyclerview;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PageIndicator;

import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ColorPanelLayoutBinding extends ViewDataBinding {
    public final ImageView addColorImage;
    public final ColorChipView colorChip;
    public final FrameLayout colorPanelFrame;
    public final ViewPager2 colorPager;
    public final ImageView colorPreviewImage;
    public final CustomFadingEdgeRecyclerview colorRecycler;
    public final LinearLayout colorListLayout;
    public final ImageView closeImage;
    public final View dividerView;
    public final FrameLayout indicatorFrame;
    public final PageIndicator pageIndicator;
    public final FrameLayout paletteFrame;
    public final LinearLayout paletteLayout;
    public final FrameLayout previewFrame;
    public final LinearLayout toolbarLayout;

    /**
     * Parameters follow neither the field order nor the type groups. The order is preview image,
     * panel frame, list layout, add image, palette frame, palette layout, toolbar, chip, close
     * image, preview frame, divider, pager, recycler, indicator frame, indicator. Three
     * ImageViews, four FrameLayouts and three LinearLayouts can be swapped without a compile
     * error, so callers must match this order.
     */
    public ColorPanelLayoutBinding(Object obj, View view, ImageView colorPreviewImage, FrameLayout colorPanelFrame, LinearLayout colorListLayout, ImageView addColorImage, FrameLayout paletteFrame, LinearLayout paletteLayout, LinearLayout toolbarLayout, ColorChipView colorChipView, ImageView closeImage, FrameLayout previewFrame, View dividerView, ViewPager2 colorPager, CustomFadingEdgeRecyclerview customFadingEdgeRecyclerview, FrameLayout indicatorFrame, PageIndicator pageIndicator) {
        // Passes 0 for the third ViewDataBinding argument; this class holds views only, no nested
        // binding.
        super(obj, view, 0);
        this.colorPreviewImage = colorPreviewImage;
        this.colorPanelFrame = colorPanelFrame;
        this.colorListLayout = colorListLayout;
        this.addColorImage = addColorImage;
        this.paletteFrame = paletteFrame;
        this.paletteLayout = paletteLayout;
        this.toolbarLayout = toolbarLayout;
        this.colorChip = colorChipView;
        this.closeImage = closeImage;
        this.previewFrame = previewFrame;
        this.dividerView = dividerView;
        this.colorPager = colorPager;
        this.colorRecycler = customFadingEdgeRecyclerview;
        this.indicatorFrame = indicatorFrame;
        this.pageIndicator = pageIndicator;
    }
}

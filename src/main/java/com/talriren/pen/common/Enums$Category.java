package com.talriren.pen.common;

import com.privivik.pen.R;

import java.util.HashMap;

/**
 * Brush category holding its label string id, display name, folder name, light and dark drawables
 * for body and effect, a color drawable, a tint color and the selected and unselected mask ids.
 */
public enum Enums$Category {
    WATERCOLOR(R.string.category_watercolor, "Watercolor", "Watercolor", R.drawable.category_watercolor_body, R.drawable.category_watercolor_body_dark, R.drawable.category_watercolor_color, R.drawable.category_watercolor_effect, R.drawable.category_watercolor_effect_dark, R.color.brush_default_color, R.drawable.water_brush_av_selected, R.drawable.water_brush_av_unselected),
    OIL_PAINT(R.string.category_oil_paint, "Oil paint", "OilPaint", R.drawable.category_oil_paint_body, R.drawable.category_oil_paint_body_dark, R.drawable.category_oil_paint_color, R.drawable.category_oil_paint_effect, R.drawable.category_oil_paint_effect_dark, R.color.brush_default_color, R.drawable.oil_brush_av_selected, R.drawable.oil_brush_av_unselected),
    CALLIGRAPHY(R.string.category_calligraphy, "Calligraphy", "Calligraphy", R.drawable.category_calligraphy_body, R.drawable.category_calligraphy_body_dark, R.drawable.category_calligraphy_color, R.drawable.category_calligraphy_effect, R.drawable.category_calligraphy_effect_dark, R.color.brush_default_color, R.drawable.cali_brush_av_selected, R.drawable.cali_brush_av_unselected),
    PENCIL(R.string.category_pencil, "Pencil", "Pencil", R.drawable.category_pencil_body, R.drawable.category_pencil_body_dark, R.drawable.category_pencil_color, R.drawable.category_pencil_effect, R.drawable.category_pencil_effect_dark, R.color.brush_default_color, R.drawable.pencil_av_selected, R.drawable.pencil_av_unselected),
    AIR_BRUSH(R.string.category_air_brush, "Air brush", "AirBrush", R.drawable.category_air_brush_body, R.drawable.category_air_brush_body_dark, R.drawable.category_air_brush_color, R.drawable.category_air_brush_effect, R.drawable.category_air_brush_effect_dark, R.color.brush_default_color, R.drawable.airbrush_av_selected, R.drawable.airbrush_av_unselected),
    MARKER(R.string.category_marker, "Marker", "Marker", R.drawable.category_marker_body, R.drawable.category_marker_body_dark, R.drawable.category_marker_color, R.drawable.category_marker_effect, R.drawable.category_marker_effect_dark, R.color.brush_default_color, R.drawable.marker_av_selected, R.drawable.marker_av_unselected),
    CRAYON(R.string.category_crayon, "Crayon", "Crayon", R.drawable.category_crayon_body, R.drawable.category_crayon_body_dark, R.drawable.category_crayon_color, R.drawable.category_crayon_effect, R.drawable.category_crayon_effect_dark, R.color.brush_default_color, R.drawable.color_pencil_av_selected, R.drawable.color_pencil_av_unselected),
    PEN(R.string.category_pen, "Pen", "Pen", R.drawable.category_pen_body, R.drawable.category_pen_body_dark, R.drawable.category_pen_color, R.drawable.category_pen_effect, R.drawable.category_pen_effect_dark, R.color.brush_default_color, R.drawable.pen_av_selected, R.drawable.pen_av_unselected),
    /**
     * PATTERN reuses category_pattern for both body and color images, uses one effect image for
     * light and dark, and uses a transparent color for its tint and both masks.
     */
    PATTERN(R.string.category_pattern, "Pattern", "Pattern", R.drawable.category_pattern, R.drawable.category_pattern_dark, R.drawable.category_pattern, R.drawable.category_pattern_effect, R.drawable.category_pattern_effect, com.pridelor.data.R.color.transparent, com.pridelor.data.R.color.transparent, com.pridelor.data.R.color.transparent);

    private static final HashMap<String, Enums$Category> mLookUp;
    private final int mColor;
    private final int mId;
    private final String mName;
    private final String mFolderName;
    private final int mImageBody;
    private final int mImageBodyDark;
    private final int mImageColor;
    private final int mImageEffect;
    private final int mImageEffectDark;
    private final int mSelectedColorMaskId;
    private final int mUnselectedColorMaskId;

    static {
        // Runs after every constant is constructed, so values() is complete here. Each category is
        // keyed by both folder name and display name. Where the two are equal, as with Watercolor,
        // the second put rewrites the same entry. A later category with a clashing key would
        // overwrite an earlier one.
        mLookUp = new HashMap<String, Enums$Category>();
        Enums$Category[] categories = Enums$Category.values();
        Enums$Category[] categoryArray = categories;
        int count = categories.length;
        int i = 0;
        while (i < count) {
            Enums$Category entry = categoryArray[i];
            Enums$Category.mLookUp.put(entry.getFolderName(), entry);
            Enums$Category.mLookUp.put(entry.getName(), entry);
            ++i;
        }
    }

    private Enums$Category(int id, String name, String folderName, int imageBody, int imageBodyDark, int imageColor, int imageEffect, int imageEffectDark, int color, int selectedColorMaskId, int unselectedColorMaskId) {
        mId = id;
        mName = name;
        mFolderName = folderName;
        mImageBody = imageBody;
        mImageBodyDark = imageBodyDark;
        mImageColor = imageColor;
        mImageEffect = imageEffect;
        mImageEffectDark = imageEffectDark;
        mColor = color;
        mSelectedColorMaskId = selectedColorMaskId;
        mUnselectedColorMaskId = unselectedColorMaskId;
    }

    /**
     * Accepts either the folder name ("OilPaint") or the display name ("Oil paint"). An unknown or
     * null name falls back to PEN, so this never returns null.
     */
    public static Enums$Category getCategory(String categoryName) {
        Enums$Category category = mLookUp.get(categoryName);
        if (category == null) {
            category = PEN;
        }
        return category;
    }

    public int getColor() {
        return mColor;
    }

    /**
     * Picks one of the two mask ids; for PATTERN both are the transparent color.
     */
    public int getColorMaskId(boolean isSelected) {
        return isSelected ? this.mSelectedColorMaskId : mUnselectedColorMaskId;
    }

    public String getFolderName() {
        return mFolderName;
    }

    /**
     * Holds the R.string label resource, not an ordinal.
     */
    public int getId() {
        return mId;
    }

    public int getImageBody() {
        return mImageBody;
    }

    public int getImageBodyDark() {
        return mImageBodyDark;
    }

    public int getImageColor() {
        return mImageColor;
    }

    public int getImageEffect() {
        return mImageEffect;
    }

    public int getImageEffectDark() {
        return mImageEffectDark;
    }

    public String getName() {
        return mName;
    }
}

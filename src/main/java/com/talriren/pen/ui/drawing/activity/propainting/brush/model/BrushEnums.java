/*
 * Catalogs the drawing screen's brush presets as enum constants. Each constant binds a string
 * resource for its display name, a text key, a category string, a numeric id, three raw resource
 * ids (main, grain and shape) and a number that is filled into the display name. When the class
 * loads, a static block walks values() once and fills two maps: one from the text key to the
 * constant, and one from the category string to that category's constants in declaration order.
 * Callers look a preset up by key with getBrushEnum or list a category with getBrushEnumList, and
 * getTranslatedBrushName builds the visible label from a Context.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import android.content.Context;

import com.privivik.pen.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Constructor arguments in each constant, in order: display-name string resource, text key,
 * category string, numeric id, then the main, grain and shape raw resources, then the name number.
 * The numeric ids do not follow declaration order, so getId and ordinal() differ. For example,
 * WATERCOLOR_ROUND has ordinal 4 but id 63, because it sits with the watercolor entries between
 * ids 4 and 64.
 */
public enum BrushEnums {

    /*       +++++++ WATER COLOR TOOL +++++++     */
    WATERCOLOR_WETSTAIN(R.string.preset_stain, "Watercolor_Stain", "Watercolor", 1, R.raw.watercolor_wetstain, R.raw.watercolor_wetstain_grain, R.raw.watercolor_wetstain_shape, 0),
    WATERCOLOR_FLAT_ON_DRY(R.string.preset_square_brush, "Watercolor_SquareBrush", "Watercolor", 2, R.raw.watercolor_flat_on_dry, R.raw.watercolor_flat_on_dry_grain, R.raw.watercolor_flat_on_dry_shape, 0),
    WATERCOLOR_SPRAY(R.string.preset_splatter, "Watercolor_Splatter", "Watercolor", 3, R.raw.watercolor_spray, R.raw.watercolor_spray_grain, R.raw.watercolor_spray_shape, 0),
    WATERCOLOR_STROKE(R.string.preset_flow_brush, "Watercolor_DryBrush", "Watercolor", 4, R.raw.watercolor_stroke, R.raw.watercolor_stroke_grain, R.raw.watercolor_stroke_shape, 0),
    WATERCOLOR_ROUND(R.string.preset_round_brush, "Watercolor_RoundBrush", "Watercolor", 63, R.raw.watercolor_round, R.raw.watercolor_round_grain, R.raw.watercolor_round_shape, 0),
    /**
     * This constant and the next share one string resource, and their labels differ only through
     * the name number (1 here, 2 below), which getTranslatedBrushName formats into that string.
     * The same pairing of one string with numbers 1 and 2 is used for the oil blending, charcoal,
     * colored pencil, smoke and stipple presets further down.
     */
    WATER_BLENDING_BRUSH_1(R.string.preset_water_blending_brush_pd, "Watercolor_WaterBlendingBrush1", "Watercolor", 64, R.raw.watercolor_wet_brush_1, R.raw.watercolor_wet_brush_1_grain, R.raw.watercolor_wet_brush_1_shape, 1),
    WATERCOLOR_WET_BRUSH_2(R.string.preset_water_blending_brush_pd, "Watercolor_WaterBlendingBrush2", "Watercolor", 65, R.raw.watercolor_wet_brush_2, R.raw.watercolor_wet_brush_2_grain, R.raw.watercolor_wet_brush_2_shape, 2),

    /*       +++++++ OIL PAINT TOOL +++++++     */
    OIL_PAINT_BLENDING(R.string.preset_blending_brush_pd, "OilPaint_BlendingBrush1", "OilPaint", 5, R.raw.oil_paint_blending, R.raw.oil_paint_blending_grain, R.raw.oil_paint_blending_shape, 1),
    OIL_PAINT_OIL_PAINT(R.string.preset_blending_brush_pd, "OilPaint_BlendingBrush2", "OilPaint", 6, R.raw.oil_paint_oil_paint, R.raw.oil_paint_oil_paint_grain, R.raw.oil_paint_oil_paint_shape, 2),
    OIL_PAINT_DRY_HARD(R.string.preset_rough_on_dry, "OilPaint_RoughOnDry", "OilPaint", 7, R.raw.oil_paint_dry_hard, R.raw.oil_paint_dry_hard_grain, R.raw.oil_paint_dry_hard_shape, 0),
    OIL_PAINT_FLAT(R.string.preset_flat_tip_brush, "OilPaint_FlatTipBrush", "OilPaint", 8, R.raw.oil_paint_flat, R.raw.oil_paint_flat_grain, R.raw.oil_paint_flat_shape, 0),
    OIL_PAINT_TRANSPARENT(R.string.preset_clear, "OilPaint_Clear", "OilPaint", 9, R.raw.oil_paint_transparent, R.raw.oil_paint_transparent_grain, R.raw.oil_paint_transparent_shape, 0),
    OIL_PAINT_WATERY_OIL(R.string.preset_watery_oil_brush, "OilPaint_WateryOilBrush", "OilPaint", 10, R.raw.oil_paint_watery_oil, R.raw.oil_paint_watery_oil_grain, R.raw.oil_paint_watery_oil_shape, 0),
    OIL_PAINT_SKIN(R.string.preset_smooth_round_tip_brush, "OilPaint_SmoothRoundTipBrush", "OilPaint", 66, R.raw.oil_paint_skin, R.raw.oil_paint_skin_grain, R.raw.oil_paint_skin_shape, 0),

    /*       +++++++ CALLIGRAPHY TOOL +++++++     */
    CALLIGRAPHY_BRUSH_PEN(R.string.preset_brush_pen, "Calligraphy_BrushPen", "Calligraphy", 11, R.raw.calligraphy_brush_pen, R.raw.calligraphy_brush_pen_grain, R.raw.calligraphy_brush_pen_shape, 0),
    /**
     * Number 2 is applied to preset_brush_pen_pd on its own. The entry above uses a different
     * string with number 0, so it is shown unformatted. PEN_DIP_PEN_2 and
     * PEN_FINE_NIB_FOUNTAIN_PEN_2 follow the same pattern with their own strings.
     */
    CALLIGRAPHY_BRUSH_PEN_2(R.string.preset_brush_pen_pd, "Calligraphy_BrushPen2", "Calligraphy", 12, R.raw.calligraphy_brush_pen_2, R.raw.calligraphy_brush_pen_2_grain, R.raw.calligraphy_brush_pen_2_shape, 2),
    CALLIGRAPHY_FLUID_PEN(R.string.preset_smooth_brush, "Calligraphy_SmoothBrush", "Calligraphy", 13, R.raw.calligraphy_fluid_pen, R.raw.calligraphy_fluid_pen_grain, R.raw.calligraphy_fluid_pen_shape, 0),
    CALLIGRAPHY_THIN(R.string.preset_round_tip_brush, "Calligraphy_RoundTipBrush", "Calligraphy", 14, R.raw.calligraphy_thin, R.raw.calligraphy_thin_grain, R.raw.calligraphy_thin_shape, 0),
    CALLIGRAPHY_DRY(R.string.preset_dry_brush, "Calligraphy_DryBrush", "Calligraphy", 15, R.raw.calligraphy_dry, R.raw.calligraphy_dry_grain, R.raw.calligraphy_dry_shape, 0),
    CALLIGRAPHY_WIDE(R.string.preset_large_brush, "Calligraphy_LargeBrush", "Calligraphy", 16, R.raw.calligraphy_wide, R.raw.calligraphy_wide_grain, R.raw.calligraphy_wide_shape, 0),

    /*       +++++++ PENCIL TOOL +++++++     */
    PENCIL_HB(R.string.preset_hb_pencil, "Pencil_HBPencil", "Pencil", 17, R.raw.pencil_hb, R.raw.pencil_hb_grain, R.raw.pencil_hb_shape, 0),
    PENCIL_4B(R.string.preset_4b_pencil, "Pencil_4BPencil", "Pencil", 18, R.raw.pencil_4b, R.raw.pencil_4b_grain, R.raw.pencil_4b_shape, 0),
    PENCIL_8B(R.string.preset_8b_pencil, "Pencil_8BPencil", "Pencil", 19, R.raw.pencil_8b, R.raw.pencil_8b_grain, R.raw.pencil_8b_shape, 0),
    PENCIL_CHARCOAL_1(R.string.preset_charcoal_pd, "Pencil_Charcoal1", "Pencil", 20, R.raw.pencil_charcoal_1, R.raw.pencil_charcoal_1_grain, R.raw.pencil_charcoal_1_shape, 1),
    PENCIL_CHARCOAL_2(R.string.preset_charcoal_pd, "Pencil_Charcoal2", "Pencil", 21, R.raw.pencil_charcoal_2, R.raw.pencil_charcoal_2_grain, R.raw.pencil_charcoal_2_shape, 2),
    PENCIL_MECHANICAL_PENCIL(R.string.preset_mechanical_pencil, "Pencil_MechanicalPencil", "Pencil", 22, R.raw.pencil_mechanical_pencil, R.raw.pencil_mechanical_pencil_grain, R.raw.pencil_mechanical_pencil_shape, 0),
    PENCIL_COLORED_PENCIL_1(R.string.preset_colored_pencil_pd, "Pencil_ColoredPencil1", "Pencil", 67, R.raw.pencil_colored_pencil_1, R.raw.pencil_colored_pencil_1_grain, R.raw.pencil_colored_pencil_1_shape, 1),
    PENCIL_COLORED_PENCIL_2(R.string.preset_colored_pencil_pd, "Pencil_ColoredPencil2", "Pencil", 68, R.raw.pencil_colored_pencil_2, R.raw.pencil_colored_pencil_2_grain, R.raw.pencil_colored_pencil_2_shape, 2),
    PENCIL_MECHANICAL_PENCIL_4B(R.string.preset_4b_mechanical_pencil, "Pencil_4BMechanicalPencil", "Pencil", 69, R.raw.pencil_mechanical_pencil_4b, R.raw.pencil_mechanical_pencil_4b_grain, R.raw.pencil_mechanical_pencil_4b_shape, 0),
    PENCIL_MECHANICAL_PENCIL_8B(R.string.preset_8b_mechanical_pencil, "Pencil_8BMechanicalPencil", "Pencil", 70, R.raw.pencil_mechanical_pencil_8b, R.raw.pencil_mechanical_pencil_8b_grain, R.raw.pencil_mechanical_pencil_8b_shape, 0),
    PENCIL_MECHANICAL_PENCIL_H(R.string.preset_h_mechanical_pencil, "Pencil_HMechanicalPencil", "Pencil", 71, R.raw.pencil_mechanical_pencil_h, R.raw.pencil_mechanical_pencil_h_grain, R.raw.pencil_mechanical_pencil_h_shape, 0),
    PENCIL_THICK_TIP(R.string.preset_thick_flat_tip_pencil, "Pencil_ThickFlatTipPencil", "Pencil", 72, R.raw.pencil_thick_tip, R.raw.pencil_thick_tip_grain, R.raw.pencil_thick_tip_shape, 0),

    /*       +++++++ AIR BRUSH TOOL +++++++     */
    AIR_BRUSH_SOFT(R.string.preset_soft, "AirBrush_Soft", "AirBrush", 23, R.raw.air_brush_soft, R.raw.air_brush_soft_grain, R.raw.air_brush_soft_shape, 0),
    AIR_BRUSH_SPRAY(R.string.preset_spray, "AirBrush_Spray", "AirBrush", 24, R.raw.air_brush_spray, R.raw.air_brush_spray_grain, R.raw.air_brush_spray_shape, 0),
    AIR_BRUSH_HARD(R.string.preset_solid, "AirBrush_Solid", "AirBrush", 25, R.raw.air_brush_hard, R.raw.air_brush_hard_grain, R.raw.air_brush_hard_shape, 0),
    AIR_BRUSH_SHADOW_HOLD(R.string.preset_shadow, "AirBrush_Shadow", "AirBrush", 26, R.raw.air_brush_shadow_hold, R.raw.air_brush_shadow_hold_grain, R.raw.air_brush_shadow_hold_shape, 0),
    AIR_BRUSH_CLOUD_WAVE(R.string.preset_clouds, "AirBrush_Clouds", "AirBrush", 27, R.raw.air_brush_cloud_wave, R.raw.air_brush_cloud_wave_grain, R.raw.air_brush_cloud_wave_shape, 0),
    AIR_BRUSH_CLOUD(R.string.preset_cloud_pd, "AirBrush_Cloud1", "AirBrush", 28, R.raw.air_brush_cloud, R.raw.air_brush_cloud_grain, R.raw.air_brush_cloud_shape, 1),

    /*       +++++++ MARKER TOOL +++++++     */
    MARKER_CIRCLE(R.string.preset_round_tip_marker, "Marker_RoundTipMarker", "Marker", 29, R.raw.marker_circle, R.raw.marker_circle_grain, R.raw.marker_circle_shape, 0),
    MARKER_SQUARE(R.string.preset_flat_tip, "Marker_FlatTip", "Marker", 30, R.raw.marker_square, R.raw.marker_square_grain, R.raw.marker_square_shape, 0),
    MARKER_PERMANENT_MARKER(R.string.preset_permanent_marker, "Marker_PermanentMarker", "Marker", 31, R.raw.marker_permanent_marker, R.raw.marker_permanent_marker_grain, R.raw.marker_permanent_marker_shape, 0),
    MARKER_PIGMENT_MARKER(R.string.preset_pigment_marker, "Marker_PigmentMarker", "Marker", 32, R.raw.marker_pigment_marker, R.raw.marker_pigment_marker_grain, R.raw.marker_pigment_marker_shape, 0),
    MARKER_HARD(R.string.preset_brush_tip_marker, "Marker_BrushTipMarker", "Marker", 33, R.raw.marker_hard, R.raw.marker_hard_grain, R.raw.marker_hard_shape, 0),
    MARKER_SOFT(R.string.preset_soft_tip_marker, "Marker_SoftTipMarker", "Marker", 34, R.raw.marker_soft, R.raw.marker_soft_grain, R.raw.marker_soft_shape, 0),

    /*       +++++++ CRAYON TOOL +++++++     */
    CRAYON_CHALK(R.string.preset_chalk, "Crayon_Chalk", "Crayon", 35, R.raw.crayon_chalk, R.raw.crayon_chalk_grain, R.raw.crayon_chalk_shape, 0),
    CRAYON_CRAYON(R.string.preset_crayon, "Crayon_Crayon", "Crayon", 36, R.raw.crayon_crayon, R.raw.crayon_crayon_grain, R.raw.crayon_crayon_shape, 0),
    CRAYON_DRY_PASTEL(R.string.preset_dry_oil_pastel, "Crayon_DryOilPastel", "Crayon", 37, R.raw.crayon_dry_pastel, R.raw.crayon_dry_pastel_grain, R.raw.crayon_dry_pastel_shape, 0),
    CRAYON_HARD_PASTEL(R.string.preset_hard_pastel, "Crayon_HardPastel", "Crayon", 38, R.raw.crayon_hard_pastel, R.raw.crayon_hard_pastel_grain, R.raw.crayon_hard_pastel_shape, 0),
    CRAYON_SOFT_PASTEL(R.string.preset_soft_pastel, "Crayon_SoftPastel", "Crayon", 39, R.raw.crayon_soft_pastel, R.raw.crayon_soft_pastel_grain, R.raw.crayon_soft_pastel_shape, 0),
    CRAYON_WAX_PASTEL(R.string.preset_wax_pastel, "Crayon_WaxPastel", "Crayon", 73, R.raw.crayon_wax_pastel, R.raw.crayon_wax_pastel_grain, R.raw.crayon_wax_pastel_shape, 0),

    /*       +++++++ PEN TOOL +++++++     */
    PEN_BALLPOINT(R.string.preset_ballpoint, "Pen_Ballpoint", "Pen", 40, R.raw.pen_ballpoint, R.raw.pen_ballpoint_grain, R.raw.pen_ballpoint_shape, 0),
    PEN_INK_PEN(R.string.preset_dip_pen, "Pen_DipPen", "Pen", 41, R.raw.pen_dip_pen, R.raw.pen_dip_pen_grain, R.raw.pen_dip_pen_shape, 0),
    PEN_DIP_PEN_2(R.string.preset_dip_pen_pd, "Pen_DipPen2", "Pen", 42, R.raw.pen_dip_pen_2, R.raw.pen_dip_pen_2_grain, R.raw.pen_dip_pen_2_shape, 2),
    PEN_THIN_FP(R.string.preset_fine_nib_fountain_pen, "Pen_FineNibFountainPen", "Pen", 43, R.raw.pen_thin_fp, R.raw.pen_thin_fp_grain, R.raw.pen_thin_fp_shape, 0),
    PEN_FINE_NIB_FOUNTAIN_PEN_2(R.string.preset_fine_nib_fountain_pen_pd, "Pen_FineNibFountainPen2", "Pen", 44, R.raw.pen_fine_nib_fountain_pen_2, R.raw.pen_fine_nib_fountain_pen_2_grain, R.raw.pen_fine_nib_fountain_pen_2_shape, 2),
    PEN_OBLIQUE_FLAT(R.string.preset_oblique_nip_fountain_pen, "Pen_ObliqueFlatNibFountainPen", "Pen", 45, R.raw.pen_oblique_flat, R.raw.pen_oblique_flat_grain, R.raw.pen_oblique_flat_shape, 0),
    PEN_HORIZONTAL_FLAT(R.string.preset_horizontal_flat_nib_fountain_pen, "Pen_HorizontalFlatNibFountainPen", "Pen", 46, R.raw.pen_horizontal_flat, R.raw.pen_horizontal_flat_grain, R.raw.pen_horizontal_flat_shape, 0),
    PEN_VERTICAL_FLAT(R.string.preset_vertical_flat_nib_fountain_pen, "Pen_VerticalFlatNibFountainPen", "Pen", 47, R.raw.pen_vertical_flat, R.raw.pen_vertical_flat_grain, R.raw.pen_vertical_flat_shape, 0),
    PEN_THIN_PEN(R.string.preset_fine_nib_pen, "Pen_FineNibPen", "Pen", 48, R.raw.pen_thin_pen, R.raw.pen_thin_pen_grain, R.raw.pen_thin_pen_shape, 0),
    PEN_GEL_PEN(R.string.preset_gel_pen, "Pen_GelPen", "Pen", 74, R.raw.pen_gel_pen, R.raw.pen_gel_pen_grain, R.raw.pen_gel_pen_shape, 0),

    /*       +++++++ PATTERN TOOL +++++++     */
    PATTERN_BOKEH(R.string.preset_bokeh, "Pattern_Bokeh", "Pattern", 49, R.raw.pattern_bokeh, R.raw.pattern_bokeh_grain, R.raw.pattern_bokeh_shape, 0),
    PATTERN_BUBBLE_1(R.string.preset_bubbles_pd, "Pattern_Bubble1", "Pattern", 50, R.raw.pattern_bubble_1, R.raw.pattern_bubble_1_grain, R.raw.pattern_bubble_1_shape, 1),
    PATTERN_BUBBLE_2(R.string.preset_love, "Pattern_Bubble2", "Pattern", 51, R.raw.pattern_bubble_2, R.raw.pattern_bubble_2_grain, R.raw.pattern_bubble_2_shape, 0),
    PATTERN_SMILE(R.string.preset_smiley_faces, "Pattern_SmileyFaces", "Pattern", 52, R.raw.pattern_smile, R.raw.pattern_smile_grain, R.raw.pattern_smile_shape, 0),
    PATTERN_HEART(R.string.preset_hearts, "Pattern_Hearts", "Pattern", 53, R.raw.pattern_heart, R.raw.pattern_heart_grain, R.raw.pattern_heart_shape, 0),
    PATTERN_GRASS(R.string.preset_grass, "Pattern_Grass", "Pattern", 54, R.raw.pattern_grass, R.raw.pattern_grass_grain, R.raw.pattern_grass_shape, 0),
    PATTERN_LEAF(R.string.preset_maple_leaf_pd, "Pattern_MapleLeaf1", "Pattern", 55, R.raw.pattern_leaf, R.raw.pattern_leaf_grain, R.raw.pattern_leaf_shape, 0),
    PATTERN_LEAF_2(R.string.preset_gingko_leaves, "Pattern_GingkoLeaves", "Pattern", 56, R.raw.pattern_leaf_2, R.raw.pattern_leaf_2_grain, R.raw.pattern_leaf_2_shape, 0),
    PATTERN_LEAF_3(R.string.preset_splash_ink, "Pattern_MapleLeaf2", "Pattern", 57, R.raw.pattern_leaf_3, R.raw.pattern_leaf_3_grain, R.raw.pattern_leaf_3_shape, 0),
    PATTERN_LILY(R.string.preset_flower_pd, "Pattern_Flower1", "Pattern", 58, R.raw.pattern_lily, R.raw.pattern_lily_grain, R.raw.pattern_lily_shape, 0),
    PATTERN_ROSE(R.string.preset_music, "Pattern_Flower2", "Pattern", 59, R.raw.pattern_rose, R.raw.pattern_rose_grain, R.raw.pattern_rose_shape, 0),
    PATTERN_SUNSHINE(R.string.preset_suns, "Pattern_Suns", "Pattern", 60, R.raw.pattern_sunshine, R.raw.pattern_sunshine_grain, R.raw.pattern_sunshine_shape, 0),
    PATTERN_GLOW(R.string.preset_starlight, "Pattern_Starlight", "Pattern", 61, R.raw.pattern_glow, R.raw.pattern_glow_grain, R.raw.pattern_glow_shape, 0),
    PATTERN_VARIOUS_GLOW(R.string.preset_sparkle_pd, "Pattern_Sparkle1", "Pattern", 62, R.raw.pattern_various_glow, R.raw.pattern_various_glow_grain, R.raw.pattern_various_glow_shape, 1),

    /**
     * The Pattern list in mMap follows declaration order, so these six entries come after
     * PATTERN_VARIOUS_GLOW, even though the blank line sets them apart visually.
     */
    PATTERN_DOTTED_LINE(R.string.preset_dotted_line, "Pattern_DottedLine", "Pattern", 75, R.raw.pattern_dotted_line, R.raw.pattern_dotted_line_grain, R.raw.pattern_dotted_line_shape, 0),
    PATTERN_HALFTONE(R.string.preset_halftone, "Pattern_Halftone", "Pattern", 76, R.raw.pattern_halftone, R.raw.pattern_halftone_grain, R.raw.pattern_halftone_shape, 0),
    PATTERN_SMOKE_1(R.string.preset_smoke_pd, "Pattern_Smoke1", "Pattern", 77, R.raw.pattern_smoke_1, R.raw.pattern_smoke_1_grain, R.raw.pattern_smoke_1_shape, 1),
    PATTERN_SMOKE_2(R.string.preset_smoke_pd, "Pattern_Smoke2", "Pattern", 78, R.raw.pattern_smoke_2, R.raw.pattern_smoke_2_grain, R.raw.pattern_smoke_2_shape, 2),
    PATTERN_STIPPLE_1(R.string.preset_stipple_pd, "Pattern_Stipple1", "Pattern", 79, R.raw.pattern_stipple_1, R.raw.pattern_stipple_1_grain, R.raw.pattern_stipple_1_shape, 1),
    PATTERN_STIPPLE_2(R.string.preset_stipple_pd, "Pattern_Stipple2", "Pattern", 80, R.raw.pattern_stipple_2, R.raw.pattern_stipple_2_grain, R.raw.pattern_stipple_2_shape, 2),
    /**
     * The lone semicolon ends the constant list. Everything below is either per-constant state or
     * static members shared by all constants.
     */
    ;

    /**
     * These category strings must equal the third constructor argument of the constants, because
     * mMap is keyed by string equality. Passing PATTERN to getBrushEnumList finds the list built
     * from the literal "Pattern" in the constants. Changing the spelling on only one side makes
     * that lookup return null.
     */
    public static final String WATERCOLOR = "Watercolor";
    public static final String OIL_PAINT = "OilPaint";
    public static final String CALLIGRAPHY = "Calligraphy";
    public static final String PENCIL = "Pencil";
    public static final String AIR_BRUSH = "AirBrush";
    public static final String MARKER = "Marker";
    public static final String CRAYON = "Crayon";
    public static final String PEN = "Pen";
    public static final String PATTERN = "Pattern";

    /**
     * String resource id read by Context.getString. When mIdentifyNumber is positive, the text it
     * resolves to is used as a String.format pattern.
     */
    private final int mNameId;
    private final String mIdentifyName;
    private final String mCategoryName;
    /**
     * Held as a long, unlike the int resource ids stored beside it.
     */
    private final long mId;
    private final int mJsonId;
    private final int mGrainId;
    private final int mShapeId;
    /**
     * Zero means the label is shown exactly as the resource reads. A positive value is formatted
     * into the label by getTranslatedBrushName.
     */
    private final int mIdentifyNumber;

    /**
     * This constructor runs once per constant, before the static maps declared below are
     * initialized. It must therefore only store fields: reading mLookUp or mMap from here would
     * find them still null.
     */
    BrushEnums(int nameIdInStrings, String identifyName, String categoryName, long id, int jsonId, int grainId,
               int shapeId, int identifyNumber) {
        mNameId = nameIdInStrings;
        mIdentifyName = identifyName;
        mCategoryName = categoryName;
        mId = id;
        mJsonId = jsonId;
        mGrainId = grainId;
        mShapeId = shapeId;
        mIdentifyNumber = identifyNumber;
    }

    /**
     * Maps a text key to its constant. If two constants ever shared a key, put would keep only the
     * one declared later, and the earlier constant could no longer be found by key.
     */
    private static final HashMap<String, BrushEnums> mLookUp = new HashMap<String, BrushEnums>();
    /**
     * Maps a category string to its constants. The lists are created in the static block and
     * handed out directly by getBrushEnumList, so they are shared. A caller that adds or removes
     * entries changes every later result for that category.
     */
    private static final HashMap<String, ArrayList<BrushEnums>> mMap = new HashMap<String, ArrayList<BrushEnums>>();

    static {
        // This block must sit after the two map declarations, because static initializers run in
        // source order; placed earlier, it would find both maps still null. values() yields
        // declaration order, which fixes the order inside each category list. For Watercolor that
        // order is WETSTAIN, FLAT_ON_DRY, SPRAY, STROKE, ROUND, WATER_BLENDING_BRUSH_1,
        // WET_BRUSH_2.
        for (BrushEnums s : BrushEnums.values()) {
            mLookUp.put(s.getIdentifyName(), s);
            // The first constant of a category creates that category's list, and later constants
            // of the same category append to it. For example, the Watercolor list is created for
            // WATERCOLOR_WETSTAIN and then receives six more entries.
            if (mMap.get(s.getCategoryName()) == null) {
                mMap.put(s.getCategoryName(), new ArrayList<BrushEnums>());
            }
            mMap.get(s.getCategoryName()).add(s);
        }
    }

    /**
     * Exact, case-sensitive match on the text key, such as "Pencil_HBPencil". An unknown key, or
     * null, yields null rather than an exception, so callers must check the result.
     */
    public static BrushEnums getBrushEnum(String identifyName) {
        return mLookUp.get(identifyName);
    }

    /**
     * A category with no constants, such as a misspelled name, yields null rather than an empty
     * list. A non-null result is the shared list held in mMap, not a copy.
     */
    public static ArrayList<BrushEnums> getBrushEnumList(String categoryName) {
        return mMap.get(categoryName);
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public int getGrainId() {
        return mGrainId;
    }

    /**
     * Returns the stored id, which differs from ordinal() (see the note on the constant list). Use
     * this value when the numeric id is needed.
     */
    public long getId() {
        return mId;
    }

    public String getIdentifyName() {
        return mIdentifyName;
    }

    /**
     * Zero for presets whose label is used as-is. Otherwise the value substituted into the label,
     * for example 2 for PATTERN_SMOKE_2.
     */
    public int getIdentifyNumber() {
        return mIdentifyNumber;
    }

    public int getJsonId() {
        return mJsonId;
    }

    public int getNameId() {
        return mNameId;
    }

    public int getShapeId() {
        return mShapeId;
    }

    /**
     * Resolves the label through the given Context, so the text comes from that Context's
     * resources and locale. For example, PENCIL_CHARCOAL_2 reads preset_charcoal_pd and formats it
     * with 2, while PENCIL_HB has number 0 and returns its string unchanged.
     */
    public String getTranslatedBrushName(Context context) {
        String name = context.getString(mNameId);
        // Formatting is skipped for number 0, so plain labels pass through untouched. Any percent
        // sign in them would otherwise be read as part of a format pattern.
        if (mIdentifyNumber > 0) {
            // The number is the only argument and String.format uses the default locale. A pattern
            // with no conversion simply ignores the number, while a pattern expecting more
            // arguments than one throws MissingFormatArgumentException.
            name = String.format(name, mIdentifyNumber);
        }
        return name;
    }

}

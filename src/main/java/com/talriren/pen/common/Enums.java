package com.talriren.pen.common;

import com.privivik.pen.R;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The app's shared enumerations.
 */
public abstract class Enums {

    /**
     * Declaration order sets ordinal() and values() order; reordering changes both.
     */
    public enum AccountProcessStatus {
        SUCCESS,
        FAIL,
        GOOGLE_SDK_ERROR
    }

    public enum ActivityFilter {
        /**
         * ALL carries a null type, so callers reading type must handle null.
         */
        ALL(0, null),
        COMMENTS(1, "comments"),
        FAVORITE(2, "favorite"),
        REPOSTS(3, "reposts"),
        REMIXED(4, "remixed"),
        FRIENDS(5, "friends");
    
        public final int index;
        public final String type;

        private ActivityFilter(int index, String type) {
            this.index = index;
            this.type = type;
        }

        /**
         * Linear scan by index; an unmatched index returns null, not ALL.
         */
        public static ActivityFilter get(int index) {
            for (ActivityFilter filter : values()) {
                if (filter.index == index) return filter;
            }
            return null;
        }

    }

    public enum CanvasSizePresets {
        STANDARD(1, 1080, 1_620),
        STANDARD_L(2, 1_620, 1_080),
        WIDE_SCREEN(3, 1_080, 1_920),
        WIDE_SCREEN_L(4, 1_920, 1_080),
        SOCIAL_MEDIA(5, 1_080, 1_350),
        SOCIAL_MEDIA_L(6, 1_350, 1_080),
        SQUARE(7,1_080,1_080),
        COLORING(8,1_440,1_440);

        private final int mIndex;
        private final int mWidth;
        private final int mHeight;

        /**
         * Returns null when no preset has this index or its index lies outside 0 to 7.
         */
        public static CanvasSizePresets get(int index) {
            return Arrays.stream(CanvasSizePresets.values())
                    .filter(s -> isSupportedCanvasPresetOption(s.mIndex))
                    .filter(s -> s.mIndex == index)
                    .findFirst()
                    .orElse(null);
        }

        /**
         * Matches width and height exactly and in order, so 1620x1080 gives STANDARD_L but 1080x1620
         * gives STANDARD; null if none match.
         */
        public static CanvasSizePresets get(int width, int height) {
            return Arrays.stream(CanvasSizePresets.values())
                    .filter(s -> isSupportedCanvasPresetOption(s.mIndex))
                    .filter(s -> s.mWidth == width)
                    .filter(s -> s.mHeight == height)
                    .findFirst()
                    .orElse(null);

        }

        CanvasSizePresets(int index, int width, int height) {
            mIndex = index;
            mWidth = width;
            mHeight = height;
        }

        /**
         * Only indices 0 to 7 pass; both lookups apply this filter before matching.
         */
        private static boolean isSupportedCanvasPresetOption(int mIndex) {
            return mIndex >= 0 && mIndex <= 7;
        }

        public int getHeight() {
            return mHeight;
        }

        public int getIndex() {
            return mIndex;
        }

        public int getWidth() {
            return mWidth;
        }
    }

    /**
     * Brush category holding its label string id, display name, folder name, light and dark drawables
     * for body and effect, a color drawable, a tint color and the selected and unselected mask ids.
     */
    public enum Category {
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

        private static final HashMap<String, Category> mLookUp;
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
            mLookUp = new HashMap<String, Category>();
            Category[] categories = Category.values();
            Category[] categoryArray = categories;
            int count = categories.length;
            int i = 0;
            while (i < count) {
                Category entry = categoryArray[i];
                Category.mLookUp.put(entry.getFolderName(), entry);
                Category.mLookUp.put(entry.getName(), entry);
                ++i;
            }
        }

        private Category(int id, String name, String folderName, int imageBody, int imageBodyDark, int imageColor, int imageEffect, int imageEffectDark, int color, int selectedColorMaskId, int unselectedColorMaskId) {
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
        public static Category getCategory(String categoryName) {
            Category category = mLookUp.get(categoryName);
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

    /**
     * Declaration order sets ordinal() and values() order; insert new types without reordering
     * existing ones.
     */
    public enum ERROR_TYPE {
        ARTWORK_LOAD_FAIL,
        DATA_LOAD_FAIL,
        PROFILE_LOAD_FAIL,
        NETWORK_ERROR,
        REQUEST_FAIL,
        SAVE_FAIL,
        SESSION_EXPIRED,
        POST_FAIL,
        NOT_ENOUGH_SPACE_FOR_DRAWING,
        NOT_ENOUGH_SPACE_FOR_COLORING,
        NOT_ENOUGH_SPACE_FOR_LIVE_DRAWING,
        NOT_ENOUGH_SPACE_FOR_SAVING_AS_DRAFT,
        NOT_ENOUGH_SPACE_FOR_LAUNCH_APP,
        ALREADY_REPOSTED,
        SERVER_MAINTENANCE,
        SERVER_ERROR,
        SKETCH_MARKED_AS_DELETED_ERROR
    }

    /**
     * Declaration order sets ordinal() and values() order; reordering changes both.
     */
    public enum EntryType {
        NORMAL,
        CHALLENGE,
        SPEN_ACTIVITY,
        OFFLINE,
        PROFILE
    }

    /**
     * Declaration order sets ordinal() and values() order; reordering changes both.
     */
    public enum ListType {
        NEWEST,
        POPULAR,
        BOOK
    }

    public enum MainTabItems {
        /**
         * toString() returns mItem, which equals name() for every constant here; getIndex() gives the
         * fixed index.
         */
        HOME(0, "HOME"),
        MYFEED(1, "MYFEED"),
        COLORING(2, "COLORING"),
        LIVE_DRAWING(3, "LIVE_DRAWING"),
        CHALLENGE(4, "CHALLENGE");

        private final int mIndex;
        private final String mItem;

        private MainTabItems(int index, String item) {
            mIndex = index;
            mItem = item;
        }

        public int getIndex() {
            return mIndex;
        }

        @Override
        public String toString() {
            return mItem;
        }
    }

    /**
     * Lacks MYFEED, so indices from COLORING onward are one lower than in Enums.MainTabItems.
     */
    public enum MainTabItemsForGuestMode {
        HOME(0, "HOME"),
        COLORING(1, "COLORING"),
        LIVE_DRAWING(2, "LIVE_DRAWING"),
        CHALLENGE(3, "CHALLENGE");

        private final int mIndex;
        private final String mItem;

        private MainTabItemsForGuestMode(int index, String item) {
            mIndex = index;
            mItem = item;
        }

        public int getIndex() {
            return mIndex;
        }

        @Override
        public String toString() {
            return mItem;
        }
    }

    /**
     * Each constant carries one R.string id, read through the public final field messageStringId; no
     * two constants share an id, so each maps to its own message.
     */
    public enum MessageType {
        DEFAULT(R.string.sign_in_and_up_dialog_message_default),
        DRAWING(R.string.sign_in_and_up_dialog_message_drawing),
        COMMENT(R.string.sign_in_and_up_dialog_message_comment),
        FAVORITES(R.string.sign_in_and_up_dialog_message_favorites),
        REPOST(R.string.sign_in_and_up_dialog_message_repost),
        FOLLOW(R.string.sign_in_and_up_dialog_message_follow),
        ADD_LAYER(R.string.sign_in_message_for_add_layer),
        REFERENCE(R.string.sign_in_message_for_reference),
        TIMELAPSE(R.string.sign_in_message_for_timelapse),
        SIMPLE_MODE(R.string.sign_in_message_for_simple_mode);

        public final int messageStringId;

        MessageType(int messageStringId) {
            this.messageStringId = messageStringId;
        }
    }

    /**
     * Declaration order sets ordinal() and values() order; reordering changes both.
     */
    public enum Observable {
        ARTWORK,
        ARTIST,
        COLLECTION,
        TAG,
        SETTING,
        BLOCK,
        SUSPEND,
        COLORINGPAGE,
        LIVEDRAWING,
        DRAFT,
        ACCOUNT,
        ARTIST_COUNT
    }
}

package com.talriren.pen.common;

import java.util.Arrays;

public enum Enums$CanvasSizePresets {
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
    public static Enums$CanvasSizePresets get(int index) {
        return Arrays.stream(Enums$CanvasSizePresets.values())
                .filter(s -> isSupportedCanvasPresetOption(s.mIndex))
                .filter(s -> s.mIndex == index)
                .findFirst()
                .orElse(null);
    }

    /**
     * Matches width and height exactly and in order, so 1620x1080 gives STANDARD_L but 1080x1620
     * gives STANDARD; null if none match.
     */
    public static Enums$CanvasSizePresets get(int width, int height) {
        return Arrays.stream(Enums$CanvasSizePresets.values())
                .filter(s -> isSupportedCanvasPresetOption(s.mIndex))
                .filter(s -> s.mWidth == width)
                .filter(s -> s.mHeight == height)
                .findFirst()
                .orElse(null);

    }

    Enums$CanvasSizePresets(int index, int width, int height) {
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

/*
 * Holds the enums used by the painting view's API, each tying a constant to a fixed int code read
 * through getValue. CaptureType codes are bit flags, so combined values are built by OR-ing them,
 * while the other enums use sequential codes starting at zero.
 */
package com.privivik.android.sdk.pen.propainting;

public class SpenProPaintingType {
    /**
     * Each basic capture flag sets a different bit, so an item can be tested in a combined mask
     * with a bitwise AND.
     */
    public enum CaptureType {
        CAPTURE_STROKE(0x00000001),
        CAPTURE_TEXTBOX(0x00000010),
        CAPTURE_IMAGE(0x00000100),
        CAPTURE_PAPER(0x00100000),
        CAPTURE_BACKGROUND_IMAGE(0x01000000),
        CAPTURE_BACKGROUND_COLOR(0x10000000),
        /**
         * Stroke, textbox and image OR together to 0x00000111; earlier constants are usable here
         * because they are initialized first.
         */
        CAPTURE_FOREGROUND_ALL(CAPTURE_STROKE.getValue() | CAPTURE_TEXTBOX.getValue() | CAPTURE_IMAGE.getValue()),
        /**
         * Adding paper and both background flags to the foreground mask gives 0x11100111.
         */
        CAPTURE_ALL(
                CAPTURE_FOREGROUND_ALL.getValue()
                        | CAPTURE_BACKGROUND_IMAGE.getValue()
                        | CAPTURE_BACKGROUND_COLOR.getValue()
                        | CAPTURE_PAPER.getValue());

        private final int value;

        CaptureType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes match declaration order, but getValue keeps each code stable even if constants are
     * reordered.
     */
    public enum GuideType {
        GUIDE_DEFAULT_TYPE(0),
        GUIDE_HIGH_ORDER_EQUATION(1),
        GUIDE_TRIGONOMETRIC(2),
        GUIDE_EXPONENTIAL(3),
        GUIDE_LOGARITHMIC(4),
        GUIDE_ELLIPSE(5),
        GUIDE_BEZIER(6),
        GUIDE_VANISHING_1_POINT(7),
        GUIDE_VANISHING_2_POINT(8),
        GUIDE_VANISHING_3_POINT(9),
        GUIDE_CHECKER_BOARD(10);

        private final int mValue;

        GuideType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }

    public enum ImageScaleMode {
        CENTER(0),
        STRETCH(1),
        FIT(2),
        TILE(3);

        private final int value;

        ImageScaleMode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum HoverType {
        HOVER_TYPE_NONE(0),
        HOVER_TYPE_OUTLINE(1),
        HOVER_TYPE_OUTLINE_ACTIVE_COLOR(2),
        HOVER_TYPE_SHAPE(3),
        HOVER_TYPE_SHAPE_AND_OUTLINE(4),
        HOVER_TYPE_SHAPE_AND_OUTLINE_ACTIVE_COLOR(5);

        private final int mValue;

        HoverType(int value) {
            mValue = value;
        }

        public int getValue() {
            return mValue;
        }
    }
}

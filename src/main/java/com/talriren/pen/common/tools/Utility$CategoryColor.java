package com.talriren.pen.common.tools;

/**
 * Reordering these changes ordinal(), and renaming them changes name().
 */
public enum Utility$CategoryColor {
    VIBRANT, VIBRANT_DARK, VIBRANT_LIGHT, MUTED, MUTED_DARK, MUTED_LIGHT
}

/*
 * Holder returned by palette loads: all palettes in order plus the favorite ones.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import java.util.ArrayList;

public final class ColorPaletteQueryResult {
    public ArrayList<ColorPaletteItem> palettes = new ArrayList<>();
    public ArrayList<ColorPaletteItem> favoritePalettes = new ArrayList<>();
}

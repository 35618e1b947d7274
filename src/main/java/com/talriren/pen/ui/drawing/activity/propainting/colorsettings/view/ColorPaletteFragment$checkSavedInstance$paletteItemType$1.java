/*
 * An empty TypeToken subclass that captures the generic type ArrayList<ColorPaletteItem>, so Gson
 * can deserialize a saved palette list with its element type intact.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import com.google.gson.reflect.TypeToken;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;

import java.util.ArrayList;

public final class ColorPaletteFragment$checkSavedInstance$paletteItemType$1 extends TypeToken<ArrayList<ColorPaletteItem>> {
}

/*
 * Type token that gives Gson the string-list type when writing the color history.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ColorModel$saveColorHistoryToPreferences$type$1 extends TypeToken<List<? extends String>> {
}

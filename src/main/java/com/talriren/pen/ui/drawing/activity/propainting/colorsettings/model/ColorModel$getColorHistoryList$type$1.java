/*
 * Type token that lets Gson read the color history as a string list.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ColorModel$getColorHistoryList$type$1 extends TypeToken<List<? extends String>> {
}

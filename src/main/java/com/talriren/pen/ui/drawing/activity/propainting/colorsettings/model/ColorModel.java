/*
 * Keeps the selected color, read from preferences when an instance is built, and a color history
 * stored in preferences as a JSON list of hex strings. getInstance hands out the instance held by
 * a static BrushSettingsManager; the history methods are static and touch only preferences.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import android.graphics.Color;

import com.google.gson.Gson;

import app.brush.manager.BrushSettingsManager;

import app.prefs.PreferenceStores;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ColorModel {
    public static volatile ColorModel instance;


    public static final BrushSettingsManager manager = new BrushSettingsManager(19, 0);
    public float hue;
    public int color;

    public static final ColorModel getInstance() {
        return manager.getSettingsModel();
    }

    /**
     * Black is the default when no color has been saved.
     */
    public ColorModel() {
        this.color = PreferenceStores.preferences
                .getInt("key_color_settings_selected_color", Color.BLACK);
    }

    /** The history lives in the preferences only: it becomes the empty list. */
    public static void clearHistory() {
        saveColorHistoryToPreferences(new ArrayList<>());
    }

    public static ArrayList<Integer> getColorHistoryList() {
        String colorHistoryString = PreferenceStores.preferences
                .getString("key_color_history", null);
        ArrayList<Integer> result = new ArrayList<>();
        // A missing entry becomes an empty string, which Gson reads as null, so the result is then
        // an empty list.
        List<String> colorHistory = new Gson().fromJson(colorHistoryString == null ? "" : colorHistoryString, new ColorModel$getColorHistoryList$type$1().getType());

        if (colorHistory != null) {
            Iterator<String> iterator = colorHistory.iterator();

            while (iterator.hasNext()) {
                String colorCode = (String)iterator.next();
                // parseColor accepts "#AARRGGBB" as written by the save method; a malformed entry
                // throws IllegalArgumentException.
                result.add(Color.parseColor(colorCode));
            }
        }

        return result;
    }

    /**
     * Stores the history as a JSON list of "#AARRGGBB" strings, the form getColorHistoryList reads
     * back.
     */
    public static void saveColorHistoryToPreferences(ArrayList<Integer> colorHistory) {
        ArrayList<String> colorCodes = new ArrayList<>();
        for (Integer color : colorHistory) {
            // %08X formats the int as unsigned hex, so opaque red, -65536, becomes "#FFFF0000".
            colorCodes.add(String.format("#%08X", color));
        }
        PreferenceStores.preferences.putString("key_color_history",
                new Gson().toJson(colorCodes, new ColorModel$saveColorHistoryToPreferences$type$1().getType()));
    }
}

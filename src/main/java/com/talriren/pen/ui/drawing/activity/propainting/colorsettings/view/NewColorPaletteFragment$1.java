/*
 * A Gson TypeToken subclass that captures the generic type ArrayList of ColorChip at runtime, so
 * such a list can be deserialized with its element type. It keeps a reference to the enclosing
 * fragment.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import com.google.gson.reflect.TypeToken;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip;

import java.util.ArrayList;

class NewColorPaletteFragment$1 extends TypeToken<ArrayList<ColorChip>> {
   
    // Enclosing fragment instance
    final ColorPaletteChipsFragment this$0;

    public NewColorPaletteFragment$1(ColorPaletteChipsFragment outer) {
       this.this$0 = outer;
    }
 }

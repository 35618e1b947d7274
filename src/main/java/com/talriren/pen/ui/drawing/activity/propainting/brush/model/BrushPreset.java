/*
 * Mutable preset holder: a title, min and max counts, grid rows and columns, an untyped item list
 * and an enabled flag.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.model;

import java.util.ArrayList;

public final class BrushPreset {
    public String title;
    public int maxCount;
    public int minCount;
    public int rows;
    public int columns;
    public final ArrayList items = new ArrayList();
    public boolean enabled;
}

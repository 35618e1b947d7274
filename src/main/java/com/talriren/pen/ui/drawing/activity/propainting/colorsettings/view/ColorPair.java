/*
 * Immutable holder for two int values, exposed as the fields first and second.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

public final class ColorPair {
    public final int first;
    public final int second;

    public ColorPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}

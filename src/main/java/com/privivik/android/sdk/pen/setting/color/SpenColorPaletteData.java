/*
 * Holds one colour palette as three parallel tables of eight entries (colour values, names, theme
 * values), plus an index and two ids. The copy constructor builds an independent palette from
 * another one.
 */
package com.privivik.android.sdk.pen.setting.color;

import app.util.Utils2;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SpenColorPaletteData {
    public static final Companion Companion = new Companion(null);
    public static final int TABLE_SIZE = 8;
    public int index;
    public int[] values = new int[8];
    public String[] names = new String[8];
    public int[] themeValues = new int[8];
    public int nameId;
    public int valueId;

    public SpenColorPaletteData() {
    }

    /**
     * The source must be non-null. Each of its three arrays must hold at least eight entries, or
     * arraycopy throws IndexOutOfBoundsException. Copying into this object's own arrays means
     * later writes to the source's arrays do not reach the copy.
     */
    public SpenColorPaletteData(SpenColorPaletteData spenColorPaletteData) {
        this();
        Utils2.checkNotNullParameter(spenColorPaletteData, "source");
        this.index = spenColorPaletteData.index;
        this.valueId = spenColorPaletteData.valueId;
        this.nameId = spenColorPaletteData.nameId;
        System.arraycopy(spenColorPaletteData.values, 0, this.values, 0, 8);
        System.arraycopy(spenColorPaletteData.names, 0, this.names, 0, 8);
        System.arraycopy(spenColorPaletteData.themeValues, 0, this.themeValues, 0, 8);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}

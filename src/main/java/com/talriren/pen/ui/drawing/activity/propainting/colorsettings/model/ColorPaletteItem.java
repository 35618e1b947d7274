/*
 * Mutable palette entry holding a name, an id, a sort order, selected and favorite flags, and its
 * list of color chips. The name goes to the base class and is also kept here; the id-only
 * constructor leaves it null.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import com.talriren.pen.model.BaseItem;

import java.util.ArrayList;

public final class ColorPaletteItem extends BaseItem {
    private ArrayList<ColorChip> mColorChipList;

    private boolean mIsSelected;

    private String name;
    private int paletteId;
    /**
     * Starts at 0 until setOrder is called.
     */
    private int order;

    private boolean isFavorite;

    public ColorPaletteItem(String name, int paletteId) {
        super(name);
        this.name = name;
        this.paletteId = paletteId;
        mColorChipList = new ArrayList<>();

        mColorChipList = new ArrayList<>();
    }

    public ColorPaletteItem(int paletteId) {
        this(null, paletteId);
    }

    /**
     * Returns the live list, so changes a caller makes to it change the palette.
     */
    public final ArrayList<ColorChip> getColorChipList() {
        return this.mColorChipList;
    }

    /**
     * Copies the elements into the palette's own list instead of keeping the argument, so later
     * edits to that list do not show here; null leaves the list empty.
     */
    public final void setColorChipList(ArrayList<ColorChip> list) {
        if (this.mColorChipList == null) {
            this.mColorChipList = new ArrayList<>();
        } else {
            this.mColorChipList.clear();
        }

        if (list != null) {
            this.mColorChipList.addAll(list);
        }
    }

    public final String getName() {
        return this.name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final int getOrder() {
        return this.order;
    }

    public final void setOrder(final int order) {
        this.order = order;
    }

    public final int getPaletteId() {
        return this.paletteId;
    }

    public final void setPaletteId(int id) {
        this.paletteId = id;
    }

    public final boolean isSelected() {
        return this.mIsSelected;
    }

    public final void setSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public final boolean isFavorite() {
        return this.isFavorite;
    }

    public final void setFavorite(boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

}

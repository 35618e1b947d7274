/*
 * Holds a label with its position and total, plus a mutable selected flag that starts false.
 */
package com.talriren.pen.model;

public final class ItemEntry {

    public final String label;
    public final int position;
    public final int total;
    public boolean selected;

    public ItemEntry(final int position, final String name, final int total) {
        this.label = name;
        this.position = position;
        this.total = total;
    }
}

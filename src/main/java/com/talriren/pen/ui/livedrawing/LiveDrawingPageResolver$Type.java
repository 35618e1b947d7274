/*
 * Tag for the kind of change; replaceItem uses UPDATE.
 */
package com.talriren.pen.ui.livedrawing;

public enum LiveDrawingPageResolver$Type {
    UPDATE
}

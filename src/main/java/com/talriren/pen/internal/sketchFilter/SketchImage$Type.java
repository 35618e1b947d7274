/*
 * Enumerates three kinds of sketch change: image, contrast and colour edge.
 */
package com.talriren.pen.internal.sketchFilter;

public enum SketchImage$Type {
  CHANGE_IMAGE,
  CHANGE_CONTRAST,
  CHANGE_COLOR_EDGE;
}

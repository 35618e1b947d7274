package com.talriren.pen.model;

/**
 * The companion object of DraftItem; it holds nothing.
 */
public final class DraftItemCompanion {
}

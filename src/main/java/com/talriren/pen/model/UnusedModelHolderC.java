package com.talriren.pen.model;

/**
 * The companion object of CollectionItem; it holds nothing.
 */
public final class UnusedModelHolderC {
}

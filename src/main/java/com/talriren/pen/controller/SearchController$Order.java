package com.talriren.pen.controller;

/**
 * Search sort orders. Reordering the constants changes their ordinals.
 */
public enum SearchController$Order {
    RELEVANCE, POPULAR, NEWEST;
}

package com.talriren.pen.controller;

/**
 * Holds the search sort orders.
 */
public abstract class SearchController {

    /**
     * Search sort orders. Reordering the constants changes their ordinals.
     */
    public enum Order {
        RELEVANCE, POPULAR, NEWEST;
    }
}

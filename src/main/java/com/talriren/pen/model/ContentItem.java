package com.talriren.pen.model;

/**
 * A content item with an id, a contents URL and a title.
 */
public interface ContentItem {

    /**
     * @return the id of the item.
     */
    String getContentsUrl();

    /**
     * Returns the item's id, which is separate from its contents URL.
     */
    String getId();

    String getTitle();
}

package com.talriren.pen.model;

import android.os.Parcelable;

/**
 * This interface represents an activity
 */

public interface IActivity extends Parcelable {
    /**
     * Kinds of activity returned by getActivityType. The MENTION_ values are activities that
     * include a mention, and the COMMENT_ON_ values name what the comment was left on.
     */
    public enum Type {
        COMMENT,
        COMMENT_ON_LIVEDRAWING_PAGE,
        COMMENT_ON_MYCOMMENT,
        FAVORITE,
        MENTION_COMMENT, // COMMENT that includes mention
        MENTION_COLORING_PAGE_COMMENT,
        MENTION_LIVEDRAWING_PAGE_COMMENT,
        MENTION_ARTWORK,
        REPOST,
        FOLLOW,
        REMOVE_ARTWORK,
        REMOVE_COMMENT,
        REMIX,
        NEW_REMIX,
        FANBOOK,
        FANBOOK_MENTION,
        FAVORITE_COMMENT,
        PROFILEBLOCK,
        COMMENT_ON_FANBOOK_PAGE;	}

    /**
     * Returns the type of the activity
     */
    Type getActivityType();

    /**
     * @return Unique identifier of the activity
     */
    String getActivityId();

    /**
     * @return Text that will be displayed with this activity
     */
    String getText();

    /**
     * @return Date when the activity took place
     */
    long getDate();

    /**
     * @return Artist related to this activity
     */
    ArtistSimpleItem getArtist();

    /**
     * @return Artwork related to this activity
     */
    ArtworkSimpleItem getArtwork();
}

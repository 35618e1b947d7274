/*
 * Base for things a user can follow, either an artist or a tag. It holds two following flags and a
 * follower count, which Gson maps from the annotated JSON keys. setFollowing keeps the count in
 * step with the flag.
 */
package com.talriren.pen.model;

import com.google.gson.annotations.SerializedName;

public abstract class FollowableItem extends BaseItem {

    @SerializedName("isFollowing")
    private boolean mIsFollowing;

    @SerializedName("isFollowingBack")
    private boolean mIsFollowingBack;

    @SerializedName("followerCount")
    private int mFollowerCount;

    public FollowableItem(String id, boolean isFollowing, boolean isFollowingBack) {
        // The follower count starts at 0.
        this(id, isFollowing, isFollowingBack, 0);
    }

    public FollowableItem(String mId, boolean isFollowing, boolean isFollowingBack, int followerCount) {
        super(mId);
        mIsFollowing = isFollowing;
        mIsFollowingBack = isFollowingBack;
        mFollowerCount = followerCount;
    }

    public int getFollowerCount() {
        return this.mFollowerCount;
    }

    public abstract FollowableItem.Type getFollowingType();

    public abstract String getName();

    public boolean isFollowing() {
        return this.mIsFollowing;
    }

    public boolean isFollowingBack() {
        return this.mIsFollowingBack;
    }

    public void setFollowing(boolean following) {
        // Only a real change moves the count: following adds one and unfollowing subtracts one, so
        // repeated calls with the same value change nothing. For example, a count of 5 with the
        // flag false becomes 6 after setFollowing(true).
        if (this.mIsFollowing != following) {
            this.mIsFollowing = following;
            this.mFollowerCount += this.mIsFollowing ? 1 : -1;
        }

    }

    public static enum Type {
        ARTIST,
        TAG;

        private Type() {
        }
    }
}

/*
 * Carries ten activity counters for one user, keyed by the user id, read either from a server JSON
 * object or from a Parcel. The counters cover followers, followings, favorites, reposts, posts and
 * fanbooks. Both constructors fill the same fields. The Parcel path relies on writeToParcel
 * emitting the base data first and then the counters in one fixed order.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ArtistCountInfoItem extends BaseItem {
    public static final Parcelable.Creator<ArtistCountInfoItem> CREATOR = new vellalor.activity.result.KindParcelableCreator(23);

    private int mFollowerCount;
    private int mFollowingCount;
    private int mFavoritedCount;
    private int mRepostedCount;
    private int mPostCount;
    private int mRepostCount;
    private int mFanbookCount;
    private int mFavoriteCount;
    private int mFavoriteCpCount;
    private int mFavoriteLvCount;

    /**
     * optInt yields 0 for a missing key or a value that cannot be read as a number, so absent
     * counters show as zero. A numeric string such as "12" is coerced to 12.
     */
    public ArtistCountInfoItem(JSONObject artistCountInfo) {
        super(artistCountInfo.optString("userId"));
        mFollowerCount = artistCountInfo.optInt("followerCount");
        mFollowingCount = artistCountInfo.optInt("followingCount");
        mFavoritedCount = artistCountInfo.optInt("favoritedCount");
        mRepostedCount = artistCountInfo.optInt("repostedCount");
        mPostCount = artistCountInfo.optInt("postCount");
        mRepostCount = artistCountInfo.optInt("repostCount");
        mFanbookCount = artistCountInfo.optInt("fanbookCount");
        mFavoriteCount = artistCountInfo.optInt("favoriteCount");
        mFavoriteCpCount = artistCountInfo.optInt("favoriteCpCount");
        mFavoriteLvCount = artistCountInfo.optInt("favoriteLvCount");
    }

    /**
     * Reads the ten counters in the order writeToParcel writes them. The sequence, not the names,
     * decides which value lands in which field.
     */
    public ArtistCountInfoItem(Parcel parcel) {
        super(parcel);
        mFollowerCount = parcel.readInt();
        mFollowingCount = parcel.readInt();
        mFavoritedCount = parcel.readInt();
        mRepostedCount = parcel.readInt();
        mPostCount = parcel.readInt();
        mRepostCount = parcel.readInt();
        mFanbookCount = parcel.readInt();
        mFavoriteCount = parcel.readInt();
        mFavoriteCpCount = parcel.readInt();
        mFavoriteLvCount = parcel.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written in this class is a file descriptor.
        return 0;
    }

    public int getFanbookCount() {
        return mFanbookCount;
    }

    public int getFavoriteCount() {
        return mFavoriteCount;
    }

    public int getFavoriteCpCount() {
        return mFavoriteCpCount;
    }

    public int getFavoriteLvCount() {
        return mFavoriteLvCount;
    }

    public int getFavoritedCount() {
        return mFavoritedCount;
    }

    public int getFollowerCount() {
        return mFollowerCount;
    }

    public int getFollowingCount() {
        return mFollowingCount;
    }

    public int getPostCount() {
        return mPostCount;
    }

    public int getRepostCount() {
        return mRepostCount;
    }

    public int getRepostedCount() {
        return mRepostedCount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Writes through the getters, which return the fields unchanged, so the output matches
        // writing the fields directly. A getter that later transformed its value would change what
        // gets parceled.
        parcel.writeInt(getFollowerCount());
        parcel.writeInt(getFollowingCount());
        parcel.writeInt(getFavoritedCount());
        parcel.writeInt(getRepostedCount());
        parcel.writeInt(getPostCount());
        parcel.writeInt(getRepostCount());
        parcel.writeInt(getFanbookCount());
        parcel.writeInt(getFavoriteCount());
        parcel.writeInt(getFavoriteCpCount());
        parcel.writeInt(getFavoriteLvCount());
    }
}

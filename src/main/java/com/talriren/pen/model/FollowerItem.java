/*
 * Models a follow activity: who followed, when, and the activity id, with the item id taken from
 * followingId. The same JSON object supplies both the follower's details, through
 * ArtistSimpleItem, and the date. It has no artwork or text. Its parcel layout is id, follower,
 * date and activity id, and the parcel constructor reads them back in that order.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowerItem extends BaseItem implements IActivity {

    public static Parcelable.Creator<FollowerItem> CREATOR = new ItemCreator(10);
    private final ArtistSimpleItem mFollower;
    private final long mDate;
    private final String mActivityId;

    public FollowerItem(Parcel in) {
        super(in.readString());
        mFollower = in.readParcelable(ArtistSimpleItem.class.getClassLoader());
        mDate = in.readLong();
        mActivityId = in.readString();
    }

    public FollowerItem(JSONObject json) throws JSONException {
        super(json.getString("followingId"));
        mFollower = new ArtistSimpleItem(json);
        // getLong throws JSONException when regDate is missing, unlike activityId, which falls
        // back to empty.
        mDate = json.getLong("regDate");
        mActivityId = json.optString("activityId");
    }

    @Override
    public String getActivityId() {
        return this.mActivityId;
    }

    @Override
    public com.talriren.pen.model.IActivity.Type getActivityType() {
        return Type.FOLLOW;
    }

    @Override
    public ArtistSimpleItem getArtist() {
        return this.mFollower;
    }

    @Override
    public ArtworkSimpleItem getArtwork() {
        return null;
    }

    @Override
    public long getDate() {
        return this.mDate;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The id goes first because the parcel constructor reads it for its super call before any
        // other field.
        out.writeString(this.getId());
        out.writeParcelable(this.mFollower, flags);
        out.writeLong(this.mDate);
        out.writeString(mActivityId);
    }
}

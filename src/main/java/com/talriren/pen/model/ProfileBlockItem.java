/*
 * Activity entry recording a profile block, built from JSON or a Parcel. The id comes from
 * "activityId", the artist is parsed from the same JSON object, and "regDate" is the date. Artwork
 * and text are always null. The Parcel order is id, artist, then date.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileBlockItem extends BaseItem implements IActivity {
    public static Parcelable.Creator<ProfileBlockItem> CREATOR = new ItemCreator(20);
    private final ArtistSimpleItem mArtistItem;
    private final long mDate;

    public ProfileBlockItem(JSONObject json) throws JSONException {
        super(json.optString("activityId"));
        mArtistItem = new ArtistSimpleItem(json);
        // getLong throws JSONException when "regDate" is missing or not numeric, while a missing
        // "activityId" only yields an empty id.
        mDate = json.getLong("regDate");
    }

    public ProfileBlockItem(Parcel in) {
        super(in.readString());
        // ArtistSimpleItem's class loader is passed so the nested Parcelable can be located when
        // it is read back.
        mArtistItem = in.readParcelable(ArtistSimpleItem.class.getClassLoader());
        mDate = in.readLong();
    }

    @Override
    public String getActivityId() {
        return getId();
    }

    @Override
    public Type getActivityType() {
        return Type.PROFILEBLOCK;
    }

    @Override
    public ArtistSimpleItem getArtist() {
        return mArtistItem;
    }

    @Override
    public ArtworkSimpleItem getArtwork() {
        return null;
    }

    @Override
    public long getDate() {
        return mDate;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeParcelable(mArtistItem, flags);
        dest.writeLong(mDate);
    }
}

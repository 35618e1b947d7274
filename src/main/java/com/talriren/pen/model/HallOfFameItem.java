/*
 * Extends the simple hall-of-fame entry with a full ArtistItem parsed from the nested artist
 * object, and getArtist returns this field. The base class reads and writes its part of the parcel
 * first, and the artist follows it.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class HallOfFameItem extends HallOfFameSimpleItem {

    public static final Parcelable.Creator<HallOfFameItem> CREATOR = new ItemCreator(11);

    private final ArtistItem mArtist;

    public HallOfFameItem(Parcel in) {
        super(in);
        mArtist = (ArtistItem) in.readParcelable(ArtistItem.class.getClassLoader());
    }

    @Override
    public ArtistItem getArtist() {
        return mArtist;
    }

    public HallOfFameItem(JSONObject json) throws JSONException {
        super(json);
        // getJSONObject throws JSONException when artist is missing or is not an object.
        mArtist = new ArtistItem(json.getJSONObject("artist"));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(mArtist, flags);
    }
}

/*
 * Activity marking a removed artwork. The base id comes from "commentId", while the separate
 * activity id comes from "activityId", and the base class parses everything else from the same
 * JSON. Parcel data holds the base fields first, then the activity id.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoveArtworkItem extends ArtworkSocialItem {

    public static Parcelable.Creator<RemoveArtworkItem> CREATOR = new ItemCreator(21);

    private final String mActivityId;

    public RemoveArtworkItem(JSONObject json) throws JSONException {
        // The item id is the comment id, so getActivityId reads the separate field rather than
        // getId.
        super(json.optString("commentId"), json);
        mActivityId = json.optString("activityId");
    }

    public RemoveArtworkItem(Parcel in) {
        super(in);
        mActivityId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getActivityId() {
        return mActivityId;
    }

    @Override
    public IActivity.Type getActivityType() {
        return IActivity.Type.REMOVE_ARTWORK;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mActivityId);
    }
}

/*
 * Models a favorite activity on an artwork, keyed by its activity id, which serves as both the
 * item id and the activity id. It always reports FAVORITE as its type and carries no text. The
 * parcel holds the base fields and then the activity id.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteItem extends ArtworkSocialItem {

    public static Parcelable.Creator<FavoriteItem> CREATOR = new ItemCreator(9);
    private final String mActivityId;

    public FavoriteItem(Parcel in) {
        super(in);
        mActivityId = in.readString();
    }

    public FavoriteItem(JSONObject json) throws JSONException {
        // A missing activityId gives an empty id rather than an exception.
        super(json.optString("activityId"), json);
        mActivityId = json.optString("activityId");

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String getActivityId() {
        return this.mActivityId;
    }

    @Override
    public IActivity.Type getActivityType() {
        return IActivity.Type.FAVORITE;
    }

    @Override
    public String getText() {
        return null;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mActivityId);
    }
}

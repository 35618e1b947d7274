/*
 * Repost activity record, built either from a JSON response or from a Parcel through the shared
 * ItemCreator with code 23. In both directions the parent state comes first, then the artwork
 * title, collection, activity id and host artwork id, in the same order. Getters expose these
 * values, with a default title substituted when the stored title is empty.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;

import org.json.JSONException;
import org.json.JSONObject;

public class RepostItem extends ArtworkSocialItem {
    public static Parcelable.Creator<RepostItem> CREATOR = new ItemCreator(23);
    private final String mArtworkTitle;
    private final CollectionItem mCollection;
    private final String mActivityId;
    private final String mHostArtworkId;

    public RepostItem(JSONObject response) throws JSONException {
        // activityId is passed as the parent's first constructor argument and is also kept in
        // mActivityId. optString yields an empty string for missing keys instead of throwing.
        super(response.optString("activityId"), response);
        mArtworkTitle = response.optString("artworkTitle");
        // The collection is parsed from the same top-level response object, not from a nested one.
        mCollection = new CollectionItem(response);
        mActivityId = response.optString("activityId");
        mHostArtworkId = response.optString("hostArtworkId");
    }

    public RepostItem(final Parcel in) {
        super(in);
        mArtworkTitle = in.readString();
        mCollection = in.readParcelable(CollectionItem.class.getClassLoader());
        mActivityId = in.readString();
        mHostArtworkId = in.readString();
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
        return IActivity.Type.REPOST;
    }

    public String getArtworkTitle() {
        // An empty title, as from a response without artworkTitle, is replaced by the default
        // title string looked up through the application context.
        if (mArtworkTitle.isEmpty()) {
            return PenUpApp.instance.getApplicationContext().getString(R.string.post_artwork_default_title);
        } else {
            return mArtworkTitle;
        }
    }

    public CollectionItem getCollection() {
        return mCollection;
    }

    public String getHostArtworkId() {
        return mHostArtworkId;
    }

    @Override
    public String getText() {
        // Returns the collection's name, or null when no collection is held.
        return mCollection != null ? mCollection.getName() : null;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Order must mirror the Parcel constructor: parent fields, title, collection, activity id,
        // then host id.
        super.writeToParcel(dest, flags);
        dest.writeString(mArtworkTitle);
        dest.writeParcelable(mCollection, flags);
        dest.writeString(mActivityId);
        dest.writeString(mHostArtworkId);
    }
}

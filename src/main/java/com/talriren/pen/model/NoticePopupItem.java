/*
 * Holds one popup notice read from a JSON object: the id comes from "popupId", and image and link
 * details come only from the first entry of the "popupUrl" and "linkPage" arrays. Getters expose
 * the parsed values. The item can also be rebuilt from a Parcel. writeToParcel writes the fields
 * in exactly the order the Parcel constructor reads them, so the two must be changed together.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticePopupItem extends BaseItem {

    public static final String ARRAY_INTRODUCTION_POPUP_CURRENT_LIST = "popupCurrentList";

    public static Parcelable.Creator<NoticePopupItem> CREATOR = new ItemCreator(18);

    private String mPopupType;
    private String mAppLink;
    private String mFirstKey;
    private String mSecondKey;
    private String mInnerUrl;
    /**
     * Boxed so it can stay null when "popupUrl" is missing. When the entry exists but has no
     * "imageRatio", optDouble yields NaN instead.
     */
    private Double mImageRatio;

    /**
     * optString returns an empty string for a missing key, so absent keys give "" rather than
     * null. Fields are left null only when their whole array or first entry is missing.
     */
    public NoticePopupItem(JSONObject json) {
        super(json.optString("popupId"));
        mPopupType = json.optString("popupType");
        JSONArray popupURLs = json.optJSONArray("popupUrl");
        if (popupURLs != null) {
            // Only index 0 is read, and any further popup URLs are ignored. A non-object first
            // element makes optJSONObject return null, which skips the block.
            JSONObject objInnerUrl = popupURLs.optJSONObject(0);
            if (objInnerUrl != null) {
                mInnerUrl = objInnerUrl.optString("innerUrl");
                mImageRatio = objInnerUrl.optDouble("imageRatio");
            }
        }

        JSONArray linkPages = json.optJSONArray("linkPage");
        if (linkPages != null) {
            JSONObject objLinkPage = linkPages.optJSONObject(0);
            if (objLinkPage != null) {
                mAppLink = objLinkPage.optString("appLink");
                mFirstKey = objLinkPage.optString("keyValue1");
                mSecondKey = objLinkPage.optString("keyValue2");
            }
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them. Because a null ratio is written as
     * NaN, mImageRatio is never null after a Parcel round trip.
     */
    public NoticePopupItem(Parcel in) {
        super(in.readString());
        mPopupType = in.readString();
        mAppLink = in.readString();
        mFirstKey = in.readString();
        mSecondKey = in.readString();
        mInnerUrl = in.readString();
        mImageRatio = in.readDouble();
    }

    public String getAppLink() {
        return mAppLink;
    }

    public String getFirstKey() {
        return mFirstKey;
    }

    public Double getImageRatio() {
        return mImageRatio;
    }

    public String getInnerUrl() {
        return mInnerUrl;
    }

    public String getPopupType() {
        return mPopupType;
    }

    public String getSecondKey() {
        return mSecondKey;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(mPopupType);
        dest.writeString(mAppLink);
        dest.writeString(mFirstKey);
        dest.writeString(mSecondKey);
        dest.writeString(mInnerUrl);
        // writeDouble takes a primitive, and unboxing a null Double would throw
        // NullPointerException, so NaN is written in its place.
        dest.writeDouble(mImageRatio != null ? mImageRatio : Double.NaN);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds the basic fields for one artwork: its id, a file URL with three thumbnail URLs derived
 * from it, a title, a user name, image and thumbnail aspect ratios, a hof id and a multi-posting
 * flag. It is filled from a JSON object, from a Parcel, or from an id, a URL and ratio values. The
 * JSON and parcel paths compute the thumbnail URLs from the file URL through m_2 helpers, while
 * the direct constructors reuse the file URL for all three. writeToParcel and the Parcel
 * constructor share one field order, and ArtworkItem writes and reads its own fields after this
 * part.
 */
package com.talriren.pen.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import raltatia.jvm.internal.m_2;

public class ArtworkSimpleItem extends BaseItem {

    private String mTitle;
    private String mUserName;
    private final String mFileUrl;
    private final String mThumbnailUrl;
    private String mLargeThumbnailUrl;
    private final String mSmallThumbnailUrl;
    private final String mHofId;
    private double mRatio;
    private final double mRatioThumbnail;
    /**
     * Package-private so ArtworkItem can set it directly in its constructors.
     */
    boolean mIsMultiPosting;

    public static Parcelable.Creator<ArtworkSimpleItem> CREATOR = new Parcelable.Creator<ArtworkSimpleItem>() {
        @Override
        public ArtworkSimpleItem createFromParcel(Parcel source) {
            return new ArtworkSimpleItem(source);
        }

        @Override
        public ArtworkSimpleItem[] newArray(int size) {
            return new ArtworkSimpleItem[size];
        }
    };

    public ArtworkSimpleItem(JSONObject jsonObject) throws JSONException {
        // artworkId and fileUrl are required; a missing one throws JSONException.
        super(jsonObject.getString("artworkId"));

        mFileUrl = jsonObject.getString("fileUrl");
        mThumbnailUrl = m_2.l0(mFileUrl);
        mLargeThumbnailUrl = m_2.X(mFileUrl);
        mSmallThumbnailUrl = m_2.g0(mFileUrl);

        // A missing, JSON null or empty title all end as null.
        if (!jsonObject.isNull("title")) {
            mTitle = jsonObject.getString("title");

            if (TextUtils.isEmpty(mTitle)) {
                mTitle = null;
            }
        }

        // optDouble gives NaN for a missing or non-numeric value, and NaN becomes 1.0. The
        // thumbnail ratio then defaults to the image ratio, e.g. imageRatio 1.5 with no
        // imageRatioThumbnail gives 1.5 for both.
        double ratio = jsonObject.optDouble("imageRatio");

        mRatio = Double.isNaN(ratio) ? 1d : ratio;
        mRatioThumbnail = jsonObject.optDouble("imageRatioThumbnail", mRatio);
        mIsMultiPosting = jsonObject.optBoolean("isMultiPosting");
        mUserName = jsonObject.optString("userName");
        mHofId = jsonObject.optString("hofId");
    }

    public ArtworkSimpleItem(Parcel in) {
        // Reads in writeToParcel's order; the user name and multi-posting flag are not in this
        // layout, so here they start as null and false.
        super(in.readString());
        mFileUrl = in.readString();
        // The thumbnail URLs are recomputed from the file URL rather than stored in the parcel.
        mThumbnailUrl = m_2.l0(mFileUrl);
        mLargeThumbnailUrl = m_2.X(mFileUrl);
        mSmallThumbnailUrl = m_2.g0(mFileUrl);
        mTitle = in.readString();
        mRatio = in.readDouble();
        mRatioThumbnail = in.readDouble();
        mHofId = in.readString();
    }

    /**
     * ratios must hold at least one value, which becomes the ratio; a second value, if given,
     * becomes the thumbnail ratio, e.g. (3, 2) gives 3.0 and 2.0.
     */
    public ArtworkSimpleItem(String id, String fileUrl, String hofId, long... ratios) {
        super(id);
        mFileUrl = fileUrl;
        mThumbnailUrl = fileUrl;
        mLargeThumbnailUrl = fileUrl;
        mSmallThumbnailUrl = fileUrl;
        mRatio = ratios[0];

        mRatioThumbnail = ratios.length > 1 ? ratios[1] : mRatio;
        mHofId = hofId;
    }

    /**
     * Same as the hof constructor with hofId null; a call with a String third argument picks the
     * other overload.
     */
    public ArtworkSimpleItem(String id, String fileUrl, long... ratios) {
        super(id);
        mFileUrl = fileUrl;
        mThumbnailUrl = fileUrl;
        mLargeThumbnailUrl = fileUrl;
        mSmallThumbnailUrl = fileUrl;
        mRatio = ratios[0];
        mRatioThumbnail = ratios.length > 1 ? ratios[1] : mRatio;
        mHofId = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTitle(Context context) {
        // With a context, a null title becomes an empty string; with a null context, the raw title
        // is returned, possibly null.
        if (mTitle == null && context != null) {
            return "";
        }
        return mTitle;
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    public String getHofId() {
        return mHofId;
    }

    public boolean getIsMultiPosting() {
        return mIsMultiPosting;
    }

    public String getLargeThumbnailUrl() {
        return mLargeThumbnailUrl;
    }

    public double getRatio() {
        return mRatio;
    }

    public double getRatioThumbnail() {
        return mRatioThumbnail;
    }

    public String getSmallThumbnailUrl() {return mSmallThumbnailUrl;}

    public String getThumbnailUrl() {
        return mThumbnailUrl;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setLargeThumbnailUrl(String url) {
        mLargeThumbnailUrl = url;
    }

    public void setRatio(double ratio) {
        mRatio = ratio;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This field order is the read order of the Parcel constructor and must stay in step with
        // it.
        dest.writeString(getId());
        dest.writeString(mFileUrl);
        dest.writeString(mTitle);
        dest.writeDouble(mRatio);
        dest.writeDouble(mRatioThumbnail);
        dest.writeString(mHofId);
    }
}

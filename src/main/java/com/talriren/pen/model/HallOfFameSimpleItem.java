/*
 * Holds one hall-of-fame entry, built either from a server JSON object or from a Parcel: an
 * artist, a discovery image URL, medium and small banner URLs, a checked flag and a publish date.
 * The JSON constructor reads a single bannerImageUrl and derives both banner sizes from it.
 * writeToParcel writes the superclass fields first and then its own fields in exactly the order
 * the Parcel constructor reads them.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import raltatia.jvm.internal.AppUtils;

public class HallOfFameSimpleItem extends BaseItem {

    public static final Parcelable.Creator<HallOfFameSimpleItem> CREATOR = new ItemCreator(12);
    private final ArtistSimpleItem mArtist;
    private final String mDiscoveryUrl;
    private final String mBannerUrl;
    private final String mSmallBannerUrl;
    /**
     * Not read from JSON, so it starts false. Only setIsChecked changes it, and parceling keeps
     * its value.
     */
    private boolean mIsChecked;
    /**
     * Stays 0 when the JSON has no publishDate or has it as null.
     */
    private long mPublishDate;

    public HallOfFameSimpleItem(Parcel in) {
        super(in);
        mArtist = in.readParcelable(ArtistSimpleItem.class.getClassLoader());
        mDiscoveryUrl = in.readString();
        mBannerUrl = in.readString();
        mSmallBannerUrl = in.readString();
        // Stored as a byte: 0 means false and any other value means true. This matches the 1/0
        // written in writeToParcel.
        mIsChecked = in.readByte() != (byte) 0;
        mPublishDate = in.readLong();
    }

    public HallOfFameSimpleItem(JSONObject hallOfFameJSONObject) throws JSONException {
        super(hallOfFameJSONObject.getString("hofId"));
        // The artist is parsed from this same entry object, so its fields are read from the
        // entry's top level.
        mArtist = new ArtistSimpleItem(hallOfFameJSONObject);
        mDiscoveryUrl = AppUtils.toMediumImageUrl(hallOfFameJSONObject.getString("discoveryUrl"));
        // Read once and converted twice: a medium URL goes to mBannerUrl and a small URL to
        // mSmallBannerUrl.
        String bannerUrl = hallOfFameJSONObject.getString("bannerImageUrl");
        mBannerUrl = AppUtils.toMediumImageUrl(bannerUrl);
        mSmallBannerUrl = AppUtils.toSmallImageUrl(bannerUrl);

        // isNull is true for both a missing key and an explicit null. Checking it first keeps
        // getLong from throwing, and the date stays 0.
        if(!hallOfFameJSONObject.isNull("publishDate")) {
            mPublishDate = hallOfFameJSONObject.getLong("publishDate");
        }
    }

    public int describeContents() {
        return 0;
    }

    public ArtistSimpleItem getArtist() {
        return this.mArtist;
    }

    public String getBannerUrl() {
        return this.mBannerUrl;
    }

    public String getDiscoveryUrl() {
        return this.mDiscoveryUrl;
    }

    public boolean isChecked() {
        return this.mIsChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.mIsChecked = isChecked;
    }

    public long getPublishDate() {
        return this.mPublishDate;
    }

    public String getSmallBannerUrl() {
        return this.mSmallBannerUrl;
    }

    public void writeToParcel (Parcel dest, int flags) {
        // The base fields go first because the Parcel constructor calls super(in) before reading
        // anything else.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mArtist, flags);
        dest.writeString(mDiscoveryUrl);
        dest.writeString(mBannerUrl);
        dest.writeString(mSmallBannerUrl);
        dest.writeByte((byte) (mIsChecked ? 1 : 0));
        dest.writeLong(mPublishDate);
    }
}

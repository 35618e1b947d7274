/*
 * Minimal challenge reference: an id, a small banner URL and a checked flag for selection state.
 * It is built from JSON, from a Parcel or from explicit values.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import raltatia.jvm.internal.m_2;

public class ChallengeSimpleItem extends BaseItem {

    private final String mSmallBannerUrl;
    private boolean mIsChecked;

    public static Parcelable.Creator<ChallengeSimpleItem> CREATOR = new Parcelable.Creator<ChallengeSimpleItem>() {
        @Override
        public ChallengeSimpleItem createFromParcel(Parcel in) {
            return new ChallengeSimpleItem(in);
        }

        @Override
        public ChallengeSimpleItem[] newArray(int size) {
            return new ChallengeSimpleItem[size];
        }
    };

    public ChallengeSimpleItem(Parcel in) {
        super(in.readString());

        mSmallBannerUrl = in.readString();
        mIsChecked = in.readInt() == 1;
    }

    /**
     * New instances start unchecked.
     */
    public ChallengeSimpleItem(String id, String smallBannerUrl) {
        super(id);
        mSmallBannerUrl = smallBannerUrl;
        mIsChecked = false;
    }

    public ChallengeSimpleItem(JSONObject json) throws JSONException {
        // challengeId and bannerImageUrl are required; getString throws JSONException when either
        // is missing. The small URL is the banner URL passed through m_2.g0, and the checked flag
        // keeps its false default.
        super(json.getString("challengeId"));
        mSmallBannerUrl = m_2.g0(json.getString("bannerImageUrl"));
    }

    public String getSmallBannerUrl() {
        return mSmallBannerUrl;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setIsChecked(boolean isChecked) {
        mIsChecked = isChecked;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());

        dest.writeString(mSmallBannerUrl);
        // Stored as 1 or 0; the Parcel constructor treats only 1 as checked.
        dest.writeInt(mIsChecked ? 1 : 0);
    }
}

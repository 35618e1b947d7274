/*
 * Pairs a locale code with a category name for that locale. Instances are read from JSON or a
 * Parcel and written back in the same two-field order.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryLanguageItem implements Parcelable {
    private String mLocale;
    private String mLocaleName;

    public static Parcelable.Creator<CategoryLanguageItem> CREATOR = new Parcelable.Creator<CategoryLanguageItem>() {
        @Override
        public CategoryLanguageItem createFromParcel(Parcel in) {
            return new CategoryLanguageItem(in);
        }

        @Override
        public CategoryLanguageItem[] newArray(int size) {
            return new CategoryLanguageItem[size];
        }
    };

    public CategoryLanguageItem(Parcel in) {
        mLocale = in.readString();
        mLocaleName = in.readString();
    }

    public CategoryLanguageItem(JSONObject json) throws JSONException {
        // optString gives an empty string for a missing key, so neither field is null on this
        // path.
        mLocale = json.optString("locale");
        mLocaleName = json.optString("categoryLocaleName");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLocale() {
        return mLocale;
    }

    public String getLocaleName() {
        return mLocaleName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Locale first, then name, which is the order the Parcel constructor reads them.
        parcel.writeString(mLocale);
        parcel.writeString(mLocaleName);
    }
}

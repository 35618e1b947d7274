/*
 * App version info with a current and a minimum version string. It is built from a response's
 * nested version object, from two strings, or from a Parcel via ItemCreator code 27, and it can
 * save both values into status preferences. The parcel order is id, current, then minimum.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.prefs.PreferenceStores;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionItem extends BaseItem {

    public static Parcelable.Creator<VersionItem> CREATOR = new ItemCreator(27);
    private final String mCurrent;
    private final String mMinimum;

    public VersionItem(JSONObject response) throws JSONException {
        super("");

        // The version object and both of its keys are required. Any missing one makes
        // getJSONObject or getString throw JSONException.
        JSONObject object = response.getJSONObject("version");
        mCurrent = object.getString("current");
        mMinimum = object.getString("minimum");
    }

    public VersionItem(final Parcel in) {
        // The id is read first because writeToParcel writes getId() before the two versions.
        super(in.readString());

        mCurrent = in.readString();
        mMinimum = in.readString();
    }

    public VersionItem(final String current, final String minimum) {
        super("");

        mCurrent = current;
        mMinimum = minimum;
    }

    public String getCurrent() {
        return mCurrent;
    }

    public String getMinimum() {
        return mMinimum;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(getId());

        dest.writeString(mCurrent);
        dest.writeString(mMinimum);
    }

    public void writeToPreference() {
        // Both values are stored under fixed keys, so a later call overwrites the earlier values.
        PreferenceStores.statusPreferences.putString("key_status_current", mCurrent);
        PreferenceStores.statusPreferences.putString("key_status_minimum", mMinimum);
    }
}

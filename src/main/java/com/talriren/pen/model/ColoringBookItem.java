/*
 * Models a coloring book with a default name, a page count, a file URL and optional names per
 * language. It can be built from JSON, from a parcel, or from an id and a name. getBookName
 * returns the name for the device's current language when the JSON supplied one, and the default
 * name otherwise. writeToParcel writes the fields in the same order the parcel constructor reads
 * them.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColoringBookItem extends BaseItem {

    public static Parcelable.Creator<ColoringBookItem> CREATOR = new ItemCreator(5);

    private final String mBookName;
    private String mFileUrl;

    private String mPageCount;

    /**
     * Keyed by the locale string of each languageList entry; null when the JSON has no such array.
     */
    private Map<String, String> mLanguageMap;

    public ColoringBookItem(Parcel in) {
        super(in.readString());

        mBookName = in.readString();
        mPageCount = in.readString();
        mFileUrl = in.readString();
        mLanguageMap = in.readHashMap(HashMap.class.getClassLoader());
    }

    public ColoringBookItem(String bookId, String bookName) {
        super(bookId);
        mBookName = bookName;
    }

    public ColoringBookItem(JSONObject json) throws JSONException {
        super(json.getString("bookId"));
        mBookName = json.getString("bookName");
        mPageCount = json.getString("pageCount");
        // getString throws JSONException when any of these four keys is missing, so a book
        // without, for example, a fileUrl cannot be parsed at all.
        mFileUrl = json.getString("fileUrl");

        JSONArray jsonArray = json.optJSONArray("languageList");
        if (jsonArray == null) {
            mLanguageMap = null;
        } else {
            mLanguageMap = new HashMap<>();
            String keyCode;
            for (int i = 0; i < jsonArray.length(); i++) {
                keyCode = jsonArray.getJSONObject(i).optString("locale");
                // A later entry with the same locale replaces the earlier one in the map.
                mLanguageMap.put(keyCode, jsonArray.getJSONObject(i).optString("bookLocaleName"));
            }
        }
    }

    public String getBookName() {
        // Matches only the bare language code, for example "fr" under a French default locale, so
        // map keys must use the same form to be found.
        String getId = Locale.getDefault().getLanguage();
        if (mLanguageMap == null || mLanguageMap.isEmpty() || !mLanguageMap.containsKey(getId)) {
            return mBookName;
        }

        return mLanguageMap.get(getId);
    }

    public String getFileUrl() {return mFileUrl;}

    public String getPageCount() {
        return mPageCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(mBookName);
        dest.writeString(mPageCount);
        dest.writeString(mFileUrl);
        dest.writeMap(mLanguageMap);
    }
}

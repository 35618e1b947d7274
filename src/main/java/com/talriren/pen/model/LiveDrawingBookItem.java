/*
 * Holds a live-drawing book: id, name, page count, cover image URL, new flag and an optional map
 * from locale to localized name. getBookName looks up the device's default language in that map
 * and falls back to the base name. The medium-size cover URL is not parceled; both constructors
 * derive it from the stored file URL. The parcel order is id, name, page count, cover URL,
 * language map, new flag.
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

import raltatia.jvm.internal.AppUtils;

public class LiveDrawingBookItem extends BaseItem {

    public static Parcelable.Creator<LiveDrawingBookItem> CREATOR = new ItemCreator(15);
    private final String mBookName;
    private String mPageCount;
    private String mCoverImageFileUrl;
    private String mCoverImageThumbnailUrl;
    private boolean mIsNew;
    private Map<String, String> mLanguageMap;

    public LiveDrawingBookItem(Parcel in) {
        // The id is read directly and passed to super(String), matching writeToParcel, which
        // writes getId() first.
        super(in.readString());
        mBookName = in.readString();
        mPageCount = in.readString();
        mCoverImageFileUrl = in.readString();
        // Derived again instead of read, because writeToParcel stores only the raw file URL.
        mCoverImageThumbnailUrl = AppUtils.toMediumImageUrl(mCoverImageFileUrl);
        mLanguageMap = in.readHashMap(HashMap.class.getClassLoader());
        mIsNew = in.readInt() == 1;
    }

    /**
     * Leaves page count, cover URLs and language map null and the new flag false, so getBookName
     * returns bookName.
     */
    public LiveDrawingBookItem(String id, String bookName) {
        super(id);
        mBookName = bookName;
    }

    public LiveDrawingBookItem(JSONObject object) throws JSONException {
        super(object.getString("lessonId"));
        mBookName = object.getString("lessonName");
        mPageCount = object.getString("pageCount");
        mCoverImageFileUrl = object.getString("fileUrl");
        mCoverImageThumbnailUrl = AppUtils.toMediumImageUrl(mCoverImageFileUrl);

        // Optional. When it is absent the map stays null and the base name is always used.
        JSONArray arrayWithLanguageNames = object.optJSONArray("languageList");
        if (arrayWithLanguageNames == null) {
            mLanguageMap = null;
        } else {
            mLanguageMap = new HashMap<>();
            for (int i = 0; i < arrayWithLanguageNames.length(); i++) {
                // The key is the entry's locale and the value is its lessonLocaleName, with an
                // empty string for either if missing. If a locale appears twice, the later entry
                // wins.
                mLanguageMap.put(arrayWithLanguageNames.getJSONObject(i).optString("locale"),
                        arrayWithLanguageNames.getJSONObject(i).optString("lessonLocaleName"));
            }
        }
        // getBoolean throws JSONException when isNew is missing or not a boolean.
        mIsNew = object.getBoolean("isNew");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBookName() {
        // getLanguage returns only the language code, such as "en". A map key like "en_US"
        // therefore never matches, and the base name is returned.
        String language = Locale.getDefault().getLanguage();
        if (mLanguageMap == null || mLanguageMap.isEmpty()|| !mLanguageMap.containsKey(language)) {
            return mBookName;
        } else {
            return mLanguageMap.get(language);
        }
    }

    public String getCoverImageUrl() {
        return mCoverImageThumbnailUrl;
    }

    public String getPageCount() {
        return mPageCount;
    }

    public boolean isNew() {
        return mIsNew;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getId());
        out.writeString(mBookName);
        out.writeString(mPageCount);
        out.writeString(mCoverImageFileUrl);
        // Pairs with readHashMap in the Parcel constructor. A null map is written when there was
        // no languageList.
        out.writeMap(mLanguageMap);
        out.writeInt(mIsNew ? 1 : 0);
    }
}

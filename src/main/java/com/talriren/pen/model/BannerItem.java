/*
 * Models a promotional banner parsed from a server JSON object: background images, an app link
 * with two key values taken from the first linkPage entry, and per-locale titles. Parcel reading
 * and writing use the same field order, ending with the locale-to-title map. The getters add
 * fallbacks: the large-screen image falls back to the regular one, and the title is chosen by the
 * device language.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.slf4j.helpers.c_2;

public class BannerItem extends BaseItem {

    private String mBackgroundUrl;
    private String mBackgroundLargeScreenUrl;
    private String mAppLink;
    private String mFirstKey;
    private String mSecondKey;
    private Map<String, String> mLanguageMap;

    private static final String ID = "bannerId";
    public static final String ARRAY_BANNER_CURRENT = "curationCurrentList";

    /**
     * Rebuilds banners through the Parcel constructor, so the field order there and in
     * writeToParcel must match.
     */
    public static Parcelable.Creator<BannerItem> CREATOR = new Parcelable.Creator<BannerItem>(){
        @Override
        public BannerItem createFromParcel(Parcel in) {
            return new BannerItem(in);
        }

        @Override
        public BannerItem[] newArray(int size) {
            return new BannerItem[size];
        }
    };

    public BannerItem (Parcel in) {
        super(in.readString());
        this.mBackgroundUrl = in.readString();
        this.mBackgroundLargeScreenUrl = in.readString();
        this.mAppLink = in.readString();
        this.mFirstKey = in.readString();
        this.mSecondKey = in.readString();
        this.mLanguageMap = in.readHashMap(HashMap.class.getClassLoader());
    }

    public BannerItem(JSONObject json) throws JSONException {
        super(json.optString(ID));
        mBackgroundUrl = json.optString("backgroundUrl");
        mBackgroundLargeScreenUrl = json.optString("backgroundUrlForTablet");
        // getJSONArray, getJSONObject(0) and getString throw JSONException when linkPage is
        // missing or empty, or when its first entry lacks any of the three keys, so no banner is
        // built in those cases.
        JSONArray jsonData = json.getJSONArray("linkPage");
        JSONObject json2 = jsonData.getJSONObject(0);
        mAppLink = json2.getString("appLink");
        mFirstKey = json2.getString("keyValue1");
        mSecondKey = json2.getString("keyValue2");

        JSONArray jsonLanguageList = json.optJSONArray("languageList");
        if(jsonLanguageList == null) {
            mLanguageMap = null;
        } else {
            mLanguageMap = new HashMap<>();
            // Keys are the raw locale strings; if two entries share a locale, the later title
            // overwrites the earlier one.
            for (int i = 0; i < jsonLanguageList.length(); i++) {
                mLanguageMap.put(jsonLanguageList.getJSONObject(i).optString("locale"), jsonLanguageList.getJSONObject(i).optString("title"));
            }
        }
    }

    public String getAppLink() {
        return mAppLink;
    }

    public String getBackgroundLargeScreenUrl() {
        int helperState = c_2.s;
        // An empty value or the literal text "null" in any letter case counts as absent; for
        // example "" or "NULL" returns the regular background URL instead.
        if(TextUtils.isEmpty(mBackgroundLargeScreenUrl)|| "null".equalsIgnoreCase(mBackgroundLargeScreenUrl)) {
            return getBackgroundUrl();
        }
        return mBackgroundLargeScreenUrl;
    }

    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    public String getBannerTitle() {
        String language = Locale.getDefault().getLanguage();
        if(mLanguageMap == null || (mLanguageMap!= null && mLanguageMap.isEmpty())) return "";

        // Looks up only the bare language code, such as "en"; an entry keyed "en_US" would not
        // match it.
        if(mLanguageMap.containsKey(language)) {
            return mLanguageMap.get(language);
        } else {
            // With no match, a title from the map is returned instead; HashMap iteration order is
            // unspecified, so which title comes back is not fixed when there are several.
            Optional<String> firstLanguage = mLanguageMap.values().stream().findFirst();
            if(firstLanguage.isPresent()) {
                return firstLanguage.get();
            } else {
                return "";
            }
        }
    }

    public String getFirstKey() {
        return mFirstKey;
    }

    public String getSecondKey() {
        return mSecondKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(mBackgroundUrl);
        dest.writeString(mBackgroundLargeScreenUrl);
        dest.writeString(mAppLink);
        dest.writeString(mFirstKey);
        dest.writeString(mSecondKey);
        // Written last, matching readHashMap at the end of the Parcel constructor.
        dest.writeMap(mLanguageMap);
    }
}

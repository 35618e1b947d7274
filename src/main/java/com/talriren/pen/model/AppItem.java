/*
 * Describes a client application entry, built from server JSON or from a Parcel. It holds the
 * client id, icon URL, display name, package name, a store flag and the granted scopes. The name
 * and package name pass through AppDataHelper decryption on construction. Unlike the other models
 * in these files, its parcel layout bypasses the base class: writeToParcel writes the id itself,
 * and the Parcel constructor reads it back before readFromParcel fills the rest.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.tools.AppSettingUtils;
import com.talriren.pen.common.tools.PenUpApp;

import app.prefs.AppDataHelper;

import java.util.ArrayList;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import raltatia.jvm.internal.m_2;

public class AppItem extends BaseItem {
    private static final String MEDIUM = "_medium";
    private static final String  SAMSUNG_NOTES_FOR_SEP_LITE_CLIENT_ID_PRD = "SEP_LITE_CLIENT_ID_PRD_PLACEHOLDER";
    private static final String SAMSUNG_NOTES_FOR_SEP_LITE_CLIENT_ID_STG = "SEP_LITE_CLIENT_ID_STG_PLACEHOLDER";
    /**
     * Chosen once at class initialization: the PRD value when m_2.k0() equals ServerType.PRD,
     * otherwise the STG value. isForSepLite compares the item id against it.
     */
    public static final String SAMSUNG_NOTES_FOR_SEP_LITE_CLIENT_ID =
            m_2.k0().equals(AppSettingUtils.ServerType.PRD) ? SAMSUNG_NOTES_FOR_SEP_LITE_CLIENT_ID_PRD : SAMSUNG_NOTES_FOR_SEP_LITE_CLIENT_ID_STG;

    public static final Parcelable.Creator<AppItem> CREATOR = new vellalor.activity.result.KindParcelableCreator(20);

    private String mClientIconUrl;
    private String mClientName;
    private String mPackageName;
    private boolean mIsGalaxyStoreApp;
    private ArrayList<String> mScopeList;

    public AppItem(Parcel parcel) {
        super(parcel.readString());
        readFromParcel(parcel);
    }

    public AppItem(JSONObject app) throws JSONException {
        super(app.optString("clientId"));

        // clientId is handed to the base constructor and also assigned to mId directly.
        mId = app.optString("clientId");
        mClientIconUrl = app.optString("clientImage");
        AppDataHelper dataHelper = AppDataHelper.getInstance(PenUpApp.instance.getApplicationContext());
        mClientName = dataHelper.decrypt(app.optString("clientName"));
        mPackageName = AppDataHelper.decrypt(app.optString("packageName"));
        // The store flag comes from the isStoredApps key and defaults to false when that key is
        // absent.
        mIsGalaxyStoreApp = app.optBoolean("isStoredApps");
        JSONArray scopeJSONArray = app.optJSONArray("scopeList");
        if (scopeJSONArray == null) {
            mScopeList = null;
        } else {
            mScopeList = new ArrayList<>();
            // Only the first scopeList element is read, and an empty array makes get(0) throw
            // JSONException. Its scope string is split on commas, so "read,write" becomes [read,
            // write]. StringTokenizer drops empty pieces, so "read,,write" gives the same result.
            String scope = ((JSONObject) (scopeJSONArray.get(0))).optString("scope");
            StringTokenizer strTok = new StringTokenizer(scope, ",");
            while (strTok.hasMoreTokens()) {
                mScopeList.add(strTok.nextToken());
            }
        }
    }

    /**
     * The order must match writeToParcel after the id: icon URL, name, package name, the store
     * flag as 1 or 0, then the scope list.
     */
    private void readFromParcel(Parcel parcel) {
        mClientIconUrl = parcel.readString();
        mClientName = parcel.readString();
        mPackageName = parcel.readString();
        mIsGalaxyStoreApp = parcel.readInt() == 1;
        mScopeList = new ArrayList<>();
        parcel.readStringList(mScopeList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getClientIconUrl() {
        return mClientIconUrl;
    }

    public String getClientName() {
        return mClientName;
    }

    public String getClientSmallIconUrl() {
        // Replaces every ".png" with the suffix, or appends the suffix when ".png" is absent. For
        // example, "a/icon.png" and "a/icon" both become "a/icon_medium".
        if (mClientIconUrl.contains(".png")) {
            return mClientIconUrl.replace(".png", MEDIUM);
        } else {
            return mClientIconUrl + MEDIUM;
        }
    }

    public String getPackageName() {
        return mPackageName;
    }

    public ArrayList<String> getScopeList() {
        return mScopeList;
    }

    public boolean isForSepLite() {
        return SAMSUNG_NOTES_FOR_SEP_LITE_CLIENT_ID.equals(mId);
    }

    public boolean isGalaxyStoreApp() {
        return mIsGalaxyStoreApp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes mId first instead of calling super.writeToParcel, which matches the constructor's
        // super(parcel.readString()).
        parcel.writeString(mId);
        parcel.writeString(mClientIconUrl);
        parcel.writeString(mClientName);
        parcel.writeString(mPackageName);
        parcel.writeInt(mIsGalaxyStoreApp ? 1 : 0);
        parcel.writeStringList(mScopeList);
    }
}

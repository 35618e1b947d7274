/*
 * Describes a client app: its id, image, name and package name, a list of scope strings, a single
 * scope and an expanded flag. The JSON constructor uses opt* lookups, so a missing string key
 * becomes an empty string instead of throwing. writeToParcel writes the base fields first and then
 * its own fields in the order the Parcel constructor reads them. The string constants are the JSON
 * key names.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IClient extends BaseItem {
    public static final String CLIENT_ID = "clientId";
    public static final String CLIENT_IMAGE = "clientImage";
    public static final String CLIENT_NAME = "clientName";
    public static final String PACKAGE_NAME = "packageName";
    public static final String SCOPE_LIST = "scopeList";
    public static final String SCOPE = "scope";

    public static Parcelable.Creator<IClient> CREATOR = new ItemCreator(14);
    public String mClientId;
    public String mClientImage;
    public String mClientName;
    public String mPackageName;
    /**
     * Null when the JSON has no scopeList array. Otherwise it holds one string per array element,
     * in array order.
     */
    public ArrayList<String> mScopeList;
    /**
     * Never read from JSON. Only setScope or unparceling sets it.
     */
    public String mScope;
    /**
     * Starts false and is changed only by setExpanded. It is parceled as an int.
     */
    private boolean mExpanded;

    public IClient(Parcel in) {
        super(in);

        mClientId = in.readString();
        mClientImage = in.readString();
        mClientName = in.readString();
        mPackageName = in.readString();
        // Read with String's class loader, pairing with writeList in writeToParcel.
        mScopeList = in.readArrayList(String.class.getClassLoader());
        mScope = in.readString();
        mExpanded = in.readInt() == 1;
    }

    public IClient(JSONObject object) throws JSONException {
        // optString returns an empty string for a missing key, so both the base id and mClientId
        // can be empty.
        super(object.optString(IClient.CLIENT_ID));

        mClientId = object.optString(IClient.CLIENT_ID);
        mClientImage = object.optString(IClient.CLIENT_IMAGE);
        mClientName = object.optString(IClient.CLIENT_NAME);
        mPackageName = object.optString(IClient.PACKAGE_NAME);

        // optJSONArray gives null when the key is absent or not an array, and that selects the
        // null-list branch.
        JSONArray scopeList = object.optJSONArray(IClient.SCOPE_LIST);

        if(scopeList == null){
            mScopeList = null;
        } else {
            mScopeList = new ArrayList<>();
            int length = scopeList.length();

            for (int i = 0; i < length; i++) {
                // Each element must be a JSON object with a scope string. A non-object element
                // fails the cast, and a missing scope makes getString throw. For example,
                // [{"scope":"a"},{"scope":"b"}] gives ["a","b"].
                JSONObject entryObj = ((JSONObject) scopeList.get(i));
                mScopeList.add(entryObj.getString(IClient.SCOPE));
            }
        }
    }

    public String getClientId() {
        return mClientId;
    }

    public String getClientImage() {
        return mClientImage;
    }

    public String getClientName() {
        return mClientName;
    }

    public boolean getExpanded() {
        return mExpanded;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getScope() {
        return mScope;
    }

    public ArrayList<String> getScopeList() {
        return mScopeList;
    }

    public void setClientId(String clientId) {
        this.mClientId = clientId;
    }

    public void setClientImage(String clientImage) {
        this.mClientImage = clientImage;
    }

    public void setClientName(String clientName) {
        this.mClientName = clientName;
    }

    public void setExpanded(boolean isExpanded) {
        this.mExpanded = isExpanded;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    public void setScope(String scope) {
        this.mScope = scope;
    }

    public void setScopeList(ArrayList<String> scopeList) {
        this.mScopeList = scopeList;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(this.mClientId);
        dest.writeString(this.mClientImage);
        dest.writeString(this.mClientName);
        dest.writeString(this.mPackageName);
        dest.writeList(this.mScopeList);
        dest.writeString(this.mScope);
        // Written as 1 or 0. The Parcel constructor treats only 1 as true.
        dest.writeInt(this.mExpanded ? 1 : 0);
    }

}

/*
 * Trending search tag with its artwork list, built from a JSON response or from a Parcel via
 * ItemCreator code 25. The JSON path reads trendTag and the artworkList array, turning each object
 * entry into an ArtworkItem and logging and skipping any non-object entry. writeToParcel writes
 * the parent state, the tag and then the list, in the order the Parcel constructor reads them.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.tools.PLog.LogCategory;

import app.prefs.PenLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTrendItem extends BaseItem {

    private static final String TAG = "com.talriren.pen.model.SearchTrendItem";

    public static final Parcelable.Creator<SearchTrendItem> CREATOR = new ItemCreator(25);
    private String mTrendTag;
    private ArrayList<ArtworkItem> mArtworkList;

    public SearchTrendItem(JSONObject response) throws JSONException {
        // Passes a fixed empty id to the parent rather than one taken from the response.
        super("");
        // getString throws JSONException when trendTag is missing, so the item fails to build.
        // artworkList is likewise required by getJSONArray.
        mTrendTag = response.getString("trendTag");
        initArtworkList(response);
    }

    public SearchTrendItem(Parcel in) {
        super(in);
        mTrendTag = in.readString();
        // readArrayList uses ArtworkItem's class loader to rebuild the elements that writeList
        // wrote.
        mArtworkList = in.readArrayList(ArtworkItem.class.getClassLoader());
    }

    private void initArtworkList(JSONObject response) throws JSONException {
        mArtworkList = new ArrayList<>();
        JSONArray array = response.getJSONArray("artworkList");
        for (int i = 0; i < array.length(); i++) {
            // Example: an array of [object, 5, object] yields two ArtworkItems in input order and
            // one error log.
            if (array.get(i) instanceof JSONObject) {
                JSONObject json = (JSONObject) array.get(i);
                ArtworkItem artwork = new ArtworkItem(json);
                mArtworkList.add(artwork);
            } else {
                PenLog.logError(TAG, LogCategory.COMMON, "JSONObject, array.get is not JSONObject");
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<ArtworkItem> getArtworkList() {
        return mArtworkList;
    }

    public String getTrendTag() {
        return mTrendTag;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mTrendTag);
        dest.writeList(mArtworkList);
    }
}

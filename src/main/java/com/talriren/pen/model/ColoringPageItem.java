/*
 * Models a coloring page: the shared page fields live in the base class, and this class adds a
 * listing type, a free flag and the artworks related to the page. The JSON constructor fills the
 * base fields directly and builds one ArtworkItem for each element of artworkList. The parcel
 * constructor lets the base read first and then reads the three added fields, in the order
 * writeToParcel writes them after its super call. A new field must go at the same position on both
 * sides.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColoringPageItem extends BasePageItem {

    public static Parcelable.Creator<ColoringPageItem> CREATOR = new ItemCreator(6);

    private String mArtworkListType;
    private boolean mIsFree;

    private ArrayList<ArtworkItem> mRelatedArtworkList;

    public ColoringPageItem(Parcel parcelIn) {
        // The base class consumes its share of the parcel first, so the reads below start where
        // super.writeToParcel stopped.
        super(parcelIn);
        mArtworkListType = parcelIn.readString();
        // The boolean travels as an int, 1 for true and 0 for false; any other value reads as
        // false.
        mIsFree = (parcelIn.readInt() == 1);
        // Built fresh so readTypedList has a list to fill; after this constructor the related list
        // is not null, unlike on the JSON path.
        mRelatedArtworkList = new ArrayList<ArtworkItem>();
        parcelIn.readTypedList(mRelatedArtworkList, ArtworkItem.CREATOR);
    }

    public ColoringPageItem(String pageId) {
        super(pageId);
    }

    public ColoringPageItem(JSONObject json) throws JSONException {
        super (json.getString("pageId"));
        mFileUrl = json.getString("fileUrl");
        mFileType = json.getString("fileType");
        // optDouble yields NaN when imageRatio is absent, whereas the getString calls around it
        // throw.
        mImageRatio = json.optDouble("imageRatio");
        mPageOpenStart = json.getString("pageOpenStart");
        mPageOpenClose = json.getString("pageOpenClose");
        mPageNewStart = json.getString("pageNewStart");
        mPageNewClose = json.getString("pageNewClose");
        mArtworkListType = json.getString("artworkListType");
        mIsFree = json.getBoolean("isFree");
        mIsNew = json.getBoolean("isNew");
        mIsFavorite = json.getBoolean("isFavorite");
        this.mClickCount = json.getInt("clickCount");
        mFavoriteCount = json.getInt("favoriteCount");
        mCommentCount = json.getInt("commentCount");
        this.mUsageCount = json.getInt("usageCount");
        mRegDate = json.getString("regDate");
        mModDate = json.getString("modDate");
        mDescription = json.getString("description");

        JSONArray jsonArray = json.optJSONArray("artworkList");
        if (jsonArray == null) {
          // With no artworkList array the related list stays null, so callers of
          // getRelatedArtworkList must handle null.
          this.mRelatedArtworkList = null;
        } else {
            mRelatedArtworkList = new ArrayList<ArtworkItem>();
            int jsonArrayLen = jsonArray.length();
            JSONObject jsonObject;
            ArtworkItem artworkItem;
            for(int i = 0; i < jsonArrayLen; ++i) {
                // The cast throws ClassCastException if an element of the array is not a JSON
                // object.
                jsonObject = (JSONObject)jsonArray.get(i);
                artworkItem = new ArtworkItem(jsonObject);
                this.mRelatedArtworkList.add(artworkItem);
            }
        }
        // orientation is read only after the artwork list; a missing key still throws
        // JSONException.
        mOrientation = json.getString("orientation");
    }

    public String getArtworkListType() {return mArtworkListType;}

    public ArrayList<ArtworkItem> getRelatedArtworkList() {return mRelatedArtworkList;}

    public boolean isFree() {return mIsFree;}

    public void setArtworkListType(String artworkListType) {mArtworkListType = artworkListType;}

    public void setIsFree(boolean isFree) {mIsFree = isFree;}

    public void setRelatedArtworkList(ArrayList<ArtworkItem> relatedArtworkList) {mRelatedArtworkList = relatedArtworkList;}

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeString(mArtworkListType);
        out.writeInt(mIsFree ? 1:0);
        out.writeTypedList(mRelatedArtworkList);
    }
}

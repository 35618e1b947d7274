/*
 * Tag model that can be followed, searched and shown as a hyperlink. It is built from a tag JSON
 * object, from explicit values, or from a Parcel through ItemCreator code 26. The JSON path
 * requires tagId and tagName and reads the follow state, artwork count and hit count, but no
 * highlight or file URL. The explicit constructor sets the highlight and file URL but no hit
 * count. The parcel carries the id, the follow flag as an int, name, count, highlight and file
 * URL, but not the hit count.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import mention.text.HyperLinkTextProvider;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.helpers.ArtworkUtils;

public class TagItem extends FollowableItem implements ISearch, HyperLinkTextProvider {

    public static Parcelable.Creator<TagItem> CREATOR = new ItemCreator(26);
    private final String mName;
    private final int mArtworkCount;
    private String mHighlightName;
    private int mHitCount;
    private String mFileUrl;

    public TagItem(JSONObject jsonObject) throws JSONException {
        // isFollowing defaults to false when absent. The third parent argument is false in every
        // constructor.
        super(jsonObject.getString("tagId"), jsonObject.optBoolean("isFollowing", false), false);
        mName = jsonObject.getString("tagName");
        mArtworkCount = jsonObject.optInt("artworkCount");
        mHitCount = jsonObject.optInt("hitCount");
    }

    public TagItem(String id, String name, String highlightedName, int artworkCount, String fileUrl) {
        super(id, false, false);
        mName = name;
        mHighlightName = highlightedName;
        mArtworkCount = artworkCount;
        mFileUrl = fileUrl;
    }

    public TagItem(Parcel in) {
        // Id and follow flag are read first, matching writeToParcel's order. Any nonzero int means
        // following.
        super(in.readString(), in.readInt() != 0, false);
        mName = in.readString();
        mArtworkCount = in.readInt();
        mHighlightName = in.readString();
        mFileUrl = in.readString();
    }

    public static ArrayList<String> toStringList(ArrayList<TagItem> tagItems) {
        // Null input gives null rather than an empty list, and an empty list gives an empty list.
        if (tagItems == null) {
            return null;
        }
        ArrayList<String> tags = new ArrayList<>();
        final int size = tagItems.size();
        for (int i = 0; i < size; i++) {
            // Names keep the input order.
            tags.add(tagItems.get(i).getName());
        }
        return tags;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getArtworkCount() {
        return mArtworkCount;
    }

    @Override
    public int getCount() {
        return mArtworkCount;
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    @Override
    public FollowableItem.Type getFollowingType() {
        return FollowableItem.Type.TAG;
    }

    @Override
    public String getHighlightedName() {
        // Falls back to the plain name when no highlight was set, as for JSON-built tags.
        return mHighlightName == null ? mName : mHighlightName;
    }

    @Override
    public int getHitCount() {
        return mHitCount;
    }

    @Override
    public String getHyperLinkText() {
        // Touches ArtworkUtils so that its class is initialized.
        int state = ArtworkUtils.state;
        // For a tag named sky this yields #sky.
        final String tagHyperLinkText = '#' + mName;
        return tagHyperLinkText.toString();
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public ISearch.Type getSearchType() {
        return ISearch.Type.TAG;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(getId());
        // The follow state travels as 1 or 0. mHitCount is not written, so it reads back as 0.
        dest.writeInt((isFollowing()) ? 1 : 0);
        dest.writeString(mName);
        dest.writeInt(mArtworkCount);
        dest.writeString(mHighlightName);
        dest.writeString(mFileUrl);
    }
}

/*
 * Represents an artist by id and follow state through FollowableItem, plus a user name, an avatar
 * id with a derived thumbnail URL, and a signature URL. The value and JSON constructors derive the
 * thumbnail from a non-empty avatar id through m_2.l0 and pass a non-empty signature URL through
 * m_2.m0 with ".png". It also fulfils ISearch and HyperLinkTextProvider, where an optional
 * highlighted name replaces the user name in getHighlightedName.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import raltatia.jvm.internal.m_2;

import mention.text.HyperLinkTextProvider;

public class ArtistSimpleItem extends FollowableItem implements ISearch, HyperLinkTextProvider {

    /**
     * Final, so the name fixed at construction never changes.
     */
    @SerializedName("userName")
    private final String mUserName;
    /**
     * Gson accepts either mAvatarId or userImageUrl as the key for this field.
     */
    @SerializedName(value = "mAvatarId", alternate = "userImageUrl")
    protected String mAvatarId;
    /**
     * Cached thumbnail URL derived from mAvatarId, filled by the constructors or lazily by
     * getAvatarThumbnailUrl.
     */
    private String mAvatarThumbnailUrl;
    protected String mSignatureUrl;
    /**
     * Optional display form of the name; while null, getHighlightedName falls back to the user
     * name.
     */
    private String mHighlightName;

    public static Parcelable.Creator<ArtistSimpleItem> CREATOR = new Parcelable.Creator<ArtistSimpleItem>() {
        @Override
        public ArtistSimpleItem createFromParcel(Parcel source) {
            return new ArtistSimpleItem(source);
        }

        @Override
        public ArtistSimpleItem[] newArray(int size) {
            return new ArtistSimpleItem[size];
        }
    };

    /**
     * The single argument becomes the user name, with a null id.
     */
    public ArtistSimpleItem(String userName) {
        this(null, userName, null, null, 0);
    }

    public ArtistSimpleItem(String id, String userName) {
        this(id, userName, null, null, 0);
    }

    public ArtistSimpleItem(String id, String userName, String avatarId) {
        this(id, userName, avatarId, null, 0);
    }

    public ArtistSimpleItem(String id, String userName, String avatarId, int followerCount) {
        this(id, userName, avatarId, null, followerCount);
    }

    public ArtistSimpleItem(String id, String userName, String avatarId, String signatureUrl) {
        this(id, userName, avatarId, signatureUrl, 0);
    }

    /**
     * A null or empty avatar id leaves both avatar fields null, and an empty signature leaves
     * mSignatureUrl null. Both follow flags start false.
     */
    public ArtistSimpleItem(String id, String userName, String avatarId,
            String signatureUrl, int followerCount) {
        super(id, false, false, followerCount);
        mUserName = userName;

        if(!TextUtils.isEmpty(avatarId)) {
            mAvatarId = avatarId;
            mAvatarThumbnailUrl = m_2.l0(mAvatarId);
        }
        if(!TextUtils.isEmpty(signatureUrl)) {
            mSignatureUrl =
                    m_2.m0(signatureUrl, ".png");
        }
    }

    /**
     * userId and userName are required and throw JSONException when missing; the other keys are
     * optional, defaulting to false follow flags and a follower count of 0.
     */
    public ArtistSimpleItem(JSONObject artistItem) throws JSONException {
        super(artistItem.getString("userId"),
                artistItem.optBoolean("isFollowing"),
                artistItem.optBoolean("isFollowingBack"),
                artistItem.optInt("followerCount"));

        mUserName = artistItem.getString("userName");
        // isNull covers both a missing key and JSON null, so mAvatarId stays null rather than
        // receiving a string.
        if(!artistItem.isNull("userImageUrl")) {
            mAvatarId = artistItem.getString("userImageUrl");
        }
        if (!TextUtils.isEmpty(mAvatarId))
            mAvatarThumbnailUrl = m_2.l0(mAvatarId);

        String url = null;
        if (!artistItem.isNull("userSignUrl")) {
            url = artistItem.optString("userSignUrl");
        }
        if (url != null && !TextUtils.isEmpty(url)) {
            mSignatureUrl = m_2.m0(url, ".png");
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout is id, name, avatar id, thumbnail URL, signature URL, and the Parcel constructor must
     * read it in this order. Follow flags and follower count are not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(mUserName);
        dest.writeString(mAvatarId);
        dest.writeString(mAvatarThumbnailUrl);
        dest.writeString(mSignatureUrl);
    }

    public ArtistSimpleItem(Parcel in) {
        super(in.readString(), false, false);
        mUserName = in.readString();
        mAvatarId = in.readString();
        mAvatarThumbnailUrl = in.readString();
        // A non-empty avatar id replaces the parcelled thumbnail with a fresh one, so the written
        // thumbnail survives only when the avatar id is empty.
        if(!TextUtils.isEmpty(mAvatarId)) {
            mAvatarThumbnailUrl = m_2.l0(mAvatarId);
        }
        mSignatureUrl = in.readString();
    }

    public String getSignatureUrl() {
        return mSignatureUrl;
    }

    public String getAvatarId() {
        return mAvatarId;
    }

    public void setSignatureUrl(String signatureUrl) {
        mSignatureUrl = signatureUrl;
    }

    public void setHighlightingName(String highlightName) {
        mHighlightName = highlightName;
    }

    /**
     * Computes the thumbnail on first use when nothing set it; with an empty avatar id it keeps
     * returning null.
     */
    public String getAvatarThumbnailUrl() {
        if((mAvatarThumbnailUrl == null)
                && !TextUtils.isEmpty(mAvatarId))
            mAvatarThumbnailUrl = m_2.l0(mAvatarId);
        return mAvatarThumbnailUrl;
    }

    @Override
    public String getName() {
        return mUserName;
    }

    public String getUserName() {
        return mUserName;
    }

    @Override
    public String getHighlightedName() {
        return mHighlightName == null ? mUserName : mHighlightName;
    }

    @Override
    public String getHyperLinkText() {
        return mUserName;
    }

    @Override
    public FollowableItem.Type getFollowingType() {
        return FollowableItem.Type.ARTIST;
    }

    @Override
    public ISearch.Type getSearchType() {
        return ISearch.Type.ARTIST;
    }

    /**
     * Both counts are fixed at 0 for artists.
     */
    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public int getHitCount() {
        return 0;
    }

}

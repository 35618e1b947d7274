/*
 * Holds an artist's full profile on top of the name, avatar and signature kept by
 * ArtistSimpleItem: counts of posts, reposts, favorites, followings and fanbooks, profile text,
 * social ids, privacy flags, cover images, seller data and an optional list of artworks. Instances
 * come from a server JSON object, from a Parcel, or from the explicit constructors, and Gson can
 * fill the annotated fields by their JSON keys. The JSON constructor and isPublic() share one bit
 * encoding for the home and birthday privacy flags. writeToParcel and the Parcel constructor must
 * keep the same field order, since a parcel carries no keys.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import raltatia.jvm.internal.m_2;

public class ArtistItem extends ArtistSimpleItem {

    private String mHome;
    @SerializedName("fanbookUndisclosedType")
    private String mFanbookUndisclosedType;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("bgImageUrl")
    private String mCoverImageUrl;
    @SerializedName("coverImageFileUrl")
    private String mArtworkCoverImageUrl;
    @SerializedName("email")
    private String mEmailId;
    /**
     * Stays null unless the JSON constructor finds an artworkList array or setArtworkList is
     * called; it is not written to the parcel.
     */
    private ArrayList<ArtworkSimpleItem> mArtworkList;


    @SerializedName("favoriteCount")
    private int mFavoriteArtworkCount;
    /**
     * The JSON constructor reads these two from favoriteCpCount and favoriteLvCount; they carry no
     * Gson annotation.
     */
    private int mFavoriteColoringArtworkCount;
    private int mFavoriteLiveDrawingArtworkCount;

    @SerializedName("postCount")
    private int mPostArtworkCount;
    @SerializedName("repostCount")
    private int mRepostArtworkCount;

    @SerializedName("repostedCount")
    private int mRepostedArtworkCount;
    @SerializedName("storyCount")
    private int mCollectionCount;

    @SerializedName("fanbookCount")
    private int mFanbookCount;
    @SerializedName("followingCount")
    private int mFollowingCount;
    @SerializedName("favoritedCount")
    private int mFavoritedArtworkCount;
    /**
     * Social ids where 0 means no linked account, which the AsString getters turn into an empty
     * string.
     */
    private long mTwitterId;
    private long mFacebookId;
    private long mGoogleId;
    @SerializedName("birthday")
    private String mBirthday;
    @SerializedName("showSig")
    private boolean mShowSig;
    @SerializedName("homepageUrl")
    private String mHomepageUrl;
    @SerializedName("isHof")
    private boolean mIsHof;
    /**
     * Privacy flags where true means the value is shown; the JSON constructor derives the last two
     * from the isPublic bits.
     */
    private boolean mIsEmailOpt;
    private boolean mIsBirthdayPublic;
    private boolean mIsHomePublic;

    private String mSellerId;
    private boolean mIsSeller;

    /**
     * Replaces the base class creator so unparcelling yields an ArtistItem read in this class's
     * own field order.
     */
    public static Parcelable.Creator<ArtistItem> CREATOR = new Parcelable.Creator<ArtistItem>() {
        @Override
        public ArtistItem createFromParcel(Parcel source) {
            return new ArtistItem(source);
        }

        @Override
        public ArtistItem[] newArray(int size) {
            return new ArtistItem[size];
        }
    };

    /**
     * Sets only the basic identity; every count stays 0 and the profile strings stay null.
     */
    public ArtistItem(String id, String name, String avatarId, String signatureUrl) {
        super(id, name, avatarId, signatureUrl);
    }

    /**
     * The follower count goes to the base class; counts other than posts and reposts stay 0.
     */
    public ArtistItem(String id, String name, String avatarId, int followerCount,
                      int postArtworkCount, int repostArtworkCount) {
        super(id, name, avatarId, followerCount);
        mPostArtworkCount = postArtworkCount;
        mRepostArtworkCount = repostArtworkCount;
    }

    /**
     * Missing keys leave defaults: optString gives an empty string, optInt and optLong 0,
     * optBoolean false. userId and userName are read by the base constructor with getString, which
     * throws JSONException when either is absent.
     */
    public ArtistItem(JSONObject json) throws JSONException {
        super(json);

        mDescription        = json.optString("description");
        mBirthday           = json.optString("birthday");
        mHome               = json.optString("home");
        mFanbookCount       = json.optInt("fanbookCount");
        mFollowingCount     = json.optInt("followingCount");
        mFavoriteArtworkCount = json.optInt("favoriteCount");
        mFavoriteColoringArtworkCount = json.optInt("favoriteCpCount");
        mFavoriteLiveDrawingArtworkCount = json.optInt("favoriteLvCount");
        mRepostArtworkCount = json.optInt("repostCount");
        mPostArtworkCount   = json.optInt("postCount");
        mCollectionCount    = json.optInt("storyCount");
        mFavoritedArtworkCount = json.optInt("favoritedCount");
        mRepostedArtworkCount = json.optInt("repostedCount");
        // The ids come from keys ending in Url but are parsed as longs; a missing or non-numeric
        // value yields 0.
        mTwitterId          = json.optLong("twitterUrl");
        mFacebookId         = json.optLong("facebookUrl");
        mGoogleId           = json.optLong("googleUrl");
        mHomepageUrl        = json.optString("homepageUrl");
        mFanbookUndisclosedType = json.optString("fanbookUndisclosedType");

        // Bit 1 hides the home, bit 0 hides the birthday
        int isPublic        = json.optInt("isPublic");
        // Example: isPublic 2 makes mIsHomePublic false and leaves mIsBirthdayPublic true; 0
        // leaves both public, 3 hides both.
        mIsHomePublic       = (isPublic & 2) == 0;
        mIsBirthdayPublic   = (isPublic & 1) == 0;

        mIsHof              = json.optBoolean("isHof");
        mShowSig            = json.optBoolean("showSig");
        mIsEmailOpt         = json.optBoolean("isEmailOpt");
        mEmailId            = json.optString("email");

        // The isNull check leaves the field null when the key is absent or JSON null, instead of
        // storing whatever optString returns.
        if(!json.isNull("bgImageUrl")) {
            mCoverImageUrl = json.optString("bgImageUrl");
        }

        if (!json.isNull("coverImageFileUrl")) {
            mArtworkCoverImageUrl = json.optString("coverImageFileUrl");
        }

        mSellerId = json.optString("sellerId");
        mIsSeller = json.optBoolean("isSeller");

        JSONArray artworkJsonArray = json.optJSONArray("artworkList");

        if(artworkJsonArray != null) {
            ArrayList<ArtworkSimpleItem> artworkItemArray = new ArrayList<>();
            // Each element must be a JSON object or the cast throws ClassCastException; a
            // JSONException from ArtworkSimpleItem propagates and aborts the whole construction.
            // Without the key the list stays null.
            for(int i = 0; i < artworkJsonArray.length(); i++) {
                artworkItemArray.add(new ArtworkSimpleItem(
                        (JSONObject)artworkJsonArray.get(i)));
            }
            setArtworkList(artworkItemArray);
        }
    }

    /**
     * Only the passed fields are set; counts stay 0, the Google id stays 0, and the cover image
     * and seller fields stay null.
     */
    public ArtistItem(String id, String birthday, String home,
               String description,String homepageUrl, String email,
               long facebookId, long twitterId,
               boolean isHomepublic, boolean isBirthdayPublic, boolean showSig, boolean isEmailOpt) {
        super(id);
        mBirthday          = birthday;
        mHome               = home;
        mDescription        = description;
        mHomepageUrl        = homepageUrl;
        mFacebookId         = facebookId;
        mTwitterId          = twitterId;
        mIsHomePublic       = isHomepublic;
        mIsBirthdayPublic   = isBirthdayPublic;
        mShowSig            = showSig;
        mIsEmailOpt         = isEmailOpt;
        mEmailId            = email;
    }

    /**
     * Equality depends on the id alone, and only ArtistItem instances can match, so an
     * ArtistSimpleItem with the same id is not equal to this item.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj instanceof ArtistItem) {
            return getId().equals(((ArtistItem)obj).getId());
        }
        return false;
    }

    /**
     * A null or empty id hashes to 0, otherwise the id's hash times 63 (wrapping on overflow), so
     * equal ids always give equal hashes.
     */
    @Override
    public int hashCode() {
        return (!TextUtils.isEmpty(mId)? mId.hashCode(): 0) * 63;
    }

    /**
     * Writes first the five values the Parcel constructor hands to the base constructor (id, name,
     * avatar id, signature URL, follower count), then this class's fields. Follow flags, the
     * avatar thumbnail, the Google id and the artwork list are not written, so a rebuilt item has
     * false, a recomputed thumbnail, 0 and null for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getId());
        dest.writeString(getUserName());
        dest.writeString(mAvatarId);
        dest.writeString(getSignatureUrl());
        dest.writeInt(getFollowerCount());
        dest.writeInt(mFanbookCount);
        dest.writeInt(mFavoriteArtworkCount);
        dest.writeInt(mFollowingCount);
        dest.writeString(mDescription);
        dest.writeString(mBirthday);
        dest.writeString(mHome);
        dest.writeInt(mRepostArtworkCount);
        dest.writeInt(mPostArtworkCount);
        dest.writeInt(mCollectionCount);
        dest.writeInt(mFavoritedArtworkCount);
        dest.writeInt(mRepostedArtworkCount);
        dest.writeLong(mTwitterId);
        dest.writeLong(mFacebookId);
        dest.writeString(mFanbookUndisclosedType);
        dest.writeString(mHomepageUrl);
        // The reposted count goes out a second time here and the Parcel constructor reads it twice
        // at the same position, so both sides must keep this slot.
        dest.writeInt(mRepostedArtworkCount);
        dest.writeInt(mIsHomePublic ? 1 : 0);
        dest.writeInt(mIsBirthdayPublic ? 1 : 0);
        dest.writeInt(mIsHof ? 1 : 0);
        dest.writeInt(mShowSig ? 1 : 0);
        dest.writeInt(mIsEmailOpt ? 1 : 0);
        dest.writeString(mEmailId);
        dest.writeString(mCoverImageUrl);
        dest.writeString(mArtworkCoverImageUrl);
        dest.writeString(mSellerId);
        dest.writeInt(mIsSeller ? 1 : 0);
        dest.writeInt(mFavoriteColoringArtworkCount);
        dest.writeInt(mFavoriteLiveDrawingArtworkCount);
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; Java evaluates the super
     * arguments left to right, so the first four strings and the int land in id, name, avatar id,
     * signature URL and follower count. The signature URL passes through m_2.m0 again in the base
     * constructor.
     */
    public ArtistItem(Parcel in) {
        super(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
        mFanbookCount = in.readInt();
        mFavoriteArtworkCount = in.readInt();
        mFollowingCount = in.readInt();
        mDescription = in.readString();
        mBirthday = in.readString();
        mHome = in.readString();
        mRepostArtworkCount = in.readInt();
        mPostArtworkCount = in.readInt();
        mCollectionCount = in.readInt();
        mFavoritedArtworkCount = in.readInt();
        mRepostedArtworkCount = in.readInt();
        mTwitterId = in.readLong();
        mFacebookId = in.readLong();
        mFanbookUndisclosedType = in.readString();
        mHomepageUrl = in.readString();
        mRepostedArtworkCount = in.readInt();
        // Booleans travel as ints and only 1 reads back as true.
        mIsHomePublic = in.readInt() == 1;
        mIsBirthdayPublic = in.readInt() == 1;
        mIsHof = in.readInt() == 1;
        mShowSig = in.readInt() == 1;
        mIsEmailOpt = in.readInt() == 1;
        mEmailId = in.readString();
        mCoverImageUrl = in.readString();
        mArtworkCoverImageUrl = in.readString();
        mSellerId = in.readString();
        mIsSeller = in.readInt() == 1;
        mFavoriteColoringArtworkCount = in.readInt();
        mFavoriteLiveDrawingArtworkCount = in.readInt();
    }

    public String getEmailId() {
        return mEmailId;
    }

    public void setEmailId(String emailId) {
        mEmailId = emailId;
    }

    /**
     * Reverses the JSON decoding: a hidden home sets bit 1, a hidden birthday sets bit 0. Example:
     * home public and birthday hidden gives 0 | 1 = 1; both hidden gives 2 | 1 = 3.
     */
    public int isPublic() {
        int isPublic = ((!mIsHomePublic)? 1: 0) << 1;
        return isPublic | ((!mIsBirthdayPublic)? 1: 0);
    }

    public boolean isHomePublic() {
        return mIsHomePublic;
    }

    public boolean isBirthdayPublic() {
        return mIsBirthdayPublic;
    }

    public boolean isHof() {
        return mIsHof;
    }

    public int getFollowingCount() {
        return mFollowingCount;
    }

    public int getFanbookCount() {
        return mFanbookCount;
    }

    public void setFanbookCount(int fanbookCount) {
        mFanbookCount = fanbookCount;
    }

    public int getPostArtworkCount() {
        return mPostArtworkCount;
    }

    public void setPostArtworkCount(int count) {
        mPostArtworkCount = count;
    }

    public int getRepostArtworkCount() {
        return mRepostArtworkCount;
    }

    public void setRepostArtworkCount(int count) {
        mRepostArtworkCount = count;
    }

    public void setFollowingCount(int followingCount) {
        mFollowingCount = followingCount;
    }

    public int getFavoriteArtworkCount() {
        return mFavoriteArtworkCount;
    }

    public int getFavoriteColoringArtworkCount() {
        return mFavoriteColoringArtworkCount;
    }

    public int getFavoriteLiveDrawingArtworkCount() {
        return mFavoriteLiveDrawingArtworkCount;
    }

    public void setFavoriteArtworkCount(int favoriteCount) {
        mFavoriteArtworkCount = favoriteCount;
    }

    public int getFavoritedArtworkCount() {
        return mFavoritedArtworkCount;
    }

    public int getRepostedArtworkCount() {
        return mRepostedArtworkCount;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getBirthday() {
        return mBirthday;
    }

    public int getCollectionCount() {
        return mCollectionCount;
    }

    /**
     * 0 becomes an empty string, any other id its decimal text, e.g. 12345 gives "12345"; the
     * Twitter and Google variants below work the same way.
     */
    public String getFacebookIdAsString() {
        return mFacebookId == 0? "" : String.valueOf(mFacebookId);
    }

    public long getFacebookId() {
        return mFacebookId;
    }

    public long getTwitterId() {
        return mTwitterId;
    }

    public String getTwitterIdAsString() {
        return mTwitterId == 0? "" : String.valueOf(mTwitterId);
    }

    public long getGoogleId() {
        return mGoogleId;
    }

    public String getGoogleIdAsString() {
        return mGoogleId == 0? "" : String.valueOf(mGoogleId);
    }

    public String getCoverImageUrl() {
        return mCoverImageUrl;
    }

    public String getArtworkCoverImageFileUrl() {
        return mArtworkCoverImageUrl;
    }

    /**
     * Derived on every call from the full cover URL through m_2.l0, the same helper the base class
     * uses for avatar thumbnails; nothing is cached.
     */
    public String getArtworkCoverImageThumbnailUrl() {
        return m_2.l0(mArtworkCoverImageUrl);
    }

    public void setCoverImageUrl(String url) {
        mCoverImageUrl = url;
    }

    public void setArtworkCoverImageUrl(String url) {
        mArtworkCoverImageUrl = url;
    }

    public String getHomepageUrl() {
        return mHomepageUrl;
    }

    public boolean isEmailOpt() {
        return mIsEmailOpt;
    }

    public String getHome() {
        return mHome;
    }

    /**
     * Returns the stored list itself, not a copy, so changes through it alter this item; null when
     * never set.
     */
    public ArrayList<ArtworkSimpleItem> getArtworkList() {
        return mArtworkList;
    }

    public void setArtworkList(ArrayList<ArtworkSimpleItem> artworkList) {
        mArtworkList = artworkList;
    }

    public String getSellerId() {
        return mSellerId;
    }

    public boolean isSeller() {
        return mIsSeller;
    }

    public String getFanbookUndisclosedType() {
        return mFanbookUndisclosedType;
    }

    public void setFanbookUndisclosedType(String fanbookUndisclosedType) {
        mFanbookUndisclosedType = fanbookUndisclosedType;
    }

    public void setSellerId(String sellerId) {
        mSellerId = sellerId;
    }

    public void setSeller(boolean isSeller) {
        mIsSeller = isSeller;
    }

    public boolean getShowSig() {
        return mShowSig;
    }

    public void setShowSig(boolean showSig) {
        mShowSig = showSig;
    }

}

/*
 * Holds the full record for one artwork: the posting artist, the original and remix artists,
 * counts, flags, client app details, collection, category and tags, on top of the simple item's
 * fields. Three constructors fill it. The JSON constructor is the main path; many of its keys are
 * required and a missing one throws JSONException. The Parcel constructor rebuilds an item written
 * by writeToParcel, and must read values in exactly the order they were written, after the base
 * class part. The third constructor builds a local item from an id, a file URL and ratios, and
 * favorite and unfavorite move the favorite flag and count together.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import raltatia.jvm.internal.m_2;
import org.slf4j.helpers.c_2;

public class ArtworkItem extends ArtworkSimpleItem {

    /**
     * Final fields are set once in each constructor, from JSON, from the parcel or from fixed
     * defaults, and have no setters.
     */
    private final boolean mIsCopied;
    private final boolean mIsReposted;
    private final boolean mIsHallOfFame;
    private final boolean mShowSig;
    private final String mCopiedRemixPageId;
    private final String mFileType;
    private final long mDate;
    private final long mRepostedDate;

    private boolean mIsByInApp;
    /**
     * mIsChecked, mIsDragging and mIsSelected hold list state that neither JSON nor the parcel
     * carries, so they start false and change only through their setters.
     */
    private boolean mIsChecked;
    private boolean mIsDragging;
    private boolean mIsFavorite;
    private boolean mIsDownloadable;
    private boolean mIsSearchable;
    private boolean mIsCommentable;
    private boolean mIsSelected;
    private boolean mIsPinned;
    private boolean mIsWinner;
    private boolean mIsFlagged;
    /**
     * True only when the JSON had a client object; the parcel and direct constructors leave it
     * false.
     */
    private boolean hasClientInfo;

    private int mClickCount;
    private int mCommentCount;
    private int mFavoriteCount;
    private int mRepostCount;
    private int mOrder;
    /**
     * Three states: null when the server sent null or no isRemixable at all, otherwise true or
     * false; the parcel encodes them as 0, 1 and 2.
     */
    private Boolean mIsRemixable;

    private ArtistSimpleItem mArtist;
    private ArtistSimpleItem mOriginArtist;
    private ArtistSimpleItem mRemixArtist;

    /**
     * A nested full item built recursively from remixPage, so that object must itself carry every
     * key the JSON constructor requires.
     */
    private ArtworkItem mRemixArtworkItem;
    /**
     * Filled only by the JSON constructor, and stays null when remixPageArtworkList is absent.
     */
    private ArrayList<ArtworkSimpleItem> mRemixArtworkList;

    private String mChallengeId;
    private String mChallengeTitle;
    private String mClientId;
    private String mClientImage;
    private String mClientName;
    private String mDescription;
    private String mExPackageName;
    private String mArtworkType;
    private String mOrientation;
    private String mOsPlatform;
    private String mPackageName;
    private String mPageId;
    private String mOriginArtworkId;
    /**
     * Derived from the base file URL and the file type in the JSON and parcel constructors, never
     * read directly; null for items made from an id.
     */
    private String mUrl;
    private String mShortcutImageUrl;

    private CategoryItem mCategory;
    private CollectionItem mCollection;
    private ArrayList<TagItem> mTagList;

    /**
     * Used by the Android parcel machinery to rebuild items written by writeToParcel.
     */
    public static Parcelable.Creator<ArtworkItem> CREATOR = new Parcelable.Creator<ArtworkItem>() {
        @Override
        public ArtworkItem createFromParcel(Parcel source) {
            return new ArtworkItem(source);
        }

        @Override
        public ArtworkItem[] newArray(int size) {
            return new ArtworkItem[size];
        }
    };

    /**
     * Keys read with get* are required and throw JSONException when missing or of the wrong type;
     * opt* keys fall back to an empty string, false, 0 or null.
     */
    public ArtworkItem(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
        String artistUserId = jsonObject.getString("userId");
        String artistUserName = jsonObject.getString("userName");
        // isNull is true both for an absent key and for an explicit JSON null, so either case
        // leaves the URL null.
        String artistImageUrl = jsonObject.isNull("userImageUrl") ? null : jsonObject.getString("userImageUrl");
        String artistSigUrl = jsonObject.isNull("userSigUrl") ? null : jsonObject.getString("userSigUrl");
        mArtist = new ArtistSimpleItem(artistUserId, artistUserName, artistImageUrl, artistSigUrl);

        mOriginArtworkId = jsonObject.getString("origArtworkId");
        String originArtistUserId = jsonObject.getString("origUserId");
        String originArtistUserName = jsonObject.getString("origUserName");
        String originArtistImageUrl = jsonObject.isNull("origUserImageUrl") ? null : jsonObject.getString("origUserImageUrl");
        String originArtistSigUrl = jsonObject.isNull("origUserSigUrl") ? null : jsonObject.getString("origUserSigUrl");
        mOriginArtist = new ArtistSimpleItem(originArtistUserId, originArtistUserName, originArtistImageUrl, originArtistSigUrl);

        // The remix artist is optional: a missing id and name become empty strings and the URLs
        // null, but an ArtistSimpleItem is created in every case.
        String remixArtistUserId = jsonObject.optString("remixUserId");
        String remixArtistUserName = jsonObject.optString("remixUserName");
        String remixArtistImageUrl = jsonObject.isNull("remixUserImageUrl") ? null : jsonObject.optString("remixUserImageUrl");
        String remixArtistSigUrl = jsonObject.isNull("remixUserSigUrl") ? null : jsonObject.optString("remixUserSigUrl");
        mRemixArtist = new ArtistSimpleItem(remixArtistUserId, remixArtistUserName, remixArtistImageUrl, remixArtistSigUrl);

        JSONObject remixPage = jsonObject.optJSONObject("remixPage");
        if (remixPage != null) {
            // Recursive call; a remixPage lacking a required key makes this whole constructor
            // throw.
            mRemixArtworkItem = new ArtworkItem(remixPage);
        }
        JSONArray remixPageArtworkList = jsonObject.optJSONArray("remixPageArtworkList");

        if (remixPageArtworkList != null) {
            mRemixArtworkList = new ArrayList<>();
            for (int i = 0, size = remixPageArtworkList.length(); i < size; i++) {
                // Each element must be a JSON object; any other value, JSON null included, fails
                // the cast with ClassCastException.
                mRemixArtworkList.add(new ArtworkSimpleItem((JSONObject) remixPageArtworkList.get(i)));
            }
        }

        // Returned by getRemixPageId only when the item is marked copied.
        mCopiedRemixPageId = jsonObject.optString("remixArtworkId");
        mFileType = jsonObject.optString("fileType");

        if (mFileType != null) {
            // The base constructor has already set getFileUrl(); the second argument is the type
            // with a leading dot, e.g. fileType png passes ".png".
            mUrl = m_2.m0(getFileUrl(), "." + mFileType);
        }

        mIsReposted = jsonObject.getBoolean("isRepost");
        mIsFavorite = jsonObject.optBoolean("isFavorite");
        mIsHallOfFame = jsonObject.optBoolean("isHof");

        // Reads the same isMultiPosting key as ArtworkSimpleItem; a missing key gives false.
        mIsMultiPosting = jsonObject.optBoolean("isMultiPosting");
        mIsDownloadable = jsonObject.optBoolean("isDownloadable");
        mIsSearchable = jsonObject.optBoolean("isSearchable");
        mIsWinner = jsonObject.optBoolean("isWinner");
        mIsPinned = jsonObject.optBoolean("isPinned");

        // has() guards the strict getBoolean, so an absent flagged key means false, while a
        // present non-boolean value throws.
        if (jsonObject.has("flagged")) {
            mIsFlagged = jsonObject.getBoolean("flagged");
        } else {
            mIsFlagged = false;
        }

        mIsCopied = jsonObject.getBoolean("isCopied");
        mIsCommentable = jsonObject.optBoolean("isCommentable");
        // A present value goes through optBoolean, which gives false for a value it cannot read as
        // a boolean.
        if (jsonObject.isNull("isRemixable")) {
            mIsRemixable = null;
        } else {
            mIsRemixable = jsonObject.optBoolean("isRemixable");
        }
        // The counts are required here; favorite and unfavorite later change mFavoriteCount
        // locally.
        mRepostCount = jsonObject.getInt("repostCount");
        mFavoriteCount = jsonObject.getInt("favoriteCount");
        mCommentCount = jsonObject.getInt("commentCount");

        mDescription = jsonObject.optString("description");
        mArtworkType = jsonObject.optString("artworkType");

        JSONObject story = jsonObject.optJSONObject("story");
        if (story != null) {
            mCollection = new CollectionItem(story);
        }

        JSONObject categoryVO = jsonObject.optJSONObject("categoryVO");

        if (categoryVO != null) {
            mCategory = new CategoryItem(categoryVO);
        }

        JSONArray tagList = jsonObject.optJSONArray("tagList");

        // A missing tagList leaves null, while an empty array gives an empty list, so callers can
        // tell the two apart.
        if (tagList == null) {
            mTagList = null;
        } else {
            mTagList = new ArrayList<>();
            for (int i = 0, size = tagList.length(); i < size; i++) {
                TagItem tagItem = new TagItem((JSONObject) tagList.get(i));
                mTagList.add(tagItem);
            }
        }

        // Both dates are required longs and are stored as received.
        mDate = jsonObject.getLong("regDate");
        mRepostedDate = jsonObject.getLong("repostedDate");
        mOrder = jsonObject.optInt("artworkOrder");
        mOrientation = jsonObject.optString("orientation");
        mShowSig = jsonObject.getBoolean("showSig");
        mChallengeId = jsonObject.optString("challengeId");
        mChallengeTitle = jsonObject.optString("challengeTitle");
        mClickCount = jsonObject.optInt("clickCount");

        // Selection always starts cleared for a freshly parsed item.
        mIsSelected = false;

        JSONObject client = jsonObject.optJSONObject("client");

        // Client details are read only when a client object exists; inside it, clientId,
        // clientImage and clientName are required.
        if (client != null) {
            hasClientInfo = true;
            mClientId = client.getString("clientId");
            mClientImage = client.getString("clientImage");
            mClientName = client.getString("clientName");
            mOsPlatform = client.optString("osPlatform");
            // packageName and extraPackageName stay null when absent or JSON null, rather than
            // becoming empty strings.
            if(!client.isNull("packageName")){
                mPackageName = client.getString("packageName");
            }
            if(!client.isNull("extraPackageName")){
                mExPackageName = client.getString("extraPackageName");
            }
            if (!client.isNull("storeUrl")) {
                mStoreUrl = client.optString("storeUrl");
            }
        }

        mPageId = jsonObject.optString("pageId");
        // isByInApp is required, so JSON without it throws after all the parsing above.
        mIsByInApp = jsonObject.getBoolean("isByInApp");

        // get shortcut image url
        JSONObject page = jsonObject.optJSONObject("page");
        // Only the page object's fileUrl is kept; getShortcutImageUrl converts it on each read.
        if (page != null) {
            mShortcutImageUrl = page.optString("fileUrl");
        }
    }
    /**
     * Set only from client.storeUrl in the JSON constructor.
     */
    private String mStoreUrl;

    /**
     * Reads fields in the exact order writeToParcel writes them, after super(in) consumes the base
     * part. A change to one side must be matched on the other, or every later value is misread.
     */
    public ArtworkItem(Parcel in) {
        super(in);
        // The class loader lets the parcel create the nested item; a null written by
        // writeParcelable comes back as null.
        mArtist = in.readParcelable(ArtistSimpleItem.class.getClassLoader());
        mOriginArtist = in.readParcelable(ArtistSimpleItem.class.getClassLoader());
        mRemixArtist = in.readParcelable(ArtistSimpleItem.class.getClassLoader());
        mRemixArtworkItem = in.readParcelable(ArtworkItem.class.getClassLoader());
        mOriginArtworkId = in.readString();
        mIsReposted = in.readInt() == 1 ? true : false;
        mIsFavorite = in.readInt() == 1 ? true : false;
        mIsCopied = in.readInt() == 1 ? true : false;
        mIsHallOfFame = in.readInt() == 1 ? true : false;
        mIsWinner = in.readInt() == 1 ? true : false;
        mIsPinned = in.readInt() == 1 ? true : false;
        mIsCommentable = in.readInt() == 1 ? true : false;
        int isRemixable = in.readInt();
        // Decodes the three-state flag: 0 gives null, 1 gives true, and any other value
        // (writeToParcel writes 2) gives false.
        mIsRemixable = (isRemixable == 0) ? null : (isRemixable == 1) ? true : false;
        mCopiedRemixPageId = in.readString();
        mFileType = in.readString();

        if (mFileType != null) {
            // mUrl is not in the parcel; it is rebuilt the same way as in the JSON constructor.
            mUrl = m_2.m0(getFileUrl(), "." + mFileType);
        }

        mDescription = in.readString();
        mArtworkType = in.readString();
        mCollection = in.readParcelable(CollectionItem.class.getClassLoader());
        mCategory = in.readParcelable(CategoryItem.class.getClassLoader());
        // Tags are not part of the parcel layout, so a restored item has no tag list.
        mTagList = null;
        mOrientation = in.readString();

        mIsMultiPosting = in.readInt() == 1 ? true : false;
        mIsDownloadable = in.readInt() == 1 ? true : false;
        mIsSearchable = in.readInt() == 1 ? true : false;
        mShowSig = in.readInt() == 1 ? true : false;

        mChallengeId = in.readString();
        mChallengeTitle = in.readString();
        mCommentCount = in.readInt();
        mFavoriteCount = in.readInt();
        mRepostCount = in.readInt();
        mDate = in.readLong();
        mRepostedDate = in.readLong();
        mPageId = in.readString();
        mIsByInApp = in.readInt() == 1;
        mShortcutImageUrl = in.readString();
    }

    /**
     * Needs at least one ratio, because the base class reads ratios[0]; a second ratio sets the
     * thumbnail ratio. Every final field must be assigned in each constructor, hence the explicit
     * false, null and zero values; other fields keep Java defaults.
     */
    public ArtworkItem(String artworkId, String fileUrl, String description, long... ratios) {
        super(artworkId, fileUrl, ratios);
        mDescription = description;
        mShowSig = false;
        mOriginArtworkId = null;
        mIsReposted = false;
        mIsHallOfFame = false;
        mIsWinner = false;
        mIsPinned = false;
        mIsCopied = false;
        mCopiedRemixPageId = null;
        mFileType = null;
        mDate = 0;
        mRepostedDate = 0;
        mChallengeId = null;
        mChallengeTitle = null;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity rests on the id alone, so two items with the same id are equal whatever their
        // other fields hold.
        return obj instanceof ArtworkItem && getId().equals(((ArtworkItem) obj).getId());
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes, matching equals; a null or empty id gives 0.
        int result = 0;
        if(!TextUtils.isEmpty(mId)) {
            result = mId.hashCode();
        }

        return 63 * result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The count moves by one on every call whatever the current flag, e.g. 5 becomes 6 and the
     * flag is set.
     */
    public void favorite() {
        mIsFavorite = true;
        mFavoriteCount++;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    /**
     * Reverse of favorite: the count drops by one on every call, e.g. 6 becomes 5, and the flag
     * clears.
     */
    public void unfavorite() {
        mIsFavorite = false;
        mFavoriteCount--;
    }

    public ArtistSimpleItem getArtist() {
        return mArtist;
    }

    public void setArtist(ArtistSimpleItem userItem) {
        mArtist = userItem;
    }

    public String getArtworkType() {
        return mArtworkType;
    }

    public void setArtworkType(String artworkType) {
        mArtworkType = artworkType;
    }

    public CategoryItem getCategoryItem() {
        return mCategory;
    }

    public String getChallengeId() {
        return mChallengeId;
    }

    public void setChallengeId(String challengeId) {
        mChallengeId = challengeId;
    }

    public String getChallengeTitle() {
        return mChallengeTitle;
    }

    public void setChallengeTitle(String challengeTitle) {
        mChallengeTitle = challengeTitle;
    }

    public int getClickCount() {
        return mClickCount;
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

    public CollectionItem getCollection() {
        return mCollection;
    }

    public void setCollection(CollectionItem item) {
        mCollection = item;
    }

    public int getCommentCount() {
        return mCommentCount;
    }

    public void setCommentCount(int count) {
        mCommentCount = count;
    }

    public boolean isCommentable() {
        return mIsCommentable;
    }

    public void setCommentable(boolean commentable) {
        mIsCommentable = commentable;
    }

    public long getDate() {
        return mDate;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getExtraPackageName() {
        return mExPackageName;
    }

    public int getFavoriteCount() {
        return mFavoriteCount;
    }

    public void setFavoriteCount(int count) {
        mFavoriteCount = count;
    }

    public String getFileType() {
        return mFileType;
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public boolean isDragging() {
        return mIsDragging;
    }

    public int getOrder() {
        return mOrder;
    }

    public String getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        // 0 clears the orientation to null; any other value is stored as its decimal text, e.g. 90
        // becomes "90".
        mOrientation = orientation == 0 ? null : String.valueOf(orientation);
    }

    public boolean getShowSig() {
        return mShowSig;
    }

    public ArtistSimpleItem getOriginArtist() {
        return mOriginArtist;
    }

    public boolean hasClientInfo() {
        return hasClientInfo;
    }

    public boolean isByInApp() {
        return mIsByInApp;
    }

    public boolean isDownloadable() {
        return mIsDownloadable;
    }

    public boolean isFavorite() {
        return mIsFavorite;
    }

    public void setIsFavorite(boolean mIsFavorite) {
        this.mIsFavorite = mIsFavorite;
    }

    public boolean isMultiPosting() {
        return mIsMultiPosting;
    }

    public boolean isNoteFile() {
        // True only for the exact lowercase type spd; null or any other spelling gives false.
        return "spd".equals(mFileType);
    }

    public boolean isSearchable() {
        return mIsSearchable;
    }

    public boolean isCopied() {
        return mIsCopied;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public String getOriginArtworkId() {
        return mOriginArtworkId;
    }

    public void setOriginArtworkId(String originArtworkId) {
        mOriginArtworkId = originArtworkId;
    }

    public String getOsPlatform() {
        return mOsPlatform;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getPageId() {
        return mPageId;
    }

    public void setPageId(String pageId) {
        mPageId = pageId;
    }

    public ArtworkItem getRemixArtworkItem() {
        return mRemixArtworkItem;
    }

    public ArrayList<ArtworkSimpleItem> getRemixArtworkList() {
        return mRemixArtworkList;
    }

    public ArtistSimpleItem getRemixArtist() {
        return mRemixArtist;
    }

    public String getRemixPageId() {
        // A copied item answers with the remixArtworkId read from JSON; any other item answers
        // with its origin artwork id.
        return isCopied() ? mCopiedRemixPageId : getOriginArtworkId();
    }

    public long getRepostedDate() {
        return mRepostedDate;
    }

    public int getRepostCount() {
        return mRepostCount;
    }

    public boolean isReposted() {
        return mIsReposted;
    }

    public String getShortcutImageUrl() {
        // Returns null when the c_2.hasText check fails; otherwise returns mShortcutImageUrl
        // passed through m_2.g0, the same call the base class uses for its small thumbnail URL.
        return c_2.hasText(mShortcutImageUrl) ? m_2.g0(mShortcutImageUrl) : null;
    }

    public Boolean isRemixable() {
        return mIsRemixable;
    }

    public void setRemixable(Boolean isRemixable) {
        mIsRemixable = isRemixable;
    }

    /**
     * Chooses whose signature to show from the upload type. Originals and remixes use the posting
     * artist, reposts use the origin artist, and reposts of remixes use the remix artist; the
     * result is null when showSig is off or the type is unmatched.
     */
    public String getSignatureUrl() {
        if (!getShowSig()) {
            return null;
        }

        ArtistSimpleItem artist;
        switch (raltatia.reflect.AppUtils.getArtworkUploadType(this)) {
            case ORIGINAL_ARTWORK:
            case REMIX_ARTWORK:
                artist = getArtist();
                break;
            case REPOST_ARTWORK:
                artist = getOriginArtist();
                break;
            case REPOST_REMIXED_ARTWORK:
                artist = getRemixArtist();
                break;
            default:
                return null;
        }

        return artist.getSignatureUrl();
    }

    public String getStoreUrl() {
        return mStoreUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public ArrayList<TagItem> getTagList() {
        return mTagList;
    }

    public boolean isFlagged() {
        return mIsFlagged;
    }

    public void setIsFlagged(boolean isFlagged) {
        mIsFlagged = isFlagged;
    }

    public boolean isHallOfFame() {
        return mIsHallOfFame;
    }

    public boolean isPinned() {
        return mIsPinned;
    }

    public void setIsChecked(boolean isChecked) {
        mIsChecked = isChecked;
    }

    public void setIsDragging(boolean isDragging) {
        mIsDragging = isDragging;
    }

    public void setOrder(int order) {
        mOrder = order;
    }

    public void setOriginArtist(ArtistSimpleItem originArtist) {
        mOriginArtist = originArtist;
    }

    public void setPinned(boolean isPinned) {
        mIsPinned = isPinned;
    }

    public void setRepostCount(int repostCount) {
        mRepostCount = repostCount;
    }

    public void setTagList(ArrayList<TagItem> tagList) {
        mTagList = tagList;
    }

    public boolean isWinner() {
        return mIsWinner;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Flag 0 asks for no special write options; a null item is written as null and read back
        // as null.
        dest.writeParcelable(mArtist, 0);
        dest.writeParcelable(mOriginArtist, 0);
        dest.writeParcelable(mRemixArtist, 0);
        dest.writeParcelable(mRemixArtworkItem, 0);
        dest.writeString(mOriginArtworkId);
        dest.writeInt(mIsReposted ? 1 : 0);
        dest.writeInt(mIsFavorite ? 1 : 0);
        dest.writeInt(mIsCopied ? 1 : 0);
        dest.writeInt(mIsHallOfFame ? 1 : 0);
        dest.writeInt(mIsWinner ? 1 : 0);
        dest.writeInt(mIsPinned ? 1 : 0);
        dest.writeInt(mIsCommentable ? 1 : 0);
        // Maps null to 0, true to 1 and false to 2, keeping 0 for the unknown case.
        dest.writeInt(mIsRemixable == null ? 0 : mIsRemixable ? 1 : 2);
        dest.writeString(mCopiedRemixPageId);
        dest.writeString(mFileType);
        dest.writeString(mDescription);
        dest.writeString(mArtworkType);
        dest.writeParcelable(mCollection, 0);
        dest.writeParcelable(mCategory, 0);
        dest.writeString(mOrientation);

        dest.writeInt(mIsMultiPosting ? 1 : 0);
        dest.writeInt(mIsDownloadable ? 1 : 0);
        dest.writeInt(mIsSearchable ? 1 : 0);
        dest.writeInt(mShowSig ? 1 : 0);

        dest.writeString(mChallengeId);
        dest.writeString(mChallengeTitle);
        dest.writeInt(mCommentCount);
        dest.writeInt(mFavoriteCount);
        dest.writeInt(mRepostCount);
        dest.writeLong(mDate);
        dest.writeLong(mRepostedDate);
        dest.writeString(mPageId);
        dest.writeInt(mIsByInApp ? 1 : 0);
        dest.writeString(mShortcutImageUrl);
    }
}

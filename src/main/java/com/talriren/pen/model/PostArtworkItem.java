/*
 * Collects everything needed to post an artwork and turns it into a network request body through
 * toRequestValueForm. The base class builds a multipart body: JSON metadata, plus either uploaded
 * files or a preview URL. EditArtworkItem sends only editable metadata as plain JSON, and
 * RepostArtworkItem sends only the story id. All three share one Parcel layout, read by the
 * private constructor and written by writeToParcel in the same field order.
 */
package com.talriren.pen.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import org.slf4j.helpers.c_2;

import raltatia.jvm.internal.m_2;

import network.JsonRequestBody;
import network.MultipartRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

public class PostArtworkItem implements RequestValueConvertible, Parcelable {
    public static final Creator<PostArtworkItem> CREATOR = new ItemCreator(19);

    /**
     * Sent as "imageRatio". It defaults to 0.0 unless setRatio is called.
     */
    protected double mRatio;

    protected Uri mUri;
    protected Uri mThumbnailUri;
    protected Uri mDalmeViaDownloadedUri;
    protected String mDalmeViaId;
    protected String mDalmeViaPreviewUrl;
    protected String mCategoryId;
    protected String mCollectionId;
    protected String mDescription;
    protected String mChallengeId;
    protected String mOriginArtworkId;
    protected String mTitle;
    /**
     * Page ids start as empty strings, not null. They are only sent for artwork types 2, 3 and 6.
     */
    protected String mPageId = "";
    protected String mRemixPageId = "";
    protected ArrayList<String> mTagList;
    protected boolean mDownloadable;
    protected boolean mSearchable;
    protected boolean mIsMultiPosting;
    protected boolean mIsDalmeVia;
    protected boolean mIsCommentable;
    /**
     * Three states: null means unset. The base request sends isRemixable only when TRUE, but the
     * edit request sends it for any non-null value.
     */
    protected Boolean mIsRemixable;
    protected int mOrientation;
    /**
     * Chooses the type-specific branch in toRequestValueForm. The default 0 matches no case, so no
     * type fields are added.
     */
    protected int mArtworkType = 0;
    protected HashMap<String, String> mMentionList;

    /**
     * Starts as an empty array, but the constructors that take a brush array may replace it with
     * null.
     */
    protected JSONArray mBrushStat = new JSONArray();

    /**
     * Used for reposts; every field other than the collection id keeps its default.
     */
    public PostArtworkItem(String collectionId) {
        mCollectionId = collectionId;
    }

    public PostArtworkItem(String title, String description, String collectionId, ArrayList<String> tagList, JSONArray brushJsonArray, boolean isCommentable, Boolean isRemixable) {
        mTitle = title;
        mDescription = description;
        mCollectionId = collectionId;
        // An empty tag list becomes null, so no "tagName" field is built later.
        mTagList = tagList == null || tagList.isEmpty() ? null : tagList;
        mBrushStat = brushJsonArray;
        mIsCommentable = isCommentable;
        mIsRemixable = isRemixable;
    }

    public PostArtworkItem(String title, String description, String collectionId, String categoryId, ArrayList<String> tagList, JSONArray brushJsonArray, boolean isCommentable, Boolean isRemixable) {
        mTitle = title;
        mDescription = description;
        mCollectionId = collectionId;
        mCategoryId = categoryId;
        mTagList = tagList == null || tagList.isEmpty() ? null : tagList;
        mBrushStat = brushJsonArray;
        mIsCommentable = isCommentable;
        mIsRemixable = isRemixable;
    }

    /**
     * Field order here must mirror writeToParcel exactly. Any new field must be added at the same
     * position in both places, or every later read is shifted.
     */
    private PostArtworkItem(Parcel in) {
        mOriginArtworkId = in.readString();
        mDescription = in.readString();
        mTitle = in.readString();
        mCollectionId = in.readString();
        mCategoryId = in.readString();
        mIsCommentable = in.readInt() == 1;
        // 0 = unset, 1 = true, 2 = false
        final int isRemixable = in.readInt();
        mIsRemixable = isRemixable == 0 ? null : isRemixable == 1;
        mTagList = in.readArrayList(null);
        // Brush stats travel as JSON text. A null string restores null, while malformed text is
        // logged and leaves the default empty array.
        final String brushStat = in.readString();
        if (brushStat != null) {
            try {
                mBrushStat = new JSONArray(brushStat);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            mBrushStat = null;
        }
        mUri = in.readParcelable(null);
        mRatio = in.readDouble();
        mThumbnailUri = in.readParcelable(null);
        mChallengeId = in.readString();
        mMentionList = in.readHashMap(null);
        mOrientation = in.readInt();
        mDownloadable = in.readInt() == 1;
        mSearchable = in.readInt() == 1;
        mIsMultiPosting = in.readInt() == 1;
        mPageId = in.readString();
        mRemixPageId = in.readString();
        mArtworkType = in.readInt();
        mIsDalmeVia = in.readInt() == 1;
        mDalmeViaId = in.readString();
        mDalmeViaPreviewUrl = in.readString();
        mDalmeViaDownloadedUri = in.readParcelable(null);
    }

    /**
     * Public entry point for subclasses, which cannot reach the private single-argument
     * constructor.
     */
    public PostArtworkItem(Parcel in, int flags) {
        this(in);
    }

    /**
     * Picks a client id from the value m_2.k0() returns: DEV, STG and PRD each map to their own
     * string, and any other value returns null. Only artwork type 7 uses it.
     */
    private static String getSamsungNotesClientId() {
        switch (m_2.k0()) {
            case DEV:
                return "YOUR_DEV_CLIENT_ID";
            case STG:
                return "YOUR_STG_CLIENT_ID";
            case PRD:
                return "YOUR_PRD_CLIENT_ID";
            default:
                return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Uri getDalmeViaDownloadedUri() {
        return mDalmeViaDownloadedUri;
    }

    public String getDalmeViaId() {
        return mDalmeViaId;
    }

    public String getDalmeViaPreviewUrl() {
        return mDalmeViaPreviewUrl;
    }

    public String getCollectionId() {
        return mCollectionId;
    }

    public String getDescription() {
        return mDescription;
    }

    public HashMap<String, String> getMentionList() {
        return mMentionList;
    }

    public String getOriginArtworkId() {
        return mOriginArtworkId;
    }

    public ArrayList<String> getTagList() {
        return mTagList;
    }

    public Uri getThumbnailUri() {
        return mThumbnailUri;
    }

    public String getTitle() {
        return mTitle;
    }

    public Uri getUri() {
        return mUri;
    }

    public boolean isDalmeVia() {
        return mIsDalmeVia;
    }

    public boolean isDownloadable() {
        return mDownloadable;
    }

    public boolean isIsMultiPosting() {
        return mIsMultiPosting;
    }

    public boolean isSearchable() {
        return mSearchable;
    }

    public void setDalmeViaDownloadedUri(Uri dalmeViaDownloadedUri) {
        mDalmeViaDownloadedUri = dalmeViaDownloadedUri;
    }

    public void setDalmeViaId(String dalmeViaId) {
        mDalmeViaId = dalmeViaId;
    }

    public void setDalmeViaPreviewUrl(String dalmeViaPreviewUrl) {
        int ignored = c_2.s;
        if (!TextUtils.isEmpty(dalmeViaPreviewUrl)) {
            // Every occurrence of "webp" is replaced, not just the extension; for example
            // ".../p.webp" becomes ".../p.jpg". A null or empty argument keeps the previous URL.
            mDalmeViaPreviewUrl = dalmeViaPreviewUrl.replace("webp", "jpg");
        }
    }

    public void setArtworkType(int artworkType) {
        mArtworkType = artworkType;
    }

    public void setCategoryId(String categoryId) {
        mCategoryId = categoryId;
    }

    public void setChallengeId(String challengeId) {
        mChallengeId = challengeId;
    }

    public void setDownloadable(boolean downloadable) {
        mDownloadable = downloadable;
    }

    public void setIsDalmeVia(boolean dalmeVia) {
        mIsDalmeVia = dalmeVia;
    }

    public void setIsMultiPosting(boolean multiPosting) {
        mIsMultiPosting = multiPosting;
    }

    public void setMentionList(HashMap<String, String> mentionLinkMap) {
        mMentionList = mentionLinkMap;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void setOriginArtworkId(String originArtworkId) {
        mOriginArtworkId = originArtworkId;
    }

    public void setPageId(String pageId) {
        mPageId = pageId;
    }

    public void setRatio(double ratio) {
        mRatio = ratio;
    }

    public void setRemixPageId(String remixPageId) {
        mRemixPageId = remixPageId;
    }

    public void setSearchable(boolean searchable) {
        mSearchable = searchable;
    }

    public void setThumbnailUri(Uri thumbnailUri) {
        mThumbnailUri = thumbnailUri;
    }

    public void setUri(Uri uri) {
        mUri = uri;
    }

    /**
     * Fills the JSON metadata first, then wraps it in a multipart body together with the image
     * source.
     */
    @Override
    public RequestBody toRequestValueForm() throws JSONException {
        JsonRequestBody json = new JsonRequestBody();
        JSONObject object = json.json;
        object.put("title", mTitle);
        // The description is sent after passing through c_2.addMentionMarkup together with the
        // mention map.
        object.put("description", c_2.addMentionMarkup(mDescription, mMentionList));
        object.put("storyId", mCollectionId);
        object.put("categoryId", mCategoryId);
        object.put("imageRatio", Double.valueOf(mRatio));
        object.put("isCommentable", mIsCommentable);

        if (mTagList != null) {
            // ArrayList.toString gives "[cat, dog]", and stripping the first and last characters
            // leaves "cat, dog" as the tag value.
            final String tagList = mTagList.toString();
            json.putNotNull(tagList.substring(1, tagList.length() - 1), "tagName");
        }

        if (mBrushStat != null) {
            json.putNotNull(mBrushStat, "brushStat");
        }
        if (mChallengeId != null) {
            json.putNotNull(mChallengeId, "challengeId");
        }
        // Orientation is sent as text, for example 90 becomes "90".
        json.putNotNull(String.valueOf(mOrientation), "orientation");
        json.putBoolean("isDownloadable", mDownloadable);
        json.putBoolean("isSearchable", mSearchable);
        json.putBoolean("isMultiPosting", mIsMultiPosting);
        // Types 1 to 4 and 6 send m_2.d0 of their own number as artworkType. Type 7 sends the
        // literal "8", and every other value adds nothing.
        switch (mArtworkType) {
            case 1:
                json.putBoolean("isByInApp", true);
                json.putNotNull(m_2.d0(1), "artworkType");
                break;
            case 2:
                json.putNotNull(mPageId, "pageId");
                json.putNotNull(m_2.d0(2), "artworkType");
                break;
            case 3:
                json.putNotNull(mPageId, "lvdrPageId");
                json.putNotNull(m_2.d0(3), "artworkType");
                break;
            case 4:
                json.putBoolean("isPhotoDrawing", true);
                json.putNotNull(m_2.d0(4), "artworkType");
                break;
            case 6:
                json.putBoolean("isByInApp", true);
                json.putNotNull(mRemixPageId, "remixPageId");
                json.putNotNull(m_2.d0(6), "artworkType");
                break;
            case 7:
                json.putNotNull(getSamsungNotesClientId(), "client");
                json.putNotNull("8", "artworkType");
                break;
        }
        // Placed after the switch, so for a remixable artwork this artworkType is put after any
        // type-specific one.
        if (Boolean.TRUE.equals(mIsRemixable)) {
            json.putBoolean("isRemixable", true);
            json.putNotNull("11", "artworkType");
        }

        final MultipartRequestBody multipart = new MultipartRequestBody();

        // For the filter path, only the filter id and preview URL are sent and no file is
        // uploaded. Otherwise mUri is uploaded as "file", and the thumbnail is added only when it
        // has been set.
        if (mIsDalmeVia) {
            json.putNotNull(mDalmeViaId, "filterId");
            multipart.putString("fileUrl", mDalmeViaPreviewUrl);
        } else {
            multipart.putFile(mUri, "file");
            if (mThumbnailUri != null)
                multipart.putFile(mThumbnailUri, "thumbnail");
        }
        // The JSON part is added after the file or URL parts.
        multipart.putJson(json);

        return multipart;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOriginArtworkId);
        dest.writeString(mDescription);
        dest.writeString(mTitle);
        dest.writeString(mCollectionId);
        dest.writeString(mCategoryId);
        dest.writeInt(mIsCommentable ? 1 : 0);
        // 0 means unset, 1 means true and 2 means false, matching the reading constructor.
        dest.writeInt(mIsRemixable == null ? 0 : mIsRemixable ? 1 : 2);
        dest.writeList(mTagList);
        // Stored as JSON text; a null array is written as a null string.
        dest.writeString(mBrushStat == null ? null : mBrushStat.toString());
        dest.writeParcelable(mUri, 0);
        dest.writeDouble(mRatio);
        dest.writeParcelable(mThumbnailUri, 0);
        dest.writeString(mChallengeId);
        dest.writeMap(mMentionList);
        dest.writeInt(mOrientation);
        dest.writeInt(mDownloadable ? 1 : 0);
        dest.writeInt(mSearchable ? 1 : 0);
        dest.writeInt(mIsMultiPosting ? 1 : 0);
        dest.writeString(mPageId);
        dest.writeString(mRemixPageId);
        dest.writeInt(mArtworkType);
        dest.writeInt(mIsDalmeVia ? 1 : 0);
        dest.writeString(mDalmeViaId);
        dest.writeString(mDalmeViaPreviewUrl);
        dest.writeParcelable(mDalmeViaDownloadedUri, 0);
    }

    /**
     * Builds a JSON-only edit request: no file upload, orientation, challenge or artwork-type
     * branch. Unlike the base class, it always sends the downloadable, searchable and
     * multi-posting flags directly in the object.
     */
    public static class EditArtworkItem extends PostArtworkItem {

        public static final Creator<EditArtworkItem> CREATOR = new EditArtworkItemCreator();

        public EditArtworkItem(String title, String description, String collectionId, String categoryId, ArrayList<String> tagList, JSONArray brushJsonArray, boolean isCommentable, Boolean isRemixable) {
            super(title, description, collectionId, categoryId, tagList, brushJsonArray, isCommentable, isRemixable);
        }

        private EditArtworkItem(Parcel in) {
            super(in, 0);
        }

        public EditArtworkItem(Parcel in, int flags) {
            this(in);
        }

        @Override
        public RequestBody toRequestValueForm() throws JSONException {
            JsonRequestBody json = new JsonRequestBody();
            JSONObject object = json.json;
            object.put("title", mTitle);
            object.put("description", c_2.addMentionMarkup(mDescription, mMentionList));
            object.put("isDownloadable", mDownloadable);
            object.put("isSearchable", mSearchable);
            object.put("storyId", mCollectionId);
            object.put("categoryId", mCategoryId);
            object.put("isCommentable", mIsCommentable);
            object.put("isMultiPosting", mIsMultiPosting);
            // Sent for both true and false, and in either case artworkType "11" is added.
            if (mIsRemixable != null) {
                json.putBoolean("isRemixable", mIsRemixable);
                json.putNotNull("11", "artworkType");
            }

            if (mTagList != null) {
                final String tagList = mTagList.toString();
                json.putNotNull(tagList.substring(1, tagList.length() - 1), "tagName");
            }

            if (mBrushStat != null) {
                json.putNotNull(mBrushStat, "brushStat");
            }
            return json;
        }
    }

    /**
     * Reposts an existing artwork into a story, so the request body carries only "storyId".
     * Parceling still uses the full base layout.
     */
    public static class RepostArtworkItem extends PostArtworkItem {

        public static final Creator<RepostArtworkItem> CREATOR = new RepostArtworkItemCreator();

        public RepostArtworkItem(String collectionId) {
            super(collectionId);
        }

        private RepostArtworkItem(Parcel in) {
            super(in, 0);
        }

        public RepostArtworkItem(Parcel in, int flags) {
            this(in);
        }

        @Override
        public RequestBody toRequestValueForm() throws JSONException {
            JsonRequestBody json = new JsonRequestBody();
            json.json.put("storyId", mCollectionId);
            return json;
        }
    }

}

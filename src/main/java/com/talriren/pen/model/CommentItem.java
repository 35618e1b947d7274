/*
 * Models a comment or reply on an artwork. It is parsed from JSON where the text, image and id may
 * come under comment-style or reply-style keys, and it is carried between components as a parcel.
 * The id falls back from commentId to activityId at parse time, and equals falls back again to the
 * activity id when the id is empty. writeToParcel appends these fields after the base class's
 * fields, in the same order the parcel constructor reads them, so both must change together. The
 * boolean states travel as ints of 1 or 0.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentItem extends ArtworkSocialItem {

    public static Parcelable.Creator<CommentItem> CREATOR = new ItemCreator(7);

    /**
     * Stays COMMENT unless a subclass assigns it, since no method in this class changes it.
     */
    protected IActivity.Type mActivityType = IActivity.Type.COMMENT;
    private String mComment;
    private String mCommentImageUrl;
    private int mFavoriteCount;
    private int mReplyCount;
    private ReplyItem mFirstReply;
    private String mActivityId;
    private boolean mIsFavorite;
    private boolean mIsFlagged;
    private boolean mIsUserFlagged;

    boolean mIsDeleted;
    boolean mIsBlocked;

    public CommentItem(Parcel in) {
        super(in);
        mComment = in.readString();
        mActivityId = in.readString();
        mCommentImageUrl = in.readString();
        mFavoriteCount = in.readInt();
        // Any int other than 1 reads as false, for this flag and for every boolean read below.
        setFavorite(in.readInt() == 1);
        setFlagged(in.readInt() == 1);
        mReplyCount = in.readInt();
        // The first reply is a nested parcelable of its own and comes back null when none was
        // written.
        mFirstReply = in.readParcelable(ReplyItem.class.getClassLoader());
        mIsDeleted = in.readInt() == 1;
        mIsBlocked = in.readInt() == 1;
        mIsFlagged = in.readInt() == 1;
        mIsUserFlagged = in.readInt() == 1;
    }

    public CommentItem(JSONObject json) throws JSONException {
        // The id is resolved by a static helper because it must reach the base constructor before
        // any instance code runs.
        super(getId(json), json);
        // Reply JSON carries its text under reply; when neither key is present the text stays
        // null.
        if (json.has("comment")) {
            mComment = json.getString("comment");
        } else if (json.has("reply")) {
            mComment = json.getString("reply");
        }
        mIsFlagged = json.optBoolean("flagged");
        mIsUserFlagged = json.optBoolean("userFlagged");
        mActivityId = json.optString("activityId");
        // The image URL follows the same comment-then-reply key order as the text and stays null
        // if neither key exists.
        if (json.has("commentImageUrl")) {
            this.mCommentImageUrl = json.getString("commentImageUrl");
        } else if (json.has("replyImageUrl")) {
            this.mCommentImageUrl = json.getString("replyImageUrl");
        }
        mIsFavorite = json.optBoolean("isFavorite");
        mFavoriteCount = json.optInt("favoriteCount");
        mReplyCount = json.optInt("replyCount");
        // A first reply is built only when replyActivityVO holds a JSON object; otherwise it is
        // null.
        this.mFirstReply = (json.optJSONObject("replyActivityVO") != null) ?
                new ReplyItem(json.optJSONObject("replyActivityVO")) : null;
        mIsDeleted = json.optBoolean("isDeleted");
        mIsBlocked = json.optBoolean("isBlocked");
    }

    /**
     * Set only by the two-argument constructor or by setIsReply, false otherwise, and not written
     * to the parcel.
     */
    boolean mIsReply;
    public CommentItem(JSONObject json, boolean isReply) throws JSONException {
        this( json);
        mIsReply = isReply;
    }

    /**
     * Prefers commentId; if it is missing or empty, activityId is used instead, so JSON holding
     * only activityId "a1" produces id "a1".
     */
    private static String getId(JSONObject json) {
        String id = json.optString("commentId");
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        return json.optString("activityId");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof CommentItem)) {
            return false;
        } else {
            CommentItem thatCommentItem = (CommentItem)o;
            String id;
            String thatId;
            // When this item's id is empty, the two items are compared by activity id instead, and
            // the other item's id is not consulted in that case.
            if (this.getId().isEmpty()) {
                id = this.getActivityId();
                thatId = thatCommentItem.getActivityId();
            } else {
                id = this.getId();
                thatId = thatCommentItem.getId();
            }

            // Objects.equals also treats two null ids as equal.
            return Objects.equals(id, thatId);
        }
    }

    @Override
    public String getActivityId() {

        return this.mActivityId;
    }

    @Override
    public com.talriren.pen.model.IActivity.Type getActivityType() {
        return mActivityType;
    }

    public String getCommentImageUrl() {
        return mCommentImageUrl;
    }

    public int getFavoriteCount() {
        return this.mFavoriteCount;
    }

    public ReplyItem getFirstReply() {
        return this.mFirstReply;
    }

    public int getReplyCount() {
        return this.mReplyCount;
    }

    @Override
    public String getText() {
        return this.mComment;
    }

    @Override
    public int hashCode() {
        // A null or empty id hashes to 0; otherwise the id's hash is multiplied by 63.
        int result = (!TextUtils.isEmpty(this.mId)) ? this.mId.hashCode() : 0;
        return 63 * result;
    }

    public boolean isBlocked() {
        return this.mIsBlocked;
    }

    public boolean isDeleted() {
        return this.mIsDeleted;
    }

    public boolean isFavorite() {
        return this.mIsFavorite;
    }

    public boolean isFlagged() {
        return this.mIsFlagged;
    }

    public boolean isReply() {
        return this.mIsReply;
    }

    public boolean isUserFlagged() {
         return this.mIsUserFlagged;
    }

    public void setComment(String comment) {
        this.mComment = comment;
    }

    public void setFavorite(boolean favorite) {
        this.mIsFavorite = favorite;
    }

    public void setFavoriteCount(int favoriteCount) {
        this.mFavoriteCount = favoriteCount;
    }

    public void setFlagged(boolean flagged) {
        this.mIsFlagged = flagged;
    }

    public void setIsReply(boolean isReply) {
        this.mIsReply = isReply;
    }

    @Override
    public String toString() {
        // Only the text and the activity id appear in the string.
        StringBuilder builder = new StringBuilder();
        builder.append("CommentItem{mComment='");
        builder.append(this.mComment);
        builder.append('\'');
        builder.append(", mActivityId='");
        builder.append(this.mActivityId);
        builder.append('\'');
        builder.append('}');
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The base fields come first so the parcel constructor's super(in) call reads them back
        // before these.
        super.writeToParcel(out, flags);
        out.writeString(this.mComment);
        out.writeString(this.mActivityId);
        out.writeString(this.mCommentImageUrl);
        out.writeInt(this.mFavoriteCount);
        out.writeInt(this.isFavorite() ? 1 : 0);
        out.writeInt(this.isFlagged() ? 1 : 0);
        out.writeInt(this.mReplyCount);
        out.writeParcelable(this.mFirstReply, flags);
        out.writeInt(this.mIsDeleted ? 1 : 0);
        out.writeInt(this.mIsBlocked ? 1 : 0);
        out.writeInt(this.mIsFlagged ? 1 : 0);
        out.writeInt(this.mIsUserFlagged ? 1 : 0);
    }
}

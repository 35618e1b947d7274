/*
 * Comment that is a reply, adding a link id, a link type and a parent activity id to CommentItem.
 * It is built from JSON or from a Parcel that holds the base fields followed by these three
 * strings. The link type is kept as raw text and converted to LinkType on each read. Equality also
 * compares the parent activity id, while the hash uses only the id.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ReplyItem extends CommentItem {
    public static Parcelable.Creator<ReplyItem> CREATOR = new ItemCreator(22);
    private String mLinkId;
    /**
     * Raw text from the JSON or Parcel; it may hold a value LinkType does not know.
     */
    private String mLinkType;
    private String mParentActivityId;

    public ReplyItem(JSONObject jsonObject) throws JSONException {
        super(jsonObject, true);
        mLinkId = jsonObject.optString("linkId");
        mLinkType = jsonObject.optString("linkType");
        mParentActivityId = jsonObject.optString("parentActivityId");
    }

    public ReplyItem(Parcel in) {
        super(in);
        mLinkId = in.readString();
        mLinkType = in.readString();
        mParentActivityId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ReplyItem)) return false;
        if (!super.equals(obj)) return false;
        ReplyItem that = (ReplyItem) obj;
        return Objects.equals(getParentActivityId(), that.getParentActivityId());
    }

    public String getLinkId() {
        return mLinkId;
    }

    public LinkType getLinkType() {
        // Case-insensitive lookup, so "clr" gives CLR, while null or an unknown value gives null.
        return LinkType.fromString(mLinkType);
    }

    public String getParentActivityId() {
        return mParentActivityId;
    }

    @Override
    public int hashCode() {
        // Only mId feeds the hash, and a null or empty id gives 0. An id hashing to 2 yields 126.
        int result = !TextUtils.isEmpty(mId) ? mId.hashCode() : 0;
        return result * 63;
    }

    public void setLinkId(String linkId) {
        mLinkId = linkId;
    }

    public void setLinkType(LinkType linkType) {
        // Stores the enum's wire value; a null argument throws NullPointerException.
        mLinkType = linkType.toString();
    }

    public void setParentActivityId(String parentActivityId) {
        mParentActivityId = parentActivityId;
    }

    @Override
    public String toString() {
        return super.toString() + ", mParentActivityId='" + mParentActivityId + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mLinkId);
        // Written after the base fields in the same order the Parcel constructor reads them.
        dest.writeString(mLinkType);
        dest.writeString(mParentActivityId);
    }

    /**
     * Wire values that match the constant names; toString returns the wire value, not a different
     * form.
     */
    public enum LinkType {
        FB("FB"), AW("AW"), LVD("LVD"), CLR("CLR");

        private final String value;

        LinkType(String value) {
            this.value = value;
        }

        /**
         * Linear search over all constants. equalsIgnoreCase returns false for null, so null input
         * falls through to a null result.
         */
        public static LinkType fromString(String string) {
            for (LinkType linkType : LinkType.values()) {
                if (linkType.value.equalsIgnoreCase(string))
                    return linkType;
            }
            return null;
        }

        public String toString() {
            return value;
        }
    }
}

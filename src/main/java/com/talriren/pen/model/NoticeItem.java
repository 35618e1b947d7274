/*
 * Represents a notice: content URL, title, start date, new flag, locale, prefix, image URL and a
 * latest-challenge flag, plus an opened state that open and close switch. It is built from JSON
 * with opt* lookups, so missing keys become empty, 0 or false, or from a Parcel, or locally with a
 * fixed locale and prefix. isNoticeContent tests the prefix.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeItem extends BaseItem implements ContentItem {
    public static Parcelable.Creator<NoticeItem> CREATOR = new ItemCreator(17);
    private final String mContentUrl;
    private final String mTitle;
    private final long mDate;
    private final boolean mNew;
    private final String mLocale;
    /**
     * The only mutable field. It is not read from JSON and starts false.
     */
    private boolean mIsOpened;
    private final String mPrefix;
    private final String mImageUrl;
    private final boolean mIsLatestChallenge;

    public NoticeItem(Parcel in) {
        // The id is read first, matching writeToParcel, which writes getId() before the other
        // fields.
        super(in.readString());
        mContentUrl = in.readString();
        mTitle = in.readString();
        mDate = in.readLong();
        mNew = in.readInt() == 1;
        mLocale = in.readString();
        mIsOpened =  in.readInt() == 1;
        mPrefix = in.readString();
        mImageUrl = in.readString();
        mIsLatestChallenge = in.readInt() == 1;
    }

    public NoticeItem(JSONObject object) throws JSONException {
        super(object.optString("noticeId"));
        mContentUrl = object.optString("contentsUrl");
        mTitle = object.optString("title");
        // optLong returns 0 when startDate is missing or not a number.
        mDate = object.optLong("startDate");
        mNew = object.optBoolean("isNew");
        mLocale = object.optString("locale");
        mPrefix = object.optString("prefix");
        mImageUrl = object.optString("imageUrl");
        // The latest-challenge flag comes from the isLinkStart key.
        mIsLatestChallenge = object.optBoolean("isLinkStart");

    }

    public NoticeItem(String id, String contentUrl, String title, long date, boolean isLatestChallenge) {
        super(id);
        mContentUrl = contentUrl;
        mTitle = title;
        mDate = date;
        mNew = false;
        // Fixed values. The "not" prefix makes isNoticeContent return true for every locally built
        // notice.
        mLocale = "en_US";
        mPrefix = "not";
        mImageUrl = "";
        mIsLatestChallenge = isLatestChallenge;
    }

    public void close() {
        mIsOpened = false;
    }

    @Override
    public String getContentsUrl() {
        return mContentUrl;
    }

    public long getDate() {
        return mDate;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public String getLocale() {
        return mLocale;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public boolean isLatestChallenge() {
        return mIsLatestChallenge;
    }

    public boolean isNew() {
        return mNew;
    }

    /**
     * Case-insensitive, so "NOT" gives true and an empty prefix from JSON gives false. The result
     * is returned boxed.
     */
    public Boolean isNoticeContent() {
        return "not".equalsIgnoreCase(mPrefix);
    }

    public boolean isOpened() {
        return mIsOpened;
    }

    public void open() {
        mIsOpened = true;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The field order here must stay identical to the reads in the Parcel constructor.
        out.writeString(getId());
        out.writeString(mContentUrl);
        out.writeString(mTitle);
        out.writeLong(mDate);
        out.writeInt(mNew ? 1 : 0);
        out.writeString(mLocale);
        out.writeInt(mIsOpened ? 1 : 0);
        out.writeString(mPrefix);
        out.writeString(mImageUrl);
        out.writeInt(mIsLatestChallenge ? 1 : 0);
    }
}

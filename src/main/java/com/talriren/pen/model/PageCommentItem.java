/*
 * Comment item that also carries a page image URL. The URL is taken from the "livedrawingPage"
 * object for live-drawing page mentions and from "coloringPage" for every other activity type.
 * Equality adds the file URL to CommentItem's equality, while the hash uses only the id.
 */
package com.talriren.pen.model;

import android.text.TextUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class PageCommentItem extends CommentItem {
    private String mFileUrl;

    public PageCommentItem(JSONObject jsonObject, IActivity.Type activityType) throws JSONException {
        super(jsonObject);
        mActivityType = activityType;
        // The activity type must be assigned before this line because it picks the key. A missing
        // page object leaves mFileUrl null.
        JSONObject objPage = IActivity.Type.MENTION_LIVEDRAWING_PAGE_COMMENT.equals(mActivityType) ? jsonObject.optJSONObject("livedrawingPage") : jsonObject.optJSONObject("coloringPage");
        if (objPage != null) {
            mFileUrl = objPage.optString("fileUrl");
        }
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PageCommentItem)) return false;
        if (!super.equals(obj)) return false;
        PageCommentItem that = (PageCommentItem) obj;
        return Objects.equals(mFileUrl, that.mFileUrl);
    }

    @Override
    public int hashCode() {
        // Only mId feeds the hash, and a null or empty id gives 0. An id hashing to 5 yields 315.
        int result = !TextUtils.isEmpty(mId) ? mId.hashCode() : 0;
        return result * 63;
    }
}

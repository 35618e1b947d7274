/*
 * Models a live-drawing page on top of BasePageItem: page id, animated-GIF/SPP/MP4 availability
 * flags, a seen flag, a duration and a DASH manifest URL. The JSON constructor fills both
 * inherited and own fields, then derives the DASH URL from the file URL in a way that depends on
 * the server type. writeToParcel writes the superclass fields first and then its own fields in the
 * order the Parcel constructor reads them.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.tools.AppSettingUtils.ServerType;

import org.json.JSONException;
import org.json.JSONObject;

import raltatia.jvm.internal.AppUtils;

public class LiveDrawingPageItem extends BasePageItem {

    public static Parcelable.Creator<LiveDrawingPageItem> CREATOR = new ItemCreator(16);
    private String mPageId;
    private String mDashUrl;
    private boolean mHasAgif;
    private boolean mHasSpp;
    private boolean mHasMpg4;
    private boolean mIsSeenAgif;
    private int mDuration;
    /**
     * Path words that createDashUrl swaps for the video path.
     */
    private final String IMAGES = "images";
    private final String IMAGE = "image";
    private final String VIDEO = "video";

    public LiveDrawingPageItem(Parcel in) {
        super(in);
        mPageId = in.readString();
        mHasAgif = in.readInt() == 1;
        mHasMpg4 = in.readInt() == 1;
        mHasSpp = in.readInt() == 1;
        mIsSeenAgif = in.readInt() == 1;
        mDashUrl = in.readString();
        mDuration = in.readInt();
    }

    /**
     * Leaves every field at its default. mDashUrl stays null until setDashUrl runs after mFileUrl
     * has been set.
     */
    public LiveDrawingPageItem(String id) {
        super(id);
    }

    public LiveDrawingPageItem(JSONObject object) throws JSONException {
        // pageId is used both as the base id and as mPageId.
        super(object.getString("pageId"));
        mFileUrl = object.getString("fileUrl");
        mFileType = object.getString("fileType");

        // optDouble returns NaN when the key is missing or not numeric, and in that case the ratio
        // defaults to 1.
        double imageRatio = object.optDouble("imageRatio");
        if (Double.isNaN(imageRatio)) {
            mImageRatio = 1;
        } else {
            mImageRatio = imageRatio;
        }
        mPageId = object.getString("pageId");
        mPageOpenStart = object.getString("pageOpenStart");
        mPageOpenClose = object.getString("pageOpenClose");
        mPageNewStart = object.getString("pageNewStart");
        mPageNewClose = object.getString("pageNewClose");
        // getBoolean and getInt throw JSONException for a missing or mistyped key, so every key
        // read here is required.
        mHasAgif = object.getBoolean("hasAgif");
        mHasMpg4 = object.getBoolean("hasMpg4");
        mHasSpp = object.getBoolean("hasSpp");
        mIsSeenAgif = object.getBoolean("isSeenAgif");
        mIsNew = object.getBoolean("isNew");
        mIsFavorite = object.getBoolean("isFavorite");
        mClickCount = object.getInt("clickCount");
        mFavoriteCount = object.getInt("favoriteCount");
        mCommentCount = object.getInt("commentCount");
        mUsageCount = object.getInt("usageCount");
        mDuration = object.getInt("duration");
        mRegDate = object.getString("regDate");
        mModDate = object.getString("modDate");
        mOrientation = object.getString("orientation");
        // Must run after mFileUrl is assigned above, because the URL is built from it.
        mDashUrl = createDashUrl();
        mDescription = object.getString("description");
    }

    public String getDashUrl() {
        return mDashUrl;
    }

    public int getDuration() {
        return mDuration;
    }

    public String getPageId() {
        return mPageId;
    }

    public boolean hasAgif() {
        return mHasAgif;
    }

    public boolean hasMpg4() {
        return mHasMpg4;
    }

    public boolean hasSpp() {
        return mHasSpp;
    }

    public boolean isSeenAgif() {
        return mIsSeenAgif;
    }

    /**
     * Recomputes from the current mFileUrl. Call it again after the file URL changes.
     */
    public void setDashUrl() {
        mDashUrl = createDashUrl();
    }

    public void setHasAgif(boolean isHavingAgif) {
        mHasAgif = isHavingAgif;
    }

    public void setHasMpg4(boolean isHavingMpg4) {
        mHasMpg4 = isHavingMpg4;
    }

    public void setHasSpp(boolean isHavingSpp) {
        mHasSpp = isHavingSpp;
    }

    public void setIsSeenAgif(boolean isSeenAgif) {
        mIsSeenAgif = isSeenAgif;
    }

    public void setPageId(String id) {
        mPageId = id;
    }

    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeString(mPageId);
        dest.writeInt(mHasAgif ? 1 : 0);
        dest.writeInt(mHasMpg4 ? 1 : 0);
        dest.writeInt(mHasSpp ? 1 : 0);
        dest.writeInt(mIsSeenAgif ? 1 : 0);
        dest.writeString(mDashUrl);
        dest.writeInt(mDuration);
    }

    /**
     * Appends ".mpd", then replaces every occurrence of "image" on PRD, or "images" otherwise,
     * with "video". On PRD, ".../image/a.png" becomes ".../video/a.png.mpd", and "images/" becomes
     * "videos/" because replace matches inside longer words. A null mFileUrl yields "null.mpd".
     */
    private String createDashUrl() {
        return (mFileUrl + ".mpd")
                .replace(AppUtils.getServerType() == ServerType.PRD ? IMAGE : IMAGES, VIDEO);
    }

}

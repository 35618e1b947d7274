/*
 * Extends the simple challenge with a banner URL, a derived off-state banner URL, a title, an end
 * date, a progress flag, top artworks and an optional notice, all parsed from challenge JSON. The
 * JSON path fills both the superclass fields and these. The Parcel path passes a null small-banner
 * URL to the superclass and restores only the id, this class's scalar fields and the notice, so
 * the top artwork list comes back empty. writeToParcel writes exactly the fields that constructor
 * reads, in the same order.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.talriren.pen.common.tools.PLog;

import java.util.ArrayList;

import app.prefs.PenLog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import raltatia.jvm.internal.m_2;

public class ChallengeItem extends ChallengeSimpleItem {

    private static final String TAG = ChallengeItem.class.getName();
    private final ArrayList<ArtworkItem> mTopArtworkList = new ArrayList<ArtworkItem>();
    private final String mBannerUrl;
    private final String mOffBannerUrl;
    private final String mTitle;
    private final Long mDate;
    private NoticeItem mNoticeItem;
    private boolean mIsCurrent;

    public static Parcelable.Creator<ChallengeItem> CREATOR = new Parcelable.Creator<ChallengeItem>() {
        @Override
        public ChallengeItem createFromParcel(Parcel in) {
            return new ChallengeItem(in);
        }

        @Override
        public ChallengeItem[] newArray(int size) {
            return new ChallengeItem[size];
        }
    };

    public ChallengeItem(Parcel in) {
        // The superclass gets the id and a null small-banner URL, and its checked flag stays
        // false.
        super(in.readString(), null);

        mBannerUrl = in.readString();
        mOffBannerUrl = in.readString();
        mTitle = in.readString();
        // Paired with writeLong, which unboxes mDate.
        mDate = in.readLong();
        mNoticeItem = in.readParcelable(NoticeItem.class.getClassLoader());
        mIsCurrent = in.readInt() == 1;
    }

    public ChallengeItem(JSONObject json) throws JSONException {
        super(json);

        String bannerUrl = json.optString("bannerImageUrl");
        // The stored banner URL is transformed by m_2.l0, while the off variant below is built
        // from the raw value.
        mBannerUrl = m_2.l0(bannerUrl);
        mTitle = json.optString("title");
        mDate = json.optLong("endDate");
        // Appends _off to the raw URL; for example, "a.png" gives "a.png_off", and an empty or
        // missing URL gives null.
        mOffBannerUrl = TextUtils.isEmpty(bannerUrl) ? null : String.format("%s_off", bannerUrl);
        mIsCurrent = json.optBoolean("isCurrent");

        // artworkList is required; getJSONArray throws JSONException if it is absent.
        JSONArray array = json.getJSONArray("artworkList");
        for (int index = 0; index < array.length(); index++) {
            JSONObject jsonArtwork = null;
            // Non-object entries are logged and skipped rather than failing the whole parse.
            if (array.get(index) instanceof JSONObject) {
                jsonArtwork = (JSONObject) array.get(index);
            } else {
                PenLog.logError(TAG, PLog.LogCategory.COMMON, "JSONObject, array.get is not JSONObject");
            }
            ArtworkItem artwork;
            if (jsonArtwork != null && !"null".equals(jsonArtwork.toString())) {
                artwork = new ArtworkItem(jsonArtwork);
            } else {
                artwork = null;
            }
            if (artwork != null) {
                mTopArtworkList.add(artwork);
            }
        }

        //notice 정보 설정
        if (json.has("noticeDetail") && !"null".equals(json.getString("noticeDetail"))) {
            // Reached when the key exists and its text is not "null", so a JSON null is excluded.
            // The value must then be an object with contentsUrl, title, noticeId and regDate, each
            // of which is required; isLinkStart defaults to false.
            JSONObject jsonNoticeDetail = json.getJSONObject("noticeDetail");
            String url = jsonNoticeDetail.getString("contentsUrl");
            String title = jsonNoticeDetail.getString("title");
            String noticeId = jsonNoticeDetail.getString("noticeId");
            long regDate = jsonNoticeDetail.getLong("regDate");
            boolean isLinkStart = jsonNoticeDetail.optBoolean("isLinkStart");
            mNoticeItem = new NoticeItem(noticeId, url, title, regDate, isLinkStart);
        }
    }

    public String getBannerUrl() {
        return mBannerUrl;
    }

    public Long getDate() {
        return mDate;
    }

    public NoticeItem getNoticeItem() {
        return mNoticeItem;
    }

    public String getOffBannerUrl() {
        return mOffBannerUrl;
    }

    public String getTitle() {
        return mTitle;
    }

    public ArrayList<ArtworkItem> getTopArtworkList() {
        return mTopArtworkList;
    }

    public boolean isInProgress() {
        return mIsCurrent;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the id without calling the superclass writer, so the layout is the id followed by
        // these fields, which is exactly what the Parcel constructor reads.
        dest.writeString(getId());

        dest.writeString(mBannerUrl);
        dest.writeString(mOffBannerUrl);
        dest.writeString(mTitle);
        dest.writeLong(mDate);
        dest.writeParcelable(mNoticeItem, flags);
        dest.writeInt(mIsCurrent ? 1 : 0);
    }
}

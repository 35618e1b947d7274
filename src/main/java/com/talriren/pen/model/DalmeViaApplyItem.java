/*
 * Represents one artwork sent in a processing request and turns itself into a multipart request
 * body through toRequestValueForm. It can be made from an artwork id, from a local file Uri plus a
 * region code, from a server JSON reply, or from a Parcel. Each of these paths fills a different
 * subset of fields. The request body carries whatever is set at the time it is called.
 */
package com.talriren.pen.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import network.JsonRequestBody;
import network.MultipartRequestBody;
import network.RequestBody;
import network.RequestValueConvertible;

import org.json.JSONException;
import org.json.JSONObject;

import raltatia.jvm.internal.m_2;

public class DalmeViaApplyItem extends BaseItem implements RequestValueConvertible {
    private static final String WEBP_TO_JPG_TRUE = "Y";
    private static final String WEBP_TO_JPG_FALSE = "N";

    public static final Parcelable.Creator<DalmeViaApplyItem> CREATOR = new vellalor.activity.result.KindParcelableCreator(21);

    private Uri mFileUri;
    private String mContentId;
    private String mContentUrl;
    private String mPreviewUrl;
    private String mServerArtworkType;
    /**
     * Kept as "Y" or "N" because this string is sent verbatim as the webpToJpg form field. It
     * defaults to "N".
     */
    private String mWebpToJpg = WEBP_TO_JPG_FALSE;

    public DalmeViaApplyItem(String artworkId) {
        super("");
        // The given id is stored in mContentUrl, not in mContentId.
        mContentUrl = artworkId;
    }

    public DalmeViaApplyItem(Uri fileUri, int regionCode) {
        super("");
        this.mFileUri = fileUri;
        // The region code is converted once by m_2.d0, and only the resulting string is kept.
        setServerArtworkType(regionCode);
    }

    public DalmeViaApplyItem(JSONObject item) throws JSONException {
        super("");

        mContentId = item.optString("contentId");
        mContentUrl = item.optString("contentUrl");
        mPreviewUrl = item.optString("previewUrl");
    }

    private DalmeViaApplyItem(Parcel parcel) {
        // Reads in writeToParcel order: the base data, the file Uri, the webp flag, the artwork
        // type, then the three content strings.
        super(parcel);

        mFileUri = parcel.readParcelable(Uri.class.getClassLoader());
        mWebpToJpg = parcel.readString();
        mServerArtworkType = parcel.readString();

        mContentId = parcel.readString();
        mContentUrl = parcel.readString();
        mPreviewUrl = parcel.readString();
    }

    public DalmeViaApplyItem(Parcel parcel, int i) {
        // The int argument is ignored; this constructor only delegates to the private one.
        this(parcel);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContentId() {
        return mContentId;
    }

    public String getContentUrl() {
        return mContentUrl;
    }

    public Uri getFileUri() {
        return mFileUri;
    }

    public String getPreviewUrl() {
        return mPreviewUrl;
    }

    public boolean isWebpToJpg() {
        // Any value other than "Y", including a null read back from a Parcel, counts as false.
        return WEBP_TO_JPG_TRUE.equals(mWebpToJpg);
    }

    public void setContentId(String id) {
        mContentId = id;
    }

    public void setContentUrl(String url) {
        mContentUrl = url;
    }

    public void setFileUri(Uri mFileUri) {
        this.mFileUri = mFileUri;
    }

    public void setPreviewUrl(String previewUrl) {
        this.mPreviewUrl = previewUrl;
    }

    public void setServerArtworkType(int regionCode) {
        mServerArtworkType = m_2.d0(regionCode);
    }

    public void setWebpToJpg(boolean value) {
        mWebpToJpg = value ? WEBP_TO_JPG_TRUE : WEBP_TO_JPG_FALSE;
    }

    @Override
    public RequestBody toRequestValueForm() throws JSONException {
        JsonRequestBody json = new JsonRequestBody();
        JSONObject jsonObject = json.json;
        // org.json's put removes a key whose value is null. An item built only from a file Uri
        // therefore sends no contentId or contentUrl in the JSON part.
        jsonObject.put("contentId", mContentId);
        jsonObject.put("contentUrl", mContentUrl);
        jsonObject.put("artworkType", mServerArtworkType);

        MultipartRequestBody multipartRequestBody = new MultipartRequestBody();
        // The parts are added as the file under "file", then the JSON, then the webpToJpg string.
        // mFileUri is null for items built from an id or from JSON.
        multipartRequestBody.putFile(mFileUri, "file");
        multipartRequestBody.putJson(json);
        multipartRequestBody.putString("webpToJpg", mWebpToJpg);
        return multipartRequestBody;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // The base data goes first so that the private Parcel constructor's super(parcel) consumes
        // it before the Uri.
        super.writeToParcel(parcel, flag);

        parcel.writeParcelable(mFileUri, 0);
        parcel.writeString(mWebpToJpg);
        parcel.writeString(mServerArtworkType);

        parcel.writeString(mContentId);
        parcel.writeString(mContentUrl);
        parcel.writeString(mPreviewUrl);
    }

}

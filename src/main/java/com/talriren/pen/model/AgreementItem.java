/*
 * Holds one agreement document's metadata as eleven strings, built either from a server JSON
 * object or restored from a Parcel, with plain getters and setters. The Parcel constructor and
 * writeToParcel must stay in lockstep. The base item's data comes first, then the eleven fields in
 * one fixed order, since Parcel reads are positional.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class AgreementItem extends BaseItem {
    /**
     * The int given to the shared creator differs per model class, ranging from 19 to 23 across
     * these files.
     */
    public static Parcelable.Creator<AgreementItem> CREATOR = new vellalor.activity.result.KindParcelableCreator(19);
    private String mAgreementId;
    private String mAgreementType;
    private String mFileId;
    private String mFileUrl;
    private String mLocale;
    /**
     * The three date fields stay as the raw strings received; no date parsing happens in this
     * class.
     */
    private String mModDate;
    private String mRegDate;
    private String mReleaseDate;
    private String mRemark;
    private String mTitle;
    private String mVersion;

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Swapping two reads would
     * silently put one string into the wrong field rather than fail.
     */
    public AgreementItem(Parcel parcel) {
        super(parcel);
        mAgreementId = parcel.readString();
        mAgreementType = parcel.readString();
        mFileId = parcel.readString();
        mFileUrl = parcel.readString();
        mLocale = parcel.readString();
        mModDate = parcel.readString();
        mRegDate = parcel.readString();
        mReleaseDate = parcel.readString();
        mRemark = parcel.readString();
        mTitle = parcel.readString();
        mVersion = parcel.readString();
    }

    /**
     * The base item gets an empty string instead of the agreementId, so the id is reachable only
     * through getAgreementId. optString yields an empty string for any key the JSON lacks, so no
     * field is left null by this constructor.
     */
    public AgreementItem(JSONObject agreement) {
        super("");
        mAgreementId = agreement.optString("agreementId");
        mAgreementType = agreement.optString("agreementType");
        mFileId = agreement.optString("fileId");
        mFileUrl = agreement.optString("fileUrl");
        mLocale = agreement.optString("locale");
        mModDate = agreement.optString("modDate");
        mRegDate = agreement.optString("regDate");
        mReleaseDate = agreement.optString("releaseDate");
        mRemark = agreement.optString("remark");
        mTitle = agreement.optString("title");
        mVersion = agreement.optString("version");
    }

    public String getAgreementId() {
        return mAgreementId;
    }

    public String getAgreementType() {
        return mAgreementType;
    }

    public String getFileId() {
        return mFileId;
    }

    public String getFileUrl() {
        return mFileUrl;
    }

    public String getLocale() {
        return mLocale;
    }

    public String getModDate() {
        return mModDate;
    }

    public String getRegDate() {
        return mRegDate;
    }

    public String getReleaseDate() {
        return mReleaseDate;
    }

    public String getRemark() {
        return mRemark;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getVersion() {
        return mVersion;
    }

    /**
     * The setters change only the in-memory value. A copy already written to a Parcel keeps the
     * values it had at writeToParcel time.
     */
    public void setAgreementId(String agreementId) {
        mAgreementId = agreementId;
    }

    public void setAgreementType(String agreementType) {
        mAgreementType = agreementType;
    }

    public void setFileId(String fileId) {
        mFileId = fileId;
    }

    public void setFileUrl(String fileUrl) {
        mFileUrl = fileUrl;
    }

    public void setLocale(String locale) {
        mLocale = locale;
    }

    public void setModDate(String modDate) {
        mModDate = modDate;
    }

    public void setRegDate(String regDate) {
        mRegDate = regDate;
    }

    public void setReleaseDate(String releaseDate) {
        mReleaseDate = releaseDate;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes the base item first so the Parcel constructor's super(parcel) call consumes it
        // before the agreement fields are read.
        super.writeToParcel(parcel, i);
        parcel.writeString(mAgreementId);
        parcel.writeString(mAgreementType);
        parcel.writeString(mFileId);
        parcel.writeString(mFileUrl);
        parcel.writeString(mLocale);
        parcel.writeString(mModDate);
        parcel.writeString(mRegDate);
        parcel.writeString(mReleaseDate);
        parcel.writeString(mRemark);
        parcel.writeString(mTitle);
        parcel.writeString(mVersion);
    }
}

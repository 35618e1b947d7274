/*
 * Models one selectable filter option with a title, a URL, a preview URL and a selection flag,
 * built from a filter id, a server JSON object or a Parcel.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class DalmeViaItem extends BaseItem {
    public static final String ID_ORIGINAL_ITEM = "id_original_item";
    public static final Parcelable.Creator<DalmeViaItem> CREATOR = new vellalor.activity.result.KindParcelableCreator(22);

    private String mFilterTitle;
    private String mFilterUrl;
    private String mPreviewUrl;
    private boolean mIsSelected;

    public DalmeViaItem(String filterId) {
        super(filterId);
    }

    public DalmeViaItem(JSONObject item) throws JSONException {
        // getString throws JSONException when filterId, filterTitle or filterUrl is missing, so an
        // incomplete entry fails construction instead of producing blanks. previewUrl is not read
        // here and has to be set separately.
        super(item.getString("filterId"));
        mFilterTitle = item.getString("filterTitle");
        mFilterUrl = item.getString("filterUrl");
    }

    public DalmeViaItem(Parcel parcel) {
        // mIsSelected is neither read from nor written to the Parcel, so a restored item always
        // starts unselected.
        super(parcel);
        mFilterTitle = parcel.readString();
        mFilterUrl = parcel.readString();
        mPreviewUrl = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getFilterTitle() {
        return mFilterTitle;
    }

    public String getFilterUrl() {
        return mFilterUrl;
    }

    public String getPreviewUrl() {
        return mPreviewUrl;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setFilterTitle(String title) {
        mFilterTitle = title;
    }

    public void setFilterUrl(String url) {
        this.mFilterUrl = url;
    }

    public void setIsSelected(boolean isSelected) {
        mIsSelected = isSelected;
    }

    public void setPreviewUrl(String previewUrl) {
        this.mPreviewUrl = previewUrl;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The base data is written first, then the title, the URL and the preview URL, matching
        // the Parcel constructor's read order.
        super.writeToParcel(parcel, i);
        parcel.writeString(mFilterTitle);
        parcel.writeString(mFilterUrl);
        parcel.writeString(mPreviewUrl);
    }
}

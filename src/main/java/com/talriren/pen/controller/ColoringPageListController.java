/*
 * Lists coloring pages from a server URL, turning each JSON entry into a ColoringPageItem and
 * counting results from the response's "pageList" array. It can be written to and rebuilt from an
 * Android Parcel. writeToParcel and the Parcel constructor agree on the order: loading flag,
 * token, array name, URL, extra parameter, paging parameter and paging flag. After a restore,
 * createRequestTask supplies the context and request sender again.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.task.RequestSender;
import app.task.ServerResponse;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ColoringPageItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ColoringPageListController extends BaseListController
    implements Parcelable {

    /**
     * Rebuilds instances from parcels for the Parcelable contract.
     */
    public static Parcelable.Creator<ColoringPageListController> CREATOR =
        new vellalor.activity.result.KindParcelableCreator(15);

    public ColoringPageListController(
        Context context, Url url, Url.Parameter extraParam, String arrayName) {
        super(context, url, extraParam, arrayName);
    }

    public ColoringPageListController(
        Context context, Url url, String arrayName) {
        super(context, url, arrayName);
    }

    public ColoringPageListController(
        Context context, Url url, String arrayName, boolean isRefresh) {
        super(context, url, arrayName, isRefresh);
    }

    public ColoringPageListController(Parcel parcel) {
        // With four nulls this resolves to the constructor taking a Url.Parameter, since null
        // cannot be a boolean. Every field is then overwritten from the parcel in write order.
        this(null, null, null, null);
        // 1 reads back as loading, and any other int as not loading.
        this.mIsLoading = parcel.readInt() == 1;
        this.mToken = parcel.readInt();
        this.mArrayName = parcel.readString();
        this.mUrl = (Url) parcel.readParcelable(Url.class.getClassLoader());
        this.mExtraParam =
            (Url.Parameter) parcel.readParcelable(
                Url.Parameter.class.getClassLoader());
        this.mPaging =
            (Url.Parameter) parcel.readParcelable(
                Url.Parameter.class.getClassLoader());
        this.mNeedPaging.set(parcel.readInt() == 1);
        // Refresh settings are not parceled, so each restored instance gets the "untilId" key and
        // refresh mode on.
        mRefreshUrl = "untilId";
        mIsRefresh = true;
    }

    /**
     * Rebinds the context and creates a RequestSender only when none exists yet, so later calls
     * reuse it.
     */
    public void createRequestTask(Context context) {
        setContext(context);
        if (mRequestTask == null) {
            mRequestTask = new RequestSender(context, true);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getCount(ServerResponse response) {
        JSONArray pageList = response.result.optJSONArray("pageList");
        if (pageList != null)
            return pageList.length();
        return 0;
    }

    @Override
    public ColoringPageItem getItem(JSONObject json)
        throws JSONException {
        // Each entry is parsed directly as a coloring page, with no unwrapping.
        return new ColoringPageItem(json);
    }

    public void setList(ArrayList<ColoringPageItem> list) {
        // The cast changes only the static type, and the caller's list becomes the shared list
        // itself.
        mList = (ArrayList<Parcelable>) (ArrayList) list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the loading flag as 1 or 0, first, because the Parcel constructor reads it first.
        dest.writeInt(getIsLoading() ? 1 : 0);
        dest.writeInt(getToken());
        dest.writeString(getArrayName());
        dest.writeParcelable(getUrl(), 0);
        dest.writeParcelable(getExtraParam(), 0);
        dest.writeParcelable(getPaging(), 0);
        // The paging flag is the last value and must match the last read in the Parcel
        // constructor.
        dest.writeInt(mNeedPaging.get() ? 1 : 0);
    }

}

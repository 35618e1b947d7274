/*
 * Lists live drawing pages from a server URL, turning each JSON entry into a LiveDrawingPageItem
 * and counting results from the response's "pageList" array. It can be written to and rebuilt from
 * an Android Parcel. Seven fields go out in writeToParcel and come back in the same order in the
 * Parcel constructor: loading flag, token, array name, URL, extra parameter, paging parameter and
 * paging flag. A restored instance gets its context and request sender again through
 * createRequestTask.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.task.RequestSender;
import app.task.ServerResponse;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.LiveDrawingPageItem;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveDrawingPageListController extends BaseListController
    implements Parcelable {

    public LiveDrawingPageListController(
        Context context, Url url, Url.Parameter extraParam, String arrayName) {
        super(context, url, extraParam, arrayName);
    }

    public LiveDrawingPageListController(
        Context context, Url url, String arrayName) {
        super(context, url, arrayName);
    }

    public LiveDrawingPageListController(
        Context context, Url url, String arrayName, boolean isRefresh) {
        super(context, url, arrayName, isRefresh);
    }

    public LiveDrawingPageListController(Parcel parcel) {
        // Four nulls pick the constructor with a Url.Parameter, because a boolean cannot be null.
        // The parcel then overwrites each field in the order it was written.
        this(null, null, null, null);
        // Ints stand for booleans: 1 is true, and anything else is false.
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
        // Refresh settings are not parceled, so every restored instance gets "untilId" and refresh
        // mode on.
        mRefreshUrl = "untilId";
        mIsRefresh = true;
    }

    /**
     * Rebinds the context and creates a RequestSender only when none exists, so the first sender
     * is kept.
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
    public LiveDrawingPageItem getItem(JSONObject json)
            throws JSONException {
        // Each entry is parsed directly as a live drawing page, with no nested key.
        return new LiveDrawingPageItem(json);
    }

    public void setList(ArrayList<LiveDrawingPageItem> list) {
        // The cast changes only the static type, and the caller's list becomes the shared list
        // itself.
        mList = (ArrayList<Parcelable>) (ArrayList) list;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads, starting with the loading flag as
        // 1 or 0.
        dest.writeInt(getIsLoading() ? 1 : 0);
        dest.writeInt(getToken());
        dest.writeString(getArrayName());
        dest.writeParcelable(getUrl(), 0);
        dest.writeParcelable(getExtraParam(), 0);
        dest.writeParcelable(getPaging(), 0);
        // The paging flag goes last, as 1 or 0, matching the final read in the Parcel constructor.
        dest.writeInt(mNeedPaging.get() ? 1 : 0);
    }

    /**
     * Rebuilds LiveDrawingPageListController instances from parcels.
     */
    public static Creator<LiveDrawingPageListController> CREATOR =
            new vellalor.activity.result.KindParcelableCreator(17);
}

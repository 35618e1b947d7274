/*
 * Loads home-screen cards from the home URL and turns each entry of the "cardList" array into a
 * HomeItem. It returns null for cards that fail to parse or have no elements. Instances come from
 * createHomeController or from a Parcel, since the plain constructor is private. Parceling writes
 * and reads the same seven fields in the same order, and createRequestTask restores the context
 * and sender afterwards.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.prefs.PenLog;
import app.task.RequestSender;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.HomeItem;
import com.talriren.pen.model.content.home.Home;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeController extends BaseListController implements Parcelable {

    private static final String TAG = HomeController.class.getName();

    private HomeController(Context context, Url url, String arrayName, boolean isRefresh) {
        super(context, url, arrayName, isRefresh);
    }

    public HomeController(Parcel parcel) {
        // Starts blank with null context, URL and array name and refresh off, then fills fields
        // from the parcel in write order.
        this(null, null, null, false);
        mIsLoading = parcel.readInt() == 1;
        mToken = parcel.readInt();
        mArrayName = parcel.readString();
        mUrl = parcel.readParcelable(Url.class.getClassLoader());
        mExtraParam = parcel.readParcelable(Url.Parameter.class.getClassLoader());
        mPaging = parcel.readParcelable(Url.Parameter.class.getClassLoader());
        mNeedPaging.set(parcel.readInt() == 1);
        // Refresh settings are not in the parcel, so they are reset to the "untilId" key with
        // refresh on.
        mRefreshUrl = "untilId";
        mIsRefresh = true;
    }

    @Override
    public HomeItem getItem(JSONObject json) throws JSONException {
        // Parse errors are caught, printed and logged under the SERVER category, so this method
        // returns null rather than throwing, despite its throws clause.
        try {
            HomeItem item = new HomeItem(json);
            // A card whose element list is null or empty yields null instead of an item.
            if (item.getElementList() == null || item.getElementList().isEmpty()) {
                return null;
            }
            return item;
        } catch (JSONException e) {
            e.printStackTrace();
            PenLog.logError(TAG, PLog.LogCategory.SERVER, e.getMessage());
        }
        return null;
    }

    public static HomeController createHomeController(Context context, int limit, boolean isRefresh) {
        // Example: limit 20 adds a "limit" parameter of 20 to the home URL, and cards are read
        // from "cardList".
        Url url = Url.appendParameters(Home.HOME_URL, new Url.Parameter("limit", limit));
        return new HomeController(context, url, "cardList", isRefresh);
    }


    /**
     * Rebinds the context and creates a RequestSender only if none exists, keeping the first one
     * on later calls.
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


    public void setList(ArrayList<HomeItem> homeList) {
        // Only the static type changes, and the given list becomes the shared list.
        mList = (ArrayList<Parcelable>) (ArrayList) homeList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the Parcel constructor one for one.
        dest.writeInt(getIsLoading() ? 1 : 0);
        dest.writeInt(getToken());
        dest.writeString(getArrayName());
        dest.writeParcelable(getUrl(), 0);
        dest.writeParcelable(getExtraParam(), 0);
        dest.writeParcelable(getPaging(), 0);
        dest.writeInt(mNeedPaging.get() ? 1 : 0);
    }

    /**
     * Rebuilds HomeController instances from parcels for the Parcelable contract.
     */
    public static Creator<HomeController> CREATOR = new vellalor.activity.result.KindParcelableCreator(16);
}

/*
 * Pages through artwork lists from a server URL, turning each JSON entry into an ArtworkItem and
 * carrying an optional list id. It can be saved to and rebuilt from an Android Parcel.
 * writeToParcel writes the loading flag, token, array name, URL, extra parameter, paging
 * parameter, paging flag and list id, and the Parcel constructor reads them back in that same
 * order. The request sender and context are not written, and createRequestTask supplies them
 * again.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.task.RequestSender;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ArtworkItem;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ArtworkListController extends BaseListController implements Parcelable
{

    /**
     * Rebuilds instances from parcels for the Parcelable contract.
     */
    public static Parcelable.Creator<ArtworkListController> CREATOR = new vellalor.activity.result.KindParcelableCreator(13);
    private String mArtworkListId;

    public ArtworkListController(Context context, String artworkListId, Url url, String arrayName)
    {
        super(context, url, arrayName);
        mArtworkListId = artworkListId;
        // Refresh uses the "untilId" key and refresh mode is switched on, both set after the base
        // constructor has run.
        mRefreshUrl = "untilId";
        mIsRefresh = true;
    }

    public ArtworkListController(Context context, String artworkListId, Url url, String arrayName, boolean isRefresh)
    {
        super(context, url, arrayName, isRefresh);
        mArtworkListId = artworkListId;
        mRefreshUrl = "untilId";
        mIsRefresh = true;
    }

    @Override
    public ArtworkItem getItem(JSONObject json)
    throws JSONException
    {
        // Entries may arrive wrapped, as in {"artwork":{...}}, or bare. The wrapped form is
        // unwrapped first, and anything else is parsed as the item itself.
        if (json.has("artwork")) {
            return new ArtworkItem(json.getJSONObject("artwork"));
        } else {
            return new ArtworkItem(json);
        }
    }

    public ArtworkListController(Parcel parcel)
    {
        // Starts as a blank controller with null context and arguments, then overwrites fields
        // from the parcel. Reads must follow the exact order writeToParcel uses.
        this(null, null, null, null);
        boolean flag;
        // Booleans travel as ints: 1 reads back as true, and any other value as false.
        if (parcel.readInt() == 1) {
            flag = true;
        } else {
            flag = false;
        }
        mIsLoading = flag;
        mToken = parcel.readInt();
        mArrayName = parcel.readString();
        mUrl = (Url)parcel.readParcelable(Url.class.getClassLoader());
        mExtraParam = (Url.Parameter)parcel.readParcelable(Url.Parameter.class.getClassLoader());
        mPaging = (Url.Parameter)parcel.readParcelable(Url.Parameter.class.getClassLoader());
        mNeedPaging.set(parcel.readInt() == 1);
        // Refresh settings are not in the parcel, so they are set to the same values as in the
        // normal constructors.
        mRefreshUrl = "untilId";
        mIsRefresh = true;
        mArtworkListId = parcel.readString();
    }

    /**
     * Rebinds the context and creates a RequestSender only when none exists, so repeated calls
     * keep the first sender.
     */
    public void createRequestTask(Context context)
    {
        setContext(context);
        if (mRequestTask == null) {
            mRequestTask = new RequestSender(context, true);
        }
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getArtworkListId()
    {
        return mArtworkListId;
    }

    public void setList(ArrayList<ArtworkItem> list)
    {
        // Makes the given list the shared list; the double cast only changes the static type, and
        // a cast copies nothing.
        mList = (ArrayList<Parcelable>) (ArrayList) list;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags)
    {
        int i;
        if (getIsLoading()) {
            i = 1;
        } else {
            i = 0;
        }
        parcel.writeInt(i);
        parcel.writeInt(getToken());
        parcel.writeString(getArrayName());
        parcel.writeParcelable(getUrl(), 0);
        parcel.writeParcelable(getExtraParam(), 0);
        parcel.writeParcelable(getPaging(), 0);
        // The paging flag is written as 1 or 0 to match the int read in the Parcel constructor.
        parcel.writeInt(mNeedPaging.get() ? 1 : 0);
        // The list id goes last, matching the final read in the Parcel constructor.
        parcel.writeString(mArtworkListId);
    }

}

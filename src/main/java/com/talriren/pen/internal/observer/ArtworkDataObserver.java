/*
 * Artwork observer base whose event callbacks all default to a debug log, so subclasses override
 * only the events they need. Beyond DataObserver's id filter it carries one artwork list id, set
 * by setArtworkListId or read from a parcel, which needRefresh compares against. writeToParcel
 * appends the list id after the base fields, and the parcel constructor reads it back in the same
 * position.
 */
package com.talriren.pen.internal.observer;

import android.os.Parcel;
import android.os.Parcelable;

import app.prefs.PenLog;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.ArtworkItem;

public abstract class ArtworkDataObserver extends DataObserver<ArtworkItem> {
    private static final String TAG = ArtworkDataObserver.class.getName();
    public static final Parcelable.Creator<ArtworkDataObserver> CREATOR = new ArtworkDataObserverCreator();

    public void onArtworkEdit(ArtworkItem item) {
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onArtworkEdit called");
    }

    public ArtworkDataObserver() {
        super();
    }

    public ArtworkDataObserver(String... ids) {
        super(ids);
    }

    /**
     * Reads the list id after the base constructor has consumed the notify flag and id list,
     * matching the order writeToParcel uses.
     */
    public ArtworkDataObserver(Parcel in) {
        super(in);
        this.mArtworkListId = in.readString();
    }

    @Override
    public String getObserverInfo() {
        // Example: ids ["a"] give "ArtworkDataObserver > Ids : a,  > " followed by the class name;
        // with no ids, the Ids part is left out.
        StringBuffer sb = new StringBuffer("ArtworkDataObserver");
        if (!getIds().isEmpty()) {
            sb.append(" > Ids : ");
            for (String id : getIds()) {
                sb.append(id).append(", ");
            }
        }
        sb.append(" > ").append(getClass().getName());
        return sb.toString();
    }

    public void onArtworkInsert(ArtworkItem item) {
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onArtworkInsert called");
    }

    public void onArtworkUpdate(ArtworkItem item) {
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onArtworkUpdate called");
    }

    public void onArtworkDelete(ArtworkItem item) {
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onArtworkDelete called");
    }

    public void onArtworkCommentListCountChanged() {
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onArtworkCommentListCountChanged called");
    }

    public void onArtworkRefresh() {
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onArtworkRefresh called");
    }

    public void onArtworkUploading() {
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, "onArtworkUploading called");
    }

    private String mArtworkListId;

    public void setArtworkListId(String id) {
        this.mArtworkListId = id;
    }

    /**
     * Exact string match only. A null argument returns false even when no list id is set, and any
     * argument returns false while the stored id is null.
     */
    public boolean needRefresh(String artworkListId) {
        boolean equals = artworkListId != null && artworkListId.equals(this.mArtworkListId);
        PenLog.logDebug(TAG, PLog.LogCategory.OBSERVER, android.support.v4.media.a_2.s("needRefresh > RefreshId : ", artworkListId, ", ArtworkListId : ").append(this.mArtworkListId).append(" >> Equals : ").append(equals).toString());

        return artworkListId != null && artworkListId.equals(this.mArtworkListId);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base fields are written first so that the parcel constructor can read them before the
        // list id.
        super.writeToParcel(dest, flags);
        dest.writeString(this.mArtworkListId);
    }
}

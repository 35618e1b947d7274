/*
 * Base for data observers. Each one either reacts to every id or only to the ids in its list, and
 * can be written to and restored from a Parcel.
 */
package com.talriren.pen.internal.observer;

import android.os.Parcel;
import android.os.Parcelable;

import app.prefs.PenLog;

import com.talriren.pen.common.tools.PLog;

import java.util.ArrayList;
import java.util.Collections;

public abstract class DataObserver <T> implements Parcelable 
{
    public static final Parcelable.Creator<DataObserver> CREATOR = new DataObserverCreator();

    private static final String TAG = DataObserver.class.getName();

    /**
     * True only after the no-argument constructor; the varargs constructor leaves it false, and
     * addIds sets it to false.
     */
    private boolean mNotifyAll;

    private final ArrayList<String> mIds = new ArrayList<>();

    public DataObserver() {
        this.mNotifyAll = true;
    }

    /**
     * Reads the flag as an int, where 1 means true, and then the id list, in the same order
     * writeToParcel writes them.
     */
    public DataObserver(Parcel in) {
        this.mNotifyAll = in.readInt() == 1;
        in.readStringList(this.mIds);
    }

    /**
     * mNotifyAll stays false here, so only the given ids match; when no ids are passed, nothing
     * matches.
     */
    public DataObserver(String... ids) {
        Collections.addAll(this.mIds, ids);
    }

    public abstract String getObserverInfo();

    /**
     * Example: with notify-all off and ids ["a", null], "a" returns true, while "b" and null
     * return false because null entries are skipped.
     */
    public boolean needNotify(String id) {
        if (this.mNotifyAll) {
            return true;
        }
        for (String mId : getIds()) {
            if (mId != null && mId.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the live list, so changes made by callers alter the filter directly.
     */
    public ArrayList<String> getIds() {
        return this.mIds;
    }

    /**
     * A null array leaves the state unchanged. Otherwise notify-all is switched off, even when the
     * array is empty.
     */
    public void addIds(String... ids) {
        if (ids == null) {
			PenLog.logWarn(TAG, PLog.LogCategory.UI, "ids is null.");
			return;
		}
        this.mNotifyAll = false;
        for (String id : ids) {
            this.mIds.add(id);
        }
    }

    /**
     * The notify-all flag is left as it is, so a filtered observer matches nothing after this
     * call.
     */
    public void clearIds() {
        this.mIds.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mNotifyAll ? 1 : 0);
        dest.writeStringList(this.mIds);
    }
}

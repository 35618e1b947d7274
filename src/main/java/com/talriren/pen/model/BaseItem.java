/*
 * Root model holding a single string id that subclasses extend; its own Parcel form is the id
 * alone.
 */
package com.talriren.pen.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BaseItem implements Parcelable {

  /**
   * Gson fills this from a JSON key named mId, id or userId.
   */
  @SerializedName(value = "mId", alternate = {"id", "userId"})
  protected String mId;

  public static final Creator<BaseItem> CREATOR = new Creator<BaseItem>() {
    public BaseItem createFromParcel(Parcel in) {
      return new BaseItem(in);
    }

    public BaseItem[] newArray(int size) {
      return new BaseItem[size];
    }
  };

  public BaseItem(Parcel in) {
    mId = in.readString();
  }

  public BaseItem(String id) {
    mId = id;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public String getId () {
    return mId;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Subclasses that write the id first stay readable by a constructor that starts with
    // in.readString().
    dest.writeString(getId());
  }
}

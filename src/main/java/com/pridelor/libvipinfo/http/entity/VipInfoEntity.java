/*
 * Holds a user's VIP flag, title and slogan, and flattens them to and from a Parcel so they can be
 * cached and passed around.
 */
package com.pridelor.libvipinfo.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class VipInfoEntity implements Parcelable {
    public boolean isVip;
    public String title;
    public String slogan;

    public VipInfoEntity() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; reordering either side garbles
     * every stored entity.
     */
    protected VipInfoEntity(Parcel in) {
        isVip = in.readByte() != 0;
        title = in.readString();
        slogan = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean goes out as one byte, 1 or 0, and any non-zero byte reads back as true.
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeString(title);
        dest.writeString(slogan);
    }

    public static final Creator<VipInfoEntity> CREATOR = new Creator<VipInfoEntity>() {
        @Override
        public VipInfoEntity createFromParcel(Parcel in) {
            return new VipInfoEntity(in);
        }

        @Override
        public VipInfoEntity[] newArray(int size) {
            return new VipInfoEntity[size];
        }
    };

    @Override
    public String toString() {
        return "VipInfoEntity{" +
                "isVip=" + isVip +
                ", title='" + title + '\'' +
                ", slogan='" + slogan + '\'' +
                '}';
    }
}

/*
 * Agreement endpoint paths held as shared Url constants, plus the Parcelable plumbing that lets an
 * instance be read back from an Android Parcel.
 */
package com.talriren.pen.model.content.agreement;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ItemCreator;

public class Agreement extends Url {
    public static final Agreement AGREEMENT_URL = new Agreement("/agreement");
    public static final Agreement AGREEMENT_USER_URL = new Agreement("/agreement/user");
    /**
     * Carries one %s placeholder as its last path segment.
     */
    public static final Agreement AGREEMENT_USER_GUEST_ID_URL = new Agreement("/agreement/user/%s");

    public static Parcelable.Creator<Agreement> CREATOR = new ItemCreator(28);
    public Agreement(Parcel in) {
        super(in);
    }

    public Agreement(String url) {
        super(url);
    }
}

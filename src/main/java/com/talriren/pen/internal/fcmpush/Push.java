/*
 * Server endpoint paths for push registration, built as Url values that can be parceled through
 * CREATOR.
 */
package com.talriren.pen.internal.fcmpush;

import android.os.Parcel;
import android.os.Parcelable;

import callback.PushCompanion;
import app.util.Utils2;

import com.talriren.pen.common.server.Url;

import vellalor.activity.result.KindParcelableCreator;

public final class Push extends Url {
    public static final PushCompanion Companion = new PushCompanion();
    
    /**
     * The two paths differ only by a trailing %s placeholder for a value to be formatted in.
     */
    public static final Push PUSH_REGIST_URL = new Push("/push/regist");
    public static final Push PUSH_REGIST_URL_PARAM = new Push("/push/regist/%s");

    public static final Parcelable.Creator<Push> CREATOR = new KindParcelableCreator(18);

    /**
     * Restores an instance from a parcel through the Url parcel constructor.
     */
    public Push(Parcel source) {
        super(source);
        Utils2.checkNotNullParameter(source, "source");
    }

    public Push(final String path) {
        super(path);
        // A null path is rejected once the Url constructor has received it.
        Utils2.checkNotNullParameter(path, "path");
    }
}

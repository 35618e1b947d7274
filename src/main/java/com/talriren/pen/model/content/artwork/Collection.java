/*
 * Collection endpoint paths, all under /story, as Url constants. The String constructor is
 * private, so only these constants are built from paths. FOLLOW_URL is private and leaves the
 * class only through the static accessor at the end.
 */
package com.talriren.pen.model.content.artwork;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;

import companions.CollectionCompanion;
import app.parcel.creators.ModelCreator;

public final class Collection extends Url {

    public static final CollectionCompanion Companion = new CollectionCompanion();

    public static final Collection ADD_URL = new Collection("/story");
    public static final Collection DETAIL_URL = new Collection("/story/%s");
    public static final Collection ARTWORK_URL = new Collection("/story/%s/artwork");
    public static final Collection ARTWORK_REORDER_URL = new Collection("/story/%s/order");
    /**
     * Same path as ARTWORK_URL, kept as a separate object.
     */
    public static final Collection ARTWORK_LIST_MOVE_URL = new Collection("/story/%s/artwork");

    /**
     * Private, so outside code gets it only via the accessor below.
     */
    private static final Collection FOLLOW_URL = new Collection("/story/%s/follow");

    public static Parcelable.Creator<Collection> CREATOR = new ModelCreator(8);

    public Collection(Parcel in) {
        super(in);
    }

    private Collection(String url) {
        super(url);
    }

    // Lets the companion read the private follow URL.
    public static final Collection access$getFOLLOW_URL$cp() {
        return FOLLOW_URL;
    }
}

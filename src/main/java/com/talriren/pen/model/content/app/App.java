/*
 * App endpoint paths kept as Url constants; the public String constructor lets other code build
 * more, and the Parcel constructor restores one through the Url superclass.
 */
package com.talriren.pen.model.content.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ItemCreator;

public class App extends Url {
    public static final App APP_URL = new App("/app");
    public static final App ARTWORK_URL = new App("/app/%s/artwork");
    public static final App POPULAR_ARTWORK_URL = new App("/app/%s/artwork/popular");
    public static Parcelable.Creator<App> CREATOR = new ItemCreator(29);

    public App(Parcel in) {
        super(in);
    }

    public App(String url) {
        super(url);
    }
}

/*
 * Holds a remix id and builds the artwork list for a remix.
 */
package com.talriren.pen.controller;

import android.app.Activity;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.content.remix.Remix;

import androidx.fragment.app.FragmentActivity;

public final class RemixArtworkController extends BaseRequestController {

    public RemixArtworkController(Activity context, String id) {
        super(context, id, true);
    }

    public static ArtworkListController createRemixArtworkList(FragmentActivity context, String location, String remixID) {
        // The remix id goes into the REMIXED_ARTWORK path and location becomes the type parameter;
        // the list controller gets no id.
        Url url = Url.appendParameters(Url.withAppendedId(Remix.REMIXED_ARTWORK, remixID), new Url.Parameter("type", location));
        return new ArtworkListController(context, null, url, "artworkList");
    }
}

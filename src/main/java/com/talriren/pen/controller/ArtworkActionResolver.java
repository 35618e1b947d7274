/*
 * Loads the full client list from Approved.ALL_URL and turns each entry of clientList into an
 * IClient. A JSONException from the IClient constructor is rethrown unchecked.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcelable;

import com.talriren.pen.model.IClient;
import com.talriren.pen.model.content.setting.Approved;

import org.json.JSONObject;

public final class ArtworkActionResolver extends BaseListController {
    public ArtworkActionResolver(Context context) {
        super(context, Approved.ALL_URL, "clientList", false);
    }

    @Override
    public final Parcelable getItem(JSONObject json) {
        try {
            return new IClient(json);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Lets a checked exception pass without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Turns each JSON entry of the challengeList response into a ChallengeItem for the shared list
 * controller logic.
 */
package com.talriren.pen.controller;

import android.content.Context;
import android.os.Parcelable;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.model.ChallengeItem;

import org.json.JSONObject;

public final class ChallengeListController extends BaseListController {

    public ChallengeListController(Context context, Url url) {
        super(context, url, "challengeList");
    }

    @Override
    public final Parcelable getItem(JSONObject json) {
        try {
            return new ChallengeItem(json);
        } catch (Throwable thrown) {
            // Any Throwable from the ChallengeItem constructor, checked ones included, is rethrown
            // unchanged; sneakyThrow's RuntimeException return type only lets the throw statement
            // compile.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

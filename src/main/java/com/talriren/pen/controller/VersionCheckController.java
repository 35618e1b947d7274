package com.talriren.pen.controller;

import android.content.Context;

import com.talriren.pen.model.VersionItem;
import com.talriren.pen.model.content.version.Version;

import app.task.ServerResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class VersionCheckController extends BaseRequestController {
    public VersionCheckController(Context context) {
        super(context, null, false);
    }

    /**
     * Returns null when the response or its result is null. A malformed result throws its
     * JSONException.
     */
    public static VersionItem parseVersion(ServerResponse response) throws JSONException {
        try {
            if (response != null) {
                JSONObject jsonObject = response.result;
                if (jsonObject != null) {
                    return new VersionItem(jsonObject);
                }
            }
            return null;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public final void requestVersion() {
        // Uses request id 0 and the fixed Version.VERSION url.
        startRequest(0, Version.VERSION);
    }

    // Lets a checked exception pass without being declared
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

// Stand-in for the Facebook SDK's Graph API request (Facebook sign-in is not rebuilt): the "me" request answers with the profile the token's login gave, else with an error.
package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * executeAsync calls back synchronously before returning and ignores the parameters, so a request
 * for some fields still gets a copy of the token's whole profile.
 */
public final class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        if (callback == null) {
            return;
        }
        if (accessToken == null || accessToken.profile == null) {
            callback.onCompleted(new JSONObject(), new GraphResponse(new FacebookRequestError("Facebook is not available")));
            return;
        }
        try {
            callback.onCompleted(new JSONObject(accessToken.profile.toString()), new GraphResponse(null));
        } catch (JSONException e) {
            callback.onCompleted(new JSONObject(), new GraphResponse(new FacebookRequestError(e.getMessage())));
        }
    }

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}

// Stand-in for the Facebook SDK's Graph API response (Facebook sign-in is not rebuilt).
package com.facebook;

public final class GraphResponse {
    private final FacebookRequestError error;

    public GraphResponse(FacebookRequestError error) {
        this.error = error;
    }

    public FacebookRequestError getError() {
        return error;
    }
}

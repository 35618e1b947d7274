// Stand-in for the Facebook SDK's access token (Facebook sign-in is not rebuilt): no token until one is set.
package com.facebook;

import java.util.Date;

import org.json.JSONObject;

public final class AccessToken {
    private static AccessToken current;
    private final String token;
    private final Date expires;
    /** The Graph profile of the signed-in account (id, name, email), or null. */
    final JSONObject profile;

    public AccessToken(String token, Date expires) {
        this(token, expires, null);
    }

    public AccessToken(String token, Date expires, JSONObject profile) {
        this.token = token;
        this.expires = expires;
        this.profile = profile;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public Date getExpires() {
        return expires;
    }
}

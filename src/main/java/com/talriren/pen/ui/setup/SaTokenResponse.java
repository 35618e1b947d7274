/*
 * Gson fills these public fields from the token JSON; three keys are snake_case, while userId
 * matches its key as written.
 */
package com.talriren.pen.ui.setup;

import com.google.gson.annotations.SerializedName;

/**
 * The account server's answer to a token request.
 */
public final class SaTokenResponse {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("userId")
    public String userId;
    @SerializedName("api_server_url")
    public String apiServerUrl;
}

/*
 * Declares Retrofit calls for an OAuth2 token endpoint and a user-info endpoint, with paths
 * resolved against the Retrofit base URL. Both token calls post form-encoded fields to the same
 * path and differ in the grant they carry: an authorization code with its PKCE code verifier, or a
 * refresh token.
 */
package com.talriren.pen.ui.setup;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface SaAuthApi {

    /**
     * The caller supplies the grant_type string; no default is set here.
     */
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("auth/oauth2/token")
    Call<SaTokenResponse> requestAccessToken(
            @Field("grant_type") String grantType,
            @Field("code") String authorizationCode,
            @Field("client_id") String clientId,
            @Field("code_verifier") String codeVerifier
    );

    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("auth/oauth2/token")
    Call<SaTokenResponse> refreshAccessToken(
            @Field("grant_type") String grantType,
            @Field("refresh_token") String refreshToken,
            @Field("client_id") String clientId
    );

    /**
     * The Authorization header is sent exactly as passed, so the caller must include any scheme
     * prefix in accessToken.
     */
    @GET("v2/profile/user/userinfo")
    Call<SaUserInfoResponse> getUserInfo(
            @Header("Authorization") String accessToken,
            @Header("x-osp-userId") String userId,
            @Header("x-osp-appId") String appId
    );
}

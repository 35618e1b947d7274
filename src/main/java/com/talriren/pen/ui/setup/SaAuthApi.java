package com.talriren.pen.ui.setup;

/**
 * Both token calls post form-encoded fields to the same path, and grant_type tells them apart.
 */
public interface SaAuthApi {

    @m8.e_2
    @m8.k_2("Content-Type: application/x-www-form-urlencoded")
    @m8.o("auth/oauth2/token")
    retrofit2.f_2<SaTokenResponse> requestAccessToken(
            @m8.c_2("grant_type") String grantType,
            @m8.c_2("code") String authorizationCode,
            @m8.c_2("client_id") String clientId,
            @m8.c_2("code_verifier") String codeVerifier
    );

    @m8.e_2
    @m8.k_2("Content-Type: application/x-www-form-urlencoded")
    @m8.o("auth/oauth2/token")
    retrofit2.f_2<SaTokenResponse> refreshAccessToken(
            @m8.c_2("grant_type") String grantType,
            @m8.c_2("refresh_token") String refreshToken,
            @m8.c_2("client_id") String clientId
    );

    /**
     * The user-info call sends the token and ids as headers, not form fields.
     */
    @m8.f_2("v2/profile/user/userinfo")
    retrofit2.f_2<SaUserInfoResponse> getUserInfo(
            @m8.i_2("Authorization") String accessToken,
            @m8.i_2("x-osp-userId") String userId,
            @m8.i_2("x-osp-appId") String appId
    );
}

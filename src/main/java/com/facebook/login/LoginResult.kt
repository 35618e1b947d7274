package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * This class represents the status of an AccessToken after a login attempt.
 *
 * @constructor Creates a new LoginResult with the given AccessToken and AuthenticationToken.
 *
 * @property accessToken The new AccessToken
 * @property authenticationToken The new AuthenticationToken. May be null; see documentation for [AuthenticationToken].
 * @property recentlyGrantedPermissions The set of recently granted permissions
 * @property recentlyDeniedPermissions The set of recently denied permissions
 */
data class LoginResult(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>
) {
    /**
     * Creates a new LoginResult with the given AccessToken and sets AuthenticationToken to null.
     *
     * @param accessToken The new AccessToken
     */
    constructor(
        accessToken: AccessToken,
        recentlyGrantedPermissions: Set<String>,
        recentlyDeniedPermissions: Set<String>
    ) : this(accessToken, null, recentlyGrantedPermissions, recentlyDeniedPermissions)
}

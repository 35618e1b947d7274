/*
 * Callbacks an authorization flow reports through: start, success, failure or error with a code,
 * and completion with string data.
 */
package com.pridelor.login.auth;

import com.pridelor.login.type.LoginType;

import java.util.Map;

public interface AuthListener {
    void onAuthStart();
    void onAuthSuccess(LoginType type);
    void onAuthFailed(LoginType type, int code);
    void onAuthError(LoginType type, int code, Throwable throwable);
    void onAuthComplete(LoginType type, int code, Map<String, String> data);
}

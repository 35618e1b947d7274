/*
 * Empty interface; OAuthWebViewClient casts any listener set on LoginService to TaggedCallback to
 * notify it.
 */
package com.talriren.pen.account.sso;

public interface LoginStateListener {
}

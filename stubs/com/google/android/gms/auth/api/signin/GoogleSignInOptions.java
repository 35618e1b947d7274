// Stand-in for Google sign-in's options (Google sign-in is not rebuilt).
package com.google.android.gms.auth.api.signin;

/**
 * The builder ignores requestIdToken and requestEmail; build() returns empty options.
 */
public final class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static final class Builder {
        public Builder(GoogleSignInOptions options) {
        }

        public Builder requestIdToken(String serverClientId) {
            return this;
        }

        public Builder requestEmail() {
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions();
        }
    }
}

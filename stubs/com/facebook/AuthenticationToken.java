// Stand-in for the Facebook SDK's authentication token (Facebook sign-in is not rebuilt).
package com.facebook;

public final class AuthenticationToken {
}

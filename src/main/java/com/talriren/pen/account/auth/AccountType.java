/*
 * Kinds of sign-in account; the receiver, login service and switch tables branch on these
 * constants.
 */
package com.talriren.pen.account.auth;

public enum AccountType {
    SAMSUNG_ACCOUNT,
    FACEBOOK,
    GOOGLE,
    TWITTER
}

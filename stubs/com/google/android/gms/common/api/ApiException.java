// Stand-in for Google Play services' API exception (Play services are not on this machine).
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}

// Stand-in for Google Play services' connection result codes (Play services are not on this machine).
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;
}

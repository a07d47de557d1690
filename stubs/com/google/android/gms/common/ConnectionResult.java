// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.common;

/**
 * The outcome of connecting to Play services.
 */
public class ConnectionResult {

    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}

// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public final class GooglePlayServicesUtil {

    static final String GMS_PACKAGE = "com.google.android.gms";

    private GooglePlayServicesUtil() {
    }

    /**
     * SUCCESS when the Play services package is installed on the device, else SERVICE_MISSING.
     */
    public static int isGooglePlayServicesAvailable(Context context) {
        // Version and enabled state go unchecked here, unlike Play services.
        try {
            context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
            return ConnectionResult.SUCCESS;
        } catch (PackageManager.NameNotFoundException e) {
            return ConnectionResult.SERVICE_MISSING;
        }
    }
}

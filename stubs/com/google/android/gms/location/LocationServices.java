// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    /** The fused provider drops a client's updates when that client disconnects. */
    public static final Api API = new Api(FusedLocationApi::drop);

    private LocationServices() {
    }
}

// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

/**
 * A status with the data holder of photo metadata, read by {@link i}.
 */
public class PlacePhotoMetadataResult {

    final int a;
    final DataHolder b;
    private final Status status;

    public PlacePhotoMetadataResult(int versionCode, Status status, DataHolder dataHolder) {
        this.a = versionCode;
        this.status = status;
        this.b = dataHolder;
    }

    public Status b() {
        return status;
    }
}

// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;

import java.util.Objects;

/**
 * A status with the data holder of photo metadata, parcelled through {@link i}.
 */
public class PlacePhotoMetadataResult implements Parcelable {

    public static final Parcelable.Creator<PlacePhotoMetadataResult> CREATOR = new i();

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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        i.a(this, parcel, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlacePhotoMetadataResult)) {
            return false;
        }
        PlacePhotoMetadataResult r = (PlacePhotoMetadataResult) o;
        return a == r.a && Objects.equals(b, r.b) && Objects.equals(status, r.status);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, status);
    }
}

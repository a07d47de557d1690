// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * Three strings and a version code, parcelled through {@link k}.
 */
public class PlaceReport implements Parcelable {

    public static final Parcelable.Creator<PlaceReport> CREATOR = new k();

    final int a;
    private final String first;
    private final String second;
    private final String third;

    public PlaceReport(int versionCode, String first, String second, String third) {
        this.a = versionCode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public String a() {
        return first;
    }

    public String b() {
        return second;
    }

    public String c() {
        return third;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        k.a(this, parcel, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlaceReport)) {
            return false;
        }
        PlaceReport r = (PlaceReport) o;
        return a == r.a && Objects.equals(first, r.first) && Objects.equals(second, r.second)
                && Objects.equals(third, r.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, first, second, third);
    }
}

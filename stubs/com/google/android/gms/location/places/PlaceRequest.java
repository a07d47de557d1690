// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A filter with an interval, a priority and an expiry, parcelled through {@link l}.
 */
public class PlaceRequest implements Parcelable {

    public static final Parcelable.Creator<PlaceRequest> CREATOR = new l();

    /** The interval that a parcel without one reads back with: an hour. */
    static final long a = 3600000L;

    final int b;
    private final PlaceFilter filter;
    private final long interval;
    private final int priority;
    private final long expiry;

    public PlaceRequest(int versionCode, PlaceFilter filter, long interval, int priority, long expiry) {
        this.b = versionCode;
        this.filter = filter;
        this.interval = interval;
        this.priority = priority;
        this.expiry = expiry;
    }

    public PlaceFilter a() {
        return filter;
    }

    public long b() {
        return interval;
    }

    public int c() {
        return priority;
    }

    public long d() {
        return expiry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        l.a(this, parcel, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PlaceRequest)) {
            return false;
        }
        PlaceRequest r = (PlaceRequest) o;
        return b == r.b && Objects.equals(filter, r.filter) && interval == r.interval
                && priority == r.priority && expiry == r.expiry;
    }

    @Override
    public int hashCode() {
        return Objects.hash(b, filter, interval, priority, expiry);
    }
}

// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.location.places;

/**
 * A filter with an interval, a priority and an expiry, read by {@link l}.
 */
public class PlaceRequest {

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
}

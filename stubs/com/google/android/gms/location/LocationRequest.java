// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.location;

/**
 * How often and how precisely fixes are wanted.
 */
public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;

    /**
     * Play services defaults to an hour's interval and balanced power priority.
     */
    long interval;
    long fastestInterval;
    int priority = PRIORITY_HIGH_ACCURACY;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }
}

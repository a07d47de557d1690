// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.location.places;

/**
 * Three strings and a version code, read by {@link k}.
 */
public class PlaceReport {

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
}

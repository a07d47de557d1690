// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.location.places;

/**
 * A named type with a number and a version code, read by {@link m}.
 */
public class UserDataType {

    final int e;
    final String f;
    final int g;

    public UserDataType(int versionCode, String name, int value) {
        this.e = versionCode;
        this.f = name;
        this.g = value;
    }
}

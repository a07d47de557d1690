// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * A named type with a number and a version code, parcelled through {@link m}.
 */
public class UserDataType implements Parcelable {

    public static final Parcelable.Creator<UserDataType> CREATOR = new m();

    final int e;
    final String f;
    final int g;

    public UserDataType(int versionCode, String name, int value) {
        this.e = versionCode;
        this.f = name;
        this.g = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        m.a(this, parcel, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof UserDataType)) {
            return false;
        }
        UserDataType t = (UserDataType) o;
        return e == t.e && Objects.equals(f, t.f) && g == t.g;
    }

    @Override
    public int hashCode() {
        return Objects.hash(e, f, g);
    }
}

// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Writer of this stand-in's tagged format. An object is its total size in bytes followed by its
 * fields; a field is its id, its payload size in bytes and the payload. Readers are in {@link a}.
 */
public final class c {

    private c() {
    }

    /** Starts an object; returns the start to hand to {@link #a(Parcel, int)}. */
    public static int a(Parcel parcel) {
        // Only a size placeholder is written; Play services' SafeParcel writer also marks an
        // object's start with a fixed id.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Ends an object or a field begun at start, writing its size in front of it. */
    public static void a(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    private static int field(Parcel parcel, int id) {
        parcel.writeInt(id);
        return a(parcel);
    }

    public static void a(Parcel parcel, int id, int value) {
        parcel.writeInt(id);
        parcel.writeInt(4);
        parcel.writeInt(value);
    }

    public static void a(Parcel parcel, int id, long value) {
        parcel.writeInt(id);
        parcel.writeInt(8);
        parcel.writeLong(value);
    }

    /** A null value is left out unless writeNull is set. */
    public static void a(Parcel parcel, int id, String value, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int start = field(parcel, id);
        parcel.writeString(value);
        a(parcel, start);
    }

    /** The payload is 1 and the object's own parcel, or 0 for a null written with writeNull. */
    public static void a(Parcel parcel, int id, Parcelable value, int flags, boolean writeNull) {
        if (value == null && !writeNull) {
            return;
        }
        int start = field(parcel, id);
        parcel.writeInt(value == null ? 0 : 1);
        if (value != null) {
            value.writeToParcel(parcel, flags);
        }
        a(parcel, start);
    }
}

// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reader of the tagged format that {@link c} writes. A field reader checks that its payload ends
 * where the field's size says.
 */
public final class a {

    private a() {
    }

    /** Reads an object's size; returns the position where the object ends. */
    public static int b(Parcel parcel) {
        // No object marker is read or checked here, unlike Play services' SafeParcel reader, which
        // rejects an object without one.
        return end(parcel);
    }

    /** Reads a field's header: its id. */
    public static int a(Parcel parcel) {
        if (parcel.dataSize() - parcel.dataPosition() < 8) {
            throw new b("No field header at the read position", parcel);
        }
        return parcel.readInt();
    }

    /** The field id of a header. */
    public static int a(int header) {
        return header;
    }

    /** Skips the field whose header was just read. */
    public static void b(Parcel parcel, int header) {
        parcel.setDataPosition(end(parcel));
    }

    public static int f(Parcel parcel, int header) {
        int end = end(parcel);
        int value = parcel.readInt();
        check(parcel, end);
        return value;
    }

    public static long h(Parcel parcel, int header) {
        int end = end(parcel);
        long value = parcel.readLong();
        check(parcel, end);
        return value;
    }

    public static String m(Parcel parcel, int header) {
        int end = end(parcel);
        String value = parcel.readString();
        check(parcel, end);
        return value;
    }

    public static <T> T a(Parcel parcel, int header, Parcelable.Creator<T> creator) {
        int end = end(parcel);
        T value = parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
        check(parcel, end);
        return value;
    }

    private static int end(Parcel parcel) {
        int size = parcel.readInt();
        int end = parcel.dataPosition() + size;
        if (size < 0 || end > parcel.dataSize()) {
            throw new b("Size " + size + " runs past the parcel", parcel);
        }
        return end;
    }

    private static void check(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new b("Field size disagrees with its contents, end=" + end, parcel);
        }
    }
}

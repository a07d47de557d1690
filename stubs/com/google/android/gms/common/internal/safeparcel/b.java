// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcel;

/**
 * Thrown when a parcel's sizes disagree with its contents.
 */
public class b extends RuntimeException {

    public b(String message, Parcel parcel) {
        super(message + " (parcel position " + parcel.dataPosition() + " of " + parcel.dataSize() + ")");
    }
}

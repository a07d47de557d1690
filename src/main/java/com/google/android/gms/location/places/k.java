/*
 * Writes a PlaceReport to a Parcel and rebuilds it from one, as its Parcelable.Creator. Field 1
 * holds the int a field, and fields 2 to 4 hold the strings from a(), b() and c(). The reader
 * passes them in that order to the constructor as the version code and three string arguments.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

public class k
    implements Parcelable.Creator
{

    public k()
    {
    }

    static void a(PlaceReport placereport, Parcel parcel, int flags)
    {
        int start = c.a(parcel);
        c.a(parcel, 1, placereport.a);
        c.a(parcel, 2, placereport.a(), false);
        c.a(parcel, 3, placereport.b(), false);
        c.a(parcel, 4, placereport.c(), false);
        c.a(parcel, start);
    }

    public PlaceReport a(Parcel parcel)
    {
        String field4 = null;
        int end = a.b(parcel);
        int versionCode = 0;
        String field3 = null;
        String field2 = null;
        // Reads header by header until end, so field order does not matter. A missing string stays
        // null, a missing field 1 leaves versionCode at 0, and other ids go to a.b.
        while (parcel.dataPosition() < end) 
        {
            int header = a.a(parcel);
            switch (a.a(header))
            {
            default:
                a.b(parcel, header);
                break;

            case 1:
                versionCode = a.f(parcel, header);
                break;

            case 2:
                field2 = a.m(parcel, header);
                break;

            case 3:
                field3 = a.m(parcel, header);
                break;

            case 4:
                field4 = a.m(parcel, header);
                break;
            }
        }
        // A final position other than end throws b instead of returning a report.
        if (parcel.dataPosition() != end)
        {
            throw new b((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } else
        {
            return new PlaceReport(versionCode, field2, field3, field4);
        }
    }

    public PlaceReport[] a(int size)
    {
        return new PlaceReport[size];
    }

    @Override
    public Object createFromParcel(Parcel parcel)
    {
        return a(parcel);
    }

    @Override
    public Object[] newArray(int size)
    {
        return a(size);
    }
}

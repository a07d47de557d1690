/*
 * Writes a PlaceRequest to a Parcel and rebuilds it from one, as its Parcelable.Creator. The
 * writer puts the b field as 1000, a PlaceFilter from a() as 2, and b(), c() and d() as 3, 4 and
 * 5. The reader passes these to the constructor as version code, filter, a long, an int and a
 * long.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

public class l
    implements Parcelable.Creator
{

    public l()
    {
    }

    static void a(PlaceRequest placerequest, Parcel parcel, int flags)
    {
        int start = c.a(parcel);
        c.a(parcel, 1000, placerequest.b);
        c.a(parcel, 2, placerequest.a(), flags, false);
        c.a(parcel, 3, placerequest.b());
        c.a(parcel, 4, placerequest.c());
        c.a(parcel, 5, placerequest.d());
        c.a(parcel, start);
    }

    public PlaceRequest a(Parcel parcel)
    {
        // These defaults are used when a field is absent: field 3 takes PlaceRequest.a, field 4
        // takes 102 and field 5 takes Long.MAX_VALUE. A parcel holding only 1000 and 2 comes back
        // with all three defaults.
        long field3 = PlaceRequest.a;
        int field4 = 102;
        int end = a.b(parcel);
        int versionCode = 0;
        PlaceFilter placefilter = null;
        long field5 = 0x7fffffffffffffffL;
        while (parcel.dataPosition() < end) 
        {
            int header = a.a(parcel);
            switch (a.a(header))
            {
            // The writer above never writes id 1, and it is handled like any unknown id.
            case 1:
            default:
                a.b(parcel, header);
                break;

            case 1000: 
                versionCode = a.f(parcel, header);
                break;

            case 2:
                placefilter = (PlaceFilter)a.a(parcel, header, PlaceFilter.CREATOR);
                break;

            case 3:
                field3 = a.h(parcel, header);
                break;

            case 4:
                field4 = a.f(parcel, header);
                break;

            case 5:
                field5 = a.h(parcel, header);
                break;
            }
        }
        if (parcel.dataPosition() != end)
        {
            throw new b((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } else
        {
            return new PlaceRequest(versionCode, placefilter, field3, field4, field5);
        }
    }

    public PlaceRequest[] a(int size)
    {
        return new PlaceRequest[size];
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

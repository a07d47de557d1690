/*
 * Writes a UserDataType to a Parcel and rebuilds it from one, as its Parcelable.Creator. The
 * writer puts the string f as field 1, the e field as 1000 and the g field as 2. The reader loops
 * over headers until end, sends other ids to a.b, and passes the version code, the string and the
 * int to the constructor.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

public class m
    implements Parcelable.Creator
{

    public m()
    {
    }

    static void a(UserDataType userdatatype, Parcel parcel, int flags)
    {
        int start = c.a(parcel);
        c.a(parcel, 1, userdatatype.f, false);
        c.a(parcel, 1000, userdatatype.e);
        c.a(parcel, 2, userdatatype.g);
        c.a(parcel, start);
    }

    public UserDataType a(Parcel parcel)
    {
        // Absent fields keep these starting values: 0 for field 2 and for the version code, null
        // for the string.
        int field2 = 0;
        int end = a.b(parcel);
        String field1 = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) 
        {
            int header = a.a(parcel);
            switch (a.a(header))
            {
            default:
                a.b(parcel, header);
                break;

            case 1:
                field1 = a.m(parcel, header);
                break;

            case 1000: 
                versionCode = a.f(parcel, header);
                break;

            case 2:
                field2 = a.f(parcel, header);
                break;
            }
        }
        // Reading past or short of end throws b instead of returning a result.
        if (parcel.dataPosition() != end)
        {
            throw new b((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } else
        {
            return new UserDataType(versionCode, field1, field2);
        }
    }

    public UserDataType[] a(int size)
    {
        return new UserDataType[size];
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

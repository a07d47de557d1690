/*
 * Serializes a PlacePhotoMetadataResult into a Parcel and rebuilds it from one, as the
 * Parcelable.Creator for that type. The static writer puts three numbered fields between the
 * opening c.a(parcel) call and the closing c.a(parcel, start): 1 from b(), 1000 from the a field
 * and 2 from the b field. The reader walks headers up to the end offset and maps the same numbers
 * back into the constructor, so writer and reader must keep matching field numbers.
 */
package com.google.android.gms.location.places;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.a;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;

public class i
    implements Parcelable.Creator
{

    public i()
    {
    }

    static void a(PlacePhotoMetadataResult placephotometadataresult, Parcel parcel, int flags)
    {
        int start = c.a(parcel);
        c.a(parcel, 1, placephotometadataresult.b(), flags, false);
        c.a(parcel, 1000, placephotometadataresult.a);
        c.a(parcel, 2, placephotometadataresult.b, flags, false);
        c.a(parcel, start);
    }

    public PlacePhotoMetadataResult a(Parcel parcel)
    {
        int versionCode = 0;
        int end = a.b(parcel);
        DataHolder dataHolder = null;
        Status status = null;
        // Fields may arrive in any order. Ids not listed here go to a.b, and absent fields keep
        // null or 0.
        while (parcel.dataPosition() < end) 
        {
            int header = a.a(parcel);
            switch (a.a(header))
            {
            default:
                a.b(parcel, header);
                break;

            case 1:
                status = (Status)a.a(parcel, header, Status.CREATOR);
                break;

            case 2:
                dataHolder = (DataHolder)a.a(parcel, header, DataHolder.CREATOR);
                break;

            case 1000: 
                versionCode = a.f(parcel, header);
                break;
            }
        }
        // Stopping anywhere but end throws b, with end in the message, instead of returning a
        // result.
        if (parcel.dataPosition() != end)
        {
            throw new b((new StringBuilder()).append("Overread allowed size end=").append(end).toString(), parcel);
        } else
        {
            return new PlacePhotoMetadataResult(versionCode, status, dataHolder);
        }
    }

    public PlacePhotoMetadataResult[] a(int size)
    {
        return new PlacePhotoMetadataResult[size];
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

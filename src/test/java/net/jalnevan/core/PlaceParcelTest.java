package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.b;
import com.google.android.gms.common.internal.safeparcel.c;
import com.google.android.gms.location.places.PlaceFilter;
import com.google.android.gms.location.places.PlacePhotoMetadataResult;
import com.google.android.gms.location.places.PlaceReport;
import com.google.android.gms.location.places.PlaceRequest;
import com.google.android.gms.location.places.UserDataType;
import com.google.android.gms.location.places.i;
import com.google.android.gms.location.places.k;
import com.google.android.gms.location.places.l;
import com.google.android.gms.location.places.m;

import org.junit.Test;

public class PlaceParcelTest extends AppTest {

    private final Parcelable[] places = {
            new PlacePhotoMetadataResult(3, new Status(7), new DataHolder(9)),
            new PlaceReport(1, "place-1", null, "user"),
            new PlaceRequest(2, new PlaceFilter(), 60000L, 100, 1700000000000L),
            new UserDataType(4, "home", 5)};
    private final Parcelable.Creator[] creators = {new i(), new k(), new l(), new m()};

    private static Parcel written(Parcelable place) {
        Parcel parcel = Parcel.obtain();
        place.writeToParcel(parcel, 0);
        return parcel;
    }

    private static Object read(Parcelable.Creator creator, Parcel parcel) {
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /** Puts a new object size in front of the written fields. */
    private static void resize(Parcel parcel, int size) {
        parcel.setDataPosition(0);
        parcel.writeInt(size);
    }

    @Test
    public void writtenPlacesReadBackEqual() {
        for (int n = 0; n < places.length; n++)
            assertEquals(places[n], read(creators[n], written(places[n])));
    }

    @Test
    public void unknownFieldIsSkipped() {
        for (int n = 0; n < places.length; n++) {
            Parcel parcel = written(places[n]);
            parcel.setDataPosition(parcel.dataSize());
            c.a(parcel, 77, 123456789L);
            resize(parcel, parcel.dataSize() - 4);
            assertEquals(places[n], read(creators[n], parcel));
        }
    }

    @Test
    public void sizeThatDisagreesThrows() {
        for (int n = 0; n < places.length; n++) {
            Parcel parcel = written(places[n]);
            resize(parcel, parcel.dataSize() - 8);
            try {
                read(creators[n], parcel);
                fail(places[n].getClass().getSimpleName() + " read with a wrong size");
            } catch (b expected) {
            }
        }
    }

    @Test
    public void requestWithoutFieldsReadsDefaults() {
        Parcel parcel = Parcel.obtain();
        int start = c.a(parcel);
        c.a(parcel, 1000, 6);
        c.a(parcel, start);
        assertEquals(new PlaceRequest(6, null, 3600000L, 102, Long.MAX_VALUE), read(new l(), parcel));
    }
}

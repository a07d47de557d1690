/*
 * Round-trips four place classes through parcels. Each place is written by the static method of
 * the creator at the same index, read back by that creator, and compared field by field through
 * reflection. Other cases add data after the written bytes, make the leading size disagree with
 * the data, or read a parcel holding a single value.
 */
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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;

public class PlaceParcelTest extends AppTest {

    private final Object[] places = {
            new PlacePhotoMetadataResult(3, new Status(7), new DataHolder(9)),
            new PlaceReport(1, "place-1", null, "user"),
            new PlaceRequest(2, new PlaceFilter(), 60000L, 100, 1700000000000L),
            new UserDataType(4, "home", 5)};
    private final Parcelable.Creator[] creators = {new i(), new k(), new l(), new m()};

    /** The place as its creator writes it. */
    private Parcel written(int n) throws Exception {
        Parcel parcel = Parcel.obtain();
        // Looks up the creator's method a that takes the place, a parcel and flags. Invoking it
        // with a null target works only because it is static.
        Method write = creators[n].getClass().getDeclaredMethod("a", places[n].getClass(), Parcel.class, int.class);
        write.setAccessible(true);
        write.invoke(null, places[n], parcel, 0);
        return parcel;
    }

    /** What a place holds, field by field, as its creator writes and reads it; nested ones likewise. */
    private static String contents(Object value) throws IllegalAccessException {
        // Null and anything outside the com.google packages are compared by their string form.
        // Other objects are opened recursively, so two places match only when every instance field
        // matches.
        if (value == null || !value.getClass().getName().startsWith("com.google"))
            return String.valueOf(value);
        StringBuilder s = new StringBuilder("{");
        for (Field field : value.getClass().getDeclaredFields())
            if (!Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                s.append(contents(field.get(value))).append(',');
            }
        return s.append('}').toString();
    }

    private static Object read(Parcelable.Creator creator, Parcel parcel) {
        // Writing leaves the position at the end of the data, so reading must start again from 0.
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    /** Puts a new object size in front of the written fields. */
    private static void resize(Parcel parcel, int size) {
        parcel.setDataPosition(0);
        parcel.writeInt(size);
    }

    @Test
    public void writtenPlacesReadBackEqual() throws Exception {
        for (int n = 0; n < places.length; n++)
            assertEquals(contents(places[n]), contents(read(creators[n], written(n))));
    }

    @Test
    public void unknownFieldIsSkipped() throws Exception {
        for (int n = 0; n < places.length; n++) {
            Parcel parcel = written(n);
            parcel.setDataPosition(parcel.dataSize());
            c.a(parcel, 77, 123456789L);
            // The leading int is rewritten to count every byte after itself, so a parcel of 52
            // bytes gets 48, which takes in the added data. The read must still give the original
            // place.
            resize(parcel, parcel.dataSize() - 4);
            assertEquals(contents(places[n]), contents(read(creators[n], parcel)));
        }
    }

    @Test
    public void sizeThatDisagreesThrows() throws Exception {
        for (int n = 0; n < places.length; n++) {
            Parcel parcel = written(n);
            // Eight less than the data size is four bytes short of what follows the leading int,
            // so the read must throw b.
            resize(parcel, parcel.dataSize() - 8);
            try {
                read(creators[n], parcel);
                fail(places[n].getClass().getSimpleName() + " read with a wrong size");
            } catch (b expected) {
            }
        }
    }

    @Test
    public void requestWithoutFieldsReadsDefaults() throws Exception {
        Parcel parcel = Parcel.obtain();
        int start = c.a(parcel);
        c.a(parcel, 1000, 6);
        c.a(parcel, start);
        // Only the value 6 is written, under id 1000. It must come back as the first constructor
        // argument, and every other field must take the value given here.
        assertEquals(contents(new PlaceRequest(6, null, 3600000L, 102, Long.MAX_VALUE)), contents(read(new l(), parcel)));
    }
}

// Stand-in for Play services' SafeParcelWriter (com.google.android.gms.common.internal.safeparcel.SafeParcelWriter) under the shrunk name l0_2: B = beginObjectHeader, F = finishObjectHeader, u = writeString, t = writeParcelable, n = writeBooleanObject, r = writeInt, s = writeLong, w = writeStringList, y = writeTypedList; null values are left out.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class l0_2 {
    private l0_2() {
    }

    public static int B(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void F(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /**
     * Play services' versions of u, t, n, w and y take a writeNull flag that writes an empty field
     * for a null value; these take no such flag and always leave null out.
     */
    public static void u(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = B(parcel, id);
            parcel.writeString(value);
            F(parcel, start);
        }
    }

    public static void t(Parcel parcel, int id, Parcelable value, int flags) {
        if (value != null) {
            int start = B(parcel, id);
            value.writeToParcel(parcel, flags);
            F(parcel, start);
        }
    }

    public static void n(Parcel parcel, int id, Boolean value) {
        if (value != null) {
            parcel.writeInt(id | (4 << 16));
            parcel.writeInt(value ? 1 : 0);
        }
    }

    public static void r(Parcel parcel, int id, int value) {
        parcel.writeInt(id | (4 << 16));
        parcel.writeInt(value);
    }

    public static void s(Parcel parcel, int id, long value) {
        parcel.writeInt(id | (8 << 16));
        parcel.writeLong(value);
    }

    public static void w(Parcel parcel, int id, List<String> values) {
        if (values != null) {
            int start = B(parcel, id);
            parcel.writeStringList(values);
            F(parcel, start);
        }
    }

    public static <T extends Parcelable> void y(Parcel parcel, int id, List<T> values) {
        if (values != null) {
            int start = B(parcel, id);
            parcel.writeTypedList(values);
            F(parcel, start);
        }
    }
}

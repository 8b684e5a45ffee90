/*
 * Rebuilds a ConnectData from a parcel written by ConnectData.writeToParcel.
 */
package app.games;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectDataCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        IBinder iBinder = null;
        // Reads field headers until the end returned by the header check; the char cast keeps the
        // low 16 bits, which hold the field number. Field 1 is the bundle and field 2 the binder,
        // and any other number is skipped, so a missing field stays null.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            if (c == 1) {
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            } else if (c != 2) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                iBinder = SafeParcelReader.readIBinder(parcel, readInt);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ConnectData(bundle, iBinder);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectData[i];
    }
}

/*
 * Rebuilds a GameRunToken from a parcel, taking field 1 as the string and skipping every other
 * field.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GameRunTokenCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        // A parcel with no field 1 yields a token whose string is null; if field 1 appears twice,
        // the last value wins.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if (((char) readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new GameRunToken(str);
    }

    @Override
    public final Object[] newArray(int i) {
        return new GameRunToken[i];
    }
}

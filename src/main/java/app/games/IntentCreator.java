/*
 * Builds an IntentResult from a parcel, taking field 1 as the Intent and skipping every other
 * field. newArray likewise makes IntentResult arrays, matching IntentResult.CREATOR.
 */
package app.games;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class IntentCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Intent intent = null;
        // Without field 1 the result wraps a null Intent. ensureAtEnd then checks that reading
        // stopped exactly at the object's end.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            if (((char) readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                intent = (Intent) SafeParcelReader.createParcelable(parcel, readInt, Intent.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new IntentResult(intent);
    }

    @Override
    public final Object[] newArray(int i) {
        return new IntentResult[i];
    }
}

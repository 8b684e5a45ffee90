// Stand-in for Play services' AIDL parcel helper (zzc) under the name app.games.ParcelUtils: readParcelable = createTypedObject, finish = enforceNoDataAvail.
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static Object readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    /** The reply must hold nothing more. */
    public static void enforceNoDataAvail(Parcel parcel) {
        int left = parcel.dataAvail();
        if (left > 0) {
            throw new android.os.BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    public static void finish(Parcel parcel) {
        enforceNoDataAvail(parcel);
    }
}

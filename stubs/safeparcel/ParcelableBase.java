// Stand-in for Play services' AbstractSafeParcelable (com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable) under the name safeparcel.ParcelableBase.
package safeparcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}

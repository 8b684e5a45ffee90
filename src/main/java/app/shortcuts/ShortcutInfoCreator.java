/*
 * Rebuilds a ShortcutInfo2 from a parcel by reading headers until the end position returned by
 * SafeParcelReader.q.
 */
package app.shortcuts;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ShortcutInfoCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel p) {
        int end = SafeParcelReader.q(p);
        String iconName = null;
        ComponentName activity = null;
        String shortLabel = null;
        long createdAt = 0;
        int rank = 0;
        // The char cast keeps the header's low 16 bits as the field id; for example, header
        // 0x00080003 yields 3, which maps to rank. Ids other than 1 to 5 go to SafeParcelReader.p,
        // and a field that never appears keeps 0 or null.
        while (p.dataPosition() < end) {
            int header = p.readInt();
            char field = (char) header;
            if (field == 1) {
                createdAt = SafeParcelReader.n(p, header);
            } else if (field == 2) {
                shortLabel = SafeParcelReader.d(p, header);
            } else if (field == 3) {
                rank = SafeParcelReader.m(p, header);
            } else if (field == 4) {
                activity = SafeParcelReader.c(p, header, ComponentName.CREATOR);
            } else if (field != 5) {
                SafeParcelReader.p(p, header);
            } else {
                iconName = SafeParcelReader.d(p, header);
            }
        }
        SafeParcelReader.i(p, end);
        return new ShortcutInfo2(createdAt, shortLabel, rank, activity, iconName);
    }

    @Override
    public final Object[] newArray(int size) {
        return new ShortcutInfo2[size];
    }
}

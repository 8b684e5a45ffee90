/*
 * Rebuilds a ShortcutEntry from a Parcel, reading headers up to the end position and mapping field
 * numbers 1 to 4 onto id, extras, pinned and enabled.
 */
package app.shortcuts;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ShortcutEntryCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(final Parcel input) {
        final int startPos = SafeParcelReader.q(input);
        String id          = null;
        PersistableBundle extras = null;
        Boolean pinned     = null;
        Boolean enabled    = null;

        // startPos acts as the end bound of the loop, and each pass starts by reading one header
        // int.
        while (input.dataPosition() < startPos) {
            final int fieldHeader = input.readInt();

            // The char cast dispatches on the low 16 bits of the header only.
            switch ((char) fieldHeader) {
                case 1:
                    id = SafeParcelReader.d(input, fieldHeader);
                    break;
                case 2:
                    extras = SafeParcelReader.c(
                            input, fieldHeader, PersistableBundle.CREATOR);
                    break;
                case 3:
                    pinned = SafeParcelReader.k(input, fieldHeader);
                    break;
                case 4:
                    enabled = SafeParcelReader.k(input, fieldHeader);
                    break;
                // Other numbers go to p. A field absent from the Parcel leaves its variable null,
                // so id, extras, pinned or enabled can each be null in the entry.
                default:
                    SafeParcelReader.p(input, fieldHeader);
            }
        }

        SafeParcelReader.i(input, startPos);
        return new ShortcutEntry(id, extras, pinned, enabled);
    }

    @Override
    public Object[] newArray(final int size) {
        return new ShortcutEntry[size];
    }
}

/*
 * Rebuilds a ShortcutBundle from a Parcel by reading field headers up to the end position and
 * assigning each known field number to its list.
 */
package app.shortcuts;

import android.content.pm.ShortcutInfo;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class ShortcutBundleCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(final Parcel input) {
        final int startPos = SafeParcelReader.q(input);
        ArrayList ids = null;
        ArrayList shortcuts = null;
        ArrayList tags = null;
        ArrayList labels = null;

        // startPos acts as the end bound here: reading stops once the Parcel position reaches it.
        while (input.dataPosition() < startPos) {
            final int fieldHeader = input.readInt();

            // Casting to char keeps the low 16 bits of the header, so only those bits pick the
            // case. For example, a header of 0x00080002 goes to case 2.
            switch ((char) fieldHeader) {
                case 1:
                    ids = SafeParcelReader.f(input, fieldHeader);
                    break;
                case 2:
                    shortcuts = SafeParcelReader.h(
                            input, fieldHeader, ShortcutInfo.CREATOR);
                    break;
                case 3:
                    tags = SafeParcelReader.f(input, fieldHeader);
                    break;
                case 4:
                    labels = SafeParcelReader.f(input, fieldHeader);
                    break;
                // Unknown field numbers are handed to p, and any list that never appears stays
                // null in the result.
                default:
                    SafeParcelReader.p(input, fieldHeader);
            }
        }

        SafeParcelReader.i(input, startPos);
        return new ShortcutBundle(ids, shortcuts, tags, labels);
    }

    @Override
    public Object[] newArray(final int size) {
        return new ShortcutBundle[size];
    }
}

/*
 * Holds one shortcut's id, extras, and pinned and enabled flags, and writes them as Parcel fields
 * 1 to 4, which ShortcutEntryCreator reads back by number.
 */
package app.shortcuts;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;

import com.google.android.gms.internal.ads.l0_2;

import safeparcel.ParcelableBase;

public final class ShortcutEntry extends ParcelableBase {
    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<ShortcutEntry> CREATOR =
            new ShortcutEntryCreator();

    public final String id;
    public final PersistableBundle extras;
    /**
     * These are boxed Booleans, so the creator leaves them null when the Parcel lacks field 3 or
     * 4.
     */
    public final Boolean pinned;
    public final Boolean enabled;

    public ShortcutEntry(final String id,
                         final PersistableBundle extras,
                         final Boolean pinned,
                         final Boolean enabled) {
        this.id = id;
        this.extras = extras;
        this.pinned = pinned;
        this.enabled = enabled;
    }

    @Override
    public void writeToParcel(final Parcel output, final int flags) {
        final int headerPos = l0_2.B(output, 20293);
        l0_2.u(output, 1, this.id);
        // Only extras, a nested Parcelable, gets the caller's flags passed through.
        l0_2.t(output, 2, this.extras, flags);
        l0_2.n(output, 3, this.pinned);
        l0_2.n(output, 4, this.enabled);
        l0_2.F(output, headerPos);
    }
}

/*
 * Holds four lists and writes them to a Parcel as numbered fields 1 to 4. ShortcutBundleCreator
 * reads them back by the same numbers and leaves any list it does not find null.
 */
package app.shortcuts;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.l0_2;

import java.util.List;

import safeparcel.ParcelableBase;

public final class ShortcutBundle extends ParcelableBase {
    @SuppressWarnings("hiding")
    public static final Parcelable.Creator<ShortcutBundle> CREATOR =
            new ShortcutBundleCreator();

    public final List ids;
    public final List shortcuts;
    public final List tags;
    public final List labels;

    public ShortcutBundle(final List ids,
                          final List shortcuts,
                          final List tags,
                          final List labels) {
        this.ids = ids;
        this.shortcuts = shortcuts;
        this.tags = tags;
        this.labels = labels;
    }

    @Override
    public void writeToParcel(final Parcel output, final int flags) {
        final int headerPos = l0_2.B(output, 20293);
        l0_2.w(output, 1, this.ids);
        // Field 2 uses a different writer from the other three. This matches the creator, which
        // reads field 2 as ShortcutInfo objects and reads the rest with one shared reader.
        l0_2.y(output, 2, this.shortcuts);
        l0_2.w(output, 3, this.tags);
        l0_2.w(output, 4, this.labels);
        l0_2.F(output, headerPos);
    }
}

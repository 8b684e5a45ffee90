/*
 * Parcelable record of one shortcut: creation time, short label, rank, target activity and icon
 * name. writeToParcel writes each value under ids 1 to 5 between the l0_2.B and l0_2.F calls.
 * ShortcutInfoCreator reads by the same ids, so an id change must be made in both.
 */
package app.shortcuts;

import android.content.ComponentName;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.l0_2;

import safeparcel.ParcelableBase;

public final class ShortcutInfo2 extends ParcelableBase {
    public static final Parcelable.Creator<ShortcutInfo2> CREATOR = new ShortcutInfoCreator();
    public final ComponentName activity;
    public final long createdAt;
    public final String iconName;
    public final int rank;
    public final String shortLabel;

    public ShortcutInfo2(long createdAt, String shortLabel, int rank, ComponentName activity, String iconName) {
        this.createdAt = createdAt;
        this.shortLabel = shortLabel;
        this.rank = rank;
        this.activity = activity;
        this.iconName = iconName;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int start = l0_2.B(dest, 20293);
        l0_2.s(dest, 1, this.createdAt);
        l0_2.u(dest, 2, this.shortLabel);
        l0_2.r(dest, 3, this.rank);
        l0_2.t(dest, 4, this.activity, flags);
        l0_2.u(dest, 5, this.iconName);
        l0_2.F(dest, start);
    }
}

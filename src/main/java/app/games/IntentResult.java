/*
 * Parcelable wrapper for one Intent, written as its only field (field 1) and rebuilt by
 * IntentCreator. Equality, hashCode and toString all depend only on that Intent.
 */
package app.games;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.l0_2;

import common.ObjectUtils;
import safeparcel.ParcelableBase;

public final class IntentResult extends ParcelableBase {
    public static final Parcelable.Creator<IntentResult> CREATOR = new IntentCreator();
    public final Intent resultData;

    public IntentResult(Intent intent) {
        this.resultData = intent;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntentResult)) {
            return false;
        }
        return ObjectUtils.equal(this.resultData, ((IntentResult) obj).resultData);
    }

    @Override
    public final int hashCode() {
        // A null Intent hashes to 0, so any two empty results get the same hash.
        Intent intent = this.resultData;
        if (intent != null) {
            return intent.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        ObjectUtils.ToStringHelper toStringHelper = new ObjectUtils.ToStringHelper(this);
        toStringHelper.add(this.resultData, "resultData");
        return toStringHelper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = l0_2.B(parcel, 20293);
        // The flags i are passed on, so the Intent is written with the caller's parcel flags.
        l0_2.t(parcel, 1, this.resultData, i);
        l0_2.F(parcel, headerPosition);
    }
}

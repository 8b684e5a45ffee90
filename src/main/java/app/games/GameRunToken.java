/*
 * Parcelable wrapper for one game run token string, which is written as field 1 and read back by
 * GameRunTokenCreator. Equality, hashing and printing use only that string. ConnectCallbacksStub
 * treats a null token object as a failed connect.
 */
package app.games;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.l0_2;

import java.util.Arrays;

import common.ObjectUtils;
import safeparcel.ParcelableBase;

public final class GameRunToken extends ParcelableBase {
    public static final Parcelable.Creator<GameRunToken> CREATOR = new GameRunTokenCreator();
    public final String gameRunToken;

    public GameRunToken(String gameRunToken) {
        this.gameRunToken = gameRunToken;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GameRunToken)) {
            return false;
        }
        // Equality and hashCode both depend only on the string, so equal tokens always hash alike.
        return ObjectUtils.equal(this.gameRunToken, ((GameRunToken) obj).gameRunToken);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.gameRunToken});
    }

    @Override
    public final String toString() {
        ObjectUtils.ToStringHelper toStringHelper = new ObjectUtils.ToStringHelper(this);
        toStringHelper.add(this.gameRunToken, "gameRunToken");
        return toStringHelper.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position must be passed to the closing call once the single field is
        // written.
        int headerPosition = l0_2.B(parcel, 20293);
        l0_2.u(parcel, 1, this.gameRunToken);
        l0_2.F(parcel, headerPosition);
    }
}

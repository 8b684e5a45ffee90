/*
 * Parcelable pair of a Bundle and a service binder, written as field 1 and field 2 and read back
 * by ConnectDataCreator. It can also be built from a ConnectInfo.
 */
package app.games;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.l0_2;

import client.ClientParcelable;

public final class ConnectData extends ClientParcelable {
    public static final Parcelable.Creator<ConnectData> CREATOR = new ConnectDataCreator();
    public final Bundle bundle;
    public final IBinder serviceBinder;

    public ConnectData(Bundle bundle, IBinder iBinder) {
        this.bundle = bundle;
        this.serviceBinder = iBinder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The position returned here is passed to the closing call below, so the two calls must
        // stay paired around the field writes.
        int headerPosition = l0_2.B(parcel, 20293);
        l0_2.o(parcel, 1, this.bundle);
        l0_2.q(parcel, 2, this.serviceBinder);
        l0_2.F(parcel, headerPosition);
    }

    public ConnectData(ConnectInfo connectInfo) {
        this.bundle = connectInfo.toBundle();
        this.serviceBinder = connectInfo.binder;
    }
}

/*
 * Service proxy whose request parcels start with the games connect service interface token.
 */
package app.games;

import android.os.IBinder;

public final class ConnectServiceProxy extends ServiceProxy {
    public ConnectServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.games.internal.connect.IGamesConnectService");
    }
}

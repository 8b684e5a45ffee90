/*
 * Base Binder proxy. Request parcels begin with the interface token, and transact sends one and
 * discards the reply after checking it for a remote exception.
 */
package app.games;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public class ServiceProxy implements IInterface {
    public final IBinder binder;
    public final String interfaceToken;

    public ServiceProxy(IBinder iBinder, String str) {
        this.binder = iBinder;
        this.interfaceToken = str;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    public final Parcel createRequestParcel() {
        // The caller owns the returned parcel until it is handed to transact, which recycles it.
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.interfaceToken);
        return obtain;
    }

    public final void transact(Parcel parcel, int i) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                // Flags 0 make this a blocking two-way call. Both parcels are recycled even when
                // the call fails, and failures are rethrown unchanged.
                this.binder.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

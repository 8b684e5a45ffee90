/*
 * Binder that registers itself as its own interface under a descriptor and passes every incoming
 * transaction to dispatchTransaction. User-range calls must carry a matching interface token,
 * while system-range codes go to the Binder handler first.
 */
package app.games;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinder extends Binder implements IInterface {

  public RemoteBinder(String interfaceDescriptor) {
    // Lets queryLocalInterface with the same descriptor return this object.
    this.attachInterface(this, interfaceDescriptor);
  }

  @Override
  public final IBinder asBinder() {
    return this;
  }

  @Override
  public final boolean onTransact(int code, Parcel parcel, Parcel parcel2, int i) throws RemoteException {
    // Codes above the user range are handed to the system handler first
    if (code > 16777215) {
      // True means the system handler took the call; otherwise it falls through to
      // dispatchTransaction.
      if (super.onTransact(code, parcel, parcel2, i)) {
        return true;
      }
    } else {
      // Throws SecurityException when the parcel's interface token is not this descriptor.
      parcel.enforceInterface(this.getInterfaceDescriptor());
    }

    return dispatchTransaction(code, parcel, parcel2);
  }

  public boolean dispatchTransaction(int code, Parcel inParcel, Parcel outParcel) {
    throw null;
  }
}

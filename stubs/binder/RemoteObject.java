// Stand-in for Play services' IObjectWrapper (com.google.android.gms.dynamic.IObjectWrapper) under the name binder.RemoteObject; Stub.asInterface as in its AIDL stub.
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface RemoteObject extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    abstract class Stub extends Binder implements RemoteObject {
        public static RemoteObject asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            if (local instanceof RemoteObject) {
                return (RemoteObject) local;
            }
            return () -> binder;
        }
    }
}

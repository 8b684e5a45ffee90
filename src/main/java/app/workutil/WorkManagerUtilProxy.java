/*
 * Client side of the IWorkManagerUtil Binder interface. Each method writes its arguments into a
 * parcel and sends it under the code the stub switches on: code 2 for zze, whose reply is not
 * read, and code 1 for zzf, whose reply int is read as a boolean.
 */
package app.workutil;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.internal.ads.le;
import com.google.android.gms.internal.ads.ne;

public final class WorkManagerUtilProxy extends le implements WorkManagerUtil {
    public WorkManagerUtilProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.util.IWorkManagerUtil", 0);
    }

    @Override
    public final void zze(b7.a_2 context) {
        Parcel parcel = l0();
        ne.e(parcel, context);
        p3(parcel, 2);
    }

    @Override
    public final boolean zzf(b7.a_2 context, String namespace, String from) {
        Parcel parcel = l0();
        ne.e(parcel, context);
        parcel.writeString(namespace);
        parcel.writeString(from);
        parcel = x2(parcel, 1);
        boolean zzf = parcel.readInt() != 0;
        parcel.recycle();
        return zzf;
    }
}

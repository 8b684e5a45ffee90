/*
 * Server side of the IWorkManagerUtil Binder interface. J4 reads the arguments for codes 1 and 2
 * in the order the proxy writes them and calls the subclass's zzf or zze. It then writes a
 * no-exception marker, and for code 1 also the boolean as 1 or 0.
 */
package app.workutil;

import android.os.Parcel;

import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.ne;

public abstract class WorkManagerUtilStub extends me implements WorkManagerUtil {
    public WorkManagerUtilStub() {
        super("com.google.android.gms.ads.internal.util.IWorkManagerUtil");
    }

    @Override
    public final boolean J4(int commandCode, Parcel buffer, Parcel reply) {
        String namespace;
        switch (commandCode) {
            case 1: {
                b7.a_2 context = b7.a_2.a_3.l0(buffer.readStrongBinder());
                namespace = buffer.readString();
                String from = buffer.readString();
                ne.b(buffer);
                boolean zzf = this.zzf(context, namespace, from);
                reply.writeNoException();
                reply.writeInt(zzf ? 1 : 0);
                break;
            }
            case 2: {
                b7.a_2 context = b7.a_2.a_3.l0(buffer.readStrongBinder());
                ne.b(buffer);
                this.zze(context);
                reply.writeNoException();
                break;
            }
            // Any code other than 1 or 2 returns false; both handled codes return true.
            default: {
                return false;
            }
        }
        return true;
    }
}

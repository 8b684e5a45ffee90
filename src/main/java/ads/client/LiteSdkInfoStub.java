/*
 * Server side of ILiteSdkInfo. Subclasses supply the two getters. J4 maps transaction code 1 to
 * getLiteSdkVersion and code 2 to getAdapterCreator. asInterface turns a raw binder into a
 * LiteSdkInfo, preferring an object in the same process.
 */
package ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.me;
import com.google.android.gms.internal.ads.ne;
import com.google.android.gms.internal.ads.tt;

/**
 * Binder stub that answers ILiteSdkInfo transactions with this object's values.
 */
abstract public class LiteSdkInfoStub extends me implements LiteSdkInfo {
    public LiteSdkInfoStub(){
        super("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }
    
    /**
     * A null binder gives null. A local object registered under the descriptor is returned as is,
     * so in-process calls skip parceling. Any other binder is wrapped in a LiteSdkInfoProxy.
     */
    public static LiteSdkInfo asInterface(final IBinder binder) {
        if (binder == null) {
            return null;
        }
        final IInterface iinterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.ILiteSdkInfo");
        if (iinterface instanceof LiteSdkInfo) {
            return (LiteSdkInfo) iinterface;
        }
        return new LiteSdkInfoProxy(binder);
    }

    @Override
    public final boolean J4(final int code, final Parcel data, final Parcel reply) {
        switch (code) {
            case 1: {
                final LiteSdkVersion sdkVersion = getLiteSdkVersion();
                // The no-exception header goes into reply before the payload, which is the order
                // an Android reply parcel is read in.
                reply.writeNoException();
                ne.d(reply, sdkVersion);
                return true;
            }
            case 2: {
                final tt adapterCreator = getAdapterCreator();
                reply.writeNoException();
                ne.e(reply, adapterCreator);
                return true;
            }
            default: {
                return false;
            }
        }
    }
}

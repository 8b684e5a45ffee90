/*
 * Two getters: one for the lite SDK version and one for an adapter creator of type tt.
 */
package ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.tt;

/**
 * Binder interface for ILiteSdkInfo.
 */
public interface LiteSdkInfo extends IInterface {
    LiteSdkVersion getLiteSdkVersion();

    tt getAdapterCreator();
}

// Stand-in for the Play Games SDK's GmsClient subclass (games internal) under the name games.callbacks.GamesClientImpl: never connected, so it has no service.
package games.callbacks;

import android.os.IInterface;

import com.google.android.gms.common.api.a_2;

public class GamesClientImpl implements a_2.e_2 {
    public IInterface getService() {
        throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
    }
}

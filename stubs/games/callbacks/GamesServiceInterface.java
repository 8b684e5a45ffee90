// Stand-in for the Play Games SDK's IGamesService proxy (games internal) under the name games.callbacks.GamesServiceInterface.
package games.callbacks;

import android.os.IBinder;

import app.games.ServiceProxy;

public final class GamesServiceInterface extends ServiceProxy {
    public GamesServiceInterface(IBinder binder) {
        super(binder, "com.google.android.gms.games.internal.IGamesService");
    }
}
